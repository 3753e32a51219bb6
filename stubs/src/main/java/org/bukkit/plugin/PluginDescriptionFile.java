// Stand-in for the Bukkit API (not the real thing): what a plugin's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<?, ?> yaml;

    public PluginDescriptionFile(InputStream in) {
        yaml = new Yaml().load(in);
    }

    public String getName() {
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    /** "authors" as a list, or a single "author". */
    public List<String> getAuthors() {
        List<String> authors = new ArrayList<>();
        if (yaml.get("authors") instanceof List) {
            ((List<?>) yaml.get("authors")).forEach(author -> authors.add(String.valueOf(author)));
        } else if (yaml.get("author") != null) {
            authors.add(String.valueOf(yaml.get("author")));
        }
        return authors;
    }

    public Map<?, ?> getCommands() {
        return yaml.get("commands") instanceof Map ? (Map<?, ?>) yaml.get("commands") : new LinkedHashMap<>();
    }

    /** Each declared permission node with its default: true, false, op or not op. */
    public Map<String, String> getPermissionDefaults() {
        Map<String, String> defaults = new LinkedHashMap<>();
        if (yaml.get("permissions") instanceof Map) {
            ((Map<?, ?>) yaml.get("permissions")).forEach((node, body) -> defaults.put(String.valueOf(node),
                    body instanceof Map && ((Map<?, ?>) body).get("default") != null
                            ? String.valueOf(((Map<?, ?>) body).get("default")) : "op"));
        }
        return defaults;
    }
}
