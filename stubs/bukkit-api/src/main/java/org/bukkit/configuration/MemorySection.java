// Stand-in for the Bukkit API, which no registry serves: only the members that the plug-ins here call.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A section of a configuration: the path below which it reads, over the configuration's own
 * values and its defaults.
 */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> values;
    protected final Map<String, Object> defaults;
    private final String prefix;

    protected MemorySection(Map<String, Object> values, Map<String, Object> defaults, String prefix) {
        this.values = values;
        this.defaults = defaults;
        this.prefix = prefix;
    }

    /**
     * The value at the path, from the defaults when the values lack it; null when neither has it.
     */
    public Object get(String path) {
        Object value = find(values, prefix + path);
        return value != null ? value : find(defaults, prefix + path);
    }

    @SuppressWarnings("unchecked")
    private static Object find(Map<String, Object> map, String path) {
        Object node = map;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map ? new MemorySection(values, defaults, prefix + path + ".") : null;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) list.add(String.valueOf(item));
        }
        return list;
    }

    @Override
    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
