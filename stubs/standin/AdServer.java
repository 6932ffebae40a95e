package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's ad server (the KENG_SERVER meta-data), on 127.0.0.1. It answers each
 * action from the inventory file beside it, rotating through the ads of a kind, serves the files
 * of that folder under /img/, keeps the online params and the exchange codes (one use each) and
 * logs every request. "{base}" in the inventory stands for this server's address.
 */
public class AdServer {
    private static final Map<String, String> KINDS = Map.of("getInsertScreenAd", "insertScreenAds",
            "getFullScreenAd", "fullScreenAds", "getBannerAd", "bannerAds");
    private final HttpServer server;
    private final File folder;
    private final JSONObject inventory;
    private final Map<String, Integer> turns = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public AdServer(File inventoryFile, int port) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        folder = inventoryFile.getParentFile();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        inventory = new JSONObject(Files.readString(inventoryFile.toPath()).replace("{base}", base));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The KENG_SERVER value that points at this server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString();
        requests.add(uri);
        System.out.println("[ad server] " + uri);
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                answer(exchange, 200, "image/png", Files.readAllBytes(new File(folder, path.substring(5)).toPath()));
            } else if (path.equals("/api")) {
                answerAction(exchange, query(exchange.getRequestURI().getRawQuery()));
            } else {
                answer(exchange, 200, "text/html", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            answer(exchange, 404, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerAction(HttpExchange exchange, Map<String, String> query) throws IOException, JSONException {
        String action = String.valueOf(query.get("action"));
        JSONObject body = new JSONObject();
        if (KINDS.containsKey(action)) {
            JSONArray ads = inventory.getJSONArray(KINDS.get(action));
            int turn = turns.getOrDefault(action, 0);
            turns.put(action, turn + 1);
            body.put("data", ads.getJSONObject(turn % ads.length()));
        } else if (action.equals("getOnlineParams")) {
            body.put("data", inventory.getJSONObject("onlineParams"));
        } else if (action.equals("exchange")) {
            String code = String.valueOf(query.get("code"));
            JSONObject codes = inventory.getJSONObject("exchangeCodes");
            if (codes.has(code) && usedCodes.add(code)) {
                body.put("data", new JSONObject().put("reward", codes.getString(code)));
            } else {
                body.put("error", "unknown or used code");
            }
        } else if (action.equals("pushAction")) {
            body.put("data", new JSONObject());
        } else if (action.equals("moreGame") || action.equals("feedback")) {
            answer(exchange, 200, "text/html", ("<html><body>" + action + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        } else {
            answer(exchange, 404, "application/json", "{\"error\":\"unknown action\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        answer(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.putIfAbsent(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: AdServer <inventory.json> <port>. */
    public static void main(String[] args) throws Exception {
        System.out.println(new AdServer(new File(args[0]), Integer.parseInt(args[1])).url());
    }
}
