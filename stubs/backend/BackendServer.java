/*
 * Stand-in for the app's backend server (the REST API under /api/ that the Retrofit services in
 * ru/obterel/android/network/service call, its sockets, and the SBP bank list), which can't be had.
 * It does the work in memory on 127.0.0.1 only, seeded from seed.json beside this file: login by phone
 * (the code is printed to stdout), profiles, addresses, cards, carts per Shared-Cart token, orders made
 * from them, catalog and search, geo, chat. Shop.java holds carts and orders, Sockets.java the
 * sockets (auth and chat WebSockets, the orders socket.io channel). Run: java backend.BackendServer [port]
 * (0 = any free port); it prints the base URL.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    static final Gson GSON = new Gson();

    /** A reply other than 200 with JSON: {"success": false, "message": ...}. */
    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    /** A ready reply with its own content type (the payment page). */
    record Raw(int status, String contentType, byte[] body) {}

    /** One request as the routes see it. */
    final class Req {
        final HttpExchange ex;
        final String method, path, body;
        final byte[] raw;
        final Map<String, String> query = new HashMap<>();
        Integer id;

        Req(HttpExchange ex, String path, byte[] raw) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        String q(String k) { return query.get(k); }
        Integer qi(String k) { String v = query.get(k); return v == null || v.isEmpty() ? null : Integer.valueOf(v); }
        boolean qb(String k) { return "true".equals(query.get(k)) || "1".equals(query.get(k)); }
        JsonObject json() { return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(); }
        JsonArray array() { return JsonParser.parseString(body).getAsJsonArray(); }

        /** The user of the Authorization token; 403 without a valid one. */
        User user() {
            User u = userOrNull();
            if (u == null) throw new HttpError(403, "Войдите в приложение");
            return u;
        }

        User userOrNull() {
            String auth = header("Authorization");
            if (auth == null) return null;
            String token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
            String phone = tokens.get(token);
            return phone == null ? null : users.get(phone);
        }

        /** The cart this request works on: the shared one named by Shared-Cart, else the device's. */
        String cartKey() {
            String shared = header("Shared-Cart");
            if (shared != null && !shared.isEmpty()) return "shared:" + shared;
            String uuid = header("uuid");
            if (uuid != null) return "device:" + uuid;
            User u = userOrNull();
            return u != null ? "user:" + u.phone : "anonymous";
        }
    }

    interface Route { Object handle(Req r) throws Exception; }

    /** A user and what the server keeps for them. */
    static final class User {
        final String phone;
        String name, email, birthdate;
        Integer sex;
        boolean subscribeSms = true, subscribeEmail;
        int bonuses;
        JsonObject bonusCard;
        String pushToken;
        final String hash = UUID.randomUUID().toString();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<String> searches = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        JsonObject chat;
        User(String phone) { this.phone = phone; }
    }

    final JsonObject seed;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The pushes the devices reported as received: message_id to user_id. */
    final Map<String, String> pushesReceived = new ConcurrentHashMap<>();
    final Map<String, Long> codeSentAt = new ConcurrentHashMap<>();
    final String serverKey;
    final SecureRandom random = new SecureRandom();
    final Shop shop;
    final Sockets sockets;
    private HttpServer http;
    int port;
    int nextId = 1;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append((char) ('a' + random.nextInt(26)));
        serverKey = key.toString();
        shop = new Shop(this);
        sockets = new Sockets(this);
        userRoutes();
        infoRoutes();
        geoRoutes();
        catalogRoutes();
        chatRoutes();
        shop.routes();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.baseUrl());
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        this.port = http.getAddress().getPort();
        sockets.start();
        return this.port;
    }

    public void stop() {
        if (http != null) http.stop(0);
        sockets.shutdown();
    }

    /** The app's base URL: http://127.0.0.1:PORT/api/ */
    public String baseUrl() { return "http://127.0.0.1:" + port + "/api/"; }

    /** The SBP bank list, for the setting that replaces the app's absolute NSPK URL. */
    public String sbpMembersUrl() { return "http://127.0.0.1:" + port + "/sbp/c2bmembers.json"; }

    /** The login code last issued for a phone (tests read it instead of stdout). */
    public String issuedCode(String phone) { return codes.get(normalizePhone(phone)); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object result;
        int status = 200;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Req r = new Req(ex, path.startsWith("/api/") ? path.substring(5) : path.substring(1), body);
            checkApiKey(r);
            Route route = routes.get(r.method + " " + r.path);
            if (route == null && r.path.matches(".*/\\d+")) {
                int slash = r.path.lastIndexOf('/');
                r.id = Integer.valueOf(r.path.substring(slash + 1));
                route = routes.get(r.method + " " + r.path.substring(0, slash) + "/{id}");
            }
            if (route == null) throw new HttpError(404, "Нет такого метода: " + r.method + " " + path);
            synchronized (this) { result = route.handle(r); }
        } catch (HttpError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("success", false);
            err.addProperty("message", e.getMessage());
            result = err;
            if (e.status == 418) ex.getResponseHeaders().add("X-Api-Key", serverKey);
        } catch (Exception e) {
            status = e instanceof IllegalStateException || e instanceof com.google.gson.JsonParseException
                    || e instanceof NumberFormatException || e instanceof NullPointerException ? 400 : 500;
            JsonObject err = new JsonObject();
            err.addProperty("success", false);
            err.addProperty("message", String.valueOf(e.getMessage()));
            result = err;
        }
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        if (result instanceof Raw raw) {
            status = raw.status();
            type = raw.contentType();
            bytes = raw.body();
        } else {
            bytes = (result == null ? "" : result instanceof JsonElement j ? j.toString() : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /**
     * The app's ApiKeyInterceptor: a request that names its device (uuid header) must carry
     * X-Api-Key = SignatureBuilder.sign(serverKey, uuid); otherwise 418 with the server key, which the
     * app signs and sends again.
     */
    private void checkApiKey(Req r) {
        String uuid = r.header("uuid");
        if (uuid == null) return;
        if (!String.valueOf(sign(serverKey, uuid)).equals(r.header("X-Api-Key")))
            throw new HttpError(418, "Нужен ключ X-Api-Key");
    }

    static int sign(String serverKey, String uuid) {
        String salt = "SIGNATURE_SALT_PLACEHOLDER";
        return xorHash(serverKey, salt) * xorHash(uuid, salt) % 16771234;
    }

    private static int xorHash(String key, String str) {
        int result = 0;
        for (int x = 0; x <= Math.min(key.length(), str.length()) - 1; x++)
            result ^= key.charAt(x % key.length()) * str.charAt(x % str.length());
        return result;
    }

    // ---------------------------------------------------------------- helpers

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static String normalizePhone(String phone) { return phone == null ? "" : phone.replaceAll("[^0-9+]", ""); }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static Integer integer(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsInt(); }
    static double num(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static boolean bool(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }

    JsonArray seedArray(String k) { return seed.getAsJsonArray(k); }

    static JsonObject find(JsonArray a, String key, int value) {
        for (JsonElement e : a) if (e.getAsJsonObject().get(key).getAsInt() == value) return e.getAsJsonObject();
        return null;
    }

    JsonObject deliveryConf() { return seed.getAsJsonObject("delivery"); }

    /** The profile as SessionDto reads it. */
    JsonObject session(User u) {
        JsonObject s = obj("name", u.name, "phone", u.phone, "email", u.email, "sex", u.sex, "birthdate", u.birthdate,
                "subscribe_sms", u.subscribeSms, "subscribe_email", u.subscribeEmail);
        JsonObject card = u.bonusCard != null ? u.bonusCard.deepCopy() : null;
        if (card != null) card.addProperty("bonuses", String.valueOf(shop.balance(u)));
        s.add("bonus_card", card);
        boolean current = shop.orders.stream().anyMatch(o -> o.phone.equals(u.phone) && shop.isActive(o));
        boolean history = shop.orders.stream().anyMatch(o -> o.phone.equals(u.phone));
        s.add("flags", obj("has_current_orders", current, "has_history_orders", history, "unrated_order", shop.unratedOrderId(u),
                "has_bingo", false, "disable_chat", false, "can_change_birthday", u.birthdate == null));
        s.add("compensations", seedArray("compensations"));
        s.add("cards", GSON.toJsonTree(u.cards));
        s.add("personal_promocodes", new JsonArray());
        JsonObject ref = seed.getAsJsonObject("referral").deepCopy();
        String promo = "FRIEND" + u.phone.substring(Math.max(0, u.phone.length() - 4));
        ref.addProperty("promocode", promo);
        ref.addProperty("share_message", String.format(str(ref, "share_message"), promo));
        s.add("referral", ref);
        s.add("orders_socket", obj("hash", u.hash, "url", "http://127.0.0.1:" + sockets.ioPort + "/"));
        return s;
    }

    // ---------------------------------------------------------------- user: login, profile, cards

    private void userRoutes() {
        routes.put("GET user/getAvailableRegisterTypes", r -> obj("types", seedArray("login_types")));
        routes.put("POST user/register", r -> {
            JsonObject b = r.json();
            String phone = normalizePhone(str(b, "phone"));
            if (phone.replace("+", "").length() < 10) return obj("success", false, "message", "Неверный номер телефона", "error", "wrong_phone");
            Long sent = codeSentAt.get(phone);
            long now = System.currentTimeMillis();
            if (sent != null && now - sent < 30_000) {
                int wait = (int) ((30_000 - (now - sent)) / 1000) + 1;
                return obj("success", false, "message", "Код уже отправлен, повторите через " + wait + " с", "error", "too_often",
                        "retry_after", wait);
            }
            issueCode(phone, str(b, "verify_type"));
            return obj("success", true, "retry_after_ts", (int) (now / 1000) + 30, "retry_after", 30);
        });
        routes.put("POST user/clientAuthSocket", r -> {
            String phone = normalizePhone(r.q("phone"));
            if (phone.isEmpty()) return obj("success", false, "message", "Не указан телефон", "error", "wrong_phone");
            return obj("success", true, "socket", sockets.url("auth"));
        });
        routes.put("POST user/registerCheck", r -> {
            JsonObject b = r.json();
            String phone = normalizePhone(str(b, "phone"));
            String code = str(b, "code");
            JsonObject ext = b.has("ext") && b.get("ext").isJsonObject() ? b.getAsJsonObject("ext") : null;
            if (code == null && ext != null && phone.equals(normalizePhone(str(ext, "phone")))) code = str(ext, "hash");
            String issued = codes.get(phone);
            if (issued == null || !issued.equals(code)) return obj("success", false, "error", "Неверный код");
            codes.remove(phone);
            codeSentAt.remove(phone);
            User u = users.computeIfAbsent(phone, p -> {
                User n = new User(p);
                n.bonuses = deliveryConf().get("welcome_bonuses").getAsInt();
                return n;
            });
            if (str(b, "push_token") != null) u.pushToken = str(b, "push_token");
            String token = UUID.randomUUID().toString();
            tokens.put(token, phone);
            return auth(u, token);
        });
        routes.put("GET user/profile", r -> session(r.user()));
        routes.put("POST user/profile", r -> {
            User u = r.user();
            JsonObject b = r.json();
            if (b.has("name")) u.name = str(b, "name");
            if (b.has("email")) u.email = str(b, "email");
            if (b.has("sex")) u.sex = integer(b, "sex");
            if (b.has("birthdate")) u.birthdate = str(b, "birthdate");
            if (b.has("subscribe_sms")) u.subscribeSms = bool(b, "subscribe_sms");
            if (b.has("subscribe_email")) u.subscribeEmail = bool(b, "subscribe_email");
            String auth = r.header("Authorization");
            return auth(u, auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim());
        });
        routes.put("POST user/removeProfile", r -> {
            User u = r.user();
            users.remove(u.phone);
            tokens.values().removeIf(u.phone::equals);
            return ok();
        });
        routes.put("POST user/push", r -> {
            User u = r.userOrNull();
            if (u != null) u.pushToken = str(r.json(), "push_token");
            return null;
        });
        routes.put("POST user/pushReceived", r -> {
            JsonObject b = r.json();
            if (str(b, "message_id") == null) throw new HttpError(400, "Нет message_id");
            pushesReceived.put(str(b, "message_id"), String.valueOf(str(b, "user_id")));
            return null;
        });
        routes.put("POST user/addBonusCard", r -> {
            User u = r.user();
            JsonObject b = r.json();
            if (u.bonusCard != null) return fail("Бонусная карта уже есть");
            u.name = str(b, "name");
            u.email = str(b, "email");
            u.birthdate = profileDate(str(b, "birthdate"));
            u.bonusCard = obj("code", "7" + u.phone.substring(Math.max(0, u.phone.length() - 10)), "status", "Базовый",
                    "percent", 5, "next_status_sum", 10000, "current_sum", shop.spent(u));
            return ok();
        });
        routes.put("POST user/setDefaultCardId", r -> {
            User u = r.user();
            int id = r.json().get("id").getAsInt();
            if (u.cards.stream().noneMatch(c -> c.get("id").getAsInt() == id)) return obj("success", false, "error", "Карта не найдена");
            u.cards.forEach(c -> c.addProperty("is_default", c.get("id").getAsInt() == id));
            return obj("success", true);
        });
        routes.put("POST user/deleteCardToken", r -> {
            User u = r.user();
            int id = r.json().get("id").getAsInt();
            if (!u.cards.removeIf(c -> c.get("id").getAsInt() == id)) return obj("success", false, "error", "Карта не найдена");
            return obj("success", true);
        });
        routes.put("GET user/brivoNo", r -> obj("success", true, "data", shop.yearReview(r.user())));
    }

    /** A date as the profile keeps it (dd.MM.yyyy), from the ISO date-time the bonus card form sends. */
    static String profileDate(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}.*")) return date;
        return date.substring(8, 10) + "." + date.substring(5, 7) + "." + date.substring(0, 4);
    }

    JsonObject auth(User u, String token) {
        JsonObject o = obj("success", true, "token", token);
        o.add("user", session(u));
        return o;
    }

    /** Issues a login code for a phone and prints it, as the SMS gateway would send it. */
    String issueCode(String phone, String transport) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(phone, code);
        codeSentAt.put(phone, System.currentTimeMillis());
        System.out.println("[backend] login code for " + phone + " (" + transport + "): " + code);
        return code;
    }

    // ---------------------------------------------------------------- info

    private void infoRoutes() {
        routes.put("GET info/settings", r -> {
            JsonObject s = seed.getAsJsonObject("settings").deepCopy();
            User u = r.userOrNull();
            s.addProperty("chat_unread_message", u == null ? 0 : (int) u.messages.stream().filter(m -> !bool(m, "is_read")).count());
            return s;
        });
        routes.put("GET info/page/{id}", r -> {
            JsonObject page = find(seedArray("pages"), "id", r.id);
            if (page == null) for (JsonElement e : seedArray("pages"))
                if (e.getAsJsonObject().get("type").getAsString().equals(r.q("type"))) page = e.getAsJsonObject();
            if (page == null) throw new HttpError(404, "Страница не найдена");
            return page;
        });
        routes.put("GET info/getSidebarMenuMobile", r -> seedArray("burger_menu"));
        routes.put("GET info/promoPage/{id}", r -> {
            JsonArray pages = seed.getAsJsonObject("promo_pages").getAsJsonArray(String.valueOf(r.id));
            if (pages == null) throw new HttpError(404, "Акция не найдена");
            return obj("pages", pages);
        });
        routes.put("GET info/bonusProgram", r -> seed.get("bonus_program"));
        routes.put("GET info/banners", r -> obj("pages", seedArray("banners")));
        routes.put("GET sbp/c2bmembers.json", r -> obj("version", "1.0", "dictionary", seedArray("sbp_members")));
    }

    // ---------------------------------------------------------------- geo: cities, departments, addresses

    private void geoRoutes() {
        routes.put("GET cities/list", r -> {
            JsonArray cities = new JsonArray();
            for (JsonElement e : seedArray("cities")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("work_times", workTimes());
                JsonArray departments = new JsonArray();
                for (JsonElement d : seedArray("departments"))
                    if (d.getAsJsonObject().get("city_id").getAsInt() == c.get("id").getAsInt()) {
                        JsonObject dep = d.getAsJsonObject().deepCopy();
                        dep.add("work_times", workTimes());
                        departments.add(dep);
                    }
                c.add("departments", departments);
                cities.add(c);
            }
            return obj("cities", cities, "districts", seedArray("districts"));
        });
        routes.put("GET cities/departments", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seedArray("departments")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                if (r.qi("city_id") != null && d.get("city_id").getAsInt() != r.qi("city_id")) continue;
                d.add("work_times", workTimes());
                list.add(d);
            }
            JsonObject o = ok();
            o.add("departments", list);
            return o;
        });
        routes.put("POST geo/suggest", r -> {
            JsonObject b = r.json();
            return obj("suggestions", suggest(b.get("city_id").getAsInt(), str(b, "address"), 10));
        });
        routes.put("POST geo/coordinates", r -> {
            JsonObject b = r.json();
            List<JsonObject> found = suggest(b.get("city_id").getAsInt(), str(b, "address"), 1);
            if (found.isEmpty()) return obj("success", false, "message", "Адрес не найден");
            return obj("success", true, "latitude", found.get(0).get("latitude"), "longitude", found.get(0).get("longitude"));
        });
        routes.put("POST geo/address", r -> {
            JsonObject b = r.json();
            JsonObject a = nearest(num(b, "latitude"), num(b, "longitude"), integer(b, "city_id"));
            if (a == null) throw new HttpError(404, "Здесь нет адресов");
            a.addProperty("success", true);
            if (bool(b, "estimate_price")) {
                JsonObject info = deliveryInfo(num(a, "latitude"), num(a, "longitude"));
                a.add("delivery_info", info);
                if (info == null) {
                    a.addProperty("success", false);
                    a.addProperty("message", "Адрес вне зоны доставки");
                }
            }
            return a;
        });
        routes.put("GET geo/priceTime", r -> {
            JsonObject info = deliveryInfo(Double.parseDouble(r.q("lat")), Double.parseDouble(r.q("lon")));
            if (info == null) return fail("Адрес вне зоны доставки");
            info.addProperty("success", true);
            return info;
        });
        routes.put("GET geo/courierRoute", r -> shop.courierRoute(r.user(), r.q("from_time")));
        routes.put("GET address", r -> {
            User u = r.user();
            Integer city = r.qi("city_id"), limit = r.qi("limit");
            JsonArray list = new JsonArray();
            for (JsonObject a : u.addresses)
                if ((city == null || city.equals(integer(a, "city_id"))) && (limit == null || list.size() < limit)) list.add(a);
            return obj("addresses", list);
        });
        routes.put("POST address/edit", r -> {
            User u = r.user();
            JsonObject a = r.json();
            if (str(a, "title") == null || !a.has("latitude")) return fail("Укажите адрес на карте");
            Integer id = integer(a, "id");
            if (id == null) {
                a.addProperty("id", nextId++);
                u.addresses.add(a);
            } else {
                int i = indexOf(u.addresses, id);
                if (i < 0) return fail("Адрес не найден");
                u.addresses.set(i, a);
            }
            return ok();
        });
        routes.put("POST address/delete", r -> {
            User u = r.user();
            int i = indexOf(u.addresses, r.json().get("address_id").getAsInt());
            if (i < 0) return fail("Адрес не найден");
            u.addresses.remove(i);
            return ok();
        });
    }

    static int indexOf(List<JsonObject> list, int id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).get("id").getAsInt() == id) return i;
        return -1;
    }

    JsonArray workTimes() {
        JsonObject wt = seed.getAsJsonObject("work_time");
        JsonArray days = new JsonArray();
        for (int d = 1; d <= 7; d++) days.add(obj("day", d, "is_full_day", false, "start", str(wt, "start"), "end", str(wt, "end")));
        return days;
    }

    /** Addresses of a city whose street and house match the typed text ("ленина 5", "Малышева"). */
    List<JsonObject> suggest(int cityId, String text, int limit) {
        String q = text == null ? "" : text.toLowerCase(Locale.ROOT).replace(",", " ");
        String house = null;
        StringBuilder words = new StringBuilder();
        for (String w : q.trim().split("\\s+")) {
            if (w.matches("\\d+\\w?")) house = w.replaceAll("\\D", "");
            else if (!w.isEmpty() && !w.matches("ул\\.?|улица|пр\\.?|проспект|д\\.?|дом")) words.append(w).append(' ');
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seedArray("streets")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("city_id").getAsInt() != cityId) continue;
            String street = str(s, "street").toLowerCase(Locale.ROOT);
            boolean match = true;
            for (String w : words.toString().trim().split(" ")) if (!w.isEmpty() && !street.contains(w)) match = false;
            if (!match || words.length() == 0) continue;
            int houses = s.get("houses").getAsInt();
            if (house != null) {
                int h = Integer.parseInt(house);
                if (h >= 1 && h <= houses) out.add(address(s, h));
            } else for (int h = 1; h <= houses && out.size() < limit; h++) out.add(address(s, h));
            if (out.size() >= limit) break;
        }
        return out;
    }

    /** House h of a seed street: houses lie along it, 40 m apart. */
    JsonObject address(JsonObject street, int h) {
        JsonObject city = find(seedArray("cities"), "id", street.get("city_id").getAsInt());
        double lat = num(street, "lat") + h * 0.00036, lng = num(street, "lng") + h * 0.00012;
        return obj("city_id", street.get("city_id"), "title", str(street, "street") + ", " + h, "subtitle", str(city, "name"),
                "street", str(street, "street"), "house", String.valueOf(h), "latitude", Math.round(lat * 1e6) / 1e6,
                "longitude", Math.round(lng * 1e6) / 1e6);
    }

    JsonObject nearest(double lat, double lng, Integer cityId) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : seedArray("streets")) {
            JsonObject s = e.getAsJsonObject();
            if (cityId != null && s.get("city_id").getAsInt() != cityId) continue;
            for (int h = 1; h <= s.get("houses").getAsInt(); h++) {
                JsonObject a = address(s, h);
                double d = km(lat, lng, num(a, "latitude"), num(a, "longitude"));
                if (d < bestD) { bestD = d; best = a; }
            }
        }
        return best;
    }

    /** Delivery price and time at a point, or null when no city delivers there. */
    JsonObject deliveryInfo(double lat, double lng) {
        JsonObject conf = deliveryConf();
        for (JsonElement e : seedArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = km(lat, lng, num(c, "lat"), num(c, "lng"));
            if (d > num(conf, "radius_km")) continue;
            JsonArray levels = new JsonArray();
            levels.add(obj("sum_from", 0, "sum_to", num(conf, "free_from"), "price", num(conf, "price")));
            levels.add(obj("sum_from", num(conf, "free_from"), "price", 0));
            return obj("price", num(conf, "price"), "minutes", conf.get("minutes").getAsInt() + (int) Math.round(d * 2),
                    "min_sum", num(conf, "min_sum"), "delivery_params", levels);
        }
        return null;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- catalog and search

    private void catalogRoutes() {
        routes.put("GET menu/catalog", r -> obj("categories", seedArray("categories"), "products", shop.products(), "tags", seedArray("tags")));
        routes.put("GET menu/search", r -> {
            String q = r.q("query") == null ? "" : r.q("query").toLowerCase(Locale.ROOT).trim();
            Integer limit = r.qi("limit");
            JsonArray products = new JsonArray(), categories = new JsonArray();
            for (JsonElement e : seedArray("categories"))
                if (!q.isEmpty() && str(e.getAsJsonObject(), "title").toLowerCase(Locale.ROOT).contains(q)) categories.add(e);
            for (JsonElement e : shop.products()) {
                JsonObject p = e.getAsJsonObject();
                boolean inCategory = find(categories, "id", p.get("category_id").getAsInt()) != null;
                if (!q.isEmpty() && (inCategory || (str(p, "title") + " " + str(p, "consist")).toLowerCase(Locale.ROOT).contains(q))
                        && (limit == null || products.size() < limit)) products.add(p);
            }
            User u = r.userOrNull();
            if (u != null && !q.isEmpty()) {
                u.searches.remove(q);
                u.searches.add(0, q);
            }
            return obj("categories", categories, "products", products, "tags", seedArray("tags"));
        });
        routes.put("GET menu/product/{id}", r -> {
            JsonObject p = find(shop.products(), "id", r.id);
            if (p == null) throw new HttpError(404, "Товар не найден");
            return p;
        });
        routes.put("GET menu/recommendedProducts", r -> {
            JsonObject rec = seed.getAsJsonObject("recommended");
            JsonArray products = new JsonArray();
            Shop.Cart cart = shop.carts.get(r.cartKey());
            for (JsonElement id : rec.getAsJsonArray("products"))
                if (cart == null || cart.lines.stream().noneMatch(l -> l.productId == id.getAsInt()))
                    products.add(find(shop.products(), "id", id.getAsInt()));
            JsonArray categories = new JsonArray();
            categories.add(obj("title", str(rec, "title"), "products", products));
            return obj("categories", categories);
        });
        routes.put("GET menu/popularSearchRequests", r -> {
            User u = r.userOrNull();
            return obj("popular", seedArray("popular_searches"), "history", u == null ? List.of() : u.searches);
        });
        routes.put("POST menu/removeSearchRequest", r -> {
            User u = r.user();
            return u.searches.remove(str(r.json(), "query")) ? ok() : fail("Нет такого запроса");
        });
    }

    // ---------------------------------------------------------------- support chat

    private void chatRoutes() {
        routes.put("POST chat/start", r -> {
            User u = r.user();
            if (u.chat == null) {
                String room = "room-" + nextId++;
                u.chat = obj("room_id", room, "token", UUID.randomUUID().toString(), "url", sockets.url("chat") + "?room=" + room);
            }
            return chatState(u);
        });
        routes.put("GET chat/getOpenedChat", r -> chatState(r.user()));
        // The support channel is open to every signed-in user, whether or not a chat room is open yet.
        routes.put("POST chat/getStatusChannelChat", r -> { r.user(); return ok(); });
        routes.put("POST chat/sendMessage", r -> {
            User u = r.user();
            JsonObject b = r.json();
            checkRoom(u, b.getAsJsonObject("chat_info"));
            String text = str(b, "message");
            if (text == null || text.isBlank()) return fail("Пустое сообщение");
            addMessage(u, text, true, null);
            return ok();
        });
        routes.put("POST chat/sendFile", r -> {
            User u = r.user();
            Map<String, byte[]> parts = multipart(r);
            checkRoom(u, JsonParser.parseString(new String(parts.get("chat_info"), StandardCharsets.UTF_8)).getAsJsonObject());
            byte[] file = parts.get("file");
            if (file == null || file.length == 0) return fail("Пустой файл");
            int id = nextId++;
            files.put(id, file);
            JsonArray attachments = new JsonArray();
            attachments.add(obj("title", "Файл " + id, "description", file.length + " байт", "url",
                    "http://127.0.0.1:" + port + "/api/chat/file/" + id, "is_image", true));
            addMessage(u, "", true, attachments);
            return ok();
        });
        routes.put("GET chat/file/{id}", r -> {
            byte[] f = files.get(r.id);
            if (f == null) throw new HttpError(404, "Файл не найден");
            return new Raw(200, "application/octet-stream", f);
        });
        routes.put("POST chat/vote", r -> {
            User u = r.user();
            JsonObject b = r.json();
            checkRoom(u, b.getAsJsonObject("chat_info"));
            u.chat.addProperty("vote", b.get("answer").getAsInt());
            return ok();
        });
        routes.put("POST chat/finish", r -> {
            User u = r.user();
            checkRoom(u, r.json().getAsJsonObject("chat_info"));
            String room = str(u.chat, "room_id");
            u.chat = null;
            sockets.toRoom(room, obj("action", "finish"));
            return ok();
        });
        routes.put("GET user/getMessages", r -> {
            User u = r.user();
            int offset = r.qi("offset") == null ? 0 : r.qi("offset");
            int max = r.qi("max_records") == null ? 20 : r.qi("max_records");
            List<JsonObject> newest = new ArrayList<>(u.messages);
            java.util.Collections.reverse(newest);
            List<JsonObject> page = newest.subList(Math.min(offset, newest.size()), Math.min(offset + max, newest.size()));
            page.forEach(m -> m.addProperty("is_read", true));
            return obj("messages", page, "total", newest.size(), "is_last_page", offset + max >= newest.size());
        });
    }

    final Map<Integer, byte[]> files = new HashMap<>();

    JsonObject chatState(User u) {
        JsonObject o = ok();
        o.add("chat_info", u.chat == null ? null : obj("room_id", u.chat.get("room_id"), "token", u.chat.get("token"), "url", u.chat.get("url")));
        o.addProperty("chat_status", u.chat == null ? "closed" : "open");
        return o;
    }

    void checkRoom(User u, JsonObject info) {
        if (u.chat == null || info == null || !str(u.chat, "room_id").equals(str(info, "room_id")))
            throw new HttpError(409, "Чат не открыт");
    }

    /** Stores a message of the user's chat and sends it to the chat WebSocket of its room. */
    void addMessage(User u, String text, boolean outgoing, JsonArray attachments) {
        JsonObject m = obj("id", "m" + nextId++, "date", Shop.iso(System.currentTimeMillis()), "text", text,
                "is_outgoing", outgoing, "is_read", outgoing);
        if (attachments != null) m.add("attachments", attachments);
        u.messages.add(m);
        if (u.chat != null) {
            JsonArray batch = new JsonArray();
            batch.add(m);
            sockets.toRoom(str(u.chat, "room_id"), obj("action", "message", "body", batch.toString()));
        }
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Req r) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new HttpError(400, "Ожидался multipart/form-data");
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String raw = new String(r.raw, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\"").matcher(part.substring(0, head));
            if (!m.find()) continue;
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
