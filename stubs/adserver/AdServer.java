package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad server (not part of the app, which only talks to it): answers the SDK's
 * form POSTs from ads.json beside this file and records every report.
 * /init: the app's settings by its app key; /supply: the supply ad; /report/...: recorded;
 * any other POST path: the ad list of the slot named by advertId. A GET answers a plain page.
 */
public class AdServer {
    /** One entry a report: "path" plus the posted parameters. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final JSONObject data;
    private final HttpServer server;

    private AdServer(int port) throws IOException, JSONException {
        try (InputStream in = AdServer.class.getResourceAsStream("ads.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free loopback port. */
    public static AdServer start() throws IOException, JSONException {
        return new AdServer(0);
    }

    /** The base address to give AdConfig.host. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer = "<html><body>" + path + "</body></html>";
        } else {
            Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = answer(path, params).toString();
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> params) {
        if (path.startsWith("/report")) {
            params.put("path", path);
            reports.add(params);
            return error(1, "ok");
        }
        if (path.equals("/init")) {
            return find("apps", params.get("app\u212aey"), "unknown app");
        }
        if (path.equals("/supply")) {
            return data.optJSONObject("supply");
        }
        return find("slots", params.get("advertId"), "unknown advertId");
    }

    private JSONObject find(String table, String key, String unknown) {
        JSONObject found = key == null ? null : data.optJSONObject(table).optJSONObject(key);
        return found != null ? found : error(10003, unknown);
    }

    private static JSONObject error(int code, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
