// Stand-in for the Bukkit server API's ConfigurationSection: values under dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	public Set<String> getKeys(boolean deep) {
		// With deep true this gives only the stored full paths, without the parent section keys
		// that Bukkit also lists.
		Set<String> keys = new LinkedHashSet<>();
		for (String path : values.keySet()) {
			keys.add(deep ? path : path.split("\\.")[0]);
		}
		return keys;
	}

	public double getDouble(String path) {
		return values.get(path) instanceof Number n ? n.doubleValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		return values.get(path) instanceof List<?> list ? (List<String>) list : List.of();
	}

	public String getString(String path, String def) {
		Object value = values.get(path);
		return value != null ? value.toString() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		return values.get(path) instanceof Boolean b ? b : def;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Map<String, Object> section = new LinkedHashMap<>();
		values.forEach((key, value) -> {
			if (key.startsWith(path + ".")) {
				section.put(key.substring(path.length() + 1), value);
			}
		});
		return section.isEmpty() ? null : new ConfigurationSection(section);
	}
}
