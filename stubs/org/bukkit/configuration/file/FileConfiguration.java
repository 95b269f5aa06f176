// Stand-in for the Bukkit API (not served by any registry): a YAML configuration, handing the YAML work on to org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;

public class FileConfiguration {

	org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();

	public String getString(String path) {
		return yaml.getString(path);
	}

	public List<String> getStringList(String path) {
		return yaml.getStringList(path);
	}

	public double getDouble(String path) {
		return yaml.getDouble(path);
	}

	public boolean contains(String path) {
		return yaml.contains(path);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return yaml.getConfigurationSection(path);
	}

	public void set(String path, Object value) {
		yaml.set(path, value);
	}

	public void save(File file) throws IOException {
		yaml.save(file);
	}
}
