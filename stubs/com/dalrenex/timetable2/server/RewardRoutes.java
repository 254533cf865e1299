// Stand-in for the app's own server, part of StandInServer: the reward calls (coupons, gamble, quizzes, live broadcasts, fan vote).
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class RewardRoutes {
    private static final String MY_CASH_GAMBLE = "My cash menu title gamble";
    private static final String MY_CASH_QUIZ = "My cash menu title quiz";
    private static final String MY_CASH_FAN_VOTE = "My cash menu title fan vote";
    /** The seconds of viewing before a live broadcast's reward, as broadcast/settings tells the app. */
    private static final int LIVE_VIEW_SECONDS = 10;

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
        RewardRoutes routes = new RewardRoutes(server);
        routes.addGamble();
        routes.addQuiz();
        routes.addFanVote();
        routes.addLiveBroadcast();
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
        coupon.addProperty("coupon_img", couponImage("GMB" + coupon.get("id").getAsInt()));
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

    /** A quiz on the quiz screen, the same for every user: open (lock 0) or ended, with its answer and cash. */
    private static final class Quiz {
        final String id, title, question, answer, redirectUrl, beginDate;
        final int point, lock;
        final Map<StandInServer.User, String> rightAnswers = new LinkedHashMap<>();

        Quiz(String id, String title, String question, String answer, int point, int lock, String beginDate) {
            this.id = id;
            this.title = title;
            this.question = question;
            this.answer = answer;
            this.point = point;
            this.lock = lock;
            this.beginDate = beginDate;
            this.redirectUrl = "https://shop.example/quiz/" + id;
        }
    }

    private final Map<String, Quiz> quizzes = new LinkedHashMap<>();
    /** The cash for allowing quiz notifications, given once to each user. */
    private static final int QUIZ_NOTIFICATION_CASH = 100;
    private final Set<StandInServer.User> quizNotificationCashGiven = new HashSet<>();

    // quiz screen:
    // QuizApi on the quiz server (base path v1/): the quizzes begun before lastDate, newest first (QuizListResultVO;
    // the owner's participation in each), one quiz with its question and right answers so far (QuizResultVO); and
    // submit-answer on the gateway: a right answer gives the quiz's cash once (QuizAnswerResultDataVO), a wrong one
    // answers 400 with code 132, an ended quiz 133, one answered already 252. Quiz notifications: whether the user has
    // them on (the quiz_on topic) and their cash given (QuizNotificationAllowanceRewardStatus), and allowing them (201,
    // NotificationTopicUpdateResultDataVO): quiz_on kept, and the cash given once when the app expects it.
    private void addQuiz() {
        java.time.LocalDateTime now = java.time.LocalDateTime.now().withNano(0);
        for (Quiz quiz : new Quiz[]{new Quiz("quiz-202", "Fruit quiz", "Which fruit is long and yellow?", "banana", 50, 0, now.minusHours(1).toString()),
                new Quiz("quiz-201", "Colour quiz", "What colour is the sky?", "blue", 30, 1, now.minusDays(1).toString())}) {
            quizzes.put(quiz.id, quiz);
            server.route("GET", "/v1/extern/quiz/" + quiz.id, request -> StandInServer.ok(quizJson(quiz, request.query.get("owner"))));
        }
        server.route("GET", "/v1/extern/quiz/list/1", request -> {
            String before = request.query.get("lastDate");
            JsonArray list = new JsonArray();
            for (Quiz quiz : quizzes.values()) {
                if (before != null && !before.isEmpty() && quiz.beginDate.compareTo(before) >= 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", quiz.id);
                item.addProperty("title", quiz.title);
                item.addProperty("winner", quiz.rightAnswers.size());
                item.addProperty("iconImageUrl", "");
                item.addProperty("imageUrl", "");
                item.addProperty("lock", quiz.lock);
                item.addProperty("show", 1);
                item.addProperty("point", quiz.point);
                item.addProperty("beginDate", quiz.beginDate);
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            result.addProperty("coming", "");
            JsonObject body = new JsonObject();
            body.add("result", result);
            return StandInServer.ok(body);
        });
        server.routeForUser("POST", "/quiz/submit-answer", request -> {
            JsonObject sent = request.json();
            Quiz quiz = quizzes.get(StandInServer.string(sent, "quizId"));
            if (quiz == null) return quizError(134);
            if (quiz.lock != 0) return quizError(133);
            if (quiz.rightAnswers.containsKey(request.user)) return quizError(252);
            String answer = StandInServer.string(sent, "answer");
            if (answer == null || !answer.trim().equalsIgnoreCase(quiz.answer)) return quizError(132);
            quiz.rightAnswers.put(request.user, StandInServer.dateTime(java.time.LocalDateTime.now()));
            server.addPoint(request.user, quiz.point, MY_CASH_QUIZ, quiz.title);
            JsonObject body = new JsonObject();
            body.addProperty("expiresAt", StandInServer.today());
            body.addProperty("point", quiz.point);
            return StandInServer.ok(body);
        });
        server.routeForUser("GET", "/quiz/notification/reward-status", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("reward_cash_amount", QUIZ_NOTIFICATION_CASH);
            JsonElement quizOn = request.user.topics.get("quiz_on");
            body.addProperty("is_quiz_notification_on", quizOn != null && quizOn.getAsBoolean());
            body.addProperty("is_notification_cash_given", quizNotificationCashGiven.contains(request.user));
            return StandInServer.ok(body);
        });
        server.routeForUser("POST", "/quiz/notification", request -> {
            request.user.topics.addProperty("quiz_on", true);
            JsonElement expected = request.json().get("expects_first_quiz_notification_cash");
            if (expected != null && expected.getAsBoolean() && quizNotificationCashGiven.add(request.user)) {
                server.addPoint(request.user, QUIZ_NOTIFICATION_CASH, MY_CASH_QUIZ, "Quiz notifications");
            }
            JsonObject data = new JsonObject();
            data.addProperty("agreed_at", StandInServer.today());
            data.addProperty("is_on", true);
            return new StandInServer.Answer(201, StandInServer.envelope(data));
        });
    }

    private static StandInServer.Answer quizError(int code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return new StandInServer.Answer(400, body);
    }

    /** QuizResultVO: the quiz with its question, and its right answers so far; participate tells the owner's. */
    private JsonObject quizJson(Quiz quiz, String owner) {
        JsonObject detail = new JsonObject();
        detail.addProperty("id", quiz.id + "-q");
        detail.addProperty("quizId", quiz.id);
        detail.addProperty("question", quiz.question);
        detail.addProperty("hint", "");
        detail.addProperty("redirectUrl", quiz.redirectUrl);
        detail.addProperty("searchBtnText", "");
        JsonObject item = new JsonObject();
        item.addProperty("id", quiz.id);
        item.addProperty("title", quiz.title);
        item.addProperty("imageUrl", "");
        item.addProperty("detailImageUrl", "");
        item.addProperty("demandUrl", quiz.redirectUrl);
        item.addProperty("total", quiz.rightAnswers.size());
        item.addProperty("description", "");
        item.addProperty("lock", quiz.lock);
        boolean answered = false;
        JsonArray winners = new JsonArray();
        for (Map.Entry<StandInServer.User, String> right : quiz.rightAnswers.entrySet()) {
            answered |= right.getKey().profile.get("id").getAsString().equals(owner);
            JsonObject winner = new JsonObject();
            winner.addProperty("point", quiz.point);
            winner.addProperty("nickname", StandInServer.string(right.getKey().profile, "name"));
            winner.addProperty("owner", StandInServer.string(right.getKey().profile, "email"));
            winner.addProperty("profileUrl", StandInServer.string(right.getKey().profile, "profile_image"));
            winner.addProperty("created", right.getValue());
            winners.add(winner);
        }
        item.addProperty("participate", answered ? 1 : 0);
        item.add("detail", detail);
        JsonObject result = new JsonObject();
        result.add("quiz", item);
        result.add("winnerList", winners);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return body;
    }

    /** A fan vote: its stars' votes, and each voter's (by the user identity the app sends, the user's code). */
    private static final class Vote {
        final int id;
        final String title, status, endDate;
        final String[][] stars; // star id, name, group id, group name
        final Map<String, Integer> votes = new LinkedHashMap<>();
        final Map<String, Map<String, Integer>> votesByVoter = new HashMap<>();

        Vote(int id, String title, String status, String endDate, String[][] stars, int... votes) {
            this.id = id;
            this.title = title;
            this.status = status;
            this.endDate = endDate;
            this.stars = stars;
            for (int i = 0; i < stars.length; i++) this.votes.put(stars[i][0], votes[i]);
        }
    }

    /** A vote ticket pack sold for cash: its id, tickets before the sale, tickets sold and price. */
    private static final int[][] TICKETS = {{1, 10, 10, 100}, {2, 100, 120, 2000}};

    /** A ticket pack bought (vote/request), kept until its tickets are cast. */
    private static final class TicketPurchase {
        final int[] ticket;
        final String secret;

        TicketPurchase(int[] ticket, String secret) {
            this.ticket = ticket;
            this.secret = secret;
        }
    }

    private final Map<Integer, Vote> votes = new LinkedHashMap<>();
    private final Map<String, TicketPurchase> purchases = new HashMap<>();

    // fan vote:
    // FanPlusVoteApi: vote/media (the sub-media id) and vote/request (a ticket pack bought with the user's cash; a
    // transaction and its secret) on the app server; and on the vote server (base path api/v1/): the votes
    // (VoteListVO, stars ranked by votes), one vote with the identity's votes (VoteDetailVO), the ticket packs
    // (VoteTicketVO), and a transaction that casts a bought pack's tickets for a star, checked by the HMAC-SHA256 of
    // identity, transaction, ticket, vote and star under the transaction's secret (ResTransactionVO).
    private void addFanVote() {
        String end = StandInServer.dateTime(java.time.LocalDateTime.now().plusDays(3)).replace('T', ' ');
        String ended = StandInServer.dateTime(java.time.LocalDateTime.now().minusDays(4)).replace('T', ' ');
        for (Vote vote : new Vote[]{
                new Vote(11, "Best study buddy", "N", end, new String[][]{{"101", "Mina", "5", "Moon Band"}, {"102", "Jun", "0", ""}}, 300, 120),
                new Vote(10, "Best lunch song", "E", ended, new String[][]{{"201", "Sora", "0", ""}, {"202", "Hana", "0", ""}}, 900, 800)}) {
            votes.put(vote.id, vote);
            server.route("GET", "/api/v1/votes/" + vote.id, request -> {
                JsonObject data = new JsonObject();
                data.add("DATA", voteDetailJson(vote, request.query.get("user_identity")));
                return voteResult(data);
            });
            server.route("POST", "/api/v1/votes/" + vote.id + "/transaction", request -> castVotes(vote, form(request.body)));
        }
        server.route("GET", "/vote/media", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("sub_media_id", "timetable-media");
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.route("GET", "/api/v1/votes", request -> {
            int page = Integer.parseInt(request.query.getOrDefault("page", "0"));
            int perPage = Integer.parseInt(request.query.getOrDefault("per_page", "15"));
            List<Vote> all = new ArrayList<>(votes.values());
            JsonArray list = new JsonArray();
            for (int i = page * perPage; i < Math.min(all.size(), (page + 1) * perPage); i++) {
                Vote vote = all.get(i);
                JsonObject info = new JsonObject();
                info.addProperty("VOTE_IDX", vote.id);
                info.addProperty("TITLE", vote.title);
                info.addProperty("TITLE_IMG", "");
                info.addProperty("STATUS", vote.status);
                info.addProperty("END_DATE", vote.endDate);
                info.addProperty("TOTAL_VOTE_CNT", String.valueOf(totalVotes(vote)));
                List<String> ranked = ranked(vote);
                info.add("FIRST_RANK_STAR_INFO", rankStarJson(vote, ranked.get(0), 1));
                info.add("SECOND_RANK_STAR_INFO", rankStarJson(vote, ranked.get(1), 2));
                list.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("DATA", list);
            data.addProperty("PAGE", page);
            data.addProperty("PER_PAGE", perPage);
            data.addProperty("RETURN_CNT", list.size());
            return voteResult(data);
        });
        server.route("GET", "/api/v1/products/tickets", request -> {
            JsonArray list = new JsonArray();
            for (int[] ticket : TICKETS) {
                JsonObject item = new JsonObject();
                item.addProperty("IDX", ticket[0]);
                item.addProperty("ORIGIN_CNT", ticket[1]);
                item.addProperty("SALE_CNT", ticket[2]);
                item.addProperty("TOTAL_PRICE", ticket[3]);
                item.addProperty("NOW_SALE", ticket[2] > ticket[1]);
                item.addProperty("SALE_PERCENT", (ticket[2] - ticket[1]) * 100 / ticket[1]);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("LIST", list);
            data.addProperty("TOTAL_CNT", list.size());
            return voteResult(data);
        });
        server.routeForUser("POST", "/vote/request", request -> {
            JsonObject order = request.json();
            int[] ticket = null;
            for (int[] pack : TICKETS) if (order.has("ticket_index") && pack[0] == order.get("ticket_index").getAsInt()) ticket = pack;
            if (ticket == null || order.get("total_price").getAsInt() != ticket[3]) return StandInServer.error(400, "no such ticket");
            if (cash(request.user) < ticket[3]) return StandInServer.error(402, "not enough cash");
            server.addPoint(request.user, -ticket[3], MY_CASH_FAN_VOTE, ticket[2] + " vote tickets");
            String transaction = "vote-" + (purchases.size() + 1);
            String secret = md5(transaction + request.user.authorizationKey);
            purchases.put(transaction, new TicketPurchase(ticket, secret));
            JsonObject data = new JsonObject();
            data.addProperty("transaction", transaction);
            data.addProperty("secret", secret);
            return StandInServer.ok(StandInServer.envelope(data));
        });
    }

    private StandInServer.Answer castVotes(Vote vote, Map<String, String> sent) {
        String identity = sent.get("customer_user_identity");
        String transaction = sent.get("customer_transaction_id");
        String star = sent.get("target_star_idx");
        TicketPurchase purchase = purchases.get(transaction);
        JsonObject failed = new JsonObject();
        failed.addProperty("ERROR", 1);
        if (purchase == null || !"N".equals(vote.status) || !vote.votes.containsKey(star)
                || !String.valueOf(purchase.ticket[0]).equals(sent.get("buy_ticket_id"))) {
            failed.addProperty("MSG", "no such ticket transaction or star");
            return StandInServer.ok(resultsOf(failed));
        }
        String signed = identity + transaction + purchase.ticket[0] + vote.id + star;
        if (!hmacSha256(purchase.secret, signed).equals(sent.get("check_hash"))) {
            failed.addProperty("MSG", "check hash does not match");
            return StandInServer.ok(resultsOf(failed));
        }
        purchases.remove(transaction);
        vote.votes.merge(star, purchase.ticket[2], Integer::sum);
        vote.votesByVoter.computeIfAbsent(identity, key -> new HashMap<>()).merge(star, purchase.ticket[2], Integer::sum);
        JsonObject data = new JsonObject();
        data.addProperty("store_transaction_id", transaction);
        data.addProperty("total_price", purchase.ticket[3]);
        data.addProperty("total_ticket_count", purchase.ticket[2]);
        JsonObject done = new JsonObject();
        done.add("DATAS", data);
        done.addProperty("ERROR", 0);
        done.addProperty("MSG", "");
        return StandInServer.ok(resultsOf(done));
    }

    private static JsonObject resultsOf(JsonObject result) {
        JsonObject body = new JsonObject();
        body.add("RESULTS", result);
        return body;
    }

    /** The vote server's envelope: RESULTS with DATAS, ERROR 0 and MSG. */
    private static StandInServer.Answer voteResult(JsonObject data) {
        JsonObject result = new JsonObject();
        result.add("DATAS", data);
        result.addProperty("ERROR", 0);
        result.addProperty("MSG", "");
        return StandInServer.ok(resultsOf(result));
    }

    private static int totalVotes(Vote vote) {
        int total = 0;
        for (int count : vote.votes.values()) total += count;
        return total;
    }

    /** The vote's star ids, most votes first. */
    private static List<String> ranked(Vote vote) {
        List<String> ranked = new ArrayList<>(vote.votes.keySet());
        ranked.sort((a, b) -> vote.votes.get(b) - vote.votes.get(a));
        return ranked;
    }

    private static String[] star(Vote vote, String id) {
        for (String[] star : vote.stars) if (star[0].equals(id)) return star;
        return null;
    }

    private static JsonObject rankStarJson(Vote vote, String id, int rank) {
        String[] star = star(vote, id);
        JsonObject json = new JsonObject();
        json.addProperty("STAR_IDX", id);
        json.addProperty("STAR_GROUP_IDX", star[2]);
        json.addProperty("STAR_RANK", String.valueOf(rank));
        json.addProperty("STAR_NAME", star[1]);
        json.addProperty("STAR_GROUP_NAME", star[3]);
        json.addProperty("STAR_IMG", "");
        json.addProperty("VOTE_CNT", String.valueOf(vote.votes.get(id)));
        return json;
    }

    /** VoteDetailData: the vote, its prize and its stars ranked, with the identity's own votes. */
    private static JsonObject voteDetailJson(Vote vote, String identity) {
        JsonObject json = new JsonObject();
        json.addProperty("TITLE", vote.title);
        json.addProperty("TITLE_IMG", "");
        json.addProperty("DESCRIPTION", "Vote for your favourite with vote tickets.");
        json.addProperty("END_DATE", vote.endDate);
        json.addProperty("STATUS", vote.status);
        json.addProperty("TOTAL_VOTE_CNT", String.valueOf(totalVotes(vote)));
        List<String> ranked = ranked(vote);
        json.addProperty("VOTE_CNT_GAP", String.valueOf(vote.votes.get(ranked.get(0)) - vote.votes.get(ranked.get(1))));
        json.addProperty("FIRST_PRIZE_TITLE", "Billboard in the school cafeteria");
        json.addProperty("FIRST_PRIZE_DESCRIPTION", "A week on the cafeteria's billboard");
        json.addProperty("FIRST_PRIZE_IMG", "");
        Map<String, Integer> mine = vote.votesByVoter.getOrDefault(identity, new HashMap<>());
        JsonArray stars = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            String[] star = star(vote, ranked.get(i));
            JsonObject item = new JsonObject();
            item.addProperty("RANK", String.valueOf(i + 1));
            item.addProperty("VOTE_IDX", String.valueOf(vote.id));
            item.addProperty("STAR_IDX", star[0]);
            item.addProperty("STAR_GROUP_IDX", star[2]);
            item.addProperty("STAR_GROUP_NAME", star[3]);
            item.addProperty("STAR_NAME", star[1]);
            item.addProperty("PROFILE_IMG", "");
            item.addProperty("VOTE_CNT", String.valueOf(vote.votes.get(star[0])));
            item.addProperty("USER_VOTE_CNT", mine.getOrDefault(star[0], 0));
            stars.add(item);
        }
        json.add("STARS", stars);
        return json;
    }

    /** The fields of a form-encoded body. */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body == null || body.isEmpty() ? new String[0] : body.split("&")) {
            int equals = pair.indexOf('=');
            fields.put(java.net.URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(equals < 0 ? "" : pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String hmacSha256(String secret, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return String.format("%064x", new BigInteger(1, mac.doFinal(text.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A live broadcast on now: its cash left for viewers, and the seconds each user has watched. */
    private static final class Broadcast {
        final String id = "live-301";
        final java.time.LocalDateTime start = java.time.LocalDateTime.now().withNano(0).minusMinutes(10), end = start.plusHours(1);
        final int reward = 10;
        int cashLeft = 5000;
        final Map<StandInServer.User, Integer> watchedSeconds = new HashMap<>();
        final List<StandInServer.User> rewarded = new ArrayList<>();
    }

    private final Broadcast broadcast = new Broadcast();

    // live broadcasts:
    // LiveBroadcastApi on the gateway: the broadcasts on now (in place of StandInServer's empty list: one, with its
    // cash left), the finished detail (9002 while it is still on), the watching time a user posts on leaving, and
    // the reward: the broadcast's cash once a user has watched broadcast/settings' viewTime (9005 when rewarded
    // already, 9006 when its cash is gone).
    private void addLiveBroadcast() {
        server.route("GET", "/broadcast/live", request -> {
            JsonArray list = new JsonArray();
            if (Integer.parseInt(request.query.getOrDefault("page", "1")) == 1) list.add(broadcastJson());
            JsonObject body = new JsonObject();
            body.add("result", list);
            return StandInServer.ok(body);
        });
        server.routeForUser("GET", "/broadcast/finished/detail", request -> {
            if (!broadcast.id.equals(request.query.get("broadcastId"))) return liveError(404, 9001, "no such broadcast");
            if (java.time.LocalDateTime.now().isBefore(broadcast.end)) return liveError(409, 9002, "the broadcast is still on");
            return StandInServer.ok(broadcastJson());
        });
        server.routeForUser("POST", "/broadcast/finish-watching", request -> {
            JsonObject sent = request.json();
            if (!broadcast.id.equals(StandInServer.string(sent, "broadcastId"))) return liveError(404, 9001, "no such broadcast");
            broadcast.watchedSeconds.put(request.user, sent.get("watchingDuration").getAsInt());
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", 1000);
            body.addProperty("message", "");
            return StandInServer.ok(body);
        });
        server.routeForUser("POST", "/broadcast/point", request -> {
            if (!broadcast.id.equals(StandInServer.string(request.json(), "broadcastId"))) return liveError(404, 9001, "no such broadcast");
            if (broadcast.rewarded.contains(request.user)) return liveError(409, 9005, "rewarded already");
            if (broadcast.watchedSeconds.getOrDefault(request.user, 0) < LIVE_VIEW_SECONDS) return liveError(409, 9004, "not watched long enough");
            if (broadcast.cashLeft < broadcast.reward) return liveError(409, 9006, "the broadcast's cash is gone");
            broadcast.cashLeft -= broadcast.reward;
            broadcast.rewarded.add(request.user);
            server.addPoint(request.user, broadcast.reward, MY_CASH_QUIZ, "Live broadcast");
            JsonObject point = new JsonObject();
            point.addProperty("point", broadcast.reward);
            JsonObject body = new JsonObject();
            body.add("result", point);
            return StandInServer.ok(body);
        });
    }

    private static StandInServer.Answer liveError(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", code);
        body.addProperty("message", message);
        return new StandInServer.Answer(status, body);
    }

    /** LiveBroadcastCurrentData (and the detail's fields): the page under BuildConfig's livebroadcast_base_url. */
    private JsonObject broadcastJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", broadcast.id);
        json.addProperty("title", "Morning market live");
        json.addProperty("broadcastTime", broadcast.start.toString());
        json.addProperty("endDate", broadcast.end.toString());
        json.addProperty("url", "https://web.planner.example/broadcast/" + broadcast.id);
        json.addProperty("imageUrl", "");
        json.addProperty("remainingCash", broadcast.cashLeft);
        json.addProperty("totalCash", 5000);
        json.addProperty("show", 1);
        json.addProperty("status", 1);
        java.time.ZoneOffset offset = java.time.OffsetDateTime.now().getOffset();
        json.addProperty("startDateLong", broadcast.start.toInstant(offset).toEpochMilli());
        json.addProperty("endDateLong", broadcast.end.toInstant(offset).toEpochMilli());
        return json;
    }

    /**
     * A coupon's code as its image (CouponVO's coupon_img) shows it: a bar for each set bit of the code's characters,
     * as a PNG in a data URL, since this server answers JSON only.
     */
    static String couponImage(String code) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, 300, 100);
        graphics.setColor(java.awt.Color.BLACK);
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        for (int bit = 0; bit < bytes.length * 8 && bit < 90; bit++) {
            if ((bytes[bit / 8] >> (7 - bit % 8) & 1) == 1) graphics.fillRect(15 + bit * 3, 10, 2, 80);
        }
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    static int cash(StandInServer.User user) {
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
