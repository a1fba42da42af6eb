// Stand-in for the Bukkit API: config.yml in the data folder, else the plugin's own.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
    private final Map<String, Object> defaults, values;
    private final Path file;
    private boolean copyDefaults;

    public FileConfiguration(InputStream defaults, Path file) throws IOException {
        this.defaults = new Yaml().load(defaults);
        this.file = file;
        values = Files.exists(file) ? new Yaml().load(Files.readString(file)) : new LinkedHashMap<>();
    }

    /** options().copyDefaults(true) makes save() add the missing defaults. */
    public FileConfiguration options() { return this; }
    /**
     * In this stub options() hands back this same object, so the flag lives here, whereas Bukkit's
     * options() returns a separate FileConfigurationOptions object that holds copyDefaults.
     */
    public void copyDefaults(boolean copy) { copyDefaults = copy; }

    /** The dotted path in the file, else in the defaults. */
    public String getString(String path) {
        Object value = get(values, path);
        if (value == null) value = get(defaults, path);
        return value == null ? null : value.toString();
    }

    private static Object get(Object map, String path) {
        for (String key : path.split("\\.")) map = map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
        return map;
    }

    public void save() throws IOException {
        if (copyDefaults) merge(values, defaults);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.createDirectories(file.getParent());
        Files.writeString(file, new Yaml(options).dump(values));
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        from.forEach((key, value) -> {
            if (into.get(key) instanceof Map && value instanceof Map) merge((Map<String, Object>) into.get(key), (Map<String, Object>) value);
            else into.putIfAbsent(key, value);
        });
    }
}
