/*
 * A stand-in for the app's backend, which can't be had here. It serves only what the app's code
 * calls: the REST endpoints of api/service/*.kt (JDK HttpServer, JSON with Jackson), small
 * placeholder images under /images/, and the socket.io namespace /auction of SocketManager.kt
 * (netty-socketio, Engine.IO 3 as socket.io-client for Java 1.0.x speaks it). Data live in memory,
 * seeded at start from seed.json; the rules are in Store.java.
 */
package com.torrotec.auction.stub;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AuctionServer {
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final SocketIOServer socket;
    private final SocketIONamespace auctionNs;
    private final int socketPort;

    private interface Handler { Object handle(Request r) throws IOException; }

    private static final class Request {
        String method; Matcher path; Map<String, String> query = new HashMap<>(); JsonNode body;
        String q(String k) { return query.get(k); }
        Integer num(String k) { return Store.toInt(JsonNodeFactory.instance.textNode(query.getOrDefault(k, ""))); }
        int page() { Integer p = num("page"); return p == null ? 1 : p; }
        String lang() { return Store.lang(query.get("lang")); }
        int id() { return Integer.parseInt(path.group(1)); }
    }

    private static final class Route {
        final String method; final Pattern pattern; final Handler handler;
        Route(String method, String regex, Handler handler) { this.method = method; this.pattern = Pattern.compile(regex); this.handler = handler; }
    }

    private final List<Route> routes = new ArrayList<>();

    private void route(String method, String regex, Handler h) { routes.add(new Route(method, regex, h)); }

    private AuctionServer(int httpPort, int socketPort) throws IOException {
        try (InputStream in = AuctionServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            store = new Store(in);
        }
        String id = "(-?\\d+)";
        route("GET", "/api/apps/version", r -> Store.obj("aOS", store.appVersion));
        route("GET", "/api/v1/server-time", r -> Store.obj("time", Store.now()));
        route("GET", "/api/v1/auctions/home", r -> store.home(r.page(), r.lang()));
        route("GET", "/api/v1/auctions/endingsoon", r -> store.endingSoon(r.page(), r.lang()));
        route("GET", "/api/v1/auctions/bestbid", r -> store.bestBids(r.page(), r.lang()));
        route("GET", "/api/v1/auctions/winners", r -> store.winners(r.page(), r.q("search"), r.lang()));
        route("GET", "/api/v1/auctions/" + id + "/bidders", r -> store.bidders(r.id()));
        route("GET", "/api/v1/auctions/" + id, r -> store.auction(r.id(), r.lang()));
        route("GET", "/api/v1/auctions", r -> store.auctions(
                r.num("categoryId"),
                r.q("search"), r.q("sortedBy"), r.page(), r.lang()));
        route("GET", "/api/v1/categories", r -> store.categories(r.lang()));
        route("POST", "/api/v1/authentication", r -> store.login(r.body));
        route("POST", "/api/v1/users", r -> store.signUp(r.body));
        route("PUT", "/api/v1/users", r -> store.editUser(r.body));
        route("GET", "/api/v1/users/credit/" + id, r -> store.credit(r.id()));
        route("GET", "/api/v1/users/active/" + id, r -> store.active(r.id(), r.page(), r.lang()));
        route("GET", "/api/v1/users/win/" + id, r -> store.won(r.id(), r.page(), r.lang()));
        route("GET", "/api/v1/users/lose/" + id, r -> store.lost(r.id(), r.page(), r.lang()));
        route("GET", "/api/v1/users/wing-transaction/" + id, r -> store.wingTransactions(r.id(), r.page()));
        route("POST", "/api/v1/users/wing-topup", r -> store.wingTopup(r.body));
        route("GET", "/api/v1/users/" + id, r -> store.user(r.id()));
        route("POST", "/api/v1/feedback", r -> store.feedback(r.body));
        route("GET", "/api/v1/messages", r -> {
            Integer user = r.num("userId");
            return store.messages(user == null ? -1 : user, r.page());
        });
        route("POST", "/api/v1/notification/user", r -> store.push(r.body, true));
        route("DELETE", "/api/v1/notification/user", r -> store.push(r.body, false));

        pool = Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "auction-http"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);

        this.socketPort = socketPort == 0 ? freePort() : socketPort;
        Configuration cfg = new Configuration();
        cfg.setPort(this.socketPort);
        cfg.getSocketConfig().setReuseAddress(true);
        socket = new SocketIOServer(cfg);
        auctionNs = socket.addNamespace("/auction");
        auctionNs.addEventListener("bidFromMobile", Object.class, (client, data, ack) -> {
            JsonNode body = data instanceof String ? JSON.readTree((String) data) : JSON.valueToTree(data);
            Store.BidResult res = store.bid(body == null ? JsonNodeFactory.instance.objectNode() : body);
            if (res.userId != null) auctionNs.getBroadcastOperations().sendEvent("bidMessageOfUserId" + res.userId, res.code);
            if (ack.isAckRequested()) ack.sendAckData(res.code);
            if (res.auction != null) auctionNs.getBroadcastOperations().sendEvent("bidAuction", res.auction);
        });
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    /** Starts both servers; 0 picks a free port. */
    public static AuctionServer start(int httpPort, int socketPort) {
        try {
            AuctionServer s = new AuctionServer(httpPort, socketPort);
            s.http.start();
            try {
                s.socket.start();
            } catch (RuntimeException e) {
                s.http.stop(0);
                s.pool.shutdownNow();
                throw e;
            }
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int httpPort() { return http.getAddress().getPort(); }

    public int socketPort() { return socketPort; }

    /** REST base and image base, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String baseUrl() { return "http://127.0.0.1:" + httpPort(); }

    public String socketUrl() { return "http://127.0.0.1:" + socketPort + "/auction"; }

    public void stop() {
        socket.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- small hooks for tests ----

    /** Moves an auction's end; a time in the past ends it (winners, won and lost then show it). */
    public void setEndDate(int auctionId, long epochMillis) {
        synchronized (store) {
            Store.Auction a = store.auctions.get(auctionId);
            if (a == null) throw new IllegalArgumentException("no auction " + auctionId);
            a.end = epochMillis;
        }
    }

    public void endAuction(int auctionId) { setEndDate(auctionId, Store.now() - 1); }

    public double credit(int userId) {
        synchronized (store) { return store.users.get(userId).credit; }
    }

    public void setCredit(int userId, double credit) {
        synchronized (store) { store.users.get(userId).credit = credit; }
    }

    public void setAppVersion(String version) {
        synchronized (store) { store.appVersion = version; }
    }

    /** Items per page of the paged lists other than the home groups (seed: 5); smaller pages let a short list span several. */
    public void setPageSize(int size) {
        synchronized (store) { store.pageSize = size; }
    }

    /** Stored feedback: name, phone, email, message, userId, date. */
    public List<Map<String, Object>> feedback() {
        synchronized (store) { return new ArrayList<>(store.feedback); }
    }

    /** Push registrations: user id to player ids. */
    public Map<Integer, Set<String>> pushRegistrations() {
        synchronized (store) {
            Map<Integer, Set<String>> m = new LinkedHashMap<>();
            store.push.forEach((k, v) -> m.put(k, new LinkedHashSet<>(v)));
            return m;
        }
    }

    /** All Wing transactions, seeded and new: id, userId (may be null), amount, currency, code, sender, type, wingtopupdate, status. */
    public List<Map<String, Object>> wingTransactions() {
        synchronized (store) {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Tx t : store.wing) l.add(store.txJson(t));
            return l;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/images/") && "GET".equals(ex.getRequestMethod())) {
                image(ex, path);
                return;
            }
            boolean known = false;
            for (Route rt : routes) {
                Matcher m = rt.pattern.matcher(path);
                if (!m.matches()) continue;
                known = true;
                if (!rt.method.equals(ex.getRequestMethod())) continue;
                Request r = new Request();
                r.method = rt.method; r.path = m; r.query = query(ex.getRequestURI().getRawQuery());
                byte[] raw = ex.getRequestBody().readAllBytes();
                try {
                    r.body = raw.length == 0 ? JsonNodeFactory.instance.objectNode() : JSON.readTree(raw);
                    if (r.body == null || !r.body.isObject()) r.body = JsonNodeFactory.instance.objectNode();
                } catch (IOException e) {
                    send(ex, 400, Store.obj("status", false, "message", "Body is not JSON"));
                    return;
                }
                send(ex, 200, rt.handler.handle(r));
                return;
            }
            send(ex, known ? 405 : 404, Store.obj("status", false, "message", known ? "Method not allowed" : "Not found"));
        } catch (RuntimeException e) {
            send(ex, 500, Store.obj("status", false, "message", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void image(HttpExchange ex, String path) throws IOException {
        String name = path.substring("/images/".length());
        InputStream in = name.matches("[A-Za-z0-9_-]+\\.png") ? AuctionServer.class.getResourceAsStream("/images/" + name) : null;
        if (in == null) {
            send(ex, 404, Store.obj("status", false, "message", "Not found"));
            return;
        }
        byte[] png;
        try (in) { png = in.readAllBytes(); }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(png); }
    }

    private static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Ports from -Dauction.httpPort (8080) and -Dauction.socketPort (11224); runs until killed. */
    public static void main(String[] a) throws InterruptedException {
        if (System.getProperty("org.slf4j.simpleLogger.defaultLogLevel") == null)
            System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        AuctionServer s = start(Integer.getInteger("auction.httpPort", 8080), Integer.getInteger("auction.socketPort", 11224));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("REST and images: " + s.baseUrl());
        System.out.println("socket.io:       " + s.socketUrl());
        Thread.currentThread().join();
    }
}
