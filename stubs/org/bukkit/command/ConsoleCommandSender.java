// Stand-in for the server API, kept in stubs/: no Bukkit artifact is served here. Not the real API.
package org.bukkit.command;

/**
 * The server console: prints each message on standard output.
 */
public class ConsoleCommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
