/*
 * Records which consent ids the player has accepted in an append-only
 * config/rpsession-consents.txt under mc.field_1697, one "id=timestamp" line per acceptance. A
 * static map caches the file: getAllConsents always reloads it, hasAccepted loads it only while
 * the cache is empty, and saveConsent updates the cache before appending to the file.
 */
package com.belvotro.rpsessionmod.gui;

import com.belvotro.rpsessionmod.ModCommon;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsentConfig {
    private static final String FILE_NAME = "rpsession-consents.txt";
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss (z)");
    /**
     * Keyed by consent id; the value is the acceptance time as formatted text.
     */
    private static final Map<String, String> consentCache = new HashMap<>();

    public static com.google.gson.JsonObject getAllConsents() {
        loadAllConsents();
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        consentCache.forEach(json::addProperty);
        return json;
    }

    private static File getConfigFile() {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        File configDir = new File(mc.field_1697, "config");
        // Returns null when the directory is missing and can't be created; callers then skip file
        // access.
        if (!configDir.exists() && !configDir.mkdirs()) return null;
        return new File(configDir, FILE_NAME);
    }

    public static void saveConsent(String id) {
        String timestamp = ZonedDateTime.now().format(FORMATTER);
        // The cache is updated even when the file can't be written, so the consent still counts
        // for the rest of this session.
        consentCache.put(id, timestamp);

        File file = getConfigFile();
        if (file == null) return;

        String line = id + "=" + timestamp + System.lineSeparator();
        try {
            Files.writeString(file.toPath(), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            ModCommon.LOGGER.error("Consent recording error: {}", e.getMessage());
        }
    }

    public static boolean hasAccepted(String currentId) {
        if (consentCache.isEmpty()) {
            loadAllConsents();
        }
        return consentCache.containsKey(currentId);
    }

    private static void loadAllConsents() {
        File file = getConfigFile();
        // Without a file the cache is left as it is, keeping any consents saved this session.
        if (file == null || !file.exists()) return;
        consentCache.clear();
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                if (line.contains("=")) {
                    // Split on the first '=' only, so "v2=a=b" gives key "v2" and value "a=b"; a
                    // later line for the same id overwrites the earlier one.
                    String[] parts = line.split("=", 2);
                    consentCache.put(parts[0], parts[1]);
                }
            }
        } catch (IOException e) {
            ModCommon.LOGGER.error("Consent reading error: {}", e.getMessage());
        }
    }
}
