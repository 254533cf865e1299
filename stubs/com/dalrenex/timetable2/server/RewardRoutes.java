// Stand-in for the app's own server, part of StandInServer: the reward calls (coupons, gamble, quizzes, live broadcasts, fan vote).
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RewardRoutes {
    private static final String MY_CASH_GAMBLE = "My cash menu title gamble";

    private final StandInServer server;

    /** One of the gamble's goods: a draw costs drawPrice cash (none for free goods, drawn after an ad). */
    private static final class Goods {
        final int id, price, drawPrice, maxWinners;
        final String name, brand;
        final float seconds;
        final boolean free;
        final List<StandInServer.User> winners = new ArrayList<>();

        Goods(int id, String name, String brand, int price, int drawPrice, float seconds, int maxWinners, boolean free) {
            this.id = id;
            this.name = name;
            this.brand = brand;
            this.price = price;
            this.drawPrice = drawPrice;
            this.seconds = seconds;
            this.maxWinners = maxWinners;
            this.free = free;
        }
    }

    /** A draw the server issued: the goods and whether its result is in. */
    private static final class Draw {
        final Goods goods;
        final StandInServer.User user;
        boolean done;

        Draw(Goods goods, StandInServer.User user) {
            this.goods = goods;
            this.user = user;
        }
    }

    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<Integer, Draw> draws = new HashMap<>();
    /** The ad transactions issued for free goods, by id. */
    private final Map<String, Goods> adTransactions = new HashMap<>();
    private final JsonArray winnings = new JsonArray();

    private RewardRoutes(StandInServer server) {
        this.server = server;
    }

    static void add(StandInServer server) {
        new RewardRoutes(server).addGamble();
    }

    // gamble:
    // GambleApi (gamble/): the goods on offer (GambleGoodsListVO; the event list holds the goods drawn free after an
    // ad), one goods (GambleGoodVO, with success for goods the user won), a draw issued for cash (gamble/time) or
    // after an ad's transaction (transaction-id, then free/ads), checked against the user's cash (402 when short), and
    // its result: a draw's cash is taken, and it is won when the stopped time sent (the second MD5 of
    // "Thursday" + seconds) is the goods' time; the won goods join the user's coupons and the winning board.
    private void addGamble() {
        for (Goods item : new Goods[]{new Goods(201, "Banana Milk", "Corner Mart", 1500, 100, 3f, 10, false),
                new Goods(202, "Movie Ticket", "Cine City", 12000, 2000, 5f, 3, false),
                new Goods(301, "Ice Cream", "Corner Mart", 1000, 0, 3f, 10, true)}) {
            goods.put(item.id, item);
            server.routeForUser("GET", "/gamble/goods/" + item.id, request -> StandInServer.ok(goodsJson(item, request.user)));
        }
        server.routeForUser("GET", "/gamble/goods/list/all", request -> goodsList(false, request.user));
        server.routeForUser("GET", "/gamble/event-goods/list/all", request -> goodsList(true, request.user));
        server.route("GET", "/gamble/winning/bar", request -> {
            JsonObject body = new JsonObject();
            body.add("winning_list", winnings.deepCopy());
            return StandInServer.ok(body);
        });
        server.routeForUser("GET", "/gamble/gamble/time", request -> {
            Goods item = goods.get(Integer.parseInt(request.query.get("goods_id")));
            if (item == null || item.free) return StandInServer.error(404, "no such goods");
            return StandInServer.ok(drawJson(item, request.user));
        });
        server.routeForUser("GET", "/gamble/transaction-id", request -> {
            Goods item = goods.get(Integer.parseInt(request.query.get("goods_id")));
            if (item == null || !item.free) return StandInServer.error(404, "no such free goods");
            String id = "ad-" + (adTransactions.size() + 1);
            adTransactions.put(id, item);
            JsonObject data = new JsonObject();
            data.addProperty("transaction_id", id);
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("POST", "/gamble/gamble/free/ads", request -> {
            Goods item = adTransactions.remove(StandInServer.string(request.json(), "transaction_id"));
            if (item == null) return StandInServer.error(404, "no such ad transaction");
            JsonObject draw = drawJson(item, request.user);
            draw.addProperty("is_need_to_show_ads", false);
            draw.addProperty("available_count", 1);
            draw.addProperty("try_to_free_gamble_count", 1);
            return StandInServer.ok(StandInServer.envelope(draw));
        });
        server.routeForUser("GET", "/gamble/gamble/check", request -> {
            Draw draw = draws.get(Integer.parseInt(request.query.get("gamble_id")));
            if (draw == null || draw.done || draw.user != request.user) return StandInServer.error(400, "no such draw");
            if (cash(request.user) < draw.goods.drawPrice) return StandInServer.error(402, "not enough cash");
            return StandInServer.ok(null);
        });
        server.routeForUser("GET", "/gamble/gamble/result", request -> result(request, false));
        server.routeForUser("GET", "/gamble/gamble/free/result", request -> result(request, true));
    }

    private StandInServer.Answer goodsList(boolean free, StandInServer.User user) {
        JsonArray list = new JsonArray();
        for (Goods item : goods.values()) if (item.free == free) list.add(goodsJson(item, user));
        JsonObject body = new JsonObject();
        body.add("goods_list", list);
        return StandInServer.ok(body);
    }

    private JsonObject goodsJson(Goods item, StandInServer.User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", item.id);
        json.addProperty("name", item.name);
        json.addProperty("brand", item.brand);
        json.addProperty("goods_img", "");
        json.addProperty("price", item.price);
        json.addProperty("event_price", item.drawPrice);
        json.addProperty("winner", item.winners.size());
        JsonArray images = new JsonArray();
        for (StandInServer.User winner : item.winners) images.add(StandInServer.string(winner.profile, "profile_image"));
        json.add("winner_images", images);
        json.addProperty("success", item.winners.contains(user) ? 1 : 0);
        json.addProperty("max_number", item.maxWinners);
        json.addProperty("free_count", item.free ? 1 : 0);
        json.addProperty("cash_goods", 0);
        json.addProperty("is_cash_goods", false);
        json.addProperty("is_free_goods", item.free);
        return json;
    }

    /** A new draw of the goods for the user, as GambleCashInfoVO reads it. */
    private JsonObject drawJson(Goods item, StandInServer.User user) {
        int id = draws.size() + 1;
        draws.put(id, new Draw(item, user));
        JsonObject json = new JsonObject();
        json.addProperty("gamble_id", id);
        json.addProperty("time", item.seconds);
        json.addProperty("captcha", 0);
        return json;
    }

    private StandInServer.Answer result(StandInServer.Request request, boolean free) {
        Draw draw = draws.get(Integer.parseInt(request.query.get("gamble_id")));
        if (draw == null || draw.done || draw.user != request.user || draw.goods.free != free) return StandInServer.error(400, "no such draw");
        Goods item = draw.goods;
        if (cash(request.user) < item.drawPrice) return StandInServer.error(402, "not enough cash");
        draw.done = true;
        if (item.drawPrice > 0) server.addPoint(request.user, -item.drawPrice, MY_CASH_GAMBLE, item.name);
        String sent = request.query.getOrDefault("result", "");
        boolean won = sent.length() == 64 && sent.substring(32).equals(md5("Thursday" + String.format(Locale.ROOT, "%.2f", item.seconds)))
                && item.winners.size() < item.maxWinners;
        if (!won) return new StandInServer.Answer(204, null);
        item.winners.add(request.user);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", request.user.storeCoupons.size() + 1);
        coupon.addProperty("name", item.name);
        coupon.addProperty("goods_img_mobile", "");
        coupon.addProperty("limit_date", java.time.LocalDate.now().plusDays(30).toString());
        coupon.addProperty("is_expire", 0);
        coupon.addProperty("brand", item.brand);
        coupon.addProperty("desc", item.name + " from " + item.brand);
        coupon.addProperty("expired_type", "date");
        coupon.addProperty("stage", 1);
        coupon.addProperty("created_at", StandInServer.today());
        coupon.addProperty("issued_at", StandInServer.today());
        request.user.storeCoupons.add(coupon);
        JsonObject winning = new JsonObject();
        winning.addProperty("id", winnings.size() + 1);
        winning.addProperty("user_name", StandInServer.string(request.user.profile, "name"));
        winning.addProperty("profile_image", StandInServer.string(request.user.profile, "profile_image"));
        winning.addProperty("content", "");
        winning.addProperty("time", StandInServer.today());
        JsonObject wonGoods = new JsonObject();
        wonGoods.addProperty("id", item.id);
        wonGoods.addProperty("name", item.name);
        wonGoods.addProperty("goods_image_url", "");
        wonGoods.addProperty("winner", item.winners.size());
        wonGoods.addProperty("success", 1);
        wonGoods.addProperty("price", item.drawPrice);
        wonGoods.addProperty("max_number", item.maxWinners);
        winning.add("goods", wonGoods);
        winning.addProperty("like_count", 0);
        winning.addProperty("user_like", 0);
        winning.add("winning_comment_list", new JsonArray());
        winning.addProperty("has_more_comment", 0);
        winning.addProperty("comment_count", 0);
        winnings.add(winning);
        return StandInServer.ok(null);
    }

    private static int cash(StandInServer.User user) {
        return user.profile.get("point").getAsInt();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
