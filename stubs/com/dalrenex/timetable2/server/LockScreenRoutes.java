// Stand-in for the app's own server, part of StandInServer: the lock screen's calls (unlock cash, news, todo, focus lock, fever time).
package com.dalrenex.timetable2.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class LockScreenRoutes {
    /** The type of point change that the cash history names for the lock screen's boxes, as the cash menu title reads. */
    private static final String MY_CASH_LOCK_SCREEN = "My cash menu title lock screen";

    private final StandInServer server;
    /** Points that each user took from lock-screen boxes today. */
    private final Map<StandInServer.User, Integer> todayPoints = new HashMap<>();

    private int nextTodoId = 1;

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
    }

    private static JsonObject todo(StandInServer.User user, int id) {
        for (JsonElement todo : user.todos) {
            if (todo.getAsJsonObject().get("id").getAsInt() == id) return todo.getAsJsonObject();
        }
        return null;
    }
}
