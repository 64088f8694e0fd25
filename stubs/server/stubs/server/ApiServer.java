package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yy.base.base_network.NetWorkStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's API server (no registry serves it): a loopback HTTP server for the paths
 * the app calls, speaking the app's protocol. A request's form carries the common params and the
 * call's fields as one "req" field (JSON in NetWorkStringUtil's encoding),
 * userId/token as plain fields; every answer is {code, message, data, login} JSON in that encoding.
 * Start it, then point AppConfig.url at url().
 */
public class ApiServer {
    public static final String FEEDBACK = "/api/v1/svc/feedback/add";
    public static final String CONFIG = "/api/v1/svc/loadData";
    public static final String UPDATE_CONFIG = "/v1/svc/v1/loadData";
    /** GET: the URL-probe document ({pact_url, domain_url}, their concatenation is url()). */
    public static final String URL_PROBE = "/url";

    /** One received POST: its plain form fields and its decoded "req" fields. */
    public static class Call {
        public final String path;
        public final Map<String, String> form;
        public final Map<String, String> req;

        Call(String path, Map<String, String> form, Map<String, String> req) {
            this.path = path;
            this.form = form;
            this.req = req;
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final int configCode;
    private final Object initData;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();

    /**
     * Starts on 127.0.0.1 at a free port. The config calls answer configCode (0, or 10010 for the
     * update call's "already up to date") with initData (JSON of the init data) as their payload.
     */
    public static ApiServer start(int configCode, String initData) throws IOException {
        return new ApiServer(configCode, initData);
    }

    private ApiServer(int configCode, String initData) throws IOException {
        this.configCode = configCode;
        this.initData = GSON.fromJson(initData, Object.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL for AppConfig.url, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<Call> calls() {
        return Collections.unmodifiableList(calls);
    }

    /** The req fields of each accepted feedback, in order. */
    public List<Map<String, String>> feedbacks() {
        return Collections.unmodifiableList(feedbacks);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        if (path.equals(URL_PROBE)) {
            Map<String, String> doc = new LinkedHashMap<>();
            doc.put("pact_url", "http://127.0.0.1:" + server.getAddress().getPort());
            doc.put("domain_url", "/");
            answer = doc;
        } else if ("POST".equals(exchange.getRequestMethod())
                && (path.equals(FEEDBACK) || path.equals(CONFIG) || path.equals(UPDATE_CONFIG))) {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            Map<String, String> req = new LinkedHashMap<>();
            String encoded = form.remove("req");
            if (encoded != null) {
                Map<String, String> json = GSON.fromJson(NetWorkStringUtil.responseString(encoded),
                        new TypeToken<Map<String, String>>() { }.getType());
                for (Map.Entry<String, String> e : json.entrySet()) {
                    req.put(e.getKey(), e.getValue());
                }
            }
            calls.add(new Call(path, form, req));
            answer = answer(path, req);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = NetWorkStringUtil.requestString(GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> req) {
        if (path.equals(FEEDBACK)) {
            for (String field : new String[]{"content", "contact"}) {
                String value = req.get(field);
                if (value == null || value.trim().isEmpty()) {
                    return result(40001, "missing field: " + field, null);
                }
            }
            feedbacks.add(req);
            return result(0, "success", null);
        }
        if (path.equals(CONFIG)) {
            return result(configCode, "config", Collections.singletonMap("initDataVo", initData));
        }
        return result(configCode, "config", initData);
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        map.put("login", false);
        return map;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }
}
