// Stand-in for Minecraft's Language: en_us translations read from assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Language {
    private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Map<String, String> TABLE = new HashMap<>(Map.of(
            "container.inventory", "Inventory",
            "permissions.requires.player", "A player is required to run this command here"));
    private static boolean loaded;

    private Language() {
    }

    public static synchronized String get(String key) {
        // Loads only this namespace's en_us.json, over two fixed entries; Minecraft's language
        // holds every loaded namespace.
        if (!loaded) {
            loaded = true;
            load("dawnsword");
        }
        return TABLE.getOrDefault(key, key);
    }

    /** Reads one namespace's flat en_us.json ("key": "value" pairs). */
    private static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) TABLE.put(unescape(m.group(1)), unescape(m.group(2)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') { out.append(c); continue; }
            char n = s.charAt(++i);
            switch (n) {
                // Unlisted escapes keep the bare letter, so \r reads as r, unlike JSON.
                case 'n' -> out.append('\n');
                case 't' -> out.append('\t');
                case 'u' -> { out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                default -> out.append(n);
            }
        }
        return out.toString();
    }
}
