// Stand-in for the app's own server, part of StandInServer: the lock screen's calls (unlock cash, news, todo, focus lock, fever time).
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
import java.util.HashMap;
import java.util.Map;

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
            String name = String.format(java.util.Locale.US, "%.2f, %.2f", lat, lon);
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
