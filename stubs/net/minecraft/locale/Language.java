// Stand-in for Minecraft 1.21.1's Language, not the real game: en_us from every
// assets/*/lang/en_us.json on the classpath. See README.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.loading.ClasspathScan;

public class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    private Language() {
        for (String path : ClasspathScan.list("assets")) {
            if (path.matches("assets/[^/]+/lang/en_us\\.json")) {
                ClasspathScan.readJson(path).getAsJsonObject().entrySet()
                        .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    /** A missing key shows as the key itself. */
    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
