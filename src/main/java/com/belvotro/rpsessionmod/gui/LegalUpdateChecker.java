/*
 * Decides at startup whether to show ConsentScreen: the banner is fetched over HTTP off the game
 * thread, and the decision runs back on it via client.execute. With no consent recorded at all the
 * default screen appears, using the fetched id or "initial"; otherwise a fetched id that hasn't
 * been accepted opens a screen with the fetched texts. onComplete runs once the screen is set or
 * skipped, not after the player accepts.
 */
package com.belvotro.rpsessionmod.gui;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belvotro.rpsessionmod.ModCommon;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LegalUpdateChecker {
    /**
     * The rpsessionmod.legalApiUrl system property overrides the built-in endpoint.
     */
    private static final String API_URL =
            System.getProperty("rpsessionmod.legalApiUrl", "https://public-api.portal.example/api/legal-update-banner");
    private static final Gson gson = new Gson();

    public record LegalData(String id, String header, List<String> bullets) {}

    public static void checkAndShow(net.minecraft.class_310 client, Runnable onComplete) {
        // runAsync with no executor runs on the common fork-join pool.
        java.util.concurrent.CompletableFuture.runAsync(() -> {
            try {
                LegalData data = fetchLegalData();

                client.execute(() -> {
                    boolean isFirstLaunch = ConsentConfig.getAllConsents().isEmpty();
                    if (isFirstLaunch) {
                        String consentId = (data != null && data.id() != null) ? data.id() : "initial";
                        client.method_1507(new ConsentScreen(consentId, null, null));
                    }
                    else if (data != null && !ConsentConfig.hasAccepted(data.id())) {
                        client.method_1507(new ConsentScreen(data.id(), data.header(), data.bullets()));
                    }
                    onComplete.run();
                });
            } catch (Exception e) {
                // fetchLegalData handles its own exceptions, so this path is reached only when
                // something else in this block throws; onComplete still runs on the client thread.
                client.execute(onComplete);
                ModCommon.LOGGER.error("Consent display error: {}", e.getMessage());
            }
        });
    }

    private static LegalData fetchLegalData() {
        try {
            String rawLang = net.minecraft.class_310.method_1551().method_1526().method_4669();
            // Only the part before the first underscore is sent, lowercased: "en_us" becomes "en".
            String lang = rawLang.split("_")[0].toLowerCase();

            String fullUrl = API_URL + "?lang=" + lang;
            URL url = java.net.URI.create(fullUrl).toURL();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            // Any status other than 200 yields null, which skips the update screen unless no
            // consent exists yet.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder response = new StringBuilder();
            String line;
            try {
                while ((line = in.readLine()) != null) response.append(line);
            } finally {
                in.close();
            }

            JsonObject json = gson.fromJson(response.toString(), JsonObject.class);

            if (!json.has("id")) return null;
            String id = json.get("id").getAsString();

            String header = null;
            List<String> bullets = new ArrayList<>();

            if (json.has("lines")) {
                JsonArray lines = json.getAsJsonArray("lines");
                if (!lines.isEmpty()) {
                    header = lines.get(0).getAsString();

                    // The first entry is the header and at most three of the next become bullets:
                    // five entries give a header, three bullets and one dropped. With no lines the
                    // header stays null and the screen falls back to its default texts.
                    for (int i = 1; i < lines.size() && i <= 3; i++) {
                        bullets.add(lines.get(i).getAsString());
                    }
                }
            }

            return new LegalData(id, header, bullets);
        } catch (Exception e) {
            ModCommon.LOGGER.error("Fetch legal data error: {}", e.getMessage());
            return null;
        }
    }
}
