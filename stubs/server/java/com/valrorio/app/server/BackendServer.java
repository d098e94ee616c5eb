package com.valrorio.app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the app's backend (the server behind com.valrorio.app.util.request.Request):
 * a small HTTP server on loopback, holding its state in memory, seeded from backend-seed.json.
 * <p>
 * Wire format: each call is a POST to {base}car_peccancy/m/{Group}/{method}, its fields as a
 * UTF-8 form (multipart/form-data with a part "file" for uploads). A logged-in call also carries
 * userId, session, timestamp and sign (MD5 of all other fields sorted by name, "name=value"
 * joined by "&", followed by the login's sign key). The answer is always HTTP 200 with
 * {"errCode":0,"errMsg":"...","data":...}; errCode 0 is success.
 * <p>
 * Start it in-process with {@link #start(int)} (0 picks a free port), which also sets the system
 * property server.url the app reads, or on its own with {@link #main(String[])}.
 */
public class BackendServer {

    static final String API_PATH = "car_peccancy/m/";

    private static HttpServer sServer;
    private static Backend sBackend;

    /**
     * Starts a fresh backend (a running one is stopped first) on 127.0.0.1 and points the app at
     * it through server.url. Returns the port.
     */
    public static synchronized int start(int port) {
        stop();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            int realPort = server.getAddress().getPort();
            final Backend backend = new Backend("http://127.0.0.1:" + realPort + "/");
            final Routes routes = new Routes(backend);
            server.createContext("/", exchange -> handle(exchange, backend, routes));
            server.start();
            sServer = server;
            sBackend = backend;
            System.setProperty("server.url", backend.baseUrl + API_PATH);
            return realPort;
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
            sBackend = null;
        }
    }

    /**
     * The SMS code last sent to a mobile, as the server printed it; null when none was sent.
     */
    public static synchronized String lastSmsCode(String mobile) {
        return sBackend == null ? null : sBackend.smsCodes.get(mobile);
    }

    // What the billing service and the backend's staff do to an order; only tests and tries call
    // these, never the app.

    /** The billing service reports the order paid (待付款 → 办理中). */
    public static synchronized void payOrder(long orderId) {
        new OrderCalls(sBackend).paid(orderId);
    }

    /**
     * Staff refuse the order's uploaded item of this sample with a reason (→ 需重新上传资料, the
     * item refused).
     */
    public static synchronized void refuseDocument(long orderId, long sampleId, String reason) {
        new OrderCalls(sBackend).refuse(orderId, sampleId, reason);
    }

    /** Staff send the documents back to the user by this carrier and number. */
    public static synchronized void addReturnLogistics(long orderId, String corpName, String number) {
        new OrderCalls(sBackend).sendBack(orderId, corpName, number);
    }

    /** Staff finish handling the order (→ 已完成). */
    public static synchronized void completeOrder(long orderId) {
        new OrderCalls(sBackend).complete(orderId);
    }

    /**
     * java BackendServer [port]: serves until the process is stopped (port 8080 when none given).
     */
    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/" + API_PATH);
    }

    // ------------------------------------------------------------------------------------------

    private static void handle(HttpExchange exchange, Backend backend, Routes routes) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/app.php/Insurance/Api/freepasslogin")) {
                send(exchange, 200, "application/json", InsCalls.freePassLogin(backend, query(exchange)).toString());
            } else if (path.startsWith("/files/")) {
                Upload file = backend.files.get(Long.parseLong(path.substring("/files/".length())));
                if (file == null) {
                    send(exchange, 404, "text/plain", "no such file");
                } else {
                    send(exchange, 200, "application/octet-stream", file.bytes);
                }
            } else if (path.startsWith("/sample/") && path.endsWith(".png")) {
                // Every 示例 shows the same plain placeholder.
                send(exchange, 200, "image/png", readAll(BackendServer.class.getResourceAsStream("sample.png")));
            } else if (path.startsWith("/web/")) {
                send(exchange, 200, "text/html", backend.page(path.substring("/web/".length())));
            } else if (path.startsWith("/" + API_PATH)) {
                send(exchange, 200, "application/json",
                        call(backend, routes, path.substring(API_PATH.length() + 1), exchange).toString());
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static JSONObject call(Backend backend, Routes routes, String name, HttpExchange exchange)
            throws IOException {
        Upload file = null;
        Map<String, String> params;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            params = new LinkedHashMap<>();
            file = Multipart.parse(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), params);
        } else {
            params = form(new String(body, StandardCharsets.UTF_8));
        }
        try {
            Routes.Route route = routes.get(name);
            if (route == null) {
                throw new ApiError(404, "没有这个接口：" + name);
            }
            Req req = new Req(backend, params, file, login(backend, params));
            if (route.needsLogin && req.user == null) {
                throw new ApiError(ApiError.LOGIN_INVAILD,
                        params.containsKey("session") ? "登录已失效，请重新登录" : "请先登录");
            }
            Object data = route.call.handle(req);
            return new Json().put("errCode", 0).put("errMsg", "成功").put("data", data).get();
        } catch (ApiError e) {
            return new Json().put("errCode", e.code).put("errMsg", e.getMessage()).put("data", null).get();
        }
    }

    /**
     * The account a call's session names; null without a session or for one the server does not
     * know (a call needing the login then fails). A wrong sign is an error.
     */
    private static Account login(Backend backend, Map<String, String> params) throws ApiError {
        String session = params.get("session");
        if (session == null || session.isEmpty()) {
            return null;
        }
        Account account = backend.sessions.get(session);
        if (account == null || !String.valueOf(account.userId).equals(params.get("userId"))) {
            return null;
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            if (signed.length() > 0) {
                signed.append('&');
            }
            signed.append(e.getKey()).append('=').append(e.getValue());
        }
        if (!Backend.md5(signed.append(account.signKey).toString()).equals(params.get("sign"))) {
            throw new ApiError(ApiError.BAD_SIGN, "签名错误");
        }
        return account;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        return query == null ? new HashMap<String, String>() : form(query);
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
