/*
 * Stand-in for the app's backend (part of BackendServer): the catalog as the app reads it, carts kept
 * per Shared-Cart token (or per device), with totals computed from the catalog prices, and the orders
 * made from them: placed, paid, listed, cancelled, rated, tipped, their status advancing with time.
 */
package backend;

import static backend.BackendServer.bool;
import static backend.BackendServer.fail;
import static backend.BackendServer.find;
import static backend.BackendServer.integer;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import backend.BackendServer.HttpError;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;
import backend.BackendServer.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Shop {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(5);
    /** Seconds between two steps of an order's status; -Dbackend.statusStep=N changes it. */
    static final long STEP = Long.getLong("backend.statusStep", 60);
    static final String[] DELIVERY_STEPS = {"new", "accepted", "cooking", "delivering", "done"};
    static final String[] PICKUP_STEPS = {"new", "accepted", "cooking", "ready", "done"};

    /** One line of a cart: a product with its modifiers ([id, group id, quantity]) and kitchen comments. */
    static final class Line {
        int productId;
        double quantity;
        boolean gift;
        List<int[]> modifiers = new ArrayList<>();
        List<Integer> comments = new ArrayList<>();

        String key() {
            StringBuilder k = new StringBuilder(productId + (gift ? "g" : ""));
            modifiers.stream().map(m -> m[0]).sorted().forEach(id -> k.append(':').append(id));
            return k.toString();
        }
    }

    static final class Cart {
        Integer cityId, departmentId, slotId;
        String type, promocode, desiredTime, promoError;
        JsonObject address;
        final List<Line> lines = new ArrayList<>();
        final Map<Integer, Integer> additional = new LinkedHashMap<>();
        final Map<Integer, Map<Integer, Integer>> gifts = new LinkedHashMap<>();
        final List<Integer> disabledEvents = new ArrayList<>();
        List<Integer> compensations = new ArrayList<>();
        final Set<Integer> approvedChanges = new HashSet<>();
        boolean bonusActive;
        int bonusRequested;
    }

    static final class Order {
        int id;
        String phone, payType, status, cancelReason;
        long created, paidAt;
        boolean paid;
        Cart cart;
        JsonObject cartJson;
        double total, discount, bonus, cashback;
        Integer score, tipId, tipAmount;
        /** The banknote a cash order is to be given change from (payment_info.change_from). */
        Integer changeFrom;
        String scoreComment;
        boolean feedback;
        final Set<Integer> scoreDetails = new HashSet<>();
        /** Scores of the order's dishes and their components, by "order line id/product id". */
        final Map<String, Integer> itemScores = new HashMap<>();
        boolean saveCard;
        JsonObject carArrived;
    }

    final BackendServer server;
    final Map<String, Cart> carts = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private JsonArray products;

    Shop(BackendServer server) { this.server = server; }

    static String iso(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    // ---------------------------------------------------------------- catalog

    /** The seed products with every field the app's ProductEntity needs filled in. */
    JsonArray products() {
        if (products != null) return products;
        products = new JsonArray();
        for (JsonElement e : server.seedArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            fill(p, "is_countable", false, "count_step", 1.0, "weight", "", "calories", "", "proteins", "", "fats", "",
                    "carbohydrates", "", "calories_100", "", "proteins_100", "", "fats_100", "", "carbohydrates_100", "",
                    "scores_count", 0, "rating", 0, "sort_order", 0, "is_banner_card", false, "photos", new JsonArray(), "scores", new JsonArray());
            JsonArray cats = new JsonArray();
            cats.add(p.get("category_id"));
            p.add("category_ids", cats);
            p.addProperty("has_modifiers", p.has("modifiers"));
            if (bool(p, "stop_listed")) p.addProperty("max_quantity", 0);
            if (p.has("modifier_groups")) for (JsonElement g : p.getAsJsonArray("modifier_groups"))
                fill(g.getAsJsonObject(), "is_complement", false, "is_multiple_choice", false, "is_choice_required", false,
                        "items_many_choice", false, "error_header", "Выберите вариант", "error_text", "Этот выбор обязателен");
            if (p.has("modifiers")) for (JsonElement m : p.getAsJsonArray("modifiers"))
                fill(m.getAsJsonObject(), "category_id", p.get("category_id"), "is_countable", false, "count_step", 1.0, "weight", "",
                        "calories", "", "proteins", "", "fats", "", "carbohydrates", "", "calories_100", "", "proteins_100", "",
                        "fats_100", "", "carbohydrates_100", "", "scores_count", 0, "good_scores_count", 0, "norm_scores_count", 0,
                        "bad_scores_count", 0, "rating", 0, "sort_order", 0, "is_default", false);
            products.add(p);
        }
        return products;
    }

    private static void fill(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2)
            if (!o.has((String) kv[i])) o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
    }

    JsonObject product(int id) {
        JsonObject p = find(products(), "id", id);
        if (p == null) throw new HttpError(404, "Товар " + id + " не найден");
        return p;
    }

    JsonObject modifier(JsonObject product, int id) {
        if (product.has("modifiers")) for (JsonElement m : product.getAsJsonArray("modifiers"))
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        throw new HttpError(400, "У товара нет модификатора " + id);
    }

    // ---------------------------------------------------------------- cart totals and JSON

    Cart cart(Req r) { return carts.computeIfAbsent(r.cartKey(), k -> new Cart()); }

    double unitPrice(Line l) {
        if (l.gift) return 0;
        JsonObject p = product(l.productId);
        // As the app prices a dish: a chosen variant of a replacement group (a size) carries the whole dish's price.
        double price = l.modifiers.stream().anyMatch(m -> !bool(find(p.getAsJsonArray("modifier_groups"), "id", m[1]), "is_complement")) ? 0 : num(p, "price");
        for (int[] m : l.modifiers) price += num(modifier(p, m[0]), "price") * m[2];
        return price;
    }

    double itemsSum(Cart c) {
        double sum = 0;
        for (Line l : c.lines) sum += unitPrice(l) * l.quantity;
        return sum;
    }

    /** What the additional products beyond the free ones cost: the app adds it to the cart's total_amount itself, the order's total has it. */
    double additionalCost(Cart c) {
        JsonObject add = server.seed.getAsJsonObject("additional");
        int count = c.additional.values().stream().mapToInt(Integer::intValue).sum();
        return Math.max(0, count - add.get("free_count").getAsInt()) * num(add, "price");
    }

    JsonObject promo(Cart c) {
        if (c.promocode == null) return null;
        for (JsonElement e : server.seedArray("promocodes"))
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(c.promocode)) return e.getAsJsonObject();
        return null;
    }

    double discount(Cart c, double sum) {
        JsonObject p = promo(c);
        c.promoError = null;
        if (p == null) return 0;
        if (sum < num(p, "min_sum")) {
            c.promoError = "Промокод действует на заказ от " + (int) num(p, "min_sum") + " ₽";
            return 0;
        }
        return p.has("percent") ? Math.round(sum * num(p, "percent") / 100) : Math.min(sum, num(p, "amount"));
    }

    double deliveryFee(Cart c, double sum) {
        JsonObject conf = server.deliveryConf();
        return "delivery".equals(c.type) && sum < num(conf, "free_from") ? num(conf, "price") : 0;
    }

    int maxBonus(double sum) {
        int percent = server.seed.getAsJsonObject("settings").getAsJsonObject("bonus_system_settings").get("max_payment_percent").getAsInt();
        return (int) Math.floor(sum * percent / 100);
    }

    int bonusUsed(Cart c, User u, double sum) {
        if (!c.bonusActive || u == null) return 0;
        int want = c.bonusRequested > 0 ? c.bonusRequested : Integer.MAX_VALUE;
        return Math.min(want, Math.min(balance(u), maxBonus(sum)));
    }

    /** The user's bonuses: what they were given and kept, plus the cashback of their delivered orders. */
    int balance(User u) {
        return u.bonuses + (int) orders.stream().filter(o -> o.phone.equals(u.phone) && status(o).equals("done")).mapToDouble(o -> o.cashback).sum();
    }

    JsonObject line(Line l) {
        JsonObject p = product(l.productId);
        JsonArray mods = new JsonArray();
        for (int[] m : l.modifiers)
            mods.add(obj("id", m[0], "name", str(modifier(p, m[0]), "title"), "group_id", m[1], "is_default",
                    bool(modifier(p, m[0]), "is_default"), "amount", m[2]));
        JsonArray comments = new JsonArray();
        if (p.has("comments")) for (JsonElement k : p.getAsJsonArray("comments"))
            if (l.comments.contains(k.getAsJsonObject().get("id").getAsInt())) comments.add(k);
        double unit = unitPrice(l);
        JsonObject o = obj("id", l.productId, "offer_id", l.productId, "name", str(p, "title"), "product", obj("weight", str(p, "weight")),
                "price", unit, "price_with_modifiers", unit, "sale_price", unit * l.quantity, "is_countable", false, "count_step", 1.0,
                "quantity", l.quantity, "is_gift", l.gift, "modifiers", mods, "ingredients_changes", changeIds(p), "comments", comments,
                "flags", new JsonArray());
        o.add("photo", p.get("photo"));
        if (bool(p, "stop_listed")) o.addProperty("stop_list_message", "«" + str(p, "title") + "» закончился");
        return o;
    }

    /** The ids of the changes the restaurant made to a product's ingredients. */
    static JsonArray changeIds(JsonObject p) {
        JsonArray ids = new JsonArray();
        if (p.has("ingredient_changes")) for (JsonElement k : p.getAsJsonArray("ingredient_changes")) ids.add(k.getAsJsonObject().get("id"));
        return ids;
    }

    /** The ingredient changes of the cart's dishes that the customer has not agreed to yet. */
    JsonArray pendingChanges(Cart c) {
        JsonArray a = new JsonArray();
        for (Line l : c.lines) {
            JsonObject p = product(l.productId);
            if (p.has("ingredient_changes")) for (JsonElement k : p.getAsJsonArray("ingredient_changes"))
                if (!c.approvedChanges.contains(k.getAsJsonObject().get("id").getAsInt()) && !a.contains(k)) a.add(k);
        }
        return a;
    }

    /** The cart as the app's ApiResponse reads it. */
    JsonObject cartJson(Cart c, User u) {
        double sum = itemsSum(c), discount = discount(c, sum), fee = deliveryFee(c, sum - discount);
        int bonus = bonusUsed(c, u, sum - discount);
        JsonArray items = new JsonArray();
        for (Line l : c.lines) items.add(line(l));
        JsonArray compensations = new JsonArray();
        double compensated = 0;
        for (JsonElement e : server.seedArray("compensations"))
            if (c.compensations.contains(e.getAsJsonObject().get("id").getAsInt())) {
                compensations.add(e);
                compensated += num(e.getAsJsonObject(), "amount");
            }
        JsonObject o = obj("total_amount", Math.max(0, sum - discount - bonus - compensated) + fee, "clean_amount", sum, "delivery_fee", fee,
                "discount_amount", discount, "bonus_points", bonus, "max_limit", maxBonus(sum - discount),
                "bonus_limit", u == null ? 0 : balance(u), "quantity_total", c.lines.stream().mapToDouble(l -> l.quantity).sum(),
                "tip_amount", 0, "service_fee", 0, "packaging_fee", 0, "extra_fee", 0, "max_items", 99,
                "is_prepaid", false, "is_takeaway", "self".equals(c.type), "items", items, "slot_id", c.slotId,
                "delivery_type", c.type == null ? "" : c.type, "city_id", c.cityId);
        o.add("delivery_address", c.address);
        // The earliest delivery time, which the app reads as created_at: without it the checkout's time rows stay blank.
        // With no time chosen the delivery is at that time (in a hall "as soon as possible" has no date).
        String earliest = OffsetDateTime.now(ZONE).plusMinutes(30).truncatedTo(ChronoUnit.MINUTES).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        o.addProperty("created_at", earliest);
        if (c.desiredTime != null) o.addProperty("delivery_date", c.desiredTime);
        else if (!"hall".equals(c.type)) o.addProperty("delivery_date", earliest);
        o.add("payment_types", paymentTypes(u));
        o.add("additional_products", additionalProducts(c));
        o.add("promo_events", promoEvents(c, sum));
        o.add("cancelled_promo_events", new JsonArray());
        o.add("flags", obj("whatsapp", false, "enabled_discount", true, "hot_dishes", c.lines.stream()
                .anyMatch(l -> product(l.productId).get("category_id").getAsInt() == 1)));
        JsonObject conf = server.deliveryConf();
        JsonArray levels = new JsonArray();
        levels.add(obj("sum_from", 0, "sum_to", num(conf, "free_from"), "price", num(conf, "price")));
        levels.add(obj("sum_from", num(conf, "free_from"), "price", 0));
        o.add("delivery_params", levels);
        o.add("delivery_closest_self", closestSelf(c));
        o.add("compensations", compensations);
        o.add("eco_options", new JsonArray());
        o.add("personal_promocodes", new JsonArray());
        o.add("ingredients_changes", pendingChanges(c));
        if ("delivery".equals(c.type) && sum - discount < num(conf, "min_sum"))
            o.add("promo", obj("title", "Минимальная сумма заказа", "description", "Доставка от " + (int) num(conf, "min_sum") + " ₽",
                    "button_label", "Хорошо", "value", (int) num(conf, "min_sum")));
        return o;
    }

    JsonArray paymentTypes(User u) {
        JsonArray slots = new JsonArray();
        if (u != null) for (JsonObject card : u.cards)
            slots.add(obj("type", "online", "title", str(card, "mask"), "merchant", String.valueOf(card.get("id").getAsInt()), "gateway", "cloud"));
        slots.add(obj("type", "online", "title", "Новая карта", "gateway", "cloud"));
        slots.add(obj("type", "google_pay", "title", "Google Pay", "gateway", "cloud"));
        JsonArray a = new JsonArray();
        a.add(obj("type", "cash", "title", "Наличными", "disabled", false));
        a.add(obj("type", "cashless", "title", "Картой при получении", "disabled", false));
        a.add(obj("type", "online", "title", "Онлайн", "disabled", false, "slots", slots));
        a.add(obj("type", "qr", "title", "СБП", "disabled", false));
        return a;
    }

    JsonArray additionalProducts(Cart c) {
        JsonObject add = server.seed.getAsJsonObject("additional");
        JsonArray items = new JsonArray();
        for (JsonElement e : add.getAsJsonArray("items")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            items.add(obj("id", id, "offer_id", id, "item_id", id, "title", str(e.getAsJsonObject(), "title"),
                    "count", c.additional.getOrDefault(id, 0), "price", num(add, "price")));
        }
        JsonArray a = new JsonArray();
        a.add(obj("id", str(add, "id"), "title", str(add, "title"), "items", items, "free_count", add.get("free_count"),
                "comp_id", add.get("free_count"), "price", num(add, "price"), "size", num(add, "price"), "adjust", str(add, "title")));
        return a;
    }

    JsonArray promoEvents(Cart c, double sum) {
        JsonArray a = new JsonArray();
        JsonObject p = promo(c);
        if (p != null) a.add(obj("id", p.get("id").getAsInt(), "title", str(p, "title"), "promocode", str(p, "code").toUpperCase(),
                "is_stackable", false, "description", str(p, "title"), "status", c.promoError == null ? "active" : "error", "is_auto", false,
                "reward", obj("visual_type", "order_discount", "description", p.has("percent") ? "-" + p.get("percent").getAsInt() + "%"
                        : "-" + (int) num(p, "amount") + " ₽", "discount_dish", new JsonArray()),
                "error", c.promoError));
        for (JsonElement e : server.seedArray("promo_events")) {
            JsonObject ev = e.getAsJsonObject();
            int id = ev.get("id").getAsInt();
            boolean reached = sum >= num(ev, "min_sum");
            JsonArray gifts = new JsonArray();
            for (JsonElement g : ev.getAsJsonArray("gift_ids")) {
                JsonObject gp = product(g.getAsInt());
                gifts.add(obj("count", c.gifts.getOrDefault(id, Map.of()).getOrDefault(g.getAsInt(), 0), "max_count",
                        ev.get("max_count"), "price", num(gp, "price"), "name", str(gp, "title"), "product_id", g.getAsInt()));
            }
            a.add(obj("id", id, "title", str(ev, "title"), "is_stackable", true, "description", str(ev, "description"),
                    "status", c.disabledEvents.contains(id) ? "inactive" : reached ? "active" : "error", "is_auto", true,
                    "reward", obj("visual_type", "gift", "description", str(ev, "description"), "discount_dish", gifts),
                    "gifts", obj("claim_type", "choose", "gifts", gifts),
                    "error", reached ? null : "Добавьте товаров на " + (int) (num(ev, "min_sum") - sum) + " ₽"));
        }
        return a;
    }

    JsonArray closestSelf(Cart c) {
        JsonArray a = new JsonArray();
        if (c.cityId == null) return a;
        for (JsonElement e : server.seedArray("departments"))
            if (e.getAsJsonObject().get("city_id").getAsInt() == c.cityId)
                a.add(obj("department_id", e.getAsJsonObject().get("id"), "delivery_time", iso(System.currentTimeMillis() + 20 * 60_000)));
        return a;
    }

    /** A CartResponse: the cart after a change, or why it was refused. */
    JsonObject reply(Req r, Cart c, String code, String message, JsonArray stopList) {
        JsonObject o = obj("success", code == null, "code", code, "message", message);
        o.add("cart", cartJson(c, r.userOrNull()));
        if (stopList != null) o.add("stop_list", stopList);
        return o;
    }

    JsonObject reply(Req r, Cart c) { return reply(r, c, null, null, null); }

    // ---------------------------------------------------------------- cart changes

    /** Sets the quantity of the line with this product and these modifiers; refuses a stop-listed product. */
    JsonObject setLine(Req r, Cart c, JsonObject item, boolean gift) {
        int id = item.get("id").getAsInt();
        JsonObject p = product(id);
        Line l = new Line();
        l.productId = id;
        l.gift = gift;
        l.quantity = num(item, "quantity");
        if (item.has("modifiers")) for (JsonElement m : item.getAsJsonArray("modifiers")) {
            JsonObject mo = m.getAsJsonObject();
            JsonObject mod = modifier(p, mo.get("id").getAsInt());
            int q = integer(mo, "quantity") == null ? 1 : mo.get("quantity").getAsInt();
            l.modifiers.add(new int[] {mo.get("id").getAsInt(), mod.get("group_id").getAsInt(), q});
        }
        if (p.has("modifier_groups")) for (JsonElement g : p.getAsJsonArray("modifier_groups")) {
            JsonObject group = g.getAsJsonObject();
            int gid = group.get("id").getAsInt();
            if (!bool(group, "is_choice_required") || l.modifiers.stream().anyMatch(m -> m[1] == gid)) continue;
            for (JsonElement m : p.getAsJsonArray("modifiers"))
                if (m.getAsJsonObject().get("group_id").getAsInt() == gid && bool(m.getAsJsonObject(), "is_default"))
                    l.modifiers.add(new int[] {m.getAsJsonObject().get("id").getAsInt(), gid, 1});
        }
        if (item.has("kitchen_comments") && item.get("kitchen_comments").isJsonArray())
            for (JsonElement k : item.getAsJsonArray("kitchen_comments")) l.comments.add(k.getAsInt());
        if (bool(p, "stop_listed") && l.quantity > 0) {
            JsonArray stop = new JsonArray();
            stop.add(line(l));
            return reply(r, c, "product_not_available", "«" + str(p, "title") + "» закончился", stop);
        }
        c.lines.removeIf(x -> x.key().equals(l.key()));
        if (l.quantity > 0) c.lines.add(l);
        return null;
    }

    void routes() {
        Map<String, BackendServer.Route> routes = server.routes;
        routes.put("GET cart", r -> cartJson(cart(r), r.userOrNull()));
        routes.put("DELETE cart", r -> {
            Cart c = cart(r);
            Cart fresh = new Cart();
            if (r.qb("save_delivery")) {
                fresh.cityId = c.cityId;
                fresh.type = c.type;
                fresh.address = c.address;
                fresh.departmentId = c.departmentId;
            }
            if (r.qb("save_promo")) fresh.promocode = c.promocode;
            carts.put(r.cartKey(), fresh);
            return reply(r, fresh);
        });
        routes.put("POST cart/city", r -> {
            Cart c = cart(r);
            int city = r.json().get("city_id").getAsInt();
            if (find(server.seedArray("cities"), "id", city) == null) return reply(r, c, "city_not_found", "Город не найден", null);
            if (c.cityId == null || c.cityId != city) {
                c.address = null;
                c.departmentId = null;
            }
            c.cityId = city;
            return reply(r, c);
        });
        routes.put("POST cart/delivery", r -> {
            Cart c = cart(r);
            JsonObject b = r.json();
            String type = str(b, "delivery_type");
            if (b.has("city_id") && !b.get("city_id").isJsonNull()) c.cityId = b.get("city_id").getAsInt();
            JsonObject result = obj("success", true);
            if ("delivery".equals(type)) {
                JsonObject a = b.has("delivery_address") && b.get("delivery_address").isJsonObject() ? b.getAsJsonObject("delivery_address") : null;
                JsonObject info = a == null || !a.has("latitude") ? null : server.deliveryInfo(num(a, "latitude"), num(a, "longitude"));
                if (info == null)
                    return obj("success", false, "message", "Адрес вне зоны доставки", "cart", cartJson(c, r.userOrNull()));
                c.address = a;
                // The cart's address carries its delivery price and time, which the app reads from delivery_info.
                a.add("delivery_info", info);
                c.departmentId = null;
            } else if (type != null && !type.isEmpty()) {
                Integer dep = integer(b, "delivery_department_id");
                JsonObject d = dep == null ? null : find(server.seedArray("departments"), "id", dep);
                if (d == null) return obj("success", false, "message", "Выберите ресторан", "cart", cartJson(c, r.userOrNull()));
                c.departmentId = dep;
                c.cityId = d.get("city_id").getAsInt();
                c.address = obj("id", dep, "city_id", c.cityId, "title", str(d, "address"), "subtitle", str(d, "name"),
                        "latitude", num(d, "lat"), "longitude", num(d, "lng"));
            }
            c.type = type;
            result.add("cart", cartJson(c, r.userOrNull()));
            JsonArray stop = new JsonArray();
            for (Line l : c.lines) if (bool(product(l.productId), "stop_listed")) stop.add(line(l));
            result.add("stop_list", stop);
            if (bool(b, "show_catalog")) {
                result.add("categories", server.seedArray("categories"));
                result.add("products", products());
            }
            return result;
        });
        routes.put("POST cart/deliveryInfo", r -> {
            Cart c = cart(r);
            if (c.address == null) return reply(r, c, "no_address", "Сначала выберите адрес", null);
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) c.address.add(e.getKey(), e.getValue());
            return reply(r, c);
        });
        routes.put("POST cart/deliveryTime", r -> {
            Cart c = cart(r);
            String time = str(r.json(), "desired_time");
            if (time != null) {
                OffsetDateTime t = OffsetDateTime.parse((time.length() == 19 ? time + "+05:00" : time).replace(' ', 'T'));
                OffsetDateTime earliest = OffsetDateTime.now(ZONE).plusMinutes(30);
                if (t.isBefore(earliest)) {
                    JsonObject o = reply(r, c, "not_free", "Это время уже занято", null);
                    o.addProperty("start_date", earliest.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                    o.addProperty("end_date", earliest.plusMinutes(30).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                    return o;
                }
            }
            c.desiredTime = time;
            return reply(r, c);
        });
        routes.put("POST cart/product", r -> {
            Cart c = cart(r);
            JsonObject refused = setLine(r, c, r.json(), false);
            return refused != null ? refused : reply(r, c);
        });
        routes.put("POST cart/products", r -> {
            Cart c = cart(r);
            JsonObject b = r.json();
            if (bool(b, "replace")) c.lines.removeIf(l -> !l.gift);
            for (JsonElement e : b.getAsJsonArray("products")) {
                JsonObject refused = setLine(r, c, e.getAsJsonObject(), false);
                if (refused != null) return refused;
            }
            return reply(r, c);
        });
        routes.put("POST cart/promocode", r -> {
            Cart c = cart(r);
            String code = str(r.json(), "promocode");
            String old = c.promocode;
            c.promocode = code == null || code.isBlank() ? null : code.trim();
            if (c.promocode != null && promo(c) == null) {
                c.promocode = old;
                return reply(r, c, "promocode_not_found", "Промокод «" + code.trim() + "» не найден", null);
            }
            return reply(r, c);
        });
        routes.put("POST cart/compensations", r -> {
            Cart c = cart(r);
            List<Integer> chosen = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray("compensations")) {
                if (find(server.seedArray("compensations"), "id", e.getAsInt()) == null)
                    return reply(r, c, "compensation_not_found", "Компенсация не найдена", null);
                chosen.add(e.getAsInt());
            }
            c.compensations = chosen;
            return reply(r, c);
        });
        routes.put("POST cart/promoevents", r -> {
            Cart c = cart(r);
            List<Integer> on = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray("ids")) on.add(e.getAsInt());
            c.disabledEvents.removeIf(on::contains);
            return reply(r, c);
        });
        routes.put("POST cart/togglePromoevent", r -> {
            Cart c = cart(r);
            JsonObject b = r.json();
            int id = b.get("id").getAsInt();
            // An event switched off keeps the gifts chosen for it (the app offers to switch it on again with them);
            // their lines leave the cart while it is off and come back when it is on.
            Map<Integer, Integer> chosen = c.gifts.getOrDefault(id, Map.of());
            c.disabledEvents.remove(Integer.valueOf(id));
            c.lines.removeIf(l -> l.gift && chosen.containsKey(l.productId));
            if (!bool(b, "is_active")) c.disabledEvents.add(id);
            else for (Map.Entry<Integer, Integer> g : chosen.entrySet()) if (g.getValue() > 0) {
                Line l = new Line();
                l.productId = g.getKey();
                l.quantity = g.getValue();
                l.gift = true;
                c.lines.add(l);
            }
            return reply(r, c);
        });
        routes.put("POST cart/additionalProducts", r -> {
            Cart c = cart(r);
            for (Map.Entry<String, JsonElement> e : r.json().getAsJsonObject("products").entrySet()) {
                int id = Integer.parseInt(e.getKey());
                if (find(server.seed.getAsJsonObject("additional").getAsJsonArray("items"), "id", id) == null)
                    return reply(r, c, "not_found", "Нет такого дополнения", null);
                if (e.getValue().getAsInt() > 0) c.additional.put(id, e.getValue().getAsInt());
                else c.additional.remove(id);
            }
            return reply(r, c);
        });
        routes.put("POST cart/giftsAll", r -> {
            Cart c = cart(r);
            double sum = itemsSum(c);
            c.gifts.clear();
            c.lines.removeIf(l -> l.gift);
            for (JsonElement e : r.array()) {
                JsonObject sel = e.getAsJsonObject();
                JsonObject ev = find(server.seedArray("promo_events"), "id", sel.get("id").getAsInt());
                if (ev == null || sum < num(ev, "min_sum")) return reply(r, c, "gift_not_available", "Подарок пока недоступен", null);
                Map<Integer, Integer> chosen = new LinkedHashMap<>();
                int total = 0;
                for (Map.Entry<String, JsonElement> g : sel.getAsJsonObject("products").entrySet()) {
                    int pid = Integer.parseInt(g.getKey()), n = g.getValue().getAsInt();
                    boolean allowed = false;
                    for (JsonElement id : ev.getAsJsonArray("gift_ids")) allowed |= id.getAsInt() == pid;
                    if (!allowed) return reply(r, c, "gift_not_available", "Этот товар не подарок", null);
                    chosen.put(pid, n);
                    total += n;
                    Line l = new Line();
                    l.productId = pid;
                    l.quantity = n;
                    l.gift = true;
                    if (n > 0) c.lines.add(l);
                }
                if (total > ev.get("max_count").getAsInt()) return reply(r, c, "gift_limit", "Слишком много подарков", null);
                c.gifts.put(ev.get("id").getAsInt(), chosen);
            }
            return reply(r, c);
        });
        routes.put("POST cart/paidByBonus", r -> {
            Cart c = cart(r);
            User u = r.userOrNull();
            JsonObject b = r.json();
            if (u == null) return reply(r, c, "not_authorized", "Войдите, чтобы платить бонусами", null);
            c.bonusActive = b.has("is_active") && !b.get("is_active").isJsonNull() ? bool(b, "is_active") : true;
            c.bonusRequested = integer(b, "amount") == null ? 0 : b.get("amount").getAsInt();
            if (c.bonusActive && balance(u) == 0) {
                c.bonusActive = false;
                return reply(r, c, "no_bonuses", "На счёте нет бонусов", null);
            }
            return reply(r, c);
        });
        routes.put("POST cart/ingredientChangeApproval", r -> {
            Cart c = cart(r);
            int id = r.json().get("id").getAsInt();
            if (find(pendingChanges(c), "id", id) == null) return reply(r, c, "change_not_found", "Такого изменения в корзине нет", null);
            c.approvedChanges.add(id);
            return reply(r, c);
        });
        routes.put("POST cart/obbeLia", r -> {
            Cart c = cart(r);
            JsonObject b = r.json();
            User u = r.user();
            Order o = order(u, Integer.parseInt(str(b, "orderId")));
            if (bool(b, "replace")) c.lines.clear();
            JsonArray stop = new JsonArray();
            for (Line l : o.cart.lines) {
                if (l.gift) continue;
                if (bool(product(l.productId), "stop_listed")) { stop.add(line(l)); continue; }
                Line copy = new Line();
                copy.productId = l.productId;
                copy.quantity = l.quantity;
                copy.modifiers = new ArrayList<>(l.modifiers);
                copy.comments = new ArrayList<>(l.comments);
                c.lines.removeIf(x -> x.key().equals(copy.key()));
                c.lines.add(copy);
            }
            // The stopped dishes stay out of the cart and come back as its stop list; only check_stop=fail refuses.
            if (!stop.isEmpty() && "fail".equals(str(b, "check_stop"))) return reply(r, c, "stop_list", "Некоторых блюд сейчас нет", stop);
            return reply(r, c, null, null, stop.isEmpty() ? null : stop);
        });
        routes.put("POST cart/send", r -> placeOrder(r));
        routes.put("GET pay/{id}", r -> {
            Order o = orders.stream().filter(x -> x.id == r.id).findFirst().orElseThrow(() -> new HttpError(404, "Заказ не найден"));
            String ok = server.baseUrl() + "cart/payment3dsresult?success=1&order_id=" + o.id;
            return new Raw(200, "text/html; charset=utf-8", ("<html><body><h3>Оплата заказа №" + o.id + ": " + (int) o.total
                    + " ₽</h3><a id=\"pay\" href=\"" + ok + "\">Оплатить</a></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        routes.put("GET cart/payment3dsresult", r -> {
            Order o = orders.stream().filter(x -> x.id == r.qi("order_id")).findFirst().orElseThrow(() -> new HttpError(404, "Заказ не найден"));
            if (r.qb("success") && !o.paid) {
                o.paid = true;
                o.paidAt = System.currentTimeMillis();
                User u = server.users.get(o.phone);
                if (o.saveCard && u != null) u.cards.add(obj("id", server.nextId++, "mask", "**** " + (1000 + o.id % 9000),
                        "system", "mir", "is_default", u.cards.isEmpty()));
            }
            return new Raw(200, "text/html; charset=utf-8", "<html><body>Оплачено</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        orderRoutes();
    }

    // ---------------------------------------------------------------- orders

    JsonObject placeOrder(Req r) {
        User u = r.user();
        Cart c = cart(r);
        double sum = itemsSum(c), discount = discount(c, sum);
        JsonObject b = r.json();
        JsonObject pay = b.has("payment_info") && b.get("payment_info").isJsonObject() ? b.getAsJsonObject("payment_info") : new JsonObject();
        String problem = c.lines.stream().noneMatch(l -> !l.gift) ? "Корзина пуста"
                : c.type == null || c.type.isEmpty() ? "Выберите доставку или самовывоз"
                : "delivery".equals(c.type) && sum - discount < num(server.deliveryConf(), "min_sum")
                        ? "Минимальная сумма заказа " + (int) num(server.deliveryConf(), "min_sum") + " ₽"
                : str(pay, "type") == null ? "Выберите способ оплаты" : null;
        // Dishes that ran out stop the order: kind stop_list names them as the cart can keep them (quantity 0).
        JsonArray stopped = new JsonArray();
        for (Line l : c.lines) if (problem == null && bool(product(l.productId), "stop_listed")) {
            JsonObject line = line(l);
            line.addProperty("quantity", 0.0);
            stopped.add(line);
        }
        if (!stopped.isEmpty()) return obj("success", false, "message", "В корзине есть закончившиеся блюда", "active", false,
                "kind", "stop_list", "items", stopped, "cart", cartJson(c, u));
        if (problem == null && !pendingChanges(c).isEmpty()) return obj("success", false, "message", "Ресторан изменил состав блюд",
                "active", false, "kind", "ingredient_change", "cart", cartJson(c, u));
        if (problem != null) return obj("success", false, "message", problem, "active", false, "cart", cartJson(c, u));
        Order o = new Order();
        o.id = 1000 + orders.size() + 1;
        o.phone = u.phone;
        o.created = System.currentTimeMillis();
        o.cart = c;
        o.cartJson = cartJson(c, u);
        o.total = num(o.cartJson, "total_amount") + additionalCost(c);
        o.discount = discount;
        o.bonus = num(o.cartJson, "bonus_points");
        o.cashback = Math.floor(o.total * num(server.deliveryConf(), "cashback_percent") / 100);
        o.payType = str(pay, "type");
        o.changeFrom = integer(pay, "change_from");
        o.paid = !("online".equals(o.payType) || "google_pay".equals(o.payType) || "qr".equals(o.payType));
        if (o.paid) o.paidAt = o.created;
        JsonObject online = pay.has("online") && pay.get("online").isJsonObject() ? pay.getAsJsonObject("online") : null;
        o.saveCard = online != null && bool(online, "save_card");
        if (online != null && integer(online, "card_id") != null) {
            int card = online.get("card_id").getAsInt();
            if (u.cards.stream().noneMatch(k -> k.get("id").getAsInt() == card))
                return obj("success", false, "message", "Карта не найдена", "active", false, "cart", o.cartJson);
            o.paid = true;
            o.paidAt = o.created;
        }
        JsonObject delivery = b.getAsJsonObject("delivery_address");
        if (delivery != null && str(delivery, "comment") != null) o.cartJson.addProperty("note", str(delivery, "comment"));
        u.bonuses -= (int) o.bonus;
        orders.add(o);
        Cart next = new Cart();
        next.cityId = c.cityId;
        next.type = c.type;
        next.address = c.address;
        next.departmentId = c.departmentId;
        carts.put(r.cartKey(), next);
        JsonObject res = obj("success", true, "active", true, "title", "Заказ №" + o.id + " оформлен", "order_id", o.id,
                "subtitle", status(o), "items", new JsonArray());
        res.add("cart", o.cartJson);
        if (!o.paid) {
            String page = "http://127.0.0.1:" + server.port + "/pay/" + o.id;
            if ("qr".equals(o.payType)) res.addProperty("qr_url", page);
            else res.add("payment", obj("url", page));
        }
        return res;
    }

    String status(Order o) {
        if (o.cancelReason != null) return "cancelled";
        if (!o.paid) return "waiting_payment";
        String[] steps = "delivery".equals(o.cart.type) ? DELIVERY_STEPS : PICKUP_STEPS;
        int step = (int) Math.min(steps.length - 1, (System.currentTimeMillis() - o.paidAt) / 1000 / STEP);
        return steps[step];
    }

    boolean isActive(Order o) {
        String s = status(o);
        return !s.equals("done") && !s.equals("cancelled");
    }

    Order order(User u, int id) {
        for (Order o : orders) if (o.id == id && o.phone.equals(u.phone)) return o;
        throw new HttpError(404, "Заказ не найден");
    }

    Integer unratedOrderId(User u) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.phone.equals(u.phone) && status(o).equals("done") && o.score == null) return o.id;
        }
        return null;
    }

    double spent(User u) {
        return orders.stream().filter(o -> o.phone.equals(u.phone) && !status(o).equals("cancelled")).mapToDouble(o -> o.total).sum();
    }

    /** The order as the app's OrderEntity reads it. */
    JsonObject orderJson(Order o) {
        JsonObject c = o.cartJson;
        JsonArray items = new JsonArray();
        int n = 0;
        for (Line l : o.cart.lines) {
            JsonObject p = product(l.productId);
            JsonArray tags = new JsonArray();
            for (int[] m : l.modifiers) {
                JsonObject mod = modifier(p, m[0]);
                tags.add(obj("id", m[0], "title", str(mod, "title"), "count", m[2], "price", num(mod, "price")));
            }
            // A dish's components, each with the score given to it, as the app's OrderEntity reads them: the
            // name under url, the photo under thumbnail_url, the score under type (OrderMapper hands them so).
            JsonArray components = new JsonArray();
            if (p.has("components")) for (JsonElement e : p.getAsJsonArray("components")) {
                JsonObject part = e.getAsJsonObject();
                Integer score = o.itemScores.get((n + 1) + "/" + integer(part, "id"));
                components.add(obj("id", integer(part, "id"), "url", str(part, "title"), "thumbnail_url", str(part, "photo"),
                        "type", score == null ? null : String.valueOf(score)));
            }
            items.add(obj("id", ++n, "product_id", l.productId, "title", str(p, "title"), "description", str(p, "consist"),
                    "price", unitPrice(l), "total_price", unitPrice(l) * l.quantity, "is_weighted", false, "is_gift", l.gift,
                    "is_available", !bool(p, "stop_listed"), "tags", tags, "photos", components));
        }
        String status = status(o);
        long changed = o.cancelReason != null ? o.created : o.paid ? o.paidAt + Math.min(4, (System.currentTimeMillis() - o.paidAt) / 1000 / STEP) * STEP * 1000 : o.created;
        JsonObject d = o.cart.departmentId == null ? null : find(server.seedArray("departments"), "id", o.cart.departmentId);
        JsonObject address = o.cart.address;
        JsonObject res = obj("id", o.id, "number", String.valueOf(o.id), "status", status, "date", iso(o.created),
                "date_create", iso(o.created), "date_modify", iso(changed), "date_modify_status", iso(changed),
                "delivery_date_to", iso(o.paidAt == 0 ? o.created + 60 * 60_000 : o.paidAt + 5 * STEP * 1000), "date_format", "GMT+5",
                "summ", o.total, "discount", o.discount, "summ_discounts", o.discount + o.bonus, "bonus", o.bonus,
                "cashback", o.cashback, "items_count", o.cart.lines.size(), "items", items, "pay_by_link", o.payType,
                "payment_id", o.paid ? "p" + o.id : null, "owner_number", o.phone, "pickup_type", o.cart.type,
                "department", o.cart.departmentId, "delivery_comment", str(c, "note"));
        res.add("geo", address);
        if (d != null) {
            res.addProperty("pickup_lat", num(d, "lat"));
            res.addProperty("pickup_lng", num(d, "lng"));
            res.addProperty("pickup_name", str(d, "name"));
            res.addProperty("pickup_address", str(d, "address"));
        }
        res.add("delivery", obj("date", iso(o.created), "time", o.cart.desiredTime, "address", address == null ? null : str(address, "title"),
                "comment", str(c, "note")));
        if (o.cart.promocode != null) res.add("promo", obj("id", 0, "title", o.cart.promocode, "code", o.cart.promocode, "discount", o.discount));
        JsonArray additionals = c.getAsJsonArray("additional_products");
        res.add("additionals", additionals);
        if (status.equals("done")) {
            JsonArray details = new JsonArray();
            for (JsonElement e : server.seedArray("rating_details")) {
                JsonObject d0 = e.getAsJsonObject().deepCopy();
                d0.addProperty("is_checked", o.scoreDetails.contains(d0.get("id").getAsInt()));
                details.add(d0);
            }
            res.add("answer", obj("id", o.score, "title", o.scoreComment, "payments", details, "is_available", o.feedback));
        }
        if ("delivery".equals(o.cart.type) && (status.equals("delivering") || status.equals("done")))
            res.add("loyalty", obj("layout_id", "courier-" + o.id, "name", "Курьер", "phone", "+79000000001"));
        return res;
    }

    void orderRoutes() {
        Map<String, BackendServer.Route> routes = server.routes;
        routes.put("GET orders/current", r -> {
            User u = r.user();
            for (int i = orders.size() - 1; i >= 0; i--)
                if (orders.get(i).phone.equals(u.phone) && isActive(orders.get(i))) return orderJson(orders.get(i));
            throw new HttpError(404, "Нет текущего заказа");
        });
        routes.put("GET orders/list", r -> {
            User u = r.user();
            List<Order> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.phone.equals(u.phone) && (r.qb("with_cancelled") || o.cancelReason == null)) mine.add(o);
            }
            int offset = r.qi("offset") == null ? 0 : r.qi("offset"), max = r.qi("max_records") == null ? 20 : r.qi("max_records");
            JsonArray page = new JsonArray();
            for (Order o : mine.subList(Math.min(offset, mine.size()), Math.min(offset + max, mine.size()))) page.add(orderJson(o));
            return obj("orders", page, "total", mine.size());
        });
        routes.put("GET orders/details/{id}", r -> orderJson(order(r.user(), r.id)));
        routes.put("POST orders/cancel", r -> {
            User u = r.user();
            JsonObject b = r.json();
            Order o = order(u, b.get("order_id").getAsInt());
            String s = status(o);
            if (!s.equals("new") && !s.equals("accepted") && !s.equals("waiting_payment"))
                return obj("status", "error", "message", "Заказ уже готовится, отменить его нельзя");
            o.cancelReason = str(b, "reason") == null ? "" : str(b, "reason");
            u.bonuses += (int) o.bonus;
                return obj("status", "success");
        });
        routes.put("POST orders/score", r -> {
            User u = r.user();
            JsonObject b = r.json();
            Order o = order(u, b.get("order_id").getAsInt());
            if (!status(o).equals("done")) return fail("Оценить можно только полученный заказ");
            JsonObject score = b.getAsJsonObject("order_score");
            if (score == null || integer(score, "score") == null) return fail("Поставьте оценку");
            o.score = score.get("score").getAsInt();
            o.scoreComment = str(score, "comment");
            o.feedback = score.has("feedback") && !score.get("feedback").isJsonNull() && score.get("feedback").getAsBoolean();
            o.scoreDetails.clear();
            if (score.has("detail") && score.get("detail").isJsonArray())
                for (JsonElement e : score.getAsJsonArray("detail"))
                    if (e.getAsJsonObject().has("score") && e.getAsJsonObject().get("score").getAsBoolean())
                        o.scoreDetails.add(e.getAsJsonObject().get("id").getAsInt());
            o.itemScores.clear();
            if (b.has("scores") && b.get("scores").isJsonArray())
                for (JsonElement e : b.getAsJsonArray("scores")) {
                    JsonObject item = e.getAsJsonObject();
                    if (integer(item, "score") != null)
                        o.itemScores.put(integer(item, "rp_id") + "/" + integer(item, "product_id"), integer(item, "score"));
                }
            JsonObject res = ok();
            res.add("data", orderJson(o));
            return res;
        });
        routes.put("GET orders/scoreOrderInfo", r -> {
            User u = r.user();
            Integer id = unratedOrderId(u);
            if (id == null) return new JsonObject();
            Order o = order(u, id);
            JsonArray photos = new JsonArray();
            for (Line l : o.cart.lines) if (product(l.productId).has("photo")) photos.add(product(l.productId).get("photo"));
            return obj("data", obj("id", o.id, "order_code", String.valueOf(o.id), "order_date", iso(o.created), "photo", "",
                    "products_photo", photos, "count_products", o.cart.lines.size()));
        });
        routes.put("POST orders/tips", r -> {
            User u = r.user();
            JsonObject b = r.json();
            Order o = order(u, b.get("order_id").getAsInt());
            int amount = b.get("amount").getAsInt();
            if (amount <= 0) return obj("success", false, "message", "Укажите сумму чаевых");
            if (!status(o).equals("done") && !status(o).equals("delivering")) return obj("success", false, "message", "Чаевые можно оставить после доставки");
            o.tipId = server.nextId++;
            o.tipAmount = amount;
            return obj("success", true, "status", "paid", "amount", amount);
        });
        routes.put("GET orders/getTipsCheck", r -> {
            Order o = order(r.user(), r.qi("order_id"));
            if (o.tipId == null) return obj("status", "error", "message", "Чаевые к этому заказу не оставляли");
            return obj("status", "ok", "id", o.tipId, "amount", o.tipAmount, "url", server.baseUrl() + "orders/getTipsCheck?order_id=" + o.id);
        });
        routes.put("POST orders/currentOrderMessage", r -> {
            User u = r.user();
            JsonObject b = r.json();
            Order current = null;
            for (Order o : orders) if (o.phone.equals(u.phone) && isActive(o) && "self_car".equals(o.cart.type)) current = o;
            if (current == null) return fail("Нет заказа с выдачей к машине");
            if (!"car_arrived".equals(str(b, "message"))) return fail("Неизвестное сообщение");
            current.carArrived = b.getAsJsonObject("coordinates");
            return ok();
        });
    }

    /** The courier of the user's order on its way: moving from the restaurant to the address; times in Unix seconds. */
    JsonObject courierRoute(User u, String fromTime) {
        Order o = null;
        for (Order x : orders) if (x.phone.equals(u.phone) && status(x).equals("delivering")) o = x;
        if (o == null || o.cart.address == null) return fail("Курьер ещё не в пути");
        JsonObject d = find(server.seedArray("departments"), "city_id", o.cart.cityId);
        double lat0 = num(d, "lat"), lng0 = num(d, "lng"), lat1 = num(o.cart.address, "latitude"), lng1 = num(o.cart.address, "longitude");
        long start = o.paidAt / 1000 + 3 * STEP, now = System.currentTimeMillis() / 1000, from = fromTime == null ? 0 : Long.parseLong(fromTime);
        JsonArray courier = new JsonArray();
        for (long t = start; t <= now; t += 10) {
            double f = Math.min(1, (t - start) / (double) STEP);
            if (t >= from) courier.add(obj("latitude", lat0 + (lat1 - lat0) * f, "longitude", lng0 + (lng1 - lng0) * f, "accuracy", 10,
                    "time", t, "is_complete", false));
        }
        JsonArray stops = new JsonArray();
        stops.add(obj("latitude", lat0, "longitude", lng0, "is_complete", true));
        stops.add(obj("latitude", lat1, "longitude", lng1, "is_complete", false));
        JsonObject res = ok();
        res.add("route", obj("server_time", now, "courier_locations", courier, "order_locations", stops, "routing_type", "car"));
        return res;
    }

    /** The user's year in review, from their orders. */
    JsonObject yearReview(User u) {
        Map<Integer, Integer> counts = new HashMap<>();
        int count = 0, promos = 0, reviews = 0, evening = 0;
        double saved = 0;
        int[] days = new int[8];
        for (Order o : orders) {
            if (!o.phone.equals(u.phone) || o.cancelReason != null) continue;
            count++;
            saved += o.discount + o.bonus;
            if (o.cart.promocode != null) promos++;
            if (o.score != null) reviews++;
            OffsetDateTime t = OffsetDateTime.ofInstant(Instant.ofEpochMilli(o.created), ZONE);
            if (t.getHour() >= 18) evening++;
            days[t.getDayOfWeek().getValue()]++;
            for (Line l : o.cart.lines) counts.merge(l.productId, (int) l.quantity, Integer::sum);
        }
        int day = 1;
        for (int i = 1; i < 8; i++) if (days[i] > days[day]) day = i;
        JsonObject res = obj("bonuses_received", (int) orders.stream().filter(o -> o.phone.equals(u.phone) && status(o).equals("done"))
                        .mapToDouble(o -> o.cashback).sum(),
                "friends_invited", 0, "money_saved", (int) saved, "orders", count, "promocodes", promos, "reviews", reviews,
                "highly_rated_dishes", new JsonArray(), "holidays_celebrated", new JsonArray(),
                "usual_order_time", obj("day_of_week", day, "evening", evening * 2 > count));
        counts.entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(e -> {
            JsonObject p = product(e.getKey());
            res.add("favourite_dish", obj("product", obj("id", e.getKey(), "name", str(p, "title"), "photo", p.get("photo") == null
                    ? JsonNull.INSTANCE : p.get("photo")), "count", e.getValue()));
        });
        res.add("reward", obj("reward_type", "promocode", "promocode", "YEAR" + count));
        return res;
    }
}
