package com.torrotec.auction.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The stand-in server's data and rules: everything in memory, seeded from seed.json, every answer
 * built as maps that Jackson writes. All public work is synchronized on the store.
 */
final class Store {
    static final class Cat { int id, parentId; String en, km; }
    static final class User { int id; String uid, firstName, lastName, phone, email, gender; double credit; long registered; }
    static final class Auction { int id, categoryId; String en, km, descEn, descKm; double startPrice, incrementPrice, buyPrice; long start, end; List<String> images = new ArrayList<>(); }
    static final class Bid { int id, auctionId, userId; double price; long at; }
    static final class Msg { int id, userId; String en, km; long at; }
    static final class Tx { int id; Integer userId; double amount; String currency, code, sender, type, status; long at; }

    final Map<Integer, Cat> cats = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Auction> auctions = new LinkedHashMap<>();
    final List<Bid> bids = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Tx> wing = new ArrayList<>();
    final Map<Integer, Map<String, Object>> invoices = new LinkedHashMap<>(); // auction id -> {id, status}
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<Integer, Set<String>> push = new LinkedHashMap<>(); // user id -> player ids
    String appVersion;
    int pageSize, homePageSize;

    Store(InputStream seed) throws IOException {
        long t0 = now();
        JsonNode s = new ObjectMapper().readTree(seed);
        appVersion = s.path("appVersion").asText("1.0");
        pageSize = s.path("pageSize").asInt(5);
        homePageSize = s.path("homePageSize").asInt(3);
        for (JsonNode p : s.path("categories")) {
            Cat c = cat(p, 0);
            for (JsonNode ch : p.path("children")) cat(ch, c.id);
        }
        for (JsonNode n : s.path("users")) {
            User u = new User();
            u.id = n.path("id").asInt(); u.uid = n.path("uid").asText(); u.firstName = n.path("firstName").asText();
            u.lastName = n.path("lastName").asText(); u.phone = n.path("phone").asText(); u.email = n.path("email").asText();
            u.gender = n.path("gender").asText(); u.credit = n.path("credit").asDouble();
            u.registered = t0 + offset(n.path("registered").asText("0"));
            users.put(u.id, u);
        }
        for (JsonNode n : s.path("auctions")) {
            Auction a = new Auction();
            a.id = n.path("id").asInt(); a.categoryId = n.path("categoryId").asInt();
            a.en = n.path("en").asText(); a.km = n.path("km").asText(); a.descEn = n.path("descEn").asText(); a.descKm = n.path("descKm").asText();
            a.startPrice = n.path("startPrice").asDouble(); a.incrementPrice = n.path("incrementPrice").asDouble(); a.buyPrice = n.path("buyPrice").asDouble();
            a.start = t0 + offset(n.path("start").asText("0")); a.end = t0 + offset(n.path("end").asText("0"));
            for (JsonNode i : n.path("images")) a.images.add(i.asText());
            auctions.put(a.id, a);
        }
        for (JsonNode n : s.path("bids")) addBid(n.path("auctionId").asInt(), n.path("userId").asInt(), n.path("price").asDouble(), t0 + offset(n.path("at").asText("0")));
        for (JsonNode n : s.path("invoices")) invoices.put(n.path("auctionId").asInt(), obj("id", n.path("id").asInt(), "status", n.path("status").asText()));
        for (JsonNode n : s.path("messages")) {
            Msg m = new Msg();
            m.id = messages.size() + 1; m.userId = n.path("userId").asInt(); m.en = n.path("en").asText(); m.km = n.path("km").asText();
            m.at = t0 + offset(n.path("at").asText("0"));
            messages.add(m);
        }
        for (JsonNode n : s.path("wingTransactions")) {
            addTx(n.path("userId").asInt(), n.path("amount").asDouble(), n.path("currency").asText(), n.path("code").asText(),
                    n.path("sender").asText(), "W2W", n.path("status").asText(), t0 + offset(n.path("at").asText("0")));
        }
    }

    private Cat cat(JsonNode n, int parentId) {
        Cat c = new Cat();
        c.id = n.path("id").asInt(); c.parentId = parentId; c.en = n.path("en").asText(); c.km = n.path("km").asText();
        cats.put(c.id, c);
        return c;
    }

    /** "+2h", "-1d", "-30m", "10s", "0" to milliseconds. */
    static long offset(String t) {
        t = t.trim();
        if (t.isEmpty() || t.equals("0")) return 0;
        char unit = t.charAt(t.length() - 1);
        long n = Long.parseLong(t.substring(0, t.length() - 1).replace("+", ""));
        switch (unit) {
            case 's': return n * 1000L;
            case 'm': return n * 60_000L;
            case 'h': return n * 3_600_000L;
            case 'd': return n * 86_400_000L;
            default: throw new IllegalArgumentException("bad time offset " + t);
        }
    }

    static long now() { return System.currentTimeMillis(); }

    // ---- small helpers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String lang(String l) { return "en".equalsIgnoreCase(l) ? "en" : "km"; }

    static Integer toInt(JsonNode n) {
        Double d = toDbl(n);
        return d == null ? null : (int) Math.round(d);
    }

    static Double toDbl(JsonNode n) {
        if (n == null || n.isNull() || n.isMissingNode()) return null;
        if (n.isNumber()) return n.asDouble();
        if (n.isTextual()) {
            try { return Double.parseDouble(n.asText().trim()); } catch (NumberFormatException e) { return null; }
        }
        return null;
    }

    static String text(JsonNode n) {
        if (n == null || n.isNull() || n.isMissingNode()) return null;
        String s = n.asText().trim();
        return s.isEmpty() ? null : s;
    }

    /** An id given as {"id":n}, as n, or as "n". */
    static Integer idOf(JsonNode n) { return n != null && n.isObject() ? toInt(n.get("id")) : toInt(n); }

    /** Phone numbers compared by digits, without the country code 855 or leading zeros. */
    static String phoneKey(String p) {
        String d = p == null ? "" : p.replaceAll("\\D", "");
        if (d.startsWith("855")) d = d.substring(3);
        return d.replaceFirst("^0+", "");
    }

    static long round(double d) { return Math.round(d); }

    /** A page of a list: status true with items, status false and [] past the end. */
    <T> Map<String, Object> paged(List<T> all, int page, int limit, Function<T, Object> fn) {
        if (page < 1) page = 1;
        int total = all.size(), pages = (total + limit - 1) / limit, from = (page - 1) * limit;
        List<Object> data = new ArrayList<>();
        for (int i = from; i < Math.min(total, from + limit); i++) data.add(fn.apply(all.get(i)));
        return obj("status", !data.isEmpty(), "data", data, "paging", obj("page", page, "limit", limit,
                "pagesTotal", pages, "totalPages", pages, "totalCount", total, "recordsTotal", total,
                "recordsFiltered", total, "draw", page));
    }

    // ---- derived auction state ----

    boolean ended(Auction a) { return a.end <= now(); }

    List<Bid> bidsOf(int auctionId) {
        return bids.stream().filter(b -> b.auctionId == auctionId).collect(Collectors.toList());
    }

    /** Highest bid; on equal prices the earlier one. */
    Bid top(int auctionId) {
        Bid best = null;
        for (Bid b : bids) if (b.auctionId == auctionId && (best == null || b.price > best.price)) best = b;
        return best;
    }

    double currentPrice(Auction a) { Bid t = top(a.id); return t == null ? a.startPrice : t.price; }

    /** The user's highest bid on an auction, or null. */
    Bid topOf(int auctionId, int userId) {
        Bid best = null;
        for (Bid b : bids) if (b.auctionId == auctionId && b.userId == userId && (best == null || b.price > best.price)) best = b;
        return best;
    }

    /** Number of running auctions in a category (a parent counts its children's). */
    int count(Cat c) {
        int n = 0;
        for (Auction a : auctions.values()) {
            Cat ac = cats.get(a.categoryId);
            if (!ended(a) && ac != null && (ac.id == c.id || ac.parentId == c.id)) n++;
        }
        return n;
    }

    Map<String, Object> catJson(Cat c, String lang) {
        return obj("id", c.id, "categoryName", "en".equals(lang) ? c.en : c.km, "parentId", c.parentId, "children", null, "count", count(c));
    }

    Map<String, Object> auctionJson(Auction a, String lang) {
        boolean en = "en".equals(lang);
        double price = currentPrice(a);
        Cat c = cats.get(a.categoryId);
        return obj("id", a.id, "productName", en ? a.en : a.km, "description", en ? a.descEn : a.descKm,
                "category", c == null ? obj("id", a.categoryId, "categoryName", "", "parentId", 0, "children", null, "count", 0) : catJson(c, lang),
                "auctionType", "normal", "startPrice", a.startPrice, "buyPrice", a.buyPrice, "incrementPrice", a.incrementPrice,
                "currentPrice", price, "currentBid", price + a.incrementPrice, "totalBid", bidsOf(a.id).size(),
                "startDate", String.valueOf(a.start), "endDate", String.valueOf(a.end), "createDate", String.valueOf(a.start),
                "status", ended(a) ? "ended" : "active", "imagePath", new ArrayList<>(a.images), "user", null);
    }

    List<Auction> running() {
        return auctions.values().stream().filter(a -> !ended(a)).collect(Collectors.toList());
    }

    static final Comparator<Auction> NEWEST = Comparator.comparingLong((Auction a) -> -a.start).thenComparingInt(a -> -a.id);
    static final Comparator<Auction> ENDING = Comparator.comparingLong((Auction a) -> a.end).thenComparingInt(a -> a.id);

    Comparator<Auction> sort(String sortedBy) {
        String k = sortedBy == null ? "" : sortedBy.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
        if (k.contains("end")) return ENDING;
        if (k.contains("best") || k.contains("bid")) return bestBid();
        if (k.contains("high")) return Comparator.comparingDouble((Auction a) -> -currentPrice(a)).thenComparing(NEWEST);
        if (k.contains("low")) return Comparator.comparingDouble((Auction a) -> currentPrice(a)).thenComparing(NEWEST);
        return NEWEST; // "New Arrival" and no sort
    }

    Comparator<Auction> bestBid() {
        return Comparator.comparingInt((Auction a) -> -bidsOf(a.id).size()).thenComparingDouble(a -> -currentPrice(a)).thenComparing(NEWEST);
    }

    // ---- REST answers ----

    synchronized Map<String, Object> auctions(Integer categoryId, String search, String sortedBy, int page, String lang) {
        String q = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        List<Auction> list = running().stream().filter(a -> {
            Cat c = cats.get(a.categoryId);
            boolean inCat = categoryId == null || categoryId <= 0 || a.categoryId == categoryId || (c != null && c.parentId == categoryId);
            return inCat && (q.isEmpty() || a.en.toLowerCase(Locale.ROOT).contains(q) || a.km.toLowerCase(Locale.ROOT).contains(q));
        }).sorted(sort(sortedBy)).collect(Collectors.toList());
        return paged(list, page, pageSize, a -> auctionJson(a, lang));
    }

    synchronized Map<String, Object> endingSoon(int page, String lang) {
        return paged(running().stream().sorted(ENDING).collect(Collectors.toList()), page, pageSize, a -> auctionJson(a, lang));
    }

    synchronized Map<String, Object> bestBids(int page, String lang) {
        return paged(running().stream().sorted(bestBid()).collect(Collectors.toList()), page, pageSize, a -> auctionJson(a, lang));
    }

    synchronized Map<String, Object> home(int page, String lang) {
        List<Cat> groups = cats.values().stream().filter(c -> c.parentId != 0 && count(c) > 0).collect(Collectors.toList());
        return paged(groups, page, homePageSize, c -> obj("category", catJson(c, lang), "auctions",
                running().stream().filter(a -> a.categoryId == c.id).sorted(NEWEST).map(a -> auctionJson(a, lang)).collect(Collectors.toList())));
    }

    synchronized Map<String, Object> auction(int id, String lang) {
        Auction a = auctions.get(id);
        return a == null ? obj("status", false, "message", "Auction not found") : obj("status", true, "data", auctionJson(a, lang));
    }

    synchronized Map<String, Object> bidders(int auctionId) {
        List<Map<String, Object>> data = new ArrayList<>();
        if (auctions.containsKey(auctionId)) {
            // Oldest first: the bidders screen reverses the list to show the newest bid on top.
            bidsOf(auctionId).stream().sorted(Comparator.comparingLong((Bid b) -> b.at).thenComparingInt(b -> b.id)).forEach(b -> {
                User u = users.get(b.userId);
                data.add(obj("id", b.id, "bidPrice", b.price, "bidDate", String.valueOf(b.at), "lostPrice", 0,
                        "user", u == null ? null : obj("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "phone", u.phone)));
            });
        }
        return obj("status", auctions.containsKey(auctionId), "data", data);
    }

    synchronized Map<String, Object> categories(String lang) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Cat p : cats.values()) {
            if (p.parentId != 0 || count(p) == 0) continue;
            List<Map<String, Object>> children = cats.values().stream().filter(c -> c.parentId == p.id && count(c) > 0)
                    .map(c -> catJson(c, lang)).collect(Collectors.toList());
            Map<String, Object> m = catJson(p, lang);
            m.put("children", children);
            data.add(m);
        }
        return obj("status", true, "message", "", "data", data);
    }

    /** Ended auctions that have a winning bid, latest first. */
    List<Auction> won() {
        return auctions.values().stream().filter(a -> ended(a) && top(a.id) != null)
                .sorted(Comparator.comparingLong((Auction a) -> -a.end).thenComparingInt(a -> a.id)).collect(Collectors.toList());
    }

    /** The best price among the other bidders of an auction (what the runner-up lost with), or 0. */
    double runnerUp(int auctionId, int winnerId) {
        double best = 0;
        for (Bid b : bids) if (b.auctionId == auctionId && b.userId != winnerId) best = Math.max(best, b.price);
        return best;
    }

    synchronized Map<String, Object> winners(int page, String search, String lang) {
        String q = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        List<Auction> list = won().stream().filter(a -> {
            if (q.isEmpty()) return true;
            User u = users.get(top(a.id).userId);
            String hay = (a.en + " " + a.km + (u == null ? "" : " " + u.firstName + " " + u.lastName + " " + u.phone)).toLowerCase(Locale.ROOT);
            return hay.contains(q);
        }).collect(Collectors.toList());
        return paged(list, page, pageSize, a -> {
            Bid w = top(a.id);
            User u = users.get(w.userId);
            Map<String, Object> full = auctionJson(a, lang);
            Map<String, Object> flat = obj("id", a.id, "user", null, "productName", full.get("productName"), "description", full.get("description"),
                    "category", ((Map<?, ?>) full.get("category")).get("categoryName"), "imagePath", a.images.isEmpty() ? null : a.images.get(0),
                    "startPrice", round(a.startPrice), "incrementPrice", round(a.incrementPrice), "buyPrice", round(a.buyPrice),
                    "currentBid", round(w.price + a.incrementPrice), "currentPrice", round(w.price), "startDate", full.get("startDate"),
                    "endDate", full.get("endDate"), "auctionType", full.get("auctionType"), "status", full.get("status"),
                    "totalBid", full.get("totalBid"), "createDate", full.get("createDate"));
            return obj("id", w.id, "auction", flat, "user", u == null ? null : userJson(u, "ROLE_USER"), "bidPrice", w.price,
                    "lostPrice", round(runnerUp(a.id, w.userId)), "bidDate", String.valueOf(w.at));
        });
    }

    // ---- users ----

    Map<String, Object> userJson(User u, Object roles) {
        Map<String, Object> m = obj("id", u.id, "uid", u.uid, "firstName", u.firstName, "lastName", u.lastName, "gender", u.gender,
                "email", u.email, "phone", u.phone, "registerDate", String.valueOf(u.registered), "status", true);
        if (roles != null) m.put("roles", roles);
        return m;
    }

    User byPhone(String phone) {
        String k = phoneKey(phone);
        if (k.isEmpty()) return null;
        for (User u : users.values()) if (phoneKey(u.phone).equals(k)) return u;
        return null;
    }

    synchronized Map<String, Object> login(JsonNode body) {
        String phone = text(body.get("phone")), uid = text(body.get("uid"));
        if (phone == null || uid == null) return obj("status", false, "message", "Phone and uid are required", "data", null);
        User u = byPhone(phone);
        if (u == null) return obj("status", false, "message", "User not found", "data", null);
        if (!uid.equals(u.uid)) return obj("status", false, "message", "Phone number not verified for this user", "data", null);
        return obj("status", true, "message", "Login successful", "data", userJson(u, "ROLE_USER"));
    }

    synchronized Map<String, Object> signUp(JsonNode body) {
        String phone = text(body.get("phone")), uid = text(body.get("uid")), first = text(body.get("firstName"));
        if (phone == null || uid == null || first == null) return obj("status", false, "message", "Phone, uid and first name are required", "data", null);
        if (byPhone(phone) != null) return obj("status", false, "message", "Phone number already registered", "data", null);
        User u = new User();
        u.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        u.phone = phone; u.uid = uid; u.firstName = first;
        u.lastName = orEmpty(text(body.get("lastName"))); u.email = orEmpty(text(body.get("email")));
        u.gender = orEmpty(text(body.get("gender"))); u.credit = 0; u.registered = now();
        users.put(u.id, u);
        return obj("status", true, "message", "Sign up successful", "data", obj("id", u.id, "phone", u.phone, "uid", u.uid,
                "firstName", u.firstName, "lastName", u.lastName, "email", u.email, "gender", u.gender));
    }

    static String orEmpty(String s) { return s == null ? "" : s; }

    synchronized Map<String, Object> editUser(JsonNode body) {
        Integer id = toInt(body.get("id"));
        User u = id == null ? null : users.get(id);
        if (u == null) return obj("status", false, "message", "User not found", "data", null);
        String phone = text(body.get("phone"));
        if (phone != null) {
            User other = byPhone(phone);
            if (other != null && other.id != u.id) return obj("status", false, "message", "Phone number already registered", "data", null);
            u.phone = phone;
        }
        String v;
        if ((v = text(body.get("firstName"))) != null) u.firstName = v;
        if ((v = text(body.get("lastName"))) != null) u.lastName = v;
        if ((v = text(body.get("email"))) != null) u.email = v;
        if ((v = text(body.get("gender"))) != null) u.gender = v;
        if ((v = text(body.get("uid"))) != null) u.uid = v;
        List<Object> roles = List.of(obj("id", 1, "role", "ROLE_USER", "authority", "ROLE_USER"));
        return obj("status", true, "message", "Success", "data", userJson(u, roles));
    }

    synchronized Map<String, Object> user(int id) {
        User u = users.get(id);
        if (u == null) return obj("status", false, "message", "User not found", "user", null);
        Map<String, Object> j = userJson(u, null);
        return obj("status", true, "user", j, "data", j);
    }

    synchronized Map<String, Object> credit(int id) {
        User u = users.get(id);
        return obj("status", u != null, "credit", u == null ? 0.0 : u.credit);
    }

    // ---- my bids ----

    synchronized Map<String, Object> active(int userId, int page, String lang) {
        List<Auction> list = running().stream().filter(a -> topOf(a.id, userId) != null).sorted(ENDING).collect(Collectors.toList());
        return paged(list, page, pageSize, a -> {
            Bid b = topOf(a.id, userId);
            return obj("id", b.id, "auction", auctionJson(a, lang), "bidPrice", b.price, "bidDate", String.valueOf(b.at));
        });
    }

    synchronized Map<String, Object> won(int userId, int page, String lang) {
        List<Auction> list = won().stream().filter(a -> top(a.id).userId == userId).collect(Collectors.toList());
        return paged(list, page, pageSize, a -> {
            Bid w = top(a.id);
            User u = users.get(userId);
            Map<String, Object> small = obj("id", a.id, "productName", "en".equals(lang) ? a.en : a.km, "currentPrice", w.price, "endDate", String.valueOf(a.end),
                    "status", "ended", "imagePath", new ArrayList<>(a.images));
            Map<String, Object> inv = invoices.getOrDefault(a.id, obj("id", 0, "status", "unpaid"));
            return obj("invoice", inv, "bidHistory", obj("id", w.id, "auction", small, "bidPrice", round(w.price), "bidDate", String.valueOf(w.at)),
                    "auction", small, "user", obj("id", userId, "user", u == null ? null : u.firstName + " " + u.lastName));
        });
    }

    synchronized Map<String, Object> lost(int userId, int page, String lang) {
        List<Auction> list = won().stream().filter(a -> top(a.id).userId != userId && topOf(a.id, userId) != null).collect(Collectors.toList());
        return paged(list, page, pageSize, a -> {
            Bid mine = topOf(a.id, userId), w = top(a.id);
            User u = users.get(userId);
            return obj("id", mine.id, "auction", obj("id", a.id, "productName", "en".equals(lang) ? a.en : a.km, "imagePath", new ArrayList<>(a.images)),
                    "user", u == null ? null : u.firstName + " " + u.lastName, "bidPrice", w.price, "lostPrice", mine.price,
                    "bidDate", String.valueOf(mine.at));
        });
    }

    // ---- money, messages, feedback, push ----

    Tx addTx(Integer userId, double amount, String currency, String code, String sender, String type, String status, long at) {
        Tx t = new Tx();
        t.id = wing.size() + 1; t.userId = userId; t.amount = amount; t.currency = currency; t.code = code; t.sender = sender;
        t.type = type; t.status = status; t.at = at;
        wing.add(t);
        return t;
    }

    synchronized Map<String, Object> wingTopup(JsonNode body) {
        Double amount = toDbl(body.get("amount"));
        String code = text(body.get("code")), sender = text(body.get("sender")), currency = text(body.get("currency"));
        if (amount == null || amount <= 0 || code == null || sender == null || !("us".equals(currency) || "kh".equals(currency)))
            return obj("status", false, "message", "Amount, code, sender and currency (us or kh) are required");
        Integer userId = idOf(body.get("user"));
        if (userId == null) userId = toInt(body.get("userId"));
        String type = text(body.get("type"));
        Tx t = addTx(userId, amount, currency, code, sender, type == null ? "W2W" : type, "pending", now());
        return obj("status", true, "message", "Top-up request received", "id", t.id);
    }

    Map<String, Object> txJson(Tx t) {
        return obj("id", t.id, "userId", t.userId, "amount", t.amount, "currency", t.currency, "code", t.code, "sender", t.sender,
                "type", t.type, "wingtopupdate", String.valueOf(t.at), "status", t.status);
    }

    synchronized Map<String, Object> wingTransactions(int userId, int page) {
        List<Tx> list = wing.stream().filter(t -> t.userId != null && t.userId == userId)
                .sorted(Comparator.comparingLong((Tx t) -> -t.at).thenComparingInt(t -> -t.id)).collect(Collectors.toList());
        return paged(list, page, pageSize, this::txJson);
    }

    synchronized Map<String, Object> messages(int userId, int page) {
        List<Msg> list = messages.stream().filter(m -> m.userId == userId)
                .sorted(Comparator.comparingLong((Msg m) -> -m.at).thenComparingInt(m -> -m.id)).collect(Collectors.toList());
        return paged(list, page, pageSize, m -> obj("id", m.id, "message", m.km, "messageEnglish", m.en, "createdDate", m.at, "userId", m.userId));
    }

    synchronized Map<String, Object> feedback(JsonNode body) {
        String message = text(body.get("message"));
        if (message == null) return obj("status", false, "message", "Message is required");
        Integer userId = toInt(body.get("userId"));
        feedback.add(obj("name", text(body.get("name")), "phone", text(body.get("phone")), "email", text(body.get("email")),
                "message", message, "userId", userId == null ? 0 : userId, "date", now()));
        return obj("status", true, "message", "Thank you for your feedback");
    }

    synchronized Map<String, Object> push(JsonNode body, boolean register) {
        Integer userId = toInt(body.get("userId"));
        String player = text(body.get("playerId"));
        if (userId == null || player == null) return obj("status", false, "message", "userId and playerId are required");
        if (register) push.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(player);
        else if (push.containsKey(userId)) { push.get(userId).remove(player); if (push.get(userId).isEmpty()) push.remove(userId); }
        return obj("status", true, "message", register ? "registered" : "unregistered");
    }

    // ---- bids over the socket ----

    static final class BidResult { String code; Integer userId; Map<String, Object> auction; }

    Bid addBid(int auctionId, int userId, double price, long at) {
        Bid b = new Bid();
        b.id = bids.size() + 1; b.auctionId = auctionId; b.userId = userId; b.price = price; b.at = at;
        bids.add(b);
        return b;
    }

    /** {"auction":{"id"},"bidPrice":n,"user":{"id"}} with numbers as numbers or strings. */
    synchronized BidResult bid(JsonNode body) {
        BidResult r = new BidResult();
        r.userId = idOf(body.get("user"));
        if (r.userId == null) r.userId = toInt(body.get("userId"));
        Integer auctionId = idOf(body.get("auction"));
        if (auctionId == null) auctionId = toInt(body.get("auctionId"));
        Double price = toDbl(body.get("bidPrice"));
        Auction a = auctionId == null ? null : auctions.get(auctionId);
        User u = r.userId == null ? null : users.get(r.userId);
        final double eps = 1e-9;
        if (a == null || u == null || price == null || price.isNaN()) r.code = "IS_OUTLIER";
        else if (ended(a) || a.start > now()) r.code = "AUCTION_ENDED";
        else if (price < currentPrice(a) + a.incrementPrice - eps) r.code = "LOWER_BID_PRICE";
        else if (price > a.buyPrice + eps) r.code = "EXCEED_MAX_PRICE";
        else if (price > u.credit + eps) r.code = "NOT_ENOUGH_CREDIT";
        else {
            addBid(a.id, u.id, price, now());
            r.code = "SUCCESSFUL";
            r.auction = auctionJson(a, "km");
        }
        return r;
    }
}
