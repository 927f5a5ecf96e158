// Stand-in for Forge's ForgeConfigSpec: values with defaults and validators, kept in a TOML file by night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    // What Forge does at server start: read the file, put defaults where a value is missing or wrong, write it back.
    public void load(Path path) {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) { throw new UncheckedIOException(e); }
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().build();
        if (Files.exists(path)) file.load();
        for (ConfigValue<?> v : values) v.read(file.get(v.path));
        save();
    }

    public void save() {
        for (ConfigValue<?> v : values) {
            file.set(v.path, v.value);
            file.setComment(v.path, v.comment);
        }
        file.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(List.of(path), comment, defaultValue));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, List<? extends T> defaultValue,
                                                                       Predicate<Object> elementValidator) {
            // Entries that fail the validator are dropped, as Forge does.
            return add(new ConfigValue<>(path, comment, defaultValue,
                    raw -> raw instanceof List<?> list ? (List<T>) list.stream().filter(elementValidator).toList() : null));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.reader = reader;
            this.value = defaultValue;
        }

        void read(Object raw) {
            T read = reader.apply(raw);
            value = read != null ? read : defaultValue;
        }

        /**
         * Gives the default before load. Forge throws when a value is read before its config is
         * loaded.
         */
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }
}
