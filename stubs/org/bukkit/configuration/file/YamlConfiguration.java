// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			Object o = new Yaml().load(in);
			if (o instanceof Map) config.root = (Map<String, Object>) o;
		} catch (IOException e) {}
		return config;
	}
}
