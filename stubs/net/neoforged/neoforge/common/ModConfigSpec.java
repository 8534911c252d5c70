// Stand-in for NeoForge 21.1: only what this mod calls.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<BooleanValue> values;
    private Path file;
    private ModConfigSpec(List<BooleanValue> values) { this.values = values; }

    /**
     * Reads only key = value lines matched on the whole path, unlike NeoForge, which parses TOML
     * through NightConfig and corrects bad entries.
     */
    public void load(Path file) {
        this.file = file;
        try {
            if (!Files.exists(file)) return;
            for (String line : Files.readAllLines(file)) {
                String[] pair = line.split("=", 2);
                for (BooleanValue value : values)
                    if (pair.length == 2 && value.path.equals(pair[0].trim()))
                        value.value = Boolean.parseBoolean(pair[1].trim());
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * Writes flat lines with no comments, unlike NeoForge's TOML output.
     */
    private void save() {
        StringBuilder out = new StringBuilder();
        for (BooleanValue value : values) out.append(value.path).append(" = ").append(value.value).append('\n');
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values);
            for (BooleanValue value : values) value.spec = spec;
            return spec;
        }
    }

    public static class BooleanValue {
        private final String path;
        private boolean value;
        private ModConfigSpec spec;

        private BooleanValue(String path, boolean defaultValue) {
            this.path = path;
            this.value = defaultValue;
        }

        public Boolean get() { return value; }
        public void set(Boolean value) { this.value = value; }
        public void save() { spec.save(); }
    }
}
