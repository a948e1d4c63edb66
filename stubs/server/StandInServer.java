// Stand-in (the app's servers cannot be reached from here): one small HTTP server on 127.0.0.1 that
// plays the ad-data server (GET /app/getAds), the consent server (GET /consent/privacy-policy,
// POST /consent/policy-button) and the store listing page (GET /store/apps/details). It answers
// from the data files in its folder (ads.json, consent.json, store.html) and keeps the consent
// choices posted to it. Start: java stubs/server/StandInServer.java [port] [data folder]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInServer {

    private final HttpServer server;
    private final Path dataFolder;
    private final List<String> choices = Collections.synchronizedList(new ArrayList<>());

    public StandInServer(int port, Path dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/getAds", exchange -> answerFile(exchange, "ads.json", "application/json"));
        server.createContext("/consent/privacy-policy", exchange -> answerFile(exchange, "consent.json", "application/json"));
        server.createContext("/consent/policy-button", exchange -> {
            choices.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, 200, "{\"isError\":false}", "application/json");
        });
        server.createContext("/store/apps/details", exchange -> answerFile(exchange, "store.html", "text/html"));
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The bodies of the consent choices posted so far, oldest first.
     */
    public List<String> choices() {
        return new ArrayList<>(choices);
    }

    private void answerFile(HttpExchange exchange, String name, String type) throws IOException {
        Path file = dataFolder.resolve(name);
        if (Files.exists(file)) {
            answer(exchange, 200, Files.readString(file), type);
        } else {
            answer(exchange, 404, "", type);
        }
    }

    private static void answer(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path folder = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server");
        StandInServer server = new StandInServer(port, folder).start();
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/ serving " + folder.toAbsolutePath());
    }
}
