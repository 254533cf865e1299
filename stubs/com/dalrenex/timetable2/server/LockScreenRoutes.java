// Stand-in for the app's own server, part of StandInServer: the lock screen's calls (unlock cash, todo, focus lock, news and
// weather, backgrounds, usage points and fever time).
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class LockScreenRoutes {
    /** The type of point change that the cash history names for the lock screen's boxes, as the cash menu title reads. */
    private static final String MY_CASH_LOCK_SCREEN = "My cash menu title lock screen";
    /** The type of point change for a stake lost to a focus lock left early. */
    private static final String MY_CASH_FAIL_HARD_LOCK = "My cash menu title fail hard lock";
    /** Focus locks held to their end that earn a lucky box, a day. */
    private static final int LOCKING_REWARDS_A_DAY = 3;

    private final StandInServer server;
    /** Points that each user took from lock-screen boxes today. */
    private final Map<StandInServer.User, Integer> todayPoints = new HashMap<>();

    private int nextTodoId = 1;
    /** Each user's focus locks by screen_lock_id (RequestCreate as posted), and the rewards given today. */
    private final Map<StandInServer.User, Map<Integer, JsonObject>> lockings = new HashMap<>();
    private final Map<String, Integer> lockingRewardsByDay = new HashMap<>();
    private int nextLockId = 1;
    /** Each user's phone time records, as posted. */
    private final Map<StandInServer.User, Set<JsonElement>> phoneTimes = new HashMap<>();

    private LockScreenRoutes(StandInServer server) {
        this.server = server;
    }

    static void add(StandInServer server) {
        new LockScreenRoutes(server).addRoutes();
    }

    private void addRoutes() {
        // unlock for cash: ScreenApi's point/get opens `point` boxes of the pig button, one point each, within the
        // day's available points (today_available_point; over it answers 416); LockscreenPointVO carries the new total
        server.routeForUser("GET", "/screen/point/get", request -> {
            StandInServer.User user = request.user;
            int boxes = Integer.parseInt(request.query.get("point"));
            String left = StandInServer.string(user.profile, "today_available_point");
            int available = left == null ? 0 : Integer.parseInt(left);
            if (boxes < 1 || boxes > available) return StandInServer.error(416, "no more lock screen points today");
            user.profile.addProperty("today_available_point", available - boxes);
            server.addPoint(user, boxes, MY_CASH_LOCK_SCREEN, "Lock screen");
            todayPoints.merge(user, boxes, Integer::sum);
            JsonObject body = new JsonObject();
            body.addProperty("point", user.profile.get("point").getAsString());
            body.addProperty("point_click", String.valueOf(boxes));
            body.addProperty("today_point", todayPoints.get(user));
            body.addProperty("is_new_user", false);
            body.addProperty("is_booster_active", false);
            return StandInServer.ok(body);
        });

        // todo: ScreenApi's todo list (GET /todo, in StandInServer) reads the user's todos; a posted Todo is kept with
        // an id and its times (201 and TodoDataModelVO), then changed with PUT (201) or deleted (204) by that id
        server.routeForUser("POST", "/todo", request -> {
            JsonObject todo = request.json();
            int id = nextTodoId++;
            todo.addProperty("id", id);
            todo.addProperty("created_at", System.currentTimeMillis());
            todo.addProperty("updated_at", System.currentTimeMillis());
            todo.addProperty("is_default_message", 0);
            request.user.todos.add(todo);
            server.routeForUser("PUT", "/todo/" + id, change -> {
                JsonObject kept = todo(change.user, id);
                if (kept == null) return StandInServer.error(404, "no such todo");
                for (Map.Entry<String, JsonElement> field : change.json().entrySet()) {
                    if (!field.getKey().equals("id")) kept.add(field.getKey(), field.getValue());
                }
                kept.addProperty("updated_at", System.currentTimeMillis());
                return new StandInServer.Answer(201, null);
            });
            server.routeForUser("DELETE", "/todo/" + id, delete -> {
                JsonObject kept = todo(delete.user, id);
                if (kept == null) return StandInServer.error(404, "no such todo");
                delete.user.todos.remove(kept);
                return new StandInServer.Answer(204, null);
            });
            JsonObject body = new JsonObject();
            body.add("data", todo.deepCopy());
            return new StandInServer.Answer(201, body);
        });
        addLockingRoutes();
        addNewsRoutes();
        addPhoneTimeRoutes();

        // the minimal lock screen (no account yet): ManagerApi's tutorial-info, the cash that a new user starts with
        server.route("GET", "/for-manager/tutorial-info", request -> {
            JsonObject cash = new JsonObject();
            cash.addProperty("tutorial_cash", 300);
            JsonObject body = new JsonObject();
            body.addProperty("code", 1000);
            body.addProperty("message", "");
            body.add("data", cash);
            return StandInServer.ok(body);
        });

        // lock-screen ads: ManagerApi's ad-package (on the gateway; AdInfoModalVO) names the ad networks in the order
        // that the lock screen's bottom, square and drawer slots ask them (the ad stand-ins answer no fill)
        server.route("POST", "/for-manager/ad-package", request -> {
            JsonObject settings = new JsonObject();
            settings.addProperty("ad_badge_count", 10);
            JsonObject ads = new JsonObject();
            ads.addProperty("ad_bottom", "ADPIE_N, MOMENTO_N, CAULY_L");
            ads.addProperty("ad_squre", "MOMENTO_N, COUPANG_S");
            ads.addProperty("ad_drawer", "ADPIE_N");
            ads.add("ad_settings", settings);
            return StandInServer.ok(StandInServer.envelope(ads));
        });

        // lock-screen backgrounds: ScreenApi's background-image-thumbnails (LockscreenBackgroundImageThumbnailsVO)
        // lists the thumbnails on the image host; the app takes the full picture at the same path under background_image
        server.route("GET", "/screen/background-image-thumbnails", request -> {
            JsonArray thumbnails = new JsonArray();
            for (int picture = 1; picture <= BACKGROUND_COLORS.length; picture++) {
                thumbnails.add(imageHost() + "background_image_thumbnail/" + picture + ".png");
            }
            JsonObject body = new JsonObject();
            body.add("image_list", thumbnails);
            body.addProperty("count", thumbnails.size());
            return StandInServer.ok(body);
        });
    }

    /** The background pictures, one colour each (placeholder art). */
    private static final int[] BACKGROUND_COLORS = {0x3F51B5, 0x009688, 0xFF7043};
    private static String imageHost;

    /**
     * The image host that the background pictures' URLs name (beside the app's server, as a CDN is): PNG pictures of
     * BACKGROUND_COLORS at background_image/{n}.png (360x640) and background_image_thumbnail/{n}.png (90x160), on
     * 127.0.0.1 at a free port, started once.
     */
    private static synchronized String imageHost() {
        if (imageHost != null) return imageHost;
        try {
            HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            host.createContext("/", exchange -> {
                String[] path = exchange.getRequestURI().getPath().split("/");
                int picture = path.length == 3 ? Integer.parseInt(path[2].replace(".png", "")) : 0;
                boolean full = path.length == 3 && path[1].equals("background_image");
                if (picture < 1 || picture > BACKGROUND_COLORS.length || !(full || path[1].equals("background_image_thumbnail"))) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                BufferedImage image = new BufferedImage(full ? 360 : 90, full ? 640 : 160, BufferedImage.TYPE_INT_RGB);
                Graphics2D paint = image.createGraphics();
                paint.setColor(new Color(BACKGROUND_COLORS[picture - 1]));
                paint.fillRect(0, 0, image.getWidth(), image.getHeight());
                paint.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                try (OutputStream out = exchange.getResponseBody()) {
                    png.writeTo(out);
                }
            });
            host.start();
            imageHost = "http://127.0.0.1:" + host.getAddress().getPort() + "/";
            return imageHost;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void addLockingRoutes() {
        // focus lock: ScreenApi's lock/check (what a new lock would earn), lock/create (the period and the staked cash,
        // no more than the user has) and lock/modify: held to its end (is_completed) the stake stays and a lucky box is
        // given, LOCKING_REWARDS_A_DAY a day (past them 3001, the max notice); left early the stake is lost
        server.routeForUser("GET", "/screen/lock/check", request -> {
            JsonObject check = new JsonObject();
            check.addProperty("luckybox_grade_id", 1);
            check.addProperty("challenge_cash", 0);
            check.addProperty("is_reward_possible", rewardsToday(request.user) < LOCKING_REWARDS_A_DAY);
            check.addProperty("user_point", request.user.profile.get("point").getAsInt());
            check.addProperty("is_luckybox_exist", true);
            return StandInServer.ok(StandInServer.envelope(check));
        });
        server.routeForUser("POST", "/screen/lock/create", request -> {
            JsonObject locking = request.json();
            int stake = locking.get("challenge_cash").getAsInt();
            if (stake < 0 || stake > request.user.profile.get("point").getAsInt()) return StandInServer.error(400, "not enough cash to stake");
            int id = nextLockId++;
            lockings.computeIfAbsent(request.user, user -> new HashMap<>()).put(id, locking);
            JsonObject create = new JsonObject();
            create.addProperty("screen_lock_id", id);
            return StandInServer.ok(StandInServer.envelope(create));
        });
        server.routeForUser("POST", "/screen/lock/modify", request -> {
            JsonObject modify = request.json();
            JsonObject locking = lockings.getOrDefault(request.user, new HashMap<>()).remove(modify.get("screen_lock_id").getAsInt());
            if (locking == null) return StandInServer.error(404, "no such focus lock");
            JsonObject answer = new JsonObject();
            if (!modify.get("is_completed").getAsBoolean()) {
                int stake = locking.get("challenge_cash").getAsInt();
                if (stake > 0) server.addPoint(request.user, -stake, MY_CASH_FAIL_HARD_LOCK, "Focus lock left early");
                answer.addProperty("luckybox_count", 0);
                return StandInServer.ok(StandInServer.envelope(answer));
            }
            int rewards = rewardsToday(request.user);
            if (rewards >= LOCKING_REWARDS_A_DAY) {
                answer.addProperty("luckybox_count", 0);
                JsonObject overMax = StandInServer.envelope(answer);
                overMax.addProperty("status_code", 3001);
                return StandInServer.ok(overMax);
            }
            lockingRewardsByDay.put(request.user.authorizationKey + " " + StandInServer.today(), rewards + 1);
            answer.addProperty("luckybox_count", 1);
            return StandInServer.ok(StandInServer.envelope(answer));
        });
    }

    private void addNewsRoutes() {
        // news: NewsApi's news (on the gateway) is a plain list of ResNewsItemVo, the same stories for the drawer and the
        // lock screen's one line; each links to its page here
        String[][] stories = {
                {"1", "Campus library opens all night for exams", "Education", "Campus News"},
                {"2", "City buses add late routes near universities", "Society", "City Daily"},
                {"3", "Rain expected across the capital this weekend", "Weather", "Weather Desk"},
        };
        server.route("GET", "/news", request -> {
            JsonArray news = new JsonArray();
            for (String[] story : stories) {
                JsonObject item = new JsonObject();
                item.addProperty("nid", story[0]);
                item.addProperty("title", story[1]);
                item.addProperty("description", story[1] + ".");
                item.addProperty("link", StandInServer.baseUrl() + "news/story?nid=" + story[0]);
                item.addProperty("image", "");
                item.addProperty("author", story[3]);
                item.addProperty("pubDate", StandInServer.today());
                item.addProperty("category", story[2]);
                item.addProperty("navTitle", story[2]);
                news.add(item);
            }
            return StandInServer.ok(news);
        });
        server.route("GET", "/news/story", request -> {
            for (String[] story : stories) {
                if (story[0].equals(request.query.get("nid"))) {
                    JsonObject page = new JsonObject();
                    page.addProperty("title", story[1]);
                    page.addProperty("author", story[3]);
                    return StandInServer.ok(page);
                }
            }
            return StandInServer.error(404, "no such story");
        });

        // weather: WeatherApi's weather for a longitude and latitude (WeatherVO.WeatherItemVo): the places that the app
        // falls back to, by name; any other place in the service area by its coordinates
        String[][] places = {
                {"37.4943009", "127.0334199", "Seoul Gangnam-gu", "1"},
                {"37.52598", "127.003548", "Seoul Yongsan-gu", "2"},
                {"37.5302636", "127.1216077", "Seoul Songpa-gu", "3"},
                {"37.6397809", "127.0233297", "Seoul Gangbuk-gu", "1"},
        };
        server.route("GET", "/weather", request -> {
            double lon = Double.parseDouble(request.query.get("lon"));
            double lat = Double.parseDouble(request.query.get("lat"));
            if (lat < 31.43 || lat > 44.35 || lon < 122.37 || lon > 132.0) return StandInServer.error(404, "no weather for this place");
            String name = String.format(Locale.US, "%.2f, %.2f", lat, lon);
            String code = "1";
            for (String[] place : places) {
                if (Math.abs(Double.parseDouble(place[0]) - lat) < 0.001 && Math.abs(Double.parseDouble(place[1]) - lon) < 0.001) {
                    name = place[2];
                    code = place[3];
                }
            }
            JsonObject weather = new JsonObject();
            weather.addProperty("code", code);
            weather.addProperty("locationText", name);
            weather.addProperty("temp", 21.5);
            weather.addProperty("maxTemp", 25.0);
            weather.addProperty("minTemp", 16.0);
            weather.addProperty("yesterdayTemp", 19.0);
            weather.addProperty("fineDust", 35);
            weather.addProperty("ultrafineDust", 18);
            return StandInServer.ok(weather);
        });
    }

    private void addPhoneTimeRoutes() {
        // usage points: NonUseTimeStatisticsAPI's today-points (TodayCollectPointModel: the points the lock screen's
        // boxes paid today) and affordable-item (the goods the user's points buy, dearest first: StandInServer's store)
        server.routeForUser("GET", "/screen/statistics/today-points", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("today_points", todayPoints.getOrDefault(request.user, 0));
            return StandInServer.ok(body);
        });
        server.routeForUser("GET", "/screen/statistics/affordable-item", request -> {
            int point = request.user.profile.get("point").getAsInt();
            JsonArray items = new JsonArray();
            for (String[] goods : new String[][]{{"Cheese Cake", "5000"}, {"Iced Americano", "1200"}}) {
                if (Integer.parseInt(goods[1]) > point) continue;
                JsonObject item = new JsonObject();
                item.addProperty("item_name", goods[0]);
                item.addProperty("item_image_url", "");
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("item", items);
            return StandInServer.ok(body);
        });

        // fever time: the phone time records posted with fever-time/brief (PhoneTimeListBriefVO: start, end, type 1 used,
        // 0 not used, 2 switched off) are kept per user; the brief (FeverTimeDataBriefVO) sums today's use in minutes
        // against all users' average, and fever-time/day|week|month (FeverTimeDataVO) give a day by hours, a week or a
        // month by days
        server.routeForUser("POST", "/screen/fever-time/brief", request -> {
            Set<JsonElement> records = phoneTimes.computeIfAbsent(request.user, user -> new LinkedHashSet<>());
            request.json().getAsJsonArray("time_list").forEach(records::add);
            long now = System.currentTimeMillis(), midnight = midnight(LocalDate.now());
            float hours = Math.max(1f, (now - midnight) / 3_600_000f);
            int used = (int) (usedMillis(records, 1, midnight, now) / 60_000);
            int unlocks = unlocks(records, midnight, now);
            int others = 0, usedLess = 0;
            float sum = 0;
            for (Map.Entry<StandInServer.User, Set<JsonElement>> user : phoneTimes.entrySet()) {
                long theirs = usedMillis(user.getValue(), 1, midnight, now) / 60_000;
                sum += theirs;
                others++;
                if (theirs < used) usedLess++;
            }
            JsonObject brief = new JsonObject();
            brief.addProperty("time_sum", used);
            brief.addProperty("time_per_hour", Math.round(used / hours * 10) / 10f);
            brief.addProperty("time_sum_avg", sum / others);
            brief.addProperty("time_percent", unlocks == 0 ? -1 : 100 * usedLess / others);
            brief.addProperty("unlock_sum", unlocks);
            brief.addProperty("unlock_per_hour", Math.round(unlocks / hours * 10) / 10f);
            brief.addProperty("reference_time", LocalTime.now().withSecond(0).withNano(0).toString());
            return StandInServer.ok(brief);
        });
        for (String period : new String[]{"day", "week", "month"}) {
            server.routeForUser("GET", "/screen/fever-time/" + period, request -> {
                Set<JsonElement> records = phoneTimes.getOrDefault(request.user, new LinkedHashSet<>());
                LocalDate first = LocalDate.parse(request.query.get("date"));
                int parts = period.equals("day") ? 24 : period.equals("week") ? 7 : first.lengthOfMonth();
                long start = midnight(first), step = period.equals("day") ? 3_600_000L : 86_400_000L;
                JsonArray times = new JsonArray(), unlockList = new JsonArray();
                long usedSum = 0, nonUsedSum = 0;
                int unlockSum = 0;
                for (int part = 0; part < parts; part++) {
                    long from = start + part * step, to = from + step;
                    LocalDate date = first.plusDays(period.equals("day") ? 0 : part);
                    long used = usedMillis(records, 1, from, to), nonUsed = usedMillis(records, 0, from, to);
                    int unlocks = unlocks(records, from, to);
                    usedSum += used;
                    nonUsedSum += nonUsed;
                    unlockSum += unlocks;
                    JsonObject time = new JsonObject();
                    time.addProperty("time_sum_usage", used / 60_000);
                    time.addProperty("time_sum_non_usage", nonUsed / 60_000);
                    time.addProperty("time_device_off", usedMillis(records, 2, from, to) / 60_000);
                    time.addProperty("day_of_week", date.getDayOfWeek().getValue() % 7);
                    time.addProperty("date", date.toString());
                    times.add(time);
                    JsonObject unlock = new JsonObject();
                    unlock.addProperty("unlock_sum", unlocks);
                    unlock.addProperty("day_of_week", date.getDayOfWeek().getValue() % 7);
                    unlock.addProperty("date", date.toString());
                    unlockList.add(unlock);
                }
                JsonObject data = new JsonObject();
                data.addProperty("time_sum_usage", usedSum / 60_000);
                data.addProperty("time_sum_non_usage", nonUsedSum / 60_000);
                data.addProperty("time_usage_per", usedSum / 60_000f / parts);
                data.addProperty("time_non_usage_per", nonUsedSum / 60_000f / parts);
                data.addProperty("unlock_sum", unlockSum);
                data.addProperty("unlock_per", (float) unlockSum / parts);
                data.add("time_list", times);
                data.add("unlock_list", unlockList);
                return StandInServer.ok(data);
            });
        }
    }

    private static long midnight(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The time of the records of this type that falls between from and to. */
    private static long usedMillis(Set<JsonElement> records, int type, long from, long to) {
        long millis = 0;
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            long start = record.get("start_time").getAsLong(), end = record.get("end_time").getAsLong();
            if (record.get("time_type").getAsInt() == type && start > 0) millis += Math.max(0, Math.min(end, to) - Math.max(start, from));
        }
        return millis;
    }

    /** The uses that started between from and to: each began with an unlock. */
    private static int unlocks(Set<JsonElement> records, long from, long to) {
        int unlocks = 0;
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            long start = record.get("start_time").getAsLong();
            if (record.get("time_type").getAsInt() == 1 && start >= from && start < to) unlocks++;
        }
        return unlocks;
    }

    private int rewardsToday(StandInServer.User user) {
        return lockingRewardsByDay.getOrDefault(user.authorizationKey + " " + StandInServer.today(), 0);
    }

    private static JsonObject todo(StandInServer.User user, int id) {
        for (JsonElement todo : user.todos) {
            if (todo.getAsJsonObject().get("id").getAsInt() == id) return todo.getAsJsonObject();
        }
        return null;
    }
}
