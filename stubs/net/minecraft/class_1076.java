// Stand-in for Minecraft's LanguageManager: the language and the mod's translations.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_1076 {
    private final String code;
    private final Map<String, String> translations = new HashMap<>();

    public class_1076(String code, String modId) {
        this.code = code;
        // The chosen language over en_us, which fills what it lacks.
        for (String lang : new String[] {"en_us", code}) {
            InputStream in = class_1076.class.getResourceAsStream("/assets/" + modId + "/lang/" + lang + ".json");
            if (in == null) continue;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    public String method_4669() { return code; }

    /** The key itself when no language has it. */
    public String translate(String key) { return translations.getOrDefault(key, key); }
}
