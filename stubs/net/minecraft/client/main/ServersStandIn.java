// Not part of the game: a stand-in, on a loopback port, for Sentry's ingest, which prints each event it gets, and for
// the portal's legal-update banner, served from a folder of <lang>.json files.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;

public final class ServersStandIn {
    private final HttpServer server;

    public ServersStandIn(Path banners) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/legal-update-banner", exchange -> {
            Path file = banners.resolve(String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^lang=", "") + ".json");
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Sentry's envelopes: a header line, then a header line and a JSON line for each item.
        server.createContext("/api/", exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            String[] lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n");
            for (int i = 1; i + 1 < lines.length; i += 2) {
                if (!lines[i].contains("\"type\":\"event\"")) continue;
                System.out.println("sentry event: " + JsonParser.parseString(lines[i + 1]).getAsJsonObject()
                        .getAsJsonObject("message").get("formatted").getAsString());
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** Where the servers listen, as http://host:port. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }
}
