// Stand-in for the Bukkit API (not the real thing): nested settings addressed by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.meta.ItemMeta;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();
    /** Where a path that holds nothing is looked up next; only a root section has them. */
    protected ConfigurationSection defaults;

    public Object get(String path) {
        int dot = path.indexOf('.');
        Object value = values.get(dot < 0 ? path : path.substring(0, dot));
        if (dot >= 0) {
            value = value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(path.substring(dot + 1)) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /** A null value removes the path. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                values.remove(path);
            } else {
                values.put(path, value);
            }
            return;
        }
        Object child = values.get(path.substring(0, dot));
        if (!(child instanceof ConfigurationSection)) {
            if (value == null) {
                return;
            }
            child = new ConfigurationSection();
            values.put(path.substring(0, dot), child);
        }
        ((ConfigurationSection) child).set(path.substring(dot + 1), value);
    }

    /** The keys directly in this section (the plugin asks only for those, deep false). */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /** Takes in what a YAML document holds; a map marked "==: ItemMeta" becomes an ItemMeta, other maps sections. */
    protected void putAll(Map<?, ?> data) {
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map && "ItemMeta".equals(((Map<?, ?>) value).get("=="))) {
                value = ItemMeta.deserialize((Map<?, ?>) value);
            } else if (value instanceof Map) {
                ConfigurationSection child = new ConfigurationSection();
                child.putAll((Map<?, ?>) value);
                value = child;
            }
            values.put(String.valueOf(entry.getKey()), value);
        }
    }

    /** The section as plain maps, for writing YAML; an ItemMeta is a map marked "==: ItemMeta". */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> {
            if (value instanceof ItemMeta) {
                Map<String, Object> meta = new LinkedHashMap<>();
                meta.put("==", "ItemMeta");
                meta.putAll(((ItemMeta) value).serialize());
                value = meta;
            }
            map.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
        });
        return map;
    }
}
