package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YAML Configuration: dotted paths into a YAML file, where a missing key takes its default. */
public class Configuration {
    private final File file;
    private Map<String, Object> root = new LinkedHashMap<String, Object>();

    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file; a missing one is left alone. */
    @SuppressWarnings("unchecked")
    public void load() throws IOException {
        if (!file.exists()) return;
        try (Reader in = new FileReader(file)) {
            Object loaded = new Yaml().load(in);
            if (loaded instanceof Map) root = (Map<String, Object>) loaded;
        }
    }

    public int getInt(String path, int def) {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /** The value at the path; a missing one is set to the default, so that save writes it. */
    @SuppressWarnings("unchecked")
    private Object get(String path, Object def) {
        Map<String, Object> node = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        String last = keys[keys.length - 1];
        if (!node.containsKey(last)) node.put(last, def);
        return node.get(last);
    }

    public boolean save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file)) {
            new Yaml(options).dump(root, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
