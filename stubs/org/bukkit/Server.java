// Stand-in for the server API, kept in stubs/: no Bukkit artifact is served here. Not the real API.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in server: loads the plug-in named by plugin.yml and hands it chat read line by line.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Enables the plug-in with its data folder under folder/plugins/, then reads lines until "stop"
	 * or the end: "NAME [PERMISSION ...]: MESSAGE" has that player chat; then disables it.
	 */
	public void run(File folder, BufferedReader in) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description;
		try (InputStream yml = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(yml);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			int colon = line.indexOf(':');
			if (colon < 0) {
				continue;
			}
			String[] who = line.substring(0, colon).trim().split("\\s+");
			String message = line.substring(colon + 1).trim();
			Player player = new Player(who[0], Arrays.asList(who).subList(1, who.length));
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
			pluginManager.callEvent(event);
			// Fills the format with the typed name and message; Bukkit uses the player's display
			// name and the event's message.
			System.out.println(String.format(event.getFormat(), who[0], message));
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		new Server().run(new File("."), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}
}
