// Part of the stand-in host (no real counterpart): reads the mod id and mixin configs from META-INF/neoforge.mods.toml.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModFileInfo {
    public static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    static String read() {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(MODS_TOML)) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The values of {@code key} in the tables named {@code table} ([[table]]). */
    static List<String> values(String table, String key) {
        List<String> values = new ArrayList<>();
        String current = "";
        for (String line : read().split("\n")) {
            line = line.strip();
            if (line.startsWith("[")) current = line.replaceAll("[\\[\\]]", "").strip();
            // Only single-line key = "value" entries are read; FML parses the full TOML.
            Matcher m = Pattern.compile("^" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(line);
            if (current.equals(table) && m.find()) values.add(m.group(1));
        }
        return values;
    }

    public static List<String> modIds() {
        return values("mods", "modId");
    }

    public static List<String> mixinConfigs() {
        return values("mixins", "config");
    }
}
