// Stand-in for the app's own server, part of StandInServer: the store (StoreApi, store/): goods by category and brand, orders, gift cards and presents.
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class StoreRoutes {
    private static final String MY_CASH_SHOPPING = "My cash menu title shopping";
    /** The products on one page of store/products. */
    private static final int PAGE_SIZE = 2;
    /** A gift card order is approved this many hours after it is taken, and can be cancelled until an hour before. */
    private static final int APPROVAL_HOURS = 24;

    private final StandInServer server;
    /** The categories, ids from 1 in this order (the store's tabs after its popular tab). */
    private final String[] categories = {"Cafe", "Convenience store"};
    /** The brands: id, name, category id. */
    private final String[][] brands = {{"1", "Star Cafe", "1"}, {"2", "Leaf Tea", "1"}, {"3", "Corner Mart", "2"}};
    /** The goods on sale (Goods' shape plus their category and brand ids) and the gift cards, by id. */
    private final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> giftCards = new LinkedHashMap<>();
    /** The card images that a present is sent with (PresentCardVO). */
    private final JsonArray presentCards = new JsonArray();
    /** The gift card coupons each user ordered (CouponVO's shape), with ids and presents numbered across users. */
    private final Map<StandInServer.User, JsonArray> giftCardCoupons = new HashMap<>();
    private int nextOrderId = 1;
    private int nextGiftCardCouponId = 1;
    private int nextPresentId = 1;

    private StoreRoutes(StandInServer server) {
        this.server = server;
    }

    static void add(StandInServer server) {
        StoreRoutes routes = new StoreRoutes(server);
        routes.addGoods();
        routes.addGiftCards();
        routes.addPresents();
    }

    // goods: the categories and their brands, the goods of a category (or one brand) a page at a time, the popular
    // goods (all on sale), one goods, an order key per purchase, a purchase paid with the user's points (only with a
    // key issued for that goods and enough points; as a present when isPresent is sent), and the bought coupons as the
    // user's purchases
    private void addGoods() {
        String[][] onSale = {{"101", "Iced Americano", "1", "1200"}, {"102", "Cheese Cake", "1", "5000"},
                {"103", "Green Tea Latte", "2", "1400"}, {"104", "Chocolate Bar", "3", "1000"}};
        for (String[] sale : onSale) {
            String[] brand = brands[Integer.parseInt(sale[2]) - 1];
            JsonObject item = goodsJson(Integer.parseInt(sale[0]), sale[1], brand[1], Integer.parseInt(sale[3]));
            item.addProperty("category", Integer.parseInt(brand[2]));
            item.addProperty("brand_id", Integer.parseInt(brand[0]));
            goods.put(item.get("id").getAsInt(), item);
        }
        server.route("GET", "/store/category/list", request -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < categories.length; i++) {
                JsonObject category = new JsonObject();
                category.addProperty("id", i + 1);
                category.addProperty("name", categories[i]);
                list.add(category);
            }
            JsonObject body = new JsonObject();
            body.addProperty("result", "success");
            body.add("category_list", list);
            return StandInServer.ok(body);
        });
        server.route("GET", "/store/brand/list", request -> {
            String category = request.query.get("category");
            JsonArray list = new JsonArray();
            for (String[] brand : brands) {
                if (!brand[2].equals(category)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(brand[0]));
                item.addProperty("name", brand[1]);
                item.addProperty("goods_brand_image", "");
                list.add(item);
            }
            if (list.isEmpty()) return StandInServer.error(404, "no such category");
            JsonObject body = new JsonObject();
            body.addProperty("result", "success");
            body.add("brand_list", list);
            return StandInServer.ok(body);
        });
        server.route("GET", "/store/products", request -> {
            String category = request.query.get("category");
            String brand = request.query.get("brand");
            int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
            JsonArray products = new JsonArray();
            int count = 0;
            for (JsonObject item : goods.values()) {
                if (!item.get("category").getAsString().equals(category) || brand != null && !item.get("brand_id").getAsString().equals(brand)) continue;
                if (count++ / PAGE_SIZE == page - 1) products.add(product(item));
            }
            return StandInServer.ok(productList(products, count));
        });
        server.route("GET", "/store/products/popular", request -> {
            JsonArray products = new JsonArray();
            for (JsonObject item : goods.values()) products.add(product(item));
            return StandInServer.ok(productList(products, products.size()));
        });
        server.route("GET", "/store/product", request -> {
            JsonObject item = goods.get(Integer.parseInt(request.query.get("id")));
            if (item == null) return StandInServer.error(404, "no such goods");
            JsonObject body = new JsonObject();
            body.addProperty("is_available", true);
            body.addProperty("result", "success");
            body.add("goods", item.deepCopy());
            return StandInServer.ok(body);
        });
        server.routeForUser("POST", "/store/order/request", request -> {
            Map<String, String> order = RewardRoutes.form(request.body);
            String giftId = order.containsKey("giftshow") ? order.get("giftshow") : order.get("giftcard");
            Map<Integer, JsonObject> sold = order.containsKey("giftshow") ? goods : giftCards;
            if (giftId == null || sold.get(Integer.parseInt(giftId)) == null) return StandInServer.error(404, "no such goods");
            StandInServer.User user = request.user;
            String key = "order-" + user.profile.get("id").getAsInt() + "-" + nextOrderId++;
            user.storeOrderKeys.put(key, Integer.parseInt(giftId));
            JsonObject orderInfo = new JsonObject();
            orderInfo.addProperty("key", key);
            orderInfo.addProperty(order.containsKey("giftshow") ? "giftshow" : "giftcard", Integer.parseInt(giftId));
            JsonObject data = new JsonObject();
            data.add("order_info", orderInfo);
            data.addProperty("my_point", RewardRoutes.cash(user));
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("POST", "/store/order/payment", request -> {
            Map<String, String> order = RewardRoutes.form(request.body);
            JsonObject item = pay(request.user, order, goods);
            if (item == null) return StandInServer.error(400, "no order key for this goods, or not enough points");
            JsonObject coupon = coupon(request.user.storeCoupons.size() + 1, item, 1, "date");
            coupon.addProperty("coupon_img", RewardRoutes.couponImage("PIN" + coupon.get("id").getAsInt()));
            request.user.storeCoupons.add(coupon);
            JsonObject data = new JsonObject();
            data.addProperty("error", "");
            data.addProperty("result", "success");
            data.addProperty("pin_no", "PIN" + coupon.get("id").getAsInt());
            data.addProperty("tr_id", order.get("key"));
            data.addProperty("ctr_id", order.get("key"));
            data.addProperty("coupon_img_url", "");
            if (Boolean.parseBoolean(order.get("isPresent"))) {
                String card = order.get("presentCardId");
                data.addProperty("presentId", present(coupon, order.get("presentReceiverName"),
                        card == null ? null : Integer.valueOf(card), order.get("presentMessage")));
            }
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("GET", "/store/app/coupon/list", request -> {
            JsonObject body = new JsonObject();
            body.add("coupon_list", request.user.storeCoupons.deepCopy());
            return StandInServer.ok(body);
        });
    }

    // gift cards: the store settings that turn the gift card tab on (code 4, value 0) and tell the approval time (code
    // 8), the gift cards on sale and one of them, an order taken as a pending coupon paid with the user's points (with
    // a key issued for that gift card), the user's gift card coupons (a pending one is usable once its approval time
    // has come), and a pending order cancelled with its points given back (5011 within an hour of its approval)
    private void addGiftCards() {
        for (String[] card : new String[][]{{"501", "Gift card 1,000", "1000"}, {"502", "Gift card 5,000", "5000"}}) {
            JsonObject item = goodsJson(Integer.parseInt(card[0]), card[1], "Book Land", Integer.parseInt(card[2]));
            giftCards.put(item.get("id").getAsInt(), item);
            server.routeForUser("GET", "/store/giftcards/" + card[0], request -> StandInServer.ok(StandInServer.envelope(item.deepCopy())));
        }
        server.route("GET", "/store/value-setting", request -> {
            JsonArray settings = new JsonArray();
            String[][] values = {{"4", "giftcard", "0"}, {"8", "approval_time", APPROVAL_HOURS + " hours"}};
            for (String[] value : values) {
                JsonObject setting = new JsonObject();
                setting.addProperty("code", Integer.parseInt(value[0]));
                setting.addProperty("name", value[1]);
                setting.addProperty("value", value[2]);
                settings.add(setting);
            }
            return StandInServer.ok(StandInServer.envelope(settings));
        });
        server.routeForUser("GET", "/store/giftcards", request -> {
            JsonArray products = new JsonArray();
            for (JsonObject item : giftCards.values()) products.add(product(item));
            return StandInServer.ok(StandInServer.envelope(products));
        });
        server.routeForUser("POST", "/store/giftcards/coupons/pending", request -> {
            JsonObject item = pay(request.user, RewardRoutes.form(request.body), giftCards);
            if (item == null) return StandInServer.error(400, "no order key for this gift card, or not enough points");
            JsonObject coupon = coupon(nextGiftCardCouponId++, item, 0, "Awaiting approval");
            coupon.addProperty("created_at", StandInServer.dateTime(LocalDateTime.now()));
            coupon.addProperty("issued_at", StandInServer.dateTime(LocalDateTime.now().plusHours(APPROVAL_HOURS)));
            giftCardCoupons.computeIfAbsent(request.user, user -> new JsonArray()).add(coupon);
            int id = coupon.get("id").getAsInt();
            server.routeForUser("DELETE", "/store/giftcards/coupons/" + id, cancel -> {
                if (!giftCardCoupons.getOrDefault(cancel.user, new JsonArray()).contains(coupon)) return StandInServer.error(404, "no such gift card coupon");
                if (approve(coupon) != 0 || LocalDateTime.now().plusHours(1).isAfter(LocalDateTime.parse(coupon.get("issued_at").getAsString()))) {
                    JsonObject body = StandInServer.envelope(null);
                    body.addProperty("status_code", 5011);
                    body.addProperty("message", "the order can no longer be cancelled");
                    return StandInServer.ok(body);
                }
                coupon.addProperty("stage", 3);
                coupon.addProperty("expired_type", "Order cancelled");
                server.addPoint(cancel.user, item.get("sales_price").getAsInt(), MY_CASH_SHOPPING, item.get("name").getAsString());
                return StandInServer.ok(StandInServer.envelope(null));
            });
            JsonObject data = new JsonObject();
            data.addProperty("giftcard_coupon_id", id);
            data.add("brand", item.get("brand"));
            data.add("name", item.get("name"));
            data.add("giftcard_image", item.get("goods_img"));
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("GET", "/store/giftcards/coupons", request -> {
            JsonArray coupons = giftCardCoupons.getOrDefault(request.user, new JsonArray());
            for (JsonElement coupon : coupons) approve(coupon.getAsJsonObject());
            return StandInServer.ok(StandInServer.envelope(coupons.deepCopy()));
        });
    }

    /** Makes a pending gift card coupon usable once its approval time has come; answers its stage. */
    private static int approve(JsonObject coupon) {
        if (coupon.get("stage").getAsInt() == 0 && !LocalDateTime.now().isBefore(LocalDateTime.parse(coupon.get("issued_at").getAsString()))) {
            coupon.addProperty("stage", 1);
            coupon.addProperty("expired_type", "date");
            coupon.addProperty("coupon_img", RewardRoutes.couponImage("GC" + coupon.get("id").getAsInt()));
        }
        return coupon.get("stage").getAsInt();
    }

    // presents: the card images, a usable coupon (a store coupon by couponId, a gift card coupon by giftcardCouponId)
    // given as a present (kept on the coupon as its present, PresentInfoVO), and a present's share result, which
    // stays unshared: the share goes through Kakao, which has no stand-in that sends
    private void addPresents() {
        for (int id = 1; id <= 3; id++) {
            JsonObject card = new JsonObject();
            card.addProperty("id", id);
            card.addProperty("url", "");
            presentCards.add(card);
        }
        server.route("GET", "/store/presents/cards", request -> StandInServer.ok(presentCards.deepCopy()));
        server.routeForUser("POST", "/store/presents", request -> {
            JsonObject sent = request.json();
            JsonElement couponId = sent.get("couponId"), giftCardCouponId = sent.get("giftcardCouponId");
            boolean giftCard = couponId == null || couponId.isJsonNull();
            JsonElement id = giftCard ? giftCardCouponId : couponId;
            JsonObject coupon = null;
            for (JsonElement owned : giftCard ? giftCardCoupons.getOrDefault(request.user, new JsonArray()) : request.user.storeCoupons) {
                if (id != null && !id.isJsonNull() && owned.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) coupon = owned.getAsJsonObject();
            }
            if (coupon == null || coupon.get("stage").getAsInt() != 1) return StandInServer.error(404, "no such usable coupon");
            JsonElement card = sent.get("cardId");
            JsonObject body = new JsonObject();
            body.addProperty("presentId", present(coupon, StandInServer.string(sent, "receiverName"),
                    card == null || card.isJsonNull() ? null : card.getAsInt(), StandInServer.string(sent, "message")));
            return StandInServer.ok(body);
        });
    }

    /** Keeps a present of the coupon, answers its id and serves its share result. */
    private int present(JsonObject coupon, String receiver, Integer cardId, String message) {
        int id = nextPresentId++;
        String cardImage = "";
        for (JsonElement card : presentCards) {
            if (cardId != null && card.getAsJsonObject().get("id").getAsInt() == cardId) cardImage = card.getAsJsonObject().get("url").getAsString();
        }
        JsonObject present = new JsonObject();
        present.addProperty("id", id);
        present.addProperty("cardImgUrl", cardImage);
        present.addProperty("receiverName", receiver);
        present.addProperty("message", message);
        present.addProperty("shareSuccess", false);
        coupon.add("present", present);
        server.routeForUser("GET", "/store/presents/" + id + "/share/result", request -> {
            JsonObject body = new JsonObject();
            body.add("shareSuccess", present.get("shareSuccess"));
            return StandInServer.ok(body);
        });
        return id;
    }

    /**
     * Pays the order (form fields id and key) for the user when the key was issued to the user for that item of the
     * ones given and the user's points are enough; answers the item paid for, or null.
     */
    private JsonObject pay(StandInServer.User user, Map<String, String> order, Map<Integer, JsonObject> sold) {
        Integer keyedId = user.storeOrderKeys.get(order.get("key"));
        if (keyedId == null || !String.valueOf(keyedId).equals(order.get("id")) || !sold.containsKey(keyedId)) return null;
        JsonObject item = sold.get(keyedId);
        int price = item.get("sales_price").getAsInt();
        if (RewardRoutes.cash(user) < price) return null;
        user.storeOrderKeys.remove(order.get("key"));
        server.addPoint(user, -price, MY_CASH_SHOPPING, item.get("name").getAsString());
        return item;
    }

    /** Goods' shape. */
    private static JsonObject goodsJson(int id, String name, String brand, int price) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("brand", brand);
        item.addProperty("sales_price", price);
        item.addProperty("goods_img", "");
        item.addProperty("desc", name + " from " + brand);
        item.addProperty("affiliate", brand);
        item.addProperty("sales_vat", 0);
        item.addProperty("total_price", price);
        item.addProperty("limit_date", "2027-12-31");
        return item;
    }

    /** Product's shape, as the lists show goods. */
    private static JsonObject product(JsonObject item) {
        JsonObject product = new JsonObject();
        for (String name : new String[]{"id", "name", "brand", "goods_img"}) product.add(name, item.get(name));
        product.add("price", item.get("sales_price"));
        return product;
    }

    /** ProductListVO and PopularProductListVO: one page of products and the count of all. */
    private static JsonObject productList(JsonArray products, int count) {
        JsonObject body = new JsonObject();
        body.add("products", products);
        body.addProperty("product_count", count);
        body.addProperty("result", "success");
        return body;
    }

    /** A coupon of the item (CouponVO's shape) at the stage given. */
    private static JsonObject coupon(int id, JsonObject item, int stage, String expiredType) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", id);
        coupon.add("name", item.get("name"));
        coupon.add("goods_img_mobile", item.get("goods_img"));
        coupon.add("limit_date", item.get("limit_date"));
        coupon.addProperty("is_expire", 0);
        coupon.add("brand", item.get("brand"));
        coupon.add("desc", item.get("desc"));
        coupon.addProperty("expired_type", expiredType);
        coupon.addProperty("stage", stage);
        coupon.addProperty("created_at", StandInServer.today());
        coupon.addProperty("issued_at", StandInServer.today());
        return coupon;
    }
}
