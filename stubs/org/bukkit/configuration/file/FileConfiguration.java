// Stand-in for the server API, kept in stubs/: no Bukkit artifact is served here. Not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Values and defaults by dotted path, kept as nested maps and stored as YAML.
 */
public class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public class Options {

		/**
		 * With true, save writes every default that the values lack.
		 */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	/**
	 * Reads the file; a missing file gives an empty configuration.
	 */
	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Map<String, Object> read = new Yaml().load(in);
				if (read != null) {
					config.values = read;
				}
			} catch (IOException e) {
				// Bukkit's YamlConfiguration.loadConfiguration logs a read error and returns the
				// configuration empty instead.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public Options options() {
		return new Options();
	}

	/**
	 * Sets a default; a key on the path that holds a plain value becomes a section.
	 */
	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		Map<String, Object> section = defaults;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	/**
	 * The value at the path, else its default, else null.
	 */
	public String getString(String path) {
		Object value = get(values, path);
		if (value == null) {
			value = get(defaults, path);
		}
		return value == null ? null : value.toString();
	}

	private static Object get(Object node, String path) {
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	/**
	 * Writes the values as nested YAML in UTF-8, first copying in the missing defaults if asked.
	 */
	public void save(File file) {
		if (copyDefaults) {
			copyMissing(defaults, values);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			// Bukkit's save declares IOException, and its saveConfig logs the failure.
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> into) {
		from.forEach((key, value) -> {
			Object present = into.get(key);
			if (present == null) {
				into.put(key, value);
			} else if (present instanceof Map && value instanceof Map) {
				copyMissing((Map<String, Object>) value, (Map<String, Object>) present);
			}
		});
	}
}
