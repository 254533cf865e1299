// Stand-in for the app's own server: answers the start path's calls on 127.0.0.1 and keeps what is posted, in memory.
package com.dalrenex.timetable2.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server behind BuildConfig's api_base_url and api_nest_base_url (and the notice list's settings server). Every
 * base URL keeps its path when ApiService.serverUrlOverride points the app here, so one server answers them all by path.
 * Users are found by the Authorization header (their authorization_key); the demo user is the initial state.
 */
public final class StandInServer {

    /** The authorization key of the demo user that the server starts with. */
    public static final String DEMO_AUTHORIZATION_KEY = "demo-authorization-key";

    private static StandInServer running;

    private final HttpServer http;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, User> usersByKey = new LinkedHashMap<>();
    final JsonObject latestVersion = new JsonObject();
    /** The files that the app uploaded, by the path of the address given back for each. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 1;

    interface Route {
        Answer answer(Request request);
    }

    static final class Request {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        String authorization;
        String body;
        /** The body's bytes as they came; body is their text. */
        byte[] bytes;
        User user;
        /** The multipart body's parts, split once on the first call to parts(). */
        private java.util.List<Part> parts;

        JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** The parts of a multipart/form-data body, in the order sent, each with its bytes as they came. */
        java.util.List<Part> parts() {
            if (parts != null) return parts;
            java.util.List<Part> split = new java.util.ArrayList<>();
            // One char a byte, so that each part's bytes come back as they were sent.
            String raw = new String(bytes, StandardCharsets.ISO_8859_1);
            String boundary = raw.substring(0, raw.indexOf("\r\n"));
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                int nameStart = part.indexOf("name=\"");
                if (headersEnd < 0 || nameStart < 0 || nameStart > headersEnd) continue;
                String headers = part.substring(0, headersEnd);
                int fileStart = headers.indexOf("filename=\"");
                String value = part.substring(headersEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                split.add(new Part(headers.substring(nameStart + 6, headers.indexOf('"', nameStart + 6)),
                        fileStart < 0 ? null : headers.substring(fileStart + 10, headers.indexOf('"', fileStart + 10)),
                        value.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return parts = split;
        }

        /** The parts of the multipart body with this name, in the order sent. */
        java.util.List<Part> parts(String name) {
            java.util.List<Part> named = new java.util.ArrayList<>();
            for (Part part : parts()) if (part.name.equals(name)) named.add(part);
            return named;
        }

        /** The text of the multipart body's first part with this name, or null. */
        String part(String name) {
            java.util.List<Part> named = parts(name);
            return named.isEmpty() ? null : named.get(0).text();
        }
    }

    /** One part of a multipart/form-data body: its name, its file name (null for a text part) and its bytes. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    static final class Answer {
        final int status;
        final JsonElement body;

        Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One account: its profile in the shape of UserProfileVO, and what the app has posted for it. */
    static final class User {
        final JsonObject profile = new JsonObject();
        String authorizationKey;
        String password;
        final JsonObject topics = new JsonObject();
        final JsonObject marketing = new JsonObject();
        final JsonArray timetables = new JsonArray();
        final JsonArray todos = new JsonArray();
        final Map<String, String> deviceLogins = new LinkedHashMap<>();
        JsonObject appInfo;
        JsonObject gcmDevice;
        Integer lockScreenStatus;
        String lockScreenDevice;
        int redBoxCount;
        boolean rouletteRewardGiven;
        String createdDate = "2026-01-05";
        String accountType;
        final Map<String, Integer> storeOrderKeys = new HashMap<>();
        final JsonArray storeCoupons = new JsonArray();
        final Map<Integer, Integer> luckyboxesOpened = new LinkedHashMap<>();
        final java.util.Set<Integer> luckyboxesTaken = new java.util.LinkedHashSet<>();
        final JsonArray notifications = new JsonArray();
        final JsonArray cashHistory = new JsonArray();
        String missionRewardDate;
        Integer missionPendingPoint;
        final JsonArray missionWins = new JsonArray();
        final java.util.Set<String> alarmUseDays = new java.util.LinkedHashSet<>();
        final java.util.Set<String> missionSettingDays = new java.util.LinkedHashSet<>();
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        seed();
        addRoutes();
    }

    /** Starts a server on 127.0.0.1 at the given port (0: a free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        running = new StandInServer(port);
        running.http.start();
        return baseUrl();
    }

    /** The base URL of the running server, e.g. "http://127.0.0.1:8080/", or null when none runs. */
    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
    }

    /** For the tests: the days kept for the user by use-users (alarm false) or setting-users (mission true). */
    public static synchronized java.util.Set<String> missionAlarmDays(String authorizationKey, boolean mission) {
        synchronized (running) {
            User user = running.usersByKey.get(authorizationKey);
            return new java.util.LinkedHashSet<>(mission ? user.missionSettingDays : user.alarmUseDays);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    private void seed() {
        latestVersion.addProperty("id", 1);
        latestVersion.addProperty("os", "aos");
        latestVersion.addProperty("version_code", 61311900);
        latestVersion.addProperty("version_name", "6.13.11.0");
        latestVersion.addProperty("force_version_code", 61311900);
        latestVersion.addProperty("app_market_url", "market://details?id=com.dalrenex.timetable2");
        latestVersion.addProperty("create_at", "2026-01-05T09:00:00");

        User demo = newUser("Demo User", "demo@example.com", DEMO_AUTHORIZATION_KEY);
        demo.password = "demo1234";
        demo.accountType = "kakao";
        demo.profile.addProperty("kakao_id", "demo-kakao");
        demo.profile.addProperty("naver_id", "demo-naver");
        demo.profile.addProperty("phone", "01000000000");
        demo.profile.addProperty("birth", "2005-03-01");
        demo.profile.addProperty("gender", 1);
        demo.profile.addProperty("point", 1500);
        demo.profile.addProperty("today_available_point", 300);
        JsonObject university = new JsonObject();
        university.addProperty("id", 1);
        university.addProperty("campus", "Main");
        university.addProperty("university_id", 1);
        university.addProperty("name", "Demo University");
        university.addProperty("major", "Computer Science");
        university.addProperty("major_id", "1");
        university.addProperty("admission_year", 2024);
        demo.profile.add("university", university);
        demo.redBoxCount = 1;
    }

    User newUser(String name, String email, String authorizationKey) {
        User user = new User();
        user.authorizationKey = authorizationKey;
        user.profile.addProperty("id", nextUserId++);
        user.profile.addProperty("name", name);
        user.profile.addProperty("email", email);
        user.profile.addProperty("profile_image", "");
        user.profile.addProperty("point", 0);
        user.profile.addProperty("code", "CODE" + user.profile.get("id").getAsInt());
        user.profile.addProperty("modifiable_count", 1);
        user.profile.addProperty("has_already_visited_meal", false);
        user.profile.addProperty("screen_lock_interval", 180);
        user.profile.addProperty("banned", false);
        user.profile.addProperty("banned_reason", "");
        user.profile.addProperty("banned_period", "");
        user.marketing.addProperty("is_on", false);
        usersByKey.put(authorizationKey, user);
        return user;
    }

    private void addRoutes() {
        // ManagerApi (for-manager/)
        route("GET", "/for-manager/app/aos/latest", request -> ok(envelope(latestVersion.deepCopy())));
        route("GET", "/for-manager/lockscreen-ad-interval", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("interval", 180);
            return ok(envelope(data));
        });
        // UrgentNotice: the envelope with no notice in data
        route("GET", "/for-manager/check/urgent-notice", request -> ok(envelope(null)));
        route("GET", "/for-manager/friend/cash", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("friend_invite_cash", "1000");
            return ok(body);
        });
        routeForUser("POST", "/for-manager/device/gcm", request -> {
            JsonObject device = request.json();
            device.addProperty("id", request.user.profile.get("id").getAsInt());
            device.addProperty("active", true);
            device.addProperty("date_created", today());
            request.user.gcmDevice = device;
            return ok(device.deepCopy());
        });

        // AccountApi (accounts/) and LoginApi
        routeForUser("GET", "/accounts/app/profile", request -> ok(request.user.profile.deepCopy()));
        routeForUser("GET", "/accounts/user/modify", request -> {
            putIfGiven(request.user.profile, "name", request.query.get("name"));
            putIfGiven(request.user.profile, "profile_image", request.query.get("profile_image"));
            return ok(null);
        });
        routeForUser("GET", "/accounts/app/logout", request -> ok(null));
        routeForUser("GET", "/accounts/user-point", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("result", "success");
            body.addProperty("point", request.user.profile.get("point").getAsInt());
            body.addProperty("today_point", 0);
            return ok(body);
        });
        routeForUser("GET", "/accounts/check/review-target", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("status_code", 1002);
            body.addProperty("status", "success");
            body.addProperty("message", "");
            return ok(body);
        });
        route("GET", "/accounts/app/integrated_sns_login", request -> {
            User user = userBySnsToken(request.query.get("provider"), request.query.get("access_token"));
            if (user == null) return error(404, "no member for this " + request.query.get("provider") + " account");
            signIn(user, request.query.get("device_id"), request.query.get("registration_id"));
            JsonObject body = new JsonObject();
            body.add("data", integratedLoginData(user));
            return ok(body);
        });
        for (String provider : new String[]{"kakao", "naver", "facebook"}) {
            route("GET", "/accounts/app/login/" + provider, request -> {
                User user = userBySnsToken(provider, request.query.get("access_token"));
                if (user == null) return error(404, "no member for this " + provider + " account");
                signIn(user, request.query.get("device_id"), request.query.get("registration_id"));
                return ok(loginResult(user));
            });
        }
        route("POST", "/dalrenex/app/login", request -> {
            JsonObject login = request.json();
            User user = userByEmail(string(login, "email"));
            if (user == null || user.password == null || !passwordAsSent(user.password).equals(string(login, "password"))) {
                return error(404, "wrong email or password");
            }
            signIn(user, null, string(login, "registrationId"));
            return ok(emailLoginResult(user));
        });
        route("GET", "/accounts/devices", request -> {
            String deviceId = request.query.get("device-id");
            JsonArray users = new JsonArray();
            for (User user : usersByKey.values()) {
                if (deviceId != null && user.deviceLogins.containsKey(deviceId)) {
                    JsonObject previous = new JsonObject();
                    previous.addProperty("accountType", user.accountType);
                    previous.addProperty("createdDate", user.createdDate);
                    previous.addProperty("name", string(user.profile, "name"));
                    previous.addProperty("profileImage", string(user.profile, "profile_image"));
                    users.add(previous);
                }
            }
            JsonObject body = new JsonObject();
            body.add("users", users);
            return ok(body);
        });

        // RouletteApi (roulette/); its reward status is EarnRoutes'
        routeForUser("PUT", "/roulette/signup-ticket", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("amount", request.user.rouletteRewardGiven ? 0 : 1000);
            if (!request.user.rouletteRewardGiven) addPoint(request.user, 1000, MY_CASH_ROULETTE, "Sign-up roulette ticket");
            request.user.rouletteRewardGiven = true;
            return ok(body);
        });

        // NotificationApi (notification/)
        routeForUser("GET", "/notification/check", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_exist", unreadNotifications(request.user) > 0);
            return ok(envelope(data));
        });
        routeForUser("GET", "/notification/push", request -> {
            JsonObject data = new JsonObject();
            data.add("marketing", request.user.marketing.deepCopy());
            return ok(envelope(data));
        });
        routeForUser("PATCH", "/notification/topic", request -> {
            JsonObject topics = request.json();
            for (Map.Entry<String, JsonElement> entry : topics.entrySet()) {
                if (!entry.getValue().isJsonNull()) request.user.topics.add(entry.getKey(), entry.getValue());
            }
            JsonElement marketingOn = topics.get("new_marketing_on");
            if (marketingOn != null && !marketingOn.isJsonNull()) {
                boolean on = marketingOn.getAsBoolean();
                request.user.marketing.addProperty("is_on", on);
                request.user.marketing.addProperty(on ? "updated_at" : "denied_at", today());
            }
            JsonObject data = new JsonObject();
            data.addProperty("agreed_at", string(request.user.marketing, "updated_at"));
            data.addProperty("denied_at", string(request.user.marketing, "denied_at"));
            data.addProperty("is_on", request.user.marketing.get("is_on").getAsBoolean());
            return ok(envelope(data));
        });

        // ScreenApi (screen/)
        routeForUser("GET", "/screen/setting", request -> {
            String status = request.query.get("status");
            request.user.lockScreenStatus = status == null ? null : Integer.valueOf(status);
            request.user.lockScreenDevice = request.query.get("device_token");
            return ok(null);
        });
        routeForUser("POST", "/screen/info", request -> {
            request.user.appInfo = request.json();
            return ok(null);
        });
        // LockscreenInitPointInfo, unwrapped: the lock screen shows point_user as the user's cash
        routeForUser("GET", "/screen/point_initialize", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("point_user", request.user.profile.get("point").getAsInt());
            String available = string(request.user.profile, "today_available_point");
            body.addProperty("point_available", available == null ? 0 : Integer.parseInt(available));
            body.addProperty("is_new_user", false);
            body.addProperty("is_booster_active", false);
            return ok(body);
        });
        // TodoDataModelListVO: the lock screen's to-do list
        routeForUser("GET", "/todo", request -> {
            JsonObject body = new JsonObject();
            body.add("data", request.user.todos.deepCopy());
            return ok(body);
        });

        // TimetableApi (timetable/app/): the timetables kept for the user
        routeForUser("GET", "/timetable/app/timetables", request -> {
            JsonObject body = new JsonObject();
            body.add("timetables", request.user.timetables.deepCopy());
            body.addProperty("result", "success");
            return ok(body);
        });

        // QuizApi: the notice pop-ups (on the settings server's app/android/ path); the allowance reward is RewardRoutes'
        route("GET", "/app/android/notice/notice2_dalrenex", request -> {
            JsonObject body = new JsonObject();
            body.add("result", new JsonArray());
            return ok(body);
        });

        // Gateway (api_nest_base_url): LuckyBoxApi, LiveBroadcastApi, ChallengeWebApi
        routeForUser("GET", "/luckybox/status", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("red_box_count", request.user.redBoxCount);
            body.addProperty("ad_watchable_at", 0L);
            body.addProperty("can_get_ads_box_today", true);
            body.addProperty("is_new_badge", request.user.redBoxCount > 0);
            return ok(body);
        });
        routeForUser("GET", "/luckybox/transaction/available", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("is_available", true);
            return ok(body);
        });
        route("GET", "/broadcast/settings", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("redirectTime", 1);
            result.addProperty("viewTime", 10);
            result.addProperty("maxCash", 10000);
            JsonObject body = new JsonObject();
            body.add("result", result);
            return ok(body);
        });
        routeForUser("GET", "/challenges/basic-info", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("additionalRewardName", "Iced Americano");
            body.addProperty("challengePoint", 3);
            body.addProperty("challengeTotalCash", 100000);
            body.addProperty("defaultPointAmount", 100);
            body.addProperty("defaultReward", 10);
            body.addProperty("joinRequiredPoint", 1);
            body.addProperty("maxConcurrentParticipation", 3);
            body.addProperty("userCash", 0);
            return ok(body);
        });

        // quiz:
        // LsQuizResultVO: the lock-screen quizzes published on the settings server, the same for every user; one
        // is open on the lock screen (lock 0) and one is locked (lock 1), both running from yesterday to tomorrow,
        // in ISO dates as Joda's DateTime reads them.
        JsonArray lockScreenQuizzes = new JsonArray();
        java.time.LocalDateTime now = java.time.LocalDateTime.now().withNano(0);
        for (String[] published : new String[][]{{"quiz-101", "Today's quiz", "0"}, {"quiz-102", "Locked quiz", "1"}}) {
            JsonObject quiz = new JsonObject();
            quiz.addProperty("id", published[0]);
            quiz.addProperty("targetId", published[0]);
            quiz.addProperty("imageUrl", "");
            quiz.addProperty("os", "aos");
            quiz.addProperty("startDate", now.minusDays(1).toString());
            quiz.addProperty("endDate", now.plusDays(1).toString());
            quiz.addProperty("show", 1);
            quiz.addProperty("lock", Integer.parseInt(published[2]));
            quiz.addProperty("title", published[1]);
            quiz.addProperty("type", "CUSTOM");
            lockScreenQuizzes.add(quiz);
        }
        route("GET", "/app/android/quiz/quizbox_dalrenex", request -> {
            JsonObject body = new JsonObject();
            body.add("result", lockScreenQuizzes.deepCopy());
            return ok(body);
        });
        // lucky boxes: LuckyBoxApi's box list (LuckyboxDataModelVO), opening a box and then taking its cash
        // (my-luckybox/{id}, LuckyboxPutDataModelVO) and the winners list (RankingDataModelVO)
        String[] luckyboxTypes = {"purple", "black", "red"};
        int[][] luckyboxes = {{11, 0, 1, 10}, {12, 0, 1, 20}, {21, 1, 5, 500}, {31, 2, 2, 50}}; // id, turn, grade, cash
        routeForUser("GET", "/luckybox/my-box-list", request -> {
            JsonArray byType = new JsonArray();
            for (int turn = 0; turn < luckyboxTypes.length; turn++) {
                JsonArray list = new JsonArray();
                for (int[] box : luckyboxes) {
                    if (box[1] != turn) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", box[0]);
                    item.addProperty("is_opened", request.user.luckyboxesTaken.contains(box[0]));
                    item.addProperty("grade", box[2]);
                    list.add(item);
                }
                JsonObject type = new JsonObject();
                type.addProperty("box_type", luckyboxTypes[turn]);
                type.add("box_list", list);
                byType.add(type);
            }
            int released = 0;
            for (User user : usersByKey.values()) released += luckyboxCashTaken(user);
            JsonObject data = new JsonObject();
            data.addProperty("point", request.user.profile.get("point").getAsInt());
            data.add("box_list_by_type", byType);
            data.addProperty("free_box_get_count", 0);
            data.addProperty("ads_box_get_count", 0);
            data.addProperty("total_cash_point", released);
            data.addProperty("purple_box_max_count", 2);
            return ok(envelope(data));
        });
        for (int[] box : luckyboxes) {
            routeForUser("PUT", "/luckybox/my-luckybox/" + box[0], request -> {
                User user = request.user;
                JsonElement take = request.json().get("is_opened");
                JsonObject data = new JsonObject();
                if (user.luckyboxesTaken.contains(box[0])) {
                    JsonObject body = envelope(null);
                    body.addProperty("status_code", 4001);
                    body.addProperty("message", "this box was already opened");
                    return ok(body);
                } else if (take == null || take.isJsonNull() || !take.getAsBoolean()) {
                    user.luckyboxesOpened.put(box[0], box[3]);
                    data.addProperty("cash", box[3]);
                } else {
                    Integer cash = user.luckyboxesOpened.get(box[0]);
                    if (cash == null) {
                        JsonObject body = envelope(null);
                        body.addProperty("status_code", 4002);
                        body.addProperty("message", "open the box first");
                        return ok(body);
                    }
                    user.luckyboxesTaken.add(box[0]);
                    addPoint(user, cash, MY_CASH_LUCKY_BOX, luckyboxTypes[box[1]] + " box");
                    if (box[1] == 2 && user.redBoxCount > 0) user.redBoxCount--;
                    data.addProperty("user_point", user.profile.get("point").getAsInt());
                    data.addProperty("cash", cash);
                    data.addProperty("today_point", luckyboxCashTaken(user));
                    data.add("my_rank", luckyboxRanking(user).get("my_rank"));
                }
                return ok(envelope(data));
            });
        }
        routeForUser("GET", "/luckybox/get/list", request -> ok(envelope(luckyboxRanking(request.user))));

        // notice:
        // ManagerApi's notices (NoticeVO: count and one page of results, newest first, pages from 1) and one notice
        // by id (NoticeContentVO); the operators' notices, the same for every user, newest last in this list.
        JsonArray notices = new JsonArray();
        String[][] published = {{"7", "Exam week timetable", "2026-01-05", "<p>The exam week timetable is open.</p>"},
                {"8", "Server maintenance", "2026-01-12", "<p>The service pauses on Sunday from 2 to 4 AM.</p>"}};
        for (String[] notice : published) {
            JsonObject item = new JsonObject();
            item.addProperty("id", notice[0]);
            item.addProperty("title", notice[1]);
            item.addProperty("created_at", notice[2]);
            item.addProperty("content", notice[3]);
            notices.add(item);
        }
        route("GET", "/for-manager/notices", request -> {
            int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
            int pageSize = Integer.parseInt(request.query.getOrDefault("page_size", "20"));
            if (page < 1 || (page > 1 && (page - 1) * pageSize >= notices.size())) return error(404, "invalid page");
            JsonArray results = new JsonArray();
            for (int i = notices.size() - 1 - (page - 1) * pageSize; i >= 0 && results.size() < pageSize; i--) {
                results.add(notices.get(i).deepCopy());
            }
            JsonObject body = new JsonObject();
            body.addProperty("count", notices.size());
            body.add("results", results);
            return ok(body);
        });
        route("GET", "/for-manager/notice", request -> {
            for (JsonElement notice : notices) {
                if (notice.getAsJsonObject().get("id").getAsString().equals(request.query.get("id"))) return ok(notice.deepCopy());
            }
            return error(404, "no such notice");
        });

        // notification list:
        // NotificationApi's list per user (NotificationVO: the unread count as "count", 20 a page, "next" the next
        // page's number), reading one (PUT notification/{id}, UnReadCountDataVO) and deleting (ReqDeleteNotification).
        // The demo user has an unread notice that points to the cash screen and a read one that points nowhere.
        String[][] demoNotifications = {{"1", "Welcome bonus", "Your cash arrived", "cash_detail", "false"},
                {"2", "Timetable saved", "Your timetable is kept", "", "true"}};
        for (String[] sent : demoNotifications) {
            JsonObject notification = new JsonObject();
            notification.addProperty("id", Integer.parseInt(sent[0]));
            notification.addProperty("icon", "");
            notification.addProperty("created_at", today() + "T09:00:00");
            notification.addProperty("title", sent[1]);
            notification.addProperty("sub_title", sent[2]);
            notification.addProperty("tab", sent[3]);
            notification.addProperty("is_checked", Boolean.parseBoolean(sent[4]));
            usersByKey.get(DEMO_AUTHORIZATION_KEY).notifications.add(notification);
        }
        routeForUser("GET", "/notification", request -> {
            int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
            JsonArray results = new JsonArray();
            JsonArray all = request.user.notifications;
            for (int i = (page - 1) * 20; i >= 0 && i < Math.min(all.size(), page * 20); i++) results.add(all.get(i).deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("count", unreadNotifications(request.user));
            data.addProperty("next", all.size() > page * 20 ? String.valueOf(page + 1) : null);
            data.addProperty("previous", page > 1 ? String.valueOf(page - 1) : null);
            data.add("results", results);
            return ok(envelope(data));
        });
        for (String[] sent : demoNotifications) {
            routeForUser("PUT", "/notification/" + sent[0], request -> {
                for (JsonElement notification : request.user.notifications) {
                    if (notification.getAsJsonObject().get("id").getAsString().equals(sent[0])) {
                        notification.getAsJsonObject().addProperty("is_checked", true);
                        JsonObject data = new JsonObject();
                        data.addProperty("count", unreadNotifications(request.user));
                        return ok(envelope(data));
                    }
                }
                return error(404, "no such notification");
            });
        }
        routeForUser("DELETE", "/notification", request -> {
            JsonObject deletion = request.json();
            JsonElement all = deletion.get("is_delete_all");
            JsonElement ids = deletion.get("deletion_notifications");
            JsonArray kept = new JsonArray();
            for (JsonElement notification : request.user.notifications) {
                boolean deleted = all != null && !all.isJsonNull() && all.getAsBoolean()
                        || ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(notification.getAsJsonObject().get("id"));
                if (!deleted) kept.add(notification);
            }
            while (request.user.notifications.size() > 0) request.user.notifications.remove(0);
            request.user.notifications.addAll(kept);
            JsonObject data = new JsonObject();
            data.addProperty("count", unreadNotifications(request.user));
            return ok(envelope(data));
        });

        // my cash: AccountApi's point-usage (CashInfoListResultVO: the user's point changes summed by type, earned
        // and spent apart) and point/detail (MyCashDetailVO: one type's changes, newest first, 20 a page after the
        // id given), from the history that addPoint keeps per user
        routeForUser("GET", "/accounts/app/point-usage", request -> {
            Map<String, JsonObject> byType = new LinkedHashMap<>();
            for (JsonElement element : request.user.cashHistory) {
                JsonObject change = element.getAsJsonObject();
                int quantity = change.get("quantity").getAsInt();
                JsonObject usage = byType.computeIfAbsent(string(change, "type") + (quantity > 0), key -> {
                    JsonObject sum = new JsonObject();
                    sum.add("type", change.get("type"));
                    sum.addProperty("amount", 0);
                    sum.addProperty("plus", quantity > 0);
                    return sum;
                });
                usage.addProperty("amount", usage.get("amount").getAsInt() + Math.abs(quantity));
            }
            JsonArray usages = new JsonArray();
            byType.values().forEach(usages::add);
            JsonObject body = new JsonObject();
            body.addProperty("result", "success");
            body.addProperty("point", request.user.profile.get("point").getAsString());
            body.addProperty("extinct_cash", 0);
            body.add("point_usage", usages);
            return ok(body);
        });
        routeForUser("GET", "/accounts/point/detail", request -> {
            String type = request.query.get("type");
            String after = request.query.get("after");
            int afterId = after == null || after.isEmpty() ? 0 : Integer.parseInt(after);
            int total = 0;
            JsonArray page = new JsonArray();
            for (int i = request.user.cashHistory.size() - 1; i >= 0; i--) {
                JsonObject change = request.user.cashHistory.get(i).getAsJsonObject();
                if (!change.get("type").getAsString().equals(type)) continue;
                total += change.get("quantity").getAsInt();
                int id = change.get("id").getAsInt();
                if ((afterId == 0 || id < afterId) && page.size() < 20) {
                    JsonObject item = change.deepCopy();
                    item.remove("type");
                    page.add(item);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("totalPoint", total);
            body.add("data", page);
            return ok(body);
        });

        // timetable download:
        // CommonApi's upload (TimetableUploadVO) keeps the timetable in the user's timetables, in the shape of
        // TimetableItemVO (courses with sessions and notes, each with a server id; times in seconds), and answers it as
        // ResTimetableUploadVO; an upload with a key the user has replaces that timetable. TimetableApi's timetable/get
        // answers one of them by id as ResTimetableVO; the timetables list reads the same array.
        long[] nextTimetableItemId = {1};
        routeForUser("POST", "/dalrenex/app/local-table/add", request -> {
            JsonObject upload = request.json();
            double uploadedAt = System.currentTimeMillis() / 1000.0;
            JsonObject timetable = new JsonObject();
            String key = string(upload, "key");
            JsonArray stored = request.user.timetables;
            int replaced = -1;
            for (int i = 0; i < stored.size(); i++) {
                if (key != null && !key.isEmpty() && key.equals(string(stored.get(i).getAsJsonObject(), "key"))) replaced = i;
            }
            long id = replaced < 0 ? nextTimetableItemId[0]++ : stored.get(replaced).getAsJsonObject().get("id").getAsLong();
            timetable.addProperty("id", id);
            timetable.addProperty("key", replaced < 0 ? "timetable-" + id : key);
            timetable.addProperty("title", string(upload, "title"));
            timetable.addProperty("access", 0);
            timetable.addProperty("main", 0);
            timetable.addProperty("semester", "");
            timetable.addProperty("created_at", replaced < 0 ? uploadedAt : stored.get(replaced).getAsJsonObject().get("created_at").getAsDouble());
            timetable.addProperty("updated_at", uploadedAt);
            timetable.addProperty("from_public", 0);
            JsonArray courses = new JsonArray();
            JsonElement uploadedCourses = upload.get("courses");
            for (JsonElement element : uploadedCourses == null || uploadedCourses.isJsonNull() ? new JsonArray() : uploadedCourses.getAsJsonArray()) {
                JsonObject course = element.getAsJsonObject().deepCopy();
                course.addProperty("id", nextTimetableItemId[0]++);
                course.addProperty("updated_at", uploadedAt);
                for (String part : new String[]{"sessions", "notes"}) {
                    JsonArray items = new JsonArray();
                    JsonElement uploaded = course.get(part);
                    for (JsonElement item : uploaded == null || uploaded.isJsonNull() ? new JsonArray() : uploaded.getAsJsonArray()) {
                        JsonObject kept = item.getAsJsonObject().deepCopy();
                        kept.addProperty("id", nextTimetableItemId[0]++);
                        if (!kept.has("created_at")) kept.addProperty("created_at", uploadedAt);
                        kept.addProperty("updated_at", uploadedAt);
                        items.add(kept);
                    }
                    course.add(part, items);
                }
                courses.add(course);
            }
            timetable.add("courses", courses);
            if (replaced < 0) stored.add(timetable);
            else stored.set(replaced, timetable);
            JsonObject body = new JsonObject();
            body.addProperty("result", "success");
            body.add("timetable", timetable.deepCopy());
            return ok(body);
        });
        routeForUser("GET", "/timetable/app/timetable/get", request -> {
            for (JsonElement timetable : request.user.timetables) {
                if (timetable.getAsJsonObject().get("id").getAsString().equals(request.query.get("table_id"))) {
                    JsonObject body = new JsonObject();
                    body.addProperty("result", "success");
                    body.add("timetable", timetable.deepCopy());
                    return ok(body);
                }
            }
            return error(404, "no such timetable");
        });

        // invite friend:
        // CommonApi's friend/issue/code (MyCode: the user's own code, as the profile holds it) and friend/check/code
        // (only the status tells: 200 when a user holds the code, 404 when none does); ManagerApi's friend/event
        // (FriendsEventVO: the operators' invite event, the same for every user, with the user's invites). A second
        // member whose code has the six characters that the friend code screen checks (the seeded CODE<id> have five).
        User friend = newUser("Friend User", "friend@example.com", "friend-authorization-key");
        friend.profile.addProperty("code", "FRND42");
        routeForUser("GET", "/friend/issue/code", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("code", string(request.user.profile, "code"));
            return ok(body);
        });
        route("GET", "/friend/check/code", request -> {
            for (User user : usersByKey.values()) {
                if (user.profile.get("code").getAsString().equals(request.query.get("code"))) return ok(null);
            }
            return error(404, "no user has this code");
        });
        routeForUser("GET", "/for-manager/friend/event", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("start_date", "2026-01-01");
            body.addProperty("end_date", "2026-12-31");
            body.addProperty("cost", 1000);
            body.addProperty("max_number", 100);
            body.addProperty("more_number", 0);
            body.addProperty("more_cost", 0);
            for (String name : new String[]{"headline_1", "headline_2", "headline_3", "image", "body_1"}) body.addProperty(name, "");
            // the sign-in routes keep no sign-up with a friend's code yet, so no user has invited anyone
            body.addProperty("invited_count", "0");
            body.addProperty("invited_amount", "0");
            body.addProperty("invited_max", "100");
            return ok(body);
        });

        // notification settings:
        // NotificationApi's GET notification/topic (NotificationTopicDataVO): the topics the user PATCHed, with
        // new_marketing_on from the marketing agreement that the PATCH keeps
        routeForUser("GET", "/notification/topic", request -> {
            JsonObject data = request.user.topics.deepCopy();
            data.add("new_marketing_on", request.user.marketing.get("is_on"));
            return ok(envelope(data));
        });

        // mission alarm ring:
        // MissionAlarmApi: a cleared mission posts its touch count to pending-points, which holds one reward a day per
        // user (MissionAlarmMissionPointVO: a tenth of the touches as points; a second mission that day answers 409);
        // points gives the user the pending reward, and winning-user lists the rewards given (MissionAlarmRankingVO).
        // use-users (an alarm rang) and setting-users (a mission began), each sent once a day without a body: the day
        // is kept for the user and answered as the JSON string that their Response<String> reads.
        routeForUser("POST", "/alarm/use-users", request -> {
            request.user.alarmUseDays.add(today());
            return ok(new JsonPrimitive(today()));
        });
        routeForUser("POST", "/alarm/mission/setting-users", request -> {
            request.user.missionSettingDays.add(today());
            return ok(new JsonPrimitive(today()));
        });
        routeForUser("POST", "/alarm/mission/pending-points", request -> {
            if (today().equals(request.user.missionRewardDate)) return error(409, "mission reward already taken today");
            int touches = request.json().get("touch_count").getAsInt();
            request.user.missionRewardDate = today();
            request.user.missionPendingPoint = touches / 10;
            JsonObject point = new JsonObject();
            point.addProperty("userId", request.user.profile.get("id").getAsInt());
            point.addProperty("touchCount", touches);
            point.addProperty("point", request.user.missionPendingPoint);
            JsonArray data = new JsonArray();
            data.add(point);
            return ok(envelope(data));
        });
        routeForUser("POST", "/alarm/mission/points", request -> {
            Integer pending = request.user.missionPendingPoint;
            if (pending == null) return error(409, "no mission reward pending");
            request.user.missionPendingPoint = null;
            addPoint(request.user, pending);
            JsonObject win = new JsonObject();
            win.addProperty("name", string(request.user.profile, "name"));
            win.addProperty("profile_image", string(request.user.profile, "profile_image"));
            win.addProperty("winning_cash", pending);
            win.addProperty("created_at", System.currentTimeMillis());
            request.user.missionWins.add(win);
            return routes.get("GET /alarm/mission/winning-user").answer(request);
        });
        routeForUser("GET", "/alarm/mission/winning-user", request -> {
            JsonArray wins = new JsonArray();
            for (User user : usersByKey.values()) wins.addAll(user.missionWins);
            JsonObject ranking = new JsonObject();
            ranking.add("list", wins);
            JsonArray data = new JsonArray();
            data.add(ranking);
            return ok(envelope(data));
        });

        // The routes of each part of the app, in their own files beside this one.
        TimetableRoutes.add(this);
        SchoolRoutes.add(this);
        AccountRoutes.add(this);
        LockScreenRoutes.add(this);
        RewardRoutes.add(this);
        EarnRoutes.add(this);
        BoardRoutes.add(this);
        StoreRoutes.add(this);
    }

    /** The types of point change that the cash history names, as the app's cash menu titles read. */
    private static final String MY_CASH_ROULETTE = "My cash menu title naver pay roulette";
    private static final String MY_CASH_LUCKY_BOX = "My cash menu title lucky box";

    /** Changes the user's points and keeps the change in the user's cash history (MyCashDetailModel's shape plus its type). */
    void addPoint(User user, int amount, String type, String title) {
        addPoint(user, amount);
        JsonObject change = new JsonObject();
        change.addProperty("id", user.cashHistory.size() + 1);
        change.addProperty("type", type);
        change.addProperty("title", title);
        change.addProperty("quantity", amount);
        change.addProperty("created_at", dateTime(java.time.LocalDateTime.now()).replace('T', ' '));
        user.cashHistory.add(change);
    }

    /** The user's notifications not yet read. */
    private static int unreadNotifications(User user) {
        int unread = 0;
        for (JsonElement notification : user.notifications) if (!notification.getAsJsonObject().get("is_checked").getAsBoolean()) unread++;
        return unread;
    }

    /** The cash that the user has taken from lucky boxes. */
    private static int luckyboxCashTaken(User user) {
        int cash = 0;
        for (int id : user.luckyboxesTaken) cash += user.luckyboxesOpened.get(id);
        return cash;
    }

    /** RankingDataVO: the users who took lucky box cash, most first, and the asking user's place. */
    private JsonObject luckyboxRanking(User me) {
        java.util.List<User> winners = new java.util.ArrayList<>();
        for (User user : usersByKey.values()) if (luckyboxCashTaken(user) > 0) winners.add(user);
        winners.sort((a, b) -> luckyboxCashTaken(b) - luckyboxCashTaken(a));
        JsonArray list = new JsonArray();
        for (User user : winners) {
            JsonObject winner = new JsonObject();
            winner.addProperty("name", string(user.profile, "name"));
            winner.addProperty("profile", string(user.profile, "profile_image"));
            winner.addProperty("cash", luckyboxCashTaken(user));
            list.add(winner);
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("id", me.profile.get("id").getAsInt());
        mine.addProperty("name", string(me.profile, "name"));
        mine.addProperty("profile", string(me.profile, "profile_image"));
        mine.addProperty("cash", luckyboxCashTaken(me));
        if (winners.contains(me)) mine.addProperty("rank", winners.indexOf(me) + 1);
        JsonObject data = new JsonObject();
        data.add("luckybox_list", list);
        data.addProperty("count", winners.size());
        data.add("my_rank", mine);
        return data;
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** A route that needs a signed-in user: without a known Authorization key it answers 401. */
    void routeForUser(String method, String path, Route route) {
        route(method, path, request -> request.user == null ? error(401, "sign in first") : route.answer(request));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    String name = equals < 0 ? pair : pair.substring(0, equals);
                    String value = equals < 0 ? "" : pair.substring(equals + 1);
                    request.query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            request.bytes = exchange.getRequestBody().readAllBytes();
            request.body = new String(request.bytes, StandardCharsets.UTF_8);
            Route route = routes.get(request.method + " " + request.path);
            synchronized (this) {
                byte[] file = "GET".equals(request.method) ? files.get(request.path) : null;
                if (file != null) {
                    send(exchange, 200, "application/octet-stream", file);
                    return;
                }
                request.user = request.authorization == null ? null : usersByKey.get(request.authorization);
                answer = route == null ? error(404, "no route for " + request.method + " " + request.path) : route.answer(request);
            }
        } catch (RuntimeException e) {
            answer = error(400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.body == null ? new byte[0] : new Gson().toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        send(exchange, answer.status, "application/json; charset=utf-8", bytes);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Keeps a file part that the app uploaded and gives back its address, where GET answers with its bytes as sent. */
    String keepFile(String folder, Part file) {
        String name = file.filename == null ? "" : file.filename;
        String path = "/media/" + folder + "/" + (files.size() + 1) + (name.matches(".*\\.[A-Za-z0-9]+") ? name.substring(name.lastIndexOf('.')) : "");
        files.put(path, file.bytes);
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    void signIn(User user, String deviceId, String registrationId) {
        if (deviceId != null) user.deviceLogins.put(deviceId, today());
        if (registrationId != null && !registrationId.isEmpty()) {
            JsonObject device = new JsonObject();
            device.addProperty("registration_id", registrationId);
            user.gcmDevice = device;
        }
    }

    private User userBySnsToken(String provider, String accessToken) {
        if (provider == null || accessToken == null) return null;
        // The access token stands for the SNS account: it is matched against the stored <provider>_id.
        for (User user : usersByKey.values()) {
            if (accessToken.equals(string(user.profile, provider + "_id"))) return user;
        }
        return null;
    }

    User userByEmail(String email) {
        for (User user : usersByKey.values()) {
            if (email != null && email.equals(string(user.profile, "email"))) return user;
        }
        return null;
    }

    void addPoint(User user, int amount) {
        user.profile.addProperty("point", user.profile.get("point").getAsInt() + amount);
    }

    /** IntegratedLoginResultData: the profile's fields plus the key and the sign-in result. */
    private JsonObject integratedLoginData(User user) {
        JsonObject data = user.profile.deepCopy();
        data.remove("today_available_point");
        data.addProperty("login", 1);
        data.addProperty("authorization_key", user.authorizationKey);
        data.addProperty("result", "success");
        data.addProperty("signup_incomplete", false);
        data.addProperty("theme", 0);
        return data;
    }

    /** LoginResultVO: ids as strings, the university split into campus, university and major. */
    private JsonObject loginResult(User user) {
        JsonObject profile = user.profile;
        JsonObject result = new JsonObject();
        for (String name : new String[]{"email", "name", "kakao_id", "facebook_id", "naver_id", "profile_image", "birth", "phone"}) {
            result.addProperty(name, string(profile, name));
        }
        result.addProperty("id", profile.get("id").getAsString());
        result.addProperty("login", 1);
        result.addProperty("theme", "0");
        result.addProperty("authorization_key", user.authorizationKey);
        result.addProperty("result", "success");
        result.addProperty("point", profile.get("point").getAsInt());
        JsonElement university = profile.get("university");
        if (university != null && university.isJsonObject()) {
            JsonObject u = university.getAsJsonObject();
            result.add("campus", idAndName(u.get("id").getAsString(), string(u, "name")));
            result.add("university", idAndName(u.get("id").getAsString(), string(u, "name")));
            result.add("major", idAndName(string(u, "major_id"), string(u, "major")));
            result.addProperty("uni_year", u.get("admission_year").getAsString());
        }
        return result;
    }

    /** ResLoginEmailVO: plain field names, numbers for ids. */
    private JsonObject emailLoginResult(User user) {
        JsonObject profile = user.profile;
        JsonObject result = new JsonObject();
        for (String name : new String[]{"email", "name", "profile_image", "birth", "phone"}) {
            result.addProperty(name, string(profile, name));
        }
        result.addProperty("id", profile.get("id").getAsLong());
        result.addProperty("point", profile.get("point").getAsInt());
        result.addProperty("authorization_key", user.authorizationKey);
        JsonElement university = profile.get("university");
        if (university != null && university.isJsonObject()) {
            JsonObject u = university.getAsJsonObject();
            result.add("university", idAndName(u.get("university_id").getAsString(), string(u, "name")));
            result.add("campus", idAndName(u.get("id").getAsString(), string(u, "campus")));
            result.add("major", idAndName(string(u, "major_id"), string(u, "major")));
            result.addProperty("uni_year", u.get("admission_year").getAsInt());
        }
        return result;
    }

    static JsonObject idAndName(String id, String name) {
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        object.addProperty("name", name);
        return object;
    }

    /** The app's common envelope (BaseVO and the *DataVO classes): status_code 1000 is success. */
    static JsonObject envelope(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status_code", 1000);
        body.addProperty("status", "success");
        body.addProperty("message", "");
        body.add("data", data);
        return body;
    }

    static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    /** An error in the envelope's shape; ErrorInterceptor acts on the HTTP status. */
    static Answer error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status_code", status);
        body.addProperty("status", "fail");
        body.addProperty("message", message);
        return new Answer(status, body);
    }

    static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static void putIfGiven(JsonObject object, String name, String value) {
        if (value != null) object.addProperty(name, value);
    }

    /** The password as the email sign-in screen sends it: MD5 of "timesprindo" and the password, 32 hex digits. */
    private static String passwordAsSent(String password) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(("timesprindo" + password).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** A time to the second, seconds kept when zero (LocalDateTime.toString drops them), as the app's strict parsers read it. */
    static String dateTime(java.time.LocalDateTime time) {
        return time.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
}
