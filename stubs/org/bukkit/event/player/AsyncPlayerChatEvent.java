// Stand-in for the server API, kept in stubs/: no Bukkit artifact is served here. Not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A chat message; the server prints String.format(format, name, message) after the listeners ran.
 */
public class AsyncPlayerChatEvent {

	private final Player player;
	private final String message;
	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		// No check here; Bukkit throws on an unusable format.
		this.format = format;
	}
}
