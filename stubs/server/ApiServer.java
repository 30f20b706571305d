/*
 * STAND-IN for the app's API server, which can't be had. A small working replacement written from the
 * app's own calls (ApiUrlBuilder, AsyncApiTask2, the LoganSquare data classes); plain Java 17, JDK only.
 *   java stubs/server/ApiServer.java [port] [datafile] [graphport]   (defaults: 18080, data.json beside this file, no Graph)
 * State lives in memory, seeded from the data file ("{base}" there becomes http://127.0.0.1:<port>).
 * API answers are always {"code":..,"msg":..,"data":..}, code 0 on success. Parameters are read from the
 * query string and from the body (a JSON object, as the app posts it, or form-urlencoded); the body wins.
 * Paths match ignoring case, leading slashes and any prefix segments (the last two segments count).
 * Also served: GET /img/* (tiny PNG), /download/* (dummy APK), /h5/* (plain pages), /d (HTTP-DNS, answers
 * 127.0.0.1), the log host's uploads (POST /app, /prof, gzip: counted) and GET /__stub/state (debug summary).
 * Payments: Pay/Order records a pending order and answers what the Alipay / WeChat Pay SDK call takes;
 * Pay/Stripe, the card payment (a billing service), always answers unpaid (200020). Nothing here ever
 * answers "paid" or turns an order into a card.
 * With a graphport, it is also the STAND-IN for Facebook's Graph API (a sign-in service): HTTPS on that port
 * with the key in graph.p12 beside this file (for graph.localhost); `me` answers the id and name of the user
 * the access_token stands for, made from the token. The host points the Facebook SDK at it (goku.facebook.domain).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

@SuppressWarnings("unchecked")
public class ApiServer {
    static final ZoneId Z = ZoneId.systemDefault();
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final byte[] APK = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // an empty zip
    static final Object NOT_FOUND = new Object();
    static Map<String, Object> cfg;
    static String base;
    static List<Map<String, Object>> users, cities, areas, types, shops, packages, plans, cards, coupons, consumes = new ArrayList<>(),
            refunds = new ArrayList<>(), banks = new ArrayList<>(), invites = new ArrayList<>(), orders = new ArrayList<>();
    static final Map<String, String> tokens = new HashMap<>();          // token -> user_id
    static final Map<String, String[]> mailCodes = new LinkedHashMap<>(); // mail -> {code, expiry millis}
    static final Set<String> sessions = new LinkedHashSet<>();
    static String okMsg; // msg of a code-0 answer; the app shows it for login/Forgetpasswdmsg
    static int seq = 1000, sessionStarts, sessionStops, logUploads;
    static long logBytes;
    static String lastLog = ""; // the last log upload's body, un-gzipped
    static PrivateKey rsaKey;

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    static String text(byte[] b) { return new String(b, StandardCharsets.UTF_8); }

    @SuppressWarnings("serial")
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static ApiError err(int code, String msg) { return new ApiError(code, msg); }

    public static void main(String[] a) throws Exception {
        Path data = a.length > 1 ? Path.of(a[1]) : defaultData();
        start(a.length > 0 ? Integer.parseInt(a[0]) : 18080, data);
        if (a.length > 2) graph(Integer.parseInt(a[2]), data.resolveSibling("graph.p12"));
    }

    static Path defaultData() {
        for (String s : ProcessHandle.current().info().arguments().orElse(new String[0]))
            if (s.endsWith("ApiServer.java")) return Path.of(s).toAbsolutePath().resolveSibling("data.json");
        Path p = Path.of("stubs/server/data.json");
        return Files.exists(p) ? p : Path.of("data.json");
    }

    public static HttpServer start(int port, Path data) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        seed(Files.readString(data).replace("{base}", base));
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("ApiServer (API stand-in) listening on " + base + ", data " + data);
        return server;
    }

    static void seed(String json) throws Exception {
        cfg = (Map<String, Object>) Json.parse(json);
        users = L("users"); cities = L("cities"); areas = L("areas"); types = L("package_types");
        shops = L("shops"); packages = L("packages"); plans = L("plans"); cards = new ArrayList<>(); coupons = new ArrayList<>();
        for (Map<String, Object> c : L("card_numbers")) { // activation cards: no owner until activated by password
            Map<String, Object> card = newCard("", s(c.get("membership_card_id")), "activation", "0", "");
            card.putAll(c);
            cards.add(card);
        }
        for (Map<String, Object> c : L("cards")) cards.add(newCard(s(c.get("user_id")), s(c.get("membership_card_id")), s(c.get("platform")), s(c.get("pay_price")), s(c.get("order_id"))));
        for (Map<String, Object> c : L("coupons")) coupon(s(c.get("user_id")), s(c.get("price")));
        String k = s(cfg.get("rsa_private_key"));
        if (!k.isEmpty()) rsaKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(k)));
    }

    static List<Map<String, Object>> L(String key) { return (List<Map<String, Object>>) cfg.getOrDefault(key, new ArrayList<>()); }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding")))
                try { body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes(); } catch (IOException ignored) { }
            List<String> seg = new ArrayList<>();
            for (String x : ex.getRequestURI().getPath().split("/")) if (!x.isEmpty()) seg.add(x);
            String first = seg.isEmpty() ? "" : seg.get(0).toLowerCase(), last = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
            String key = seg.size() < 2 ? first : (seg.get(seg.size() - 2) + "/" + last).toLowerCase();
            switch (first) {
                case "img": send(ex, 200, "image/png", PNG); return;
                case "download": send(ex, 200, "application/vnd.android.package-archive", APK); return;
                case "h5": send(ex, 200, "text/html; charset=utf-8", utf8("<html><body><h1>" + last + "</h1><p>Stand-in page of the API stand-in server.</p></body></html>")); return;
                case "__stub": synchronized (ApiServer.class) { send(ex, 200, "application/json; charset=utf-8", utf8(Json.w(state()))); } return;
                case "d": if (seg.size() == 1) { send(ex, 200, "text/plain", utf8(dns())); return; } break;
                default:
            }
            if (key.equals("prof") || key.equals("app")) {
                synchronized (ApiServer.class) { logUploads++; logBytes += body.length; lastLog = text(body); }
                System.out.println("[log] upload #" + logUploads + " to /" + key + ", " + body.length + " bytes");
                send(ex, 200, "application/json; charset=utf-8", utf8("{\"code\":0,\"msg\":\"ok\",\"data\":{}}"));
                return;
            }
            Map<String, String> p = new LinkedHashMap<>(), bp = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String bs = text(body).trim();
            if (bs.startsWith("{")) {
                try { ((Map<String, Object>) Json.parse(bs)).forEach((k, v) -> bp.put(k, v == null ? "" : v instanceof String ? (String) v : Json.w(v))); } catch (RuntimeException ignored) { }
            } else if (bs.contains("=")) form(bs, bp);
            p.putAll(bp);
            Map<String, Object> res;
            Object data;
            synchronized (ApiServer.class) {
                try {
                    okMsg = "ok";
                    data = route(key, p);
                    res = data == NOT_FOUND ? m("code", 404, "msg", "unknown path " + key, "data", m()) : m("code", 0, "msg", okMsg, "data", data == null ? m() : data);
                } catch (ApiError e) {
                    data = null;
                    res = m("code", e.code, "msg", e.getMessage(), "data", m());
                }
            }
            bp.replaceAll((k, v) -> k.contains("passwd") || k.equals("card_info") ? "***" : v);
            System.out.println(ex.getRequestMethod() + " /" + key + " " + bp + " -> " + res.get("code") + " " + res.get("msg"));
            send(ex, data == NOT_FOUND ? 404 : 200, "application/json; charset=utf-8", utf8(Json.w(res)));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", utf8("{\"code\":500,\"msg\":\"server error\",\"data\":{}}"));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    static void form(String s, Map<String, String> out) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            out.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** HttpDnsManager's query: the answer is "ip;ip,ttl", DES/ECB encrypted with its key, as hex. */
    static String dns() throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(utf8(s(cfg.getOrDefault("dns_des_key", "XXXXXXXX"))), "DES"));
        StringBuilder b = new StringBuilder();
        for (byte x : c.doFinal(utf8("127.0.0.1,60"))) b.append(String.format("%02X", x));
        return b.toString();
    }

    static Map<String, Object> state() {
        Map<String, Object> codes = new LinkedHashMap<>();
        mailCodes.forEach((k, v) -> codes.put(k, v[0]));
        return m("users", users.size(), "tokens", tokens.size(), "sessions_active", sessions.size(), "session_starts", sessionStarts,
                "session_stops", sessionStops, "sessions", new ArrayList<>(sessions), "log_uploads", logUploads, "log_bytes", logBytes, "last_log", lastLog, "cards", cards.size(), "coupons", coupons.size(),
                "consumptions", consumes.size(), "refunds", refunds, "bank_cards", banks.size(), "invites", invites.size(), "orders", orders, "mail_codes", codes);
    }

    // ---------------------------------------------------------------- Facebook Graph API

    static void graph(int port, Path keys) throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(Files.newInputStream(keys), pass);
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(store, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(km.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", ApiServer::graphHandle);
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.start();
        System.out.println("Graph API stand-in listening on https://127.0.0.1:" + port);
    }

    static void graphHandle(HttpExchange ex) throws IOException {
        try (ex) {
            ex.getRequestBody().readAllBytes();
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String token = p.getOrDefault("access_token", ""), path = ex.getRequestURI().getPath();
            System.out.println("[graph] " + ex.getRequestMethod() + " " + path);
            // The real Graph API serves many paths and rejects an unknown or expired token with an
            // OAuthException of code 190. Here only a path ending in /me is answered, and any
            // non-empty token is accepted.
            if (!path.endsWith("/me") || token.isEmpty()) {
                send(ex, 400, "application/json; charset=utf-8", utf8(Json.w(m("error", m("message", "Unsupported request " + path, "type", "GraphMethodException", "code", 100)))));
                return;
            }
            // Facebook answers with the account's own id and name. Here the id is the first 7
            // bytes of the token's SHA-256 read as an unsigned number, so it has at most 17
            // decimal digits, and the same token always gives the same made-up user.
            String id = new java.math.BigInteger(1, Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(utf8(token)), 7)).toString();
            send(ex, 200, "application/json; charset=utf-8", utf8(Json.w(m("id", id, "name", "Facebook user " + id))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- API

    static Object route(String key, Map<String, String> p) throws Exception {
        switch (key) {
            case "login/mail": {
                Map<String, Object> u = find(users, "mail", q(p, "mail"));
                if (u == null || !s(u.get("passwd")).equals(q(p, "passwd"))) throw err(200001, "wrong mail or password");
                return loginData(u);
            }
            case "register/mail": return register(p);
            case "login/forgetpasswdmsg": {
                Map<String, Object> u = find(users, "mail", q(p, "mail"));
                if (u == null) throw err(200006, "no account with this mail");
                String code = String.format("%06d", new Random().nextInt(1000000));
                mailCodes.put(q(p, "mail").toLowerCase(), new String[]{code, String.valueOf(System.currentTimeMillis() + 600_000)});
                System.out.println("[mail] to " + q(p, "mail") + ": your verification code is " + code);
                okMsg = "A verification code was sent to " + q(p, "mail");
                return m();
            }
            case "login/verifyforgetpasswdmsg": {
                String[] c = mailCodes.get(q(p, "mail").toLowerCase());
                Map<String, Object> u = find(users, "mail", q(p, "mail"));
                if (c == null || u == null || !c[0].equals(q(p, "verify_code")) || System.currentTimeMillis() > Long.parseLong(c[1])) throw err(200004, "wrong or expired verification code");
                if (q(p, "passwd").length() < 6) throw err(100001, "password too short");
                mailCodes.remove(q(p, "mail").toLowerCase());
                u.put("passwd", q(p, "passwd"));
                return loginData(u);
            }
            case "login/wechat": return social("weixin", need(p, "code"));
            case "login/facebook": return social("facebook", need(p, "access_token"));
            case "login/invite": {
                Map<String, Object> u = user(p, true), inviter = find(users, "invite_code", q(p, "invite_passwd"));
                if (inviter == null || inviter == u) throw err(200003, "invalid invite code");
                if (u.containsKey("invited_by")) throw err(200010, "an invite code was already used");
                invite(inviter, u);
                return m();
            }
            case "common/launch": return cfg.get("launch");
            case "common/sessionstart": sessions.add(q(p, "session_id")); sessionStarts++; return m();
            case "common/sessionstop": sessions.remove(q(p, "session_id")); sessionStops++; return m();
            case "common/getlatestversion": {
                Map<String, Object> v = (Map<String, Object>) cfg.get("latest_version");
                return m("vid", v.get("vid"), "store_address", base + "/download/" + v.get("file"), "update_content", v.get("update_content"));
            }
            case "common/invite": {
                String code = s(user(p, true).get("invite_code"));
                return m("invite_code", code, "invite_qrcode", base + "/img/qrcode-" + code + ".png");
            }
            case "cashcoupon/lists": {
                String uid = guestUid(p);
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> i : invites) if (s(i.get("inviter")).equals(uid)) {
                    Map<String, Object> f = find(users, "user_id", s(i.get("invitee")));
                    l.add(m("user_detail", m("nick_name", f.get("nick_name"), "avatar_url", f.get("avatar_url")), "invite_time", date(i.get("time"))));
                }
                return m("invite_list", l);
            }
            case "cashcoupon/mine": {
                String uid = s(user(p, true).get("user_id"));
                List<Object> unused = new ArrayList<>(), used = new ArrayList<>();
                for (Map<String, Object> c : coupons) if (s(c.get("user_id")).equals(uid)) {
                    Map<String, Object> o = new LinkedHashMap<>(c);
                    o.put("add_date", date(c.get("add_time")));
                    o.put("expire_date", date(c.get("expire_time")));
                    if (usable(c)) unused.add(o);
                    else { if (!"used".equals(c.get("status"))) o.put("status", "expired"); used.add(o); }
                }
                return m("unused_list", unused, "used_list", used);
            }
            case "cashcoupon/available": {
                Map<String, Object> c = bestCoupon(s(user(p, true).get("user_id")));
                return m("available", c == null ? "0" : s(c.get("price")));
            }
            case "activity/banner": return m("banner", cfg.get("banners"));
            case "shop/city": {
                Object sel = cities.isEmpty() ? "0" : cities.get(0).get("city_id");
                double best = Double.MAX_VALUE;
                for (Map<String, Object> c : cities) {
                    double d = dist(p, c.get("latitude"), c.get("longitude"));
                    if (d >= 0 && d < best) { best = d; sel = c.get("city_id"); }
                }
                List<Object> l = new ArrayList<>(List.of(m("city_id", "", "city", cfg.get("all_city_name"), "country", "")));
                l.addAll(cities);
                return m("list", l, "selected_city_id", Integer.parseInt(s(sel)));
            }
            case "package/area": {
                List<Object> l = new ArrayList<>(List.of(m("area_id", "", "area", cfg.get("all_area_name"))));
                for (Map<String, Object> a : areas) if (all(q(p, "city_id")) || q(p, "city_id").equals(s(a.get("city_id")))) l.add(a);
                return m("list", l);
            }
            case "package/packagetype": {
                Set<String> used = new HashSet<>();
                for (Map<String, Object> pk : packages) if (matches(p, pk, "")) used.addAll((List<String>) pk.get("package_type_id"));
                List<Object> l = new ArrayList<>(List.of(m("package_type_id", "", "package_type", cfg.get("all_type_name"))));
                for (Map<String, Object> t : types) if (used.contains(s(t.get("package_type_id")))) l.add(t);
                return m("list", l);
            }
            case "package/lists": {
                List<Map<String, Object>> hits = new ArrayList<>();
                for (Map<String, Object> pk : packages) if (matches(p, pk, q(p, "package_type_id"))) hits.add(subject(p, pk));
                hits.sort(Comparator.comparingDouble(x -> (Double) x.get("_d")));
                hits.forEach(x -> x.remove("_d"));
                int off = num(q(p, "offset")), lim = num(s(cfg.getOrDefault("package_page_size", cfg.get("page_size"))));
                return m("head_banner", cfg.get("head_banner"), "data", m("next_page", off + lim < hits.size() ? "yes" : "no", "offset", off, "limit", lim, "subjects", page(hits, off, lim)));
            }
            case "package/detail": {
                Map<String, Object> sub = subject(p, pkg(q(p, "package_id")));
                sub.remove("_d");
                return sub;
            }
            case "package/calendar": {
                List<Object> closed = (List<Object>) pkg(q(p, "package_id")).getOrDefault("closed_weekdays", List.of());
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < 30; i++) {
                    LocalDate d = today().plusDays(i);
                    l.add(m("data_time", d.toString(), "data", d.format(DateTimeFormatter.ofPattern("MM/dd")), "available", closed.contains((long) d.getDayOfWeek().getValue()) ? "no" : "yes"));
                }
                return l;
            }
            case "package/recommend": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> pk : packages) if ("yes".equals(pk.get("recommend"))) { Map<String, Object> x = subject(p, pk); x.remove("_d"); l.add(x); }
                return m("data", m("limit", l.size(), "next_Page", "no", "offset", 0, "subjects", l));
            }
            case "membershipcard/ineffect": {
                Map<String, Object> u = user(p, false);
                boolean has = false, eff = false;
                if (u != null) for (Map<String, Object> c : cards) if (own(c, u) && !refunded(c)) { has = true; eff |= covers(c, today()); }
                return m("is_membership", yn(has), "is_effect", yn(eff), "is_new", u == null ? "yes" : u.get("is_new"), "is_china", cfg.get("is_china"));
            }
            case "membershipcard/newusergift": {
                Map<String, Object> u = user(p, true);
                if (!"yes".equals(u.get("is_new"))) throw err(200017, "not a new user");
                u.put("is_new", "no");
                Map<String, Object> c = newCard(s(u.get("user_id")), s(cfg.get("new_user_gift_plan")), "gift", "0", "");
                c.put("is_gift", "yes");
                cards.add(c);
                return m("membership_card_num_id", c.get("membership_card_num_id"));
            }
            case "membershipcard/lists": return m("list", plans);
            case "membershipcard/calendar": {
                Map<String, Object> u = user(p, false);
                List<Object> l = new ArrayList<>();
                if (u != null) for (LocalDate d : new TreeSet<>(taken(u, ""))) l.add(m("data_time", d.toString(), "data", String.valueOf(d.getDayOfMonth()), "available", "no"));
                return m("calendar", l);
            }
            case "membershipcard/calculatedate": return quote(p, user(p, false));
            case "membershipcard/activationtime": {
                Map<String, Object> u = user(p, true), c = cardOf(u, q(p, "membership_card_num_id"));
                if (refunded(c) || !s(c.get("start_time")).isEmpty() && !day(c.get("start_time")).isAfter(today())) throw err(200005, "this card's dates can't be changed");
                LocalDate[] r = range(p, u, s(c.get("membership_card_num_id")), num(s(plan(c).get("time_interval"))));
                c.put("start_time", String.valueOf(sec(r[0])));
                c.put("end_time", String.valueOf(sec(r[1].plusDays(1)) - 1));
                c.put("update_time", String.valueOf(now()));
                return m();
            }
            case "membershipcard/activation": {
                Map<String, Object> u = user(p, true), c = find(cards, "passwd", q(p, "membership_card_num_passwd"));
                if (c == null || q(p, "membership_card_num_passwd").isEmpty()) throw err(100100, "wrong card password");
                if (!s(c.get("user_id")).isEmpty()) throw err(200011, "card already activated");
                c.put("user_id", u.get("user_id"));
                c.put("pay_time", String.valueOf(now()));
                c.put("update_time", String.valueOf(now()));
                return m("time_interval", num(s(plan(c).get("time_interval"))), "membership_card_num_id", num(s(c.get("membership_card_num_id"))));
            }
            case "membershipcard/mine": return myCards(user(p, false));
            case "membershipcard/detail": {
                Map<String, Object> u = user(p, true), c = cardOf(u, q(p, "membership_card_num_id")), pl = plan(c);
                Map<String, Object> cn = m("membership_card_num", c.get("membership_card_num"), "membership_card_num_id", s(c.get("membership_card_num_id")), "unit", pl.get("unit"));
                for (String k : List.of("status", "platform", "user_id", "pay_time", "pay_price", "start_time", "end_time", "membership_card_id", "order_id", "add_time", "update_time")) cn.put(k, s(c.get(k)));
                return m("membership_card", pl, "membership_card_num", cn);
            }
            case "membershipcard/applyrefund": {
                Map<String, Object> u = user(p, true), c = cardOf(u, q(p, "membership_card_num_id"));
                if (q(p, "mobile").isEmpty()) throw err(100001, "please enter a phone number");
                String[] r = refundable(c);
                if (!r[0].equals("yes")) throw err(200009, "this card can't be refunded (" + r[1] + ")");
                c.put("status", "already_refunded");
                c.put("update_time", String.valueOf(now()));
                Map<String, Object> rf = m("refund_id", String.valueOf(++seq), "membership_card_num_id", s(c.get("membership_card_num_id")), "user_id", u.get("user_id"),
                        "mobile", q(p, "mobile"), "reason", q(p, "reason"), "amount", s(c.get("pay_price")), "add_time", String.valueOf(now()));
                refunds.add(rf);
                System.out.println("[refund] recorded " + rf);
                return m("refund_id", rf.get("refund_id"));
            }
            case "membershipcardconsume/lists": {
                String uid = guestUid(p);
                List<Object> l = new ArrayList<>();
                for (int i = consumes.size() - 1; i >= 0; i--) {
                    Map<String, Object> c = consumes.get(i), sh = shop(s(c.get("shop_id")));
                    if (!s(c.get("user_id")).equals(uid) || !(all(q(p, "shop_id")) || q(p, "shop_id").equals(s(c.get("shop_id"))))) continue;
                    Map<String, Object> o = new LinkedHashMap<>(c);
                    o.keySet().removeAll(List.of("coupon_price", "pay_price", "saved"));
                    o.putAll(m("currency", cfg.get("currency"), "latitude", sh.get("latitude"), "longitude", sh.get("longitude"), "package", pkg(s(c.get("package_id"))), "shop", sh));
                    l.add(o);
                }
                int off = num(q(p, "offset")), lim = num(s(cfg.get("page_size")));
                return m("limit", lim, "offset", off, "list", page(l, off, lim));
            }
            case "membershipcardconsume/consume": return consume(user(p, true), p);
            case "bankcard/lists": {
                String uid = s(user(p, true).get("user_id"));
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> b : banks) if (s(b.get("user_id")).equals(uid)) {
                    Map<String, Object> o = new LinkedHashMap<>(b);
                    o.keySet().removeAll(List.of("number", "info"));
                    l.add(o);
                }
                return m("list", l);
            }
            case "bankcard/setdefault": {
                Map<String, Object> b = bank(user(p, true), q(p, "id"));
                for (Map<String, Object> x : banks) if (x.get("user_id").equals(b.get("user_id"))) x.put("status", x == b ? "default" : "normal");
                return m();
            }
            case "bankcard/deldata": {
                Map<String, Object> u = user(p, true), b = bank(u, q(p, "id"));
                banks.remove(b);
                if ("default".equals(b.get("status"))) for (Map<String, Object> x : banks) if (x.get("user_id").equals(b.get("user_id"))) { x.put("status", "default"); break; }
                return m();
            }
            case "bankcard/adddata": return addBank(user(p, true), need(p, "card_info"));
            case "pay/paytype": {
                Map<String, Object> u = user(p, true);
                List<Object> l = new ArrayList<>(List.of(m("pay_type", "alipay"), m("pay_type", "wechat")));
                for (Map<String, Object> b : banks)
                    if (b.get("user_id").equals(u.get("user_id")) && "default".equals(b.get("status"))) l.add(m("pay_type", "stripe", "card_id", b.get("id"), "card_info", b.get("card_info")));
                return m("card", pay().get("card_brands"), "method", l);
            }
            case "pay/order": { // a pending order and what the Alipay / WeChat SDK call takes; their services mark it paid, never this
                if (q(p, "pay_type").equals("stripe")) throw err(100001, "card payments go through Pay/Stripe");
                Map<String, Object> o = order(p, user(p, true), q(p, "pay_type"));
                if (o.get("pay_type").equals("alipay")) return m("paystr", alipay(o));
                // In WeChat Pay the prepayid comes from WeChat's unified-order call. Here it is
                // made locally as "wx" plus the order id, so it does not name an order that WeChat
                // issued.
                TreeMap<String, String> w = new TreeMap<>(Map.of("appid", s(pay().get("wechat_app_id")), "partnerid", s(pay().get("wechat_partner_id")), "prepayid", "wx" + o.get("order_id"),
                        "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(now())));
                w.put("sign", HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(utf8(join(w, false) + "&key=" + pay().get("wechat_key")))));
                return w;
            }
            case "pay/stripe": { // billing stand-in: the card is checked, the order recorded, and the answer is always unpaid
                Map<String, Object> u = user(p, true);
                if (!q(p, "card_id").isEmpty()) bank(u, q(p, "card_id"));
                else try { Json.parse(text(rsa(Cipher.DECRYPT_MODE, rsaKey, Base64.getMimeDecoder().decode(q(p, "card_info"))))); } catch (Exception e) { throw err(100001, "invalid card_info"); }
                order(p, u, "stripe").put("status", "unpaid");
                throw err(200020, "unpaid: the card payment service is not available");
            }
            default: return NOT_FOUND;
        }
    }

    /** Price of the days start_time..end_time: the cheapest plan bought as many times as the days need. */
    static Map<String, Object> quote(Map<String, String> p, Map<String, Object> u) {
        int maxDays = 0;
        for (Map<String, Object> pl : plans) maxDays = Math.max(maxDays, num(s(pl.get("time_interval"))));
        LocalDate[] r = range(p, u, "", maxDays);
        long n = ChronoUnit.DAYS.between(r[0], r[1]) + 1, bestPrice = Long.MAX_VALUE;
        Map<String, Object> best = null;
        for (Map<String, Object> pl : plans) {
            long d = Math.max(1, num(s(pl.get("time_interval")))), price = (n + d - 1) / d * num(s(pl.get("price")));
            if (price < bestPrice || price == bestPrice && d > num(s(best.get("time_interval")))) { bestPrice = price; best = pl; }
        }
        Map<String, Object> o = new LinkedHashMap<>(best);
        o.put("price", String.valueOf(bestPrice));
        o.put("total_time_interval", (int) n);
        return o;
    }

    static Map<String, Object> pay() { return (Map<String, Object>) cfg.get("pay"); }

    /** Records a pending order of the plan for the dates (priced as Calculatedate); nothing here marks it paid. */
    static Map<String, Object> order(Map<String, String> p, Map<String, Object> u, String type) {
        Map<String, Object> pl = find(plans, "membership_card_id", q(p, "membership_card_id")), qt = quote(p, u);
        if (pl == null || !List.of("alipay", "wechat", "stripe").contains(type)) throw err(100001, "unknown plan or pay_type");
        Map<String, Object> o = m("order_id", "GK" + now() + (++seq), "user_id", u.get("user_id"), "membership_card_id", pl.get("membership_card_id"), "start_time", q(p, "start_time"),
                "end_time", q(p, "end_time"), "pay_type", type, "price", qt.get("price"), "unit", pl.get("unit"), "status", "pending", "add_time", String.valueOf(now()));
        orders.add(o);
        System.out.println("[order] " + o);
        return o;
    }

    /** Alipay's app order string, signed RSA2 with the server's key pair (a stand-in for the merchant key). */
    static String alipay(Map<String, Object> o) throws Exception {
        TreeMap<String, String> a = new TreeMap<>(Map.of("app_id", s(pay().get("alipay_app_id")), "charset", "utf-8", "method", "alipay.trade.app.pay", "sign_type", "RSA2", "version", "1.0",
                "timestamp", Instant.ofEpochSecond(now()).atZone(Z).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "biz_content",
                Json.w(m("out_trade_no", o.get("order_id"), "total_amount", o.get("price"), "subject", "VIP card", "product_code", "QUICK_MSECURITY_PAY"))));
        Signature sg = Signature.getInstance("SHA256withRSA");
        sg.initSign(rsaKey);
        sg.update(utf8(join(a, false)));
        a.put("sign", Base64.getEncoder().encodeToString(sg.sign()));
        return join(a, true);
    }

    static String join(Map<String, String> a, boolean encode) {
        StringJoiner j = new StringJoiner("&");
        a.forEach((k, v) -> j.add(k + "=" + (encode ? URLEncoder.encode(v, StandardCharsets.UTF_8) : v)));
        return j.toString();
    }

    static Object register(Map<String, String> p) {
        String mail = q(p, "mail");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(100001, "invalid mail");
        if (q(p, "passwd").length() < 6) throw err(100001, "password too short");
        if (find(users, "mail", mail) != null) throw err(200002, "mail already registered");
        Map<String, Object> inviter = q(p, "invite_code").isEmpty() ? null : find(users, "invite_code", q(p, "invite_code"));
        if (inviter == null && !q(p, "invite_code").isEmpty()) throw err(200003, "invalid invite code");
        Map<String, Object> u = newUser("mail", q(p, "nick_name").isEmpty() ? mail.substring(0, mail.indexOf('@')) : q(p, "nick_name"));
        u.put("mail", mail);
        u.put("passwd", q(p, "passwd"));
        if (inviter != null) invite(inviter, u);
        return loginData(u);
    }

    static Object social(String platform, String id) {
        for (Map<String, Object> u : users) if (platform.equals(u.get("platform")) && id.equals(u.get("social_id"))) return loginData(u);
        Map<String, Object> u = newUser(platform, platform + " user");
        u.put("social_id", id);
        return loginData(u);
    }

    static Map<String, Object> newUser(String platform, String nick) {
        String id = String.valueOf(++seq), code;
        do { code = "GK" + Integer.toString(new Random().nextInt(36 * 36 * 36 * 36), 36).toUpperCase(); } while (find(users, "invite_code", code) != null);
        Map<String, Object> u = m("user_id", id, "mail", "", "passwd", "", "nick_name", nick, "avatar_url", base + "/img/avatar-" + id + ".png", "invite_code", code, "is_new", "yes", "platform", platform);
        users.add(u);
        return u;
    }

    static Object loginData(Map<String, Object> u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, s(u.get("user_id")));
        boolean first = u.put("logged_in", true) == null;
        return m("session", m("token", t, "user_id", s(u.get("user_id")), "platform", u.get("platform"), "nick_name", u.get("nick_name"), "avatar_url", u.get("avatar_url"),
                "first_login", yn(first), "have_cash_coupon", yn(bestCoupon(s(u.get("user_id"))) != null)));
    }

    /** The user of the call: an empty token is a guest (or 200000 where a user is needed), an unknown token is 200000. */
    static Map<String, Object> user(Map<String, String> p, boolean required) {
        String t = q(p, "token");
        if (t.isEmpty() && !required) return null;
        Map<String, Object> u = tokens.containsKey(t) ? find(users, "user_id", tokens.get(t)) : null;
        if (u == null) throw err(200000, t.isEmpty() ? "please log in" : "token error");
        return u;
    }

    /** The caller's user_id, or "" for a guest (no token), who gets empty lists. */
    static String guestUid(Map<String, String> p) {
        Map<String, Object> u = user(p, false);
        return u == null ? "" : s(u.get("user_id"));
    }

    static void invite(Map<String, Object> inviter, Map<String, Object> invitee) {
        invitee.put("invited_by", inviter.get("user_id"));
        invites.add(m("inviter", s(inviter.get("user_id")), "invitee", s(invitee.get("user_id")), "time", String.valueOf(now())));
        coupon(s(inviter.get("user_id")), s(cfg.get("coupon_price")));
        coupon(s(invitee.get("user_id")), s(cfg.get("coupon_price")));
    }

    static void coupon(String uid, String price) {
        long t = now();
        coupons.add(m("cash_coupon_id", String.valueOf(++seq), "user_id", uid, "price", price, "currency", cfg.get("currency"), "add_time", String.valueOf(t),
                "expire_time", String.valueOf(t + num(s(cfg.get("coupon_days"))) * 86400L), "status", "unused"));
    }

    static boolean usable(Map<String, Object> c) { return "unused".equals(c.get("status")) && Long.parseLong(s(c.get("expire_time"))) > now(); }

    static Map<String, Object> bestCoupon(String uid) {
        Map<String, Object> best = null;
        for (Map<String, Object> c : coupons)
            if (s(c.get("user_id")).equals(uid) && usable(c) && (best == null || num(s(c.get("price"))) > num(s(best.get("price"))))) best = c;
        return best;
    }

    static Map<String, Object> newCard(String uid, String planId, String platform, String payPrice, String orderId) {
        int id = ++seq;
        String t = uid.isEmpty() ? "" : String.valueOf(now());
        return m("membership_card_num_id", id, "membership_card_num", "GK" + (80000000 + id), "membership_card_id", planId, "user_id", uid, "platform", platform,
                "pay_price", payPrice, "pay_time", t, "order_id", orderId, "start_time", "", "end_time", "", "status", "normal", "is_gift", "no",
                "add_time", String.valueOf(now()), "update_time", String.valueOf(now()));
    }

    static Map<String, Object> cardOf(Map<String, Object> u, String id) {
        for (Map<String, Object> c : cards) if (own(c, u) && s(c.get("membership_card_num_id")).equals(id)) return c;
        throw err(200007, "no such card");
    }

    static Map<String, Object> plan(Map<String, Object> c) { return Objects.requireNonNull(find(plans, "membership_card_id", s(c.get("membership_card_id"))), "plan"); }

    static boolean own(Map<String, Object> c, Map<String, Object> u) { return u != null && !s(c.get("user_id")).isEmpty() && s(c.get("user_id")).equals(s(u.get("user_id"))); }

    static boolean refunded(Map<String, Object> c) { return "already_refunded".equals(c.get("status")); }

    static boolean covers(Map<String, Object> c, LocalDate d) {
        return !s(c.get("start_time")).isEmpty() && !day(c.get("start_time")).isAfter(d) && !day(c.get("end_time")).isBefore(d);
    }

    static Set<LocalDate> taken(Map<String, Object> u, String exceptId) {
        Set<LocalDate> s = new HashSet<>();
        for (Map<String, Object> c : cards)
            if (own(c, u) && !refunded(c) && !s(c.get("start_time")).isEmpty() && !s(c.get("membership_card_num_id")).equals(exceptId))
                for (LocalDate d = day(c.get("start_time")); !d.isAfter(day(c.get("end_time"))); d = d.plusDays(1)) s.add(d);
        return s;
    }

    /** start_time/end_time (d-M-yyyy): not past, at most maxDays, free of the user's other cards; else 200005. */
    static LocalDate[] range(Map<String, String> p, Map<String, Object> u, String exceptId, int maxDays) {
        LocalDate a = parseDay(q(p, "start_time")), b = parseDay(q(p, "end_time"));
        if (b.isBefore(a)) { LocalDate x = a; a = b; b = x; }
        if (a.isBefore(today())) throw err(200005, "dates in the past");
        if (ChronoUnit.DAYS.between(a, b) + 1 > maxDays) throw err(200005, "more than " + maxDays + " days");
        if (u != null) { Set<LocalDate> t = taken(u, exceptId); for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1)) if (t.contains(d)) throw err(200005, "dates overlap a card you have"); }
        return new LocalDate[]{a, b};
    }

    static String[] refundable(Map<String, Object> c) {
        if (List.of("activation", "gift").contains(s(c.get("platform")))) return new String[]{"no", "platform"};
        if (refunded(c) || !s(c.get("start_time")).isEmpty() && !day(c.get("start_time")).isAfter(today())) return new String[]{"no", "timeout"};
        return new String[]{"yes", ""};
    }

    static Object myCards(Map<String, Object> u) {
        List<Object> list = new ArrayList<>(), notime = new ArrayList<>();
        long saved = 0, days = 0;
        for (Map<String, Object> c : consumes) if (own(c, u)) saved += num(s(c.get("saved")));
        for (int i = cards.size() - 1; i >= 0; i--) {
            Map<String, Object> c = cards.get(i), pl = plan(c);
            if (!own(c, u)) continue;
            String[] r = refundable(c);
            Map<String, Object> o = m("membership_card_id", pl.get("membership_card_id"), "unit", pl.get("unit"), "time_interval", pl.get("time_interval"), "price", pl.get("price"),
                    "icon", pl.get("icon"), "add_time", c.get("add_time"), "update_time", c.get("update_time"), "membership_card_num_id", s(c.get("membership_card_num_id")),
                    "pay_time", c.get("pay_time"), "is_gift", c.get("is_gift"), "can_refund", r[0], "can_not_refund_reason", r[1]);
            if (s(c.get("start_time")).isEmpty() && !refunded(c)) {
                o.put("expire_time", (int) (num(s(c.get("add_time"))) + 365 * 86400L));
                notime.add(o);
                continue;
            }
            for (String k : List.of("start_time", "end_time", "status", "order_id", "platform")) o.put(k, s(c.get(k)));
            list.add(o);
            if (!refunded(c) && !day(c.get("end_time")).isBefore(today()))
                days += ChronoUnit.DAYS.between(day(c.get("start_time")).isAfter(today()) ? day(c.get("start_time")) : today(), day(c.get("end_time"))) + 1;
        }
        return m("save_money", String.valueOf(saved), "save_money_currency", cfg.get("currency"), "day_interval", (int) days, "list", list, "notime_list", notime);
    }

    static Object consume(Map<String, Object> u, Map<String, String> p) {
        Map<String, Object> pk = pkg(q(p, "package_id")), sh = shop(s(pk.get("shop_id"))), card = null;
        if (!all(q(p, "shop_id")) && !q(p, "shop_id").equals(s(sh.get("shop_id")))) throw err(200007, "package is not of this shop");
        for (Map<String, Object> c : cards) if (own(c, u) && !refunded(c) && covers(c, today())) card = c;
        if (card == null) throw err(200008, "no VIP card in effect today");
        long price = num(s(pk.get("discounted_price"))), couponPrice = 0;
        Map<String, Object> cp = "yes".equals(q(p, "cash_coupon")) && "yes".equals(sh.get("cash_coupon")) ? bestCoupon(s(u.get("user_id"))) : null;
        if (cp != null) {
            couponPrice = Math.min(price, num(s(cp.get("price"))));
            cp.put("status", "used");
            cp.put("use_time", String.valueOf(now()));
        }
        String id = String.valueOf(++seq), t = String.valueOf(now());
        consumes.add(m("consume_id", id, "user_id", s(u.get("user_id")), "package_id", s(pk.get("package_id")), "shop_id", s(sh.get("shop_id")),
                "mambership_card_num_id", s(card.get("membership_card_num_id")), "add_time", t, "update_time", t, "coupon_price", couponPrice,
                "pay_price", price - couponPrice, "saved", num(s(pk.get("original_price"))) - price + couponPrice));
        System.out.println("[consume] #" + id + " user " + u.get("user_id") + " package " + pk.get("package_id") + ", coupon " + couponPrice);
        return m("date", Instant.ofEpochSecond(now()).atZone(Z).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "package_name", pk.get("package_name"),
                "pay_price", (int) (price - couponPrice), "cash_coupon_price", (int) couponPrice, "discounted_price", pk.get("discounted_price"), "consume_id", id);
    }

    static Map<String, Object> bank(Map<String, Object> u, String id) {
        for (Map<String, Object> b : banks) if (b.get("id").equals(id) && b.get("user_id").equals(u.get("user_id"))) return b;
        throw err(200007, "no such bank card");
    }

    /** card_info: Base64 of RSA/PKCS1 with the app's public key; the list answers it signed back with the private key. */
    static Object addBank(Map<String, Object> u, String raw) throws Exception {
        Map<String, Object> info = null;
        try { info = (Map<String, Object>) Json.parse(text(rsa(Cipher.DECRYPT_MODE, rsaKey, Base64.getMimeDecoder().decode(raw)))); } catch (Exception e) {
            try { info = (Map<String, Object>) Json.parse(raw); } catch (RuntimeException ignored) { }
        }
        String number = info == null ? raw : s(info.get("card_number")).replace(" ", ""), id = String.valueOf(++seq);
        boolean first = true;
        for (Map<String, Object> b : banks) if (b.get("user_id").equals(u.get("user_id"))) {
            first = false;
            if (number.equals(b.get("number"))) throw err(200015, "card already added");
        }
        String out = raw;
        if (info != null && rsaKey != null) out = Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, rsaKey, utf8(Json.w(m("card_id", id, "bank", s(info.get("bank")),
                "card_number", number, "expire_month", s(info.get("expire_month")), "expire_year", s(info.get("expire_year")), "cvc", s(info.get("cvc")), "pay_type", "stripe")))));
        String t = String.valueOf(now());
        banks.add(m("id", id, "user_id", u.get("user_id"), "card_info", out, "add_time", t, "update_time", t, "status", first ? "default" : "normal", "number", number, "info", info));
        return m("id", id);
    }

    static byte[] rsa(int mode, Key k, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(mode, k);
        return c.doFinal(in);
    }

    // ---------------------------------------------------------------- packages

    static Map<String, Object> pkg(String id) {
        Map<String, Object> pk = find(packages, "package_id", id);
        if (pk == null) throw err(200007, "no such package");
        return pk;
    }

    static Map<String, Object> shop(String id) { return find(shops, "shop_id", id); }

    static boolean matches(Map<String, String> p, Map<String, Object> pk, String type) {
        Map<String, Object> sh = shop(s(pk.get("shop_id")));
        return (all(q(p, "city_id")) || q(p, "city_id").equals(s(sh.get("city_id")))) && (all(q(p, "area_id")) || q(p, "area_id").equals(s(sh.get("area_id"))))
                && (all(type) || ((List<Object>) pk.get("package_type_id")).contains(type));
    }

    /** {package, shop} with the distance in metres from the caller's latitude/longitude (0 without one); "_d" is the sort key. */
    static Map<String, Object> subject(Map<String, String> p, Map<String, Object> pk) {
        Map<String, Object> sh = shop(s(pk.get("shop_id"))), o = new LinkedHashMap<>(pk);
        double d = dist(p, sh.get("latitude"), sh.get("longitude"));
        o.put("distance", String.valueOf(Math.round(Math.max(d, 0) * 1000)));
        return m("package", o, "shop", sh, "_d", Math.max(d, 0));
    }

    /** Great-circle km from the caller's position, or -1 when it has none. */
    static double dist(Map<String, String> p, Object lat, Object lng) {
        try {
            double la1 = Double.parseDouble(q(p, "latitude")), lo1 = Double.parseDouble(q(p, "longitude")), la2 = Double.parseDouble(s(lat)), lo2 = Double.parseDouble(s(lng));
            if (la1 == 0 && lo1 == 0) return -1;
            double x = Math.pow(Math.sin(Math.toRadians(la2 - la1) / 2), 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(x));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- helpers

    static <T> List<T> page(List<T> l, int off, int lim) { return new ArrayList<>(l.subList(Math.min(off, l.size()), Math.min(off + lim, l.size()))); }

    static Map<String, Object> find(List<Map<String, Object>> l, String k, String v) {
        for (Map<String, Object> x : l) if (!v.isEmpty() && v.equalsIgnoreCase(s(x.get(k)))) return x;
        return null;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static String s(Object o) { return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : String.valueOf(o); }

    static String q(Map<String, String> p, String k) { return p.getOrDefault(k, "").trim(); }

    static String need(Map<String, String> p, String k) {
        if (q(p, k).isEmpty()) throw err(100001, "missing " + k);
        return q(p, k);
    }

    static boolean all(String id) { return id.isEmpty() || id.equals("0"); }

    static int num(String v) { try { return (int) Double.parseDouble(v); } catch (RuntimeException e) { return 0; } }

    static String yn(boolean b) { return b ? "yes" : "no"; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static LocalDate today() { return LocalDate.now(Z); }

    static long sec(LocalDate d) { return d.atStartOfDay(Z).toEpochSecond(); }

    static LocalDate day(Object seconds) { return Instant.ofEpochSecond(Long.parseLong(s(seconds))).atZone(Z).toLocalDate(); }

    static String date(Object seconds) { return day(seconds).toString(); }

    static LocalDate parseDay(String v) {
        for (String f : new String[]{"d-M-yyyy", "yyyy-M-d"}) try { return LocalDate.parse(v, DateTimeFormatter.ofPattern(f)); } catch (RuntimeException ignored) { }
        throw err(200005, "invalid date '" + v + "'");
    }

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, integers Long, other numbers Double. */
    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.val();
            j.ws();
            if (j.i != s.length()) throw new IllegalArgumentException("trailing data at " + j.i);
            return v;
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        boolean peek(char c) {
            ws();
            if (i < s.length() && s.charAt(i) == c) { i++; return true; }
            return false;
        }

        void eat(char c) { if (!peek(c)) throw new IllegalArgumentException("expected " + c + " at " + i); }

        Object val() {
            if (peek('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (peek('}')) return m;
                do { ws(); String k = str(); eat(':'); m.put(k, val()); } while (peek(','));
                eat('}');
                return m;
            }
            if (peek('[')) {
                List<Object> l = new ArrayList<>();
                if (peek(']')) return l;
                do l.add(val()); while (peek(','));
                eat(']');
                return l;
            }
            if (s.charAt(i) == '"') return str();
            for (Object[] w : new Object[][]{{"true", true}, {"false", false}, {"null", null}})
                if (s.startsWith((String) w[0], i)) { i += ((String) w[0]).length(); return w[1]; }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String t = s.substring(st, i);
            if (t.isEmpty()) throw new IllegalArgumentException("unexpected character at " + i);
            return t.matches("-?\\d{1,18}") ? (Object) Long.parseLong(t) : Double.parseDouble(t);
        }

        String str() {
            eat('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        static String w(Object o) {
            StringBuilder b = new StringBuilder();
            w(b, o);
            return b.toString();
        }

        static void w(StringBuilder b, Object o) {
            if (o == null) b.append("null");
            else if (o instanceof Number || o instanceof Boolean) b.append(o);
            else if (o instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) { b.append(sep); w(b, String.valueOf(e.getKey())); b.append(':'); w(b, e.getValue()); sep = ","; }
                b.append('}');
            } else if (o instanceof Collection) {
                b.append('[');
                String sep = "";
                for (Object x : (Collection<?>) o) { b.append(sep); w(b, x); sep = ","; }
                b.append(']');
            } else {
                b.append('"');
                for (char c : o.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
