/*
 * Stand-in for the SDK's backend (sign-in, account, gift, customer-service and billing server),
 * for tests and the example only. It answers HTTPS on port 443 of the address the SDK's host names
 * resolve to (the hosts file the build writes), keeps its data in memory and answers each endpoint
 * from the request's own parameters, in the envelope {"state":1|0,"msg":...,"data":...}.
 * Endpoints are routed by the query's "ct" and "ac" ("user/getUserInfo", "/login", ...) and
 * registered by the *Endpoints classes beside this one, one per area.
 */
package com.dorvolin.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs one HTTPS server whose key comes from the trust store named by system properties. Every
 * request goes through handle, which merges the query and body parameters into one map, records
 * the call, and passes the map to the route's function, which returns the response text. All state
 * is static and shared, so tests call reset between cases. Reset does not clear the routes or the
 * desk's data kept in ServiceEndpoints.
 */
public class StubServer {

    /** One request as the server saw it: its route and its parameters. */
    public static class Call {
        public final String route;
        public final Map<String, String> params;

        Call(String route, Map<String, String> params) {
            this.route = route;
            this.params = params;
        }
    }

    private static HttpsServer server;

    private static final Map<String, Function<Map<String, String>, String>> routes = new HashMap<>();

    /** Every request received, oldest first. */
    public static final List<Call> calls = Collections.synchronizedList(new ArrayList<>());

    /** Accounts by user name; each is a map of its fields (password, user_id, phone, ...). */
    public static final Map<String, Map<String, String>> users = Collections.synchronizedMap(new LinkedHashMap<>());

    /** User name by session token. */
    public static final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());

    /** The last SMS code sent to each phone. */
    public static final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<>());

    /** The billing stand-in's orders, each a map of its fields (order_sn, user_id, money, state, ...). */
    public static final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());

    /** The role reports received (created, online, level up), each with its role, user and level. */
    public static final List<Map<String, String>> roleReports = Collections.synchronizedList(new ArrayList<>());

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        String store = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        InetAddress address = InetAddress.getByName("account.sdk.example");
        server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubServer::handle);
        CoreEndpoints.register();
        LoginEndpoints.register();
        UserCentreEndpoints.register();
        PayEndpoints.register();
        FloatEndpoints.register();
        SafetyEndpoints.register();
        GiftEndpoints.register();
        ServiceEndpoints.register();
        server.start();
    }

    /** Adds an endpoint: route is "ct/ac" of the request's query ("/ac" when it has no ct). */
    public static void route(String route, Function<Map<String, String>, String> answer) {
        routes.put(route, answer);
    }

    /** Forgets every account, token and recorded call. */
    public static void reset() {
        calls.clear();
        users.clear();
        tokens.clear();
        smsCodes.clear();
        orders.clear();
        roleReports.clear();
    }

    /** Makes an account and returns its record. */
    public static Map<String, String> addUser(String username, String password) {
        Map<String, String> user = new HashMap<>();
        user.put("username", username);
        user.put("password", password);
        // Ids follow the account count, so the first account is 10001. Adding a name that already
        // exists replaces that account.
        user.put("user_id", String.valueOf(10000 + users.size() + 1));
        user.put("phone", "");
        users.put(username, user);
        return user;
    }

    /** Logs the account in: a fresh token that later requests name it by. */
    public static String newToken(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    /** "Sends" a fresh six-digit code to the phone: it is printed and kept. */
    public static String sendSms(String phone) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return code;
    }

    /** Whether the code is the one last sent to the phone. */
    public static boolean smsMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    /** The account named by the request's token, or null. */
    public static Map<String, String> userOf(Map<String, String> params) {
        String name = tokens.get(params.get("token"));
        return name == null ? null : users.get(name);
    }

    public static List<Call> callsTo(String route) {
        List<Call> found = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.route.equals(route)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    public static String ok(Object data) {
        return envelope(1, "", data);
    }

    public static String ok(String msg, Object data) {
        return envelope(1, msg, data);
    }

    public static String fail(String msg) {
        return envelope(0, msg, "");
    }

    /** A JSON object from alternating keys and values. */
    public static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    private static String envelope(int state, String msg, Object data) {
        return json("state", state, "msg", msg, "data", data).toString();
    }

    private static void handle(HttpExchange exchange) {
        try {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            // The body is parsed after the query, so a key in both takes the body's value. A
            // request with neither ct nor ac routes to "/".
            String route = params.getOrDefault("ct", "") + "/" + params.getOrDefault("ac", "");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            parse(body.toString(StandardCharsets.UTF_8), params);
            calls.add(new Call(route, params));
            Function<Map<String, String>, String> answer = routes.get(route);
            String text = answer == null ? fail("no such endpoint: " + route) : answer.apply(params);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            // An unknown route answers 404 with a JSON fail envelope. An answer that does not
            // start with "{" is sent as HTML.
            exchange.getResponseHeaders().set("Content-Type", answer == null || text.startsWith("{")
                    ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
