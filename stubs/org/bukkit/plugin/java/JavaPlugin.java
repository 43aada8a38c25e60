// Stand-in for the server API, kept in stubs/: no Bukkit artifact is served here. Not the real API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Base class of a plug-in: its config.yml lives in the data folder the server gives it.
 */
public abstract class JavaPlugin implements Plugin {

	private File configFile;
	private FileConfiguration config;

	/**
	 * Called by the server before onEnable.
	 */
	public void init(File dataFolder) {
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public void reloadConfig() {
		// Unlike Bukkit, this takes no defaults from a bundled config.yml.
		config = FileConfiguration.load(configFile);
	}
}
