// Stand-in for the server API's FileConfiguration: a plug-in's config, kept by the yamlconfiguration library.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration {
	private final YamlConfiguration yaml;

	/**
	 * Reads the file here, unlike Bukkit's abstract FileConfiguration, which has no such
	 * constructor.
	 */
	public FileConfiguration(File file) {
		yaml = YamlConfiguration.loadConfiguration(file);
	}

	public void save(File file) throws IOException {
		yaml.save(file);
	}

	public String getString(String path) {
		return yaml.getString(path);
	}

	public int getInt(String path) {
		return yaml.getInt(path);
	}

	public List<String> getStringList(String path) {
		return yaml.getStringList(path);
	}

	public void set(String path, Object value) {
		yaml.set(path, value);
	}
}
