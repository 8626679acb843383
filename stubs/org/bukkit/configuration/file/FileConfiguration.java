// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public abstract class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<>();
	FileConfigurationOptions options = new FileConfigurationOptions();
	public FileConfigurationOptions options() { return options; }
	/**
	 * Here a default is written into the values only if copyDefaults is already on, and otherwise
	 * nothing happens; Bukkit keeps defaults apart and get falls back to them.
	 */
	public void addDefault(String path, Object value) { if (options.copyDefaults && get(path) == null) set(path, value); }
	public Object get(String path) {
		Object o = root;
		for (String key : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		return o;
	}
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object o = map.get(keys[i]);
			if (!(o instanceof Map)) {
				if (value == null) return;
				map.put(keys[i], o = new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) o;
		}
		if (value == null) map.remove(keys[keys.length - 1]); else map.put(keys[keys.length - 1], value);
	}
	public String getString(String path) { Object o = get(path); return o == null ? null : o.toString(); }
	public int getInt(String path) { return getInt(path, 0); }
	public int getInt(String path, int def) { Object o = get(path); return o instanceof Number ? ((Number) o).intValue() : def; }
	public double getDouble(String path) { Object o = get(path); return o instanceof Number ? ((Number) o).doubleValue() : 0; }
	public Set<String> getKeys(boolean deep) { Set<String> keys = new LinkedHashSet<>(); keys(root, "", deep, keys); return keys; }
	void keys(Map<?, ?> map, String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			keys.add(prefix + e.getKey());
			if (deep && e.getValue() instanceof Map) keys((Map<?, ?>) e.getValue(), prefix + e.getKey() + ".", deep, keys);
		}
	}
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options.header == null ? "" : "# " + options.header + "\n";
		Files.write(file.toPath(), (header + new Yaml(o).dump(root)).getBytes("UTF-8"));
	}
}
