// Stand-in for the app's own server, part of StandInServer: the timetable tab's calls (timetables, sharing, comparing with friends).
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The user's timetables are kept in User.timetables in TimetableItemVO's shape (as the upload keeps them): TimetableApi
 * adds, renames, copies and deletes them, adds, updates and deletes their courses and changes and deletes the courses'
 * notes; PublicTimetableApi gives a timetable a share code and adds a copy of a shared timetable to the user who sends
 * its code.
 */
final class TimetableRoutes {
    /** Ids of what this part makes count apart from the upload's, so neither hands out the other's ids. */
    private long nextId = 1_000_000;
    /** Share code -> the owner and the shared timetable's id. */
    private final Map<String, Object[]> shared = new HashMap<>();
    /** The codes each user has already taken a copy of. */
    private final Map<StandInServer.User, Set<String>> taken = new HashMap<>();

    private TimetableRoutes() {
    }

    static void add(StandInServer server) {
        new TimetableRoutes().addRoutes(server);
    }

    private void addRoutes(StandInServer server) {
        // TimetableApi: ResTimetableCommonVO<ResTimetableAddVO> for add, update and copy; ResBaseOldVO for delete
        server.routeForUser("POST", "/timetable/app/timetable/add", request -> {
            JsonObject body = request.json();
            JsonObject timetable = newTimetable(StandInServer.string(body, "title"), StandInServer.string(body, "semester"));
            request.user.timetables.add(timetable);
            return answer(timetable);
        });
        server.routeForUser("POST", "/timetable/app/timetable/update", request -> {
            JsonObject body = request.json();
            JsonObject timetable = find(request.user, body.get("table_id").getAsLong());
            if (timetable == null) return StandInServer.error(404, "no such timetable");
            timetable.addProperty("title", StandInServer.string(body, "title"));
            timetable.addProperty("updated_at", now());
            return answer(timetable);
        });
        server.routeForUser("GET", "/timetable/app/timetable/delete", request -> {
            JsonObject timetable = find(request.user, Long.parseLong(request.query.get("table_id")));
            if (timetable == null) return StandInServer.error(404, "no such timetable");
            request.user.timetables.remove(timetable);
            return done();
        });
        server.routeForUser("POST", "/timetable/rest_web/timetable/copy", request -> {
            JsonObject body = request.json();
            JsonObject original = find(request.user, body.get("table_id").getAsLong());
            if (original == null) return StandInServer.error(404, "no such timetable");
            JsonObject copy = copy(original, StandInServer.string(body, "title"), StandInServer.string(body, "semester"), 0);
            request.user.timetables.add(copy);
            return answer(copy);
        });

        // TimetableApi's course calls (ReqTimetableAddCourseVO -> ResTimetableAddCourseVO), as the settings' sync sends them
        server.routeForUser("POST", "/timetable/app/course/add", request -> saveCourse(request, false));
        server.routeForUser("POST", "/timetable/app/course/update", request -> saveCourse(request, true));
        server.routeForUser("POST", "/timetable/app/course/delete", request -> {
            JsonObject body = request.json();
            JsonObject timetable = find(request.user, body.get("table_id").getAsLong());
            JsonObject course = timetable == null ? null : byId(timetable.getAsJsonArray("courses"), body.get("course_id").getAsLong());
            if (course == null) return StandInServer.error(404, "no such course");
            timetable.getAsJsonArray("courses").remove(course);
            return done();
        });

        // TimetableApi's note calls, as the memo screen sends them: note/update (ReqTimetableUpdateVO ->
        // ResTimetableUpdateVO) changes the content of the note with that id, note/delete (ReqTimetableDeleteNoteVO ->
        // ResBaseOldVO) removes it from its course
        server.routeForUser("POST", "/timetable/app/note/update", request -> {
            JsonObject sent = request.json().getAsJsonObject("note");
            JsonObject[] found = note(request.user, sent.get("id").getAsLong());
            if (found == null) return StandInServer.error(404, "no such note");
            found[2].addProperty("content", StandInServer.string(sent, "content"));
            found[2].addProperty("updated_at", now());
            found[0].add("updated_at", found[2].get("updated_at"));
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "success");
            answer.add("note", found[2].deepCopy());
            return StandInServer.ok(answer);
        });
        server.routeForUser("POST", "/timetable/app/note/delete", request -> {
            JsonObject[] found = note(request.user, request.json().get("note_id").getAsLong());
            if (found == null) return StandInServer.error(404, "no such note");
            found[1].getAsJsonArray("notes").remove(found[2]);
            found[0].addProperty("updated_at", now());
            return done();
        });

        // PublicTimetableApi (form fields): a code for one of the user's timetables (PublicTimetableCodeVO), and a copy of
        // the timetable behind a code for the asking user (PublicTimetableTimetableDownloadVO; status 201 when the user
        // took that code before). An unknown code answers 404.
        server.routeForUser("POST", "/public-timetable/timetable/create", request -> {
            Map<String, String> form = form(request.body);
            long id = Long.parseLong(form.get("timetable_id"));
            if (find(request.user, id) == null) return StandInServer.error(404, "no such timetable");
            String code = null;
            for (Map.Entry<String, Object[]> entry : shared.entrySet()) {
                if (entry.getValue()[0] == request.user && (long) entry.getValue()[1] == id) code = entry.getKey();
            }
            if (code == null) {
                code = "TT" + (shared.size() + 1) + StandInServer.string(request.user.profile, "code");
                shared.put(code, new Object[]{request.user, id});
            }
            JsonObject body = new JsonObject();
            body.addProperty("public_timetable_code", code);
            return StandInServer.ok(body);
        });
        server.routeForUser("POST", "/public-timetable/timetable/download", request -> {
            String code = form(request.body).get("public_timetable_code");
            Object[] owner = code == null ? null : shared.get(code);
            JsonObject original = owner == null ? null : find((StandInServer.User) owner[0], (long) owner[1]);
            if (original == null) return StandInServer.error(404, "no timetable has this code");
            StandInServer.User sharer = (StandInServer.User) owner[0];
            boolean again = !taken.computeIfAbsent(request.user, user -> new HashSet<>()).add(code);
            JsonObject copy = copy(original, StandInServer.string(original, "title"), StandInServer.string(original, "semester"), 1);
            if (!again) request.user.timetables.add(copy);
            JsonObject timetable = copy.deepCopy();
            timetable.remove("courses");
            JsonObject publicTimetable = new JsonObject();
            publicTimetable.addProperty("user_name", StandInServer.string(sharer.profile, "name"));
            publicTimetable.addProperty("friend_code", StandInServer.string(sharer.profile, "code"));
            JsonObject body = new JsonObject();
            body.addProperty("status", again ? 201 : 200);
            body.add("timetable", timetable);
            body.add("public_timetable", publicTimetable);
            return StandInServer.ok(body);
        });
    }

    private StandInServer.Answer saveCourse(StandInServer.Request request, boolean update) {
        JsonObject body = request.json();
        JsonObject timetable = find(request.user, body.get("table_id").getAsLong());
        if (timetable == null) return StandInServer.error(404, "no such timetable");
        JsonObject course = withIds(body.getAsJsonObject("course").deepCopy());
        JsonArray courses = timetable.getAsJsonArray("courses");
        if (update) {
            JsonElement id = body.getAsJsonObject("course").get("id");
            JsonObject stored = id == null || id.isJsonNull() ? null : byId(courses, id.getAsLong());
            if (stored == null) return StandInServer.error(404, "no such course");
            course.addProperty("id", id.getAsLong());
            course.add("created_at", stored.get("created_at"));
            courses.set(indexOf(courses, stored), course);
        } else {
            courses.add(course);
        }
        timetable.addProperty("updated_at", course.get("updated_at").getAsDouble());
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        answer.add("course", course.deepCopy());
        return StandInServer.ok(answer);
    }

    private JsonObject newTimetable(String title, String semester) {
        double now = now();
        JsonObject timetable = new JsonObject();
        long id = nextId++;
        timetable.addProperty("id", id);
        timetable.addProperty("key", "timetable-" + id);
        timetable.addProperty("title", title);
        timetable.addProperty("access", 0);
        timetable.addProperty("main", 0);
        timetable.addProperty("semester", semester == null ? "" : semester);
        timetable.addProperty("created_at", now);
        timetable.addProperty("updated_at", now);
        timetable.addProperty("from_public", 0);
        timetable.add("courses", new JsonArray());
        return timetable;
    }

    /** A new timetable with the original's courses, each course, session and note with an id of its own. */
    private JsonObject copy(JsonObject original, String title, String semester, int fromPublic) {
        JsonObject copy = newTimetable(title, semester);
        copy.addProperty("from_public", fromPublic);
        for (JsonElement course : original.getAsJsonArray("courses")) {
            copy.getAsJsonArray("courses").add(withIds(course.getAsJsonObject().deepCopy()));
        }
        return copy;
    }

    /** Gives the course and its sessions and notes new ids and times, as the server keeps them (TimetableItemCoursesVO). */
    private JsonObject withIds(JsonObject course) {
        double now = now();
        course.addProperty("id", nextId++);
        course.addProperty("created_at", now);
        course.addProperty("updated_at", now);
        for (String part : new String[]{"sessions", "notes"}) {
            JsonElement items = course.get(part);
            JsonArray kept = new JsonArray();
            for (JsonElement item : items == null || items.isJsonNull() ? new JsonArray() : items.getAsJsonArray()) {
                JsonObject one = item.getAsJsonObject();
                one.addProperty("id", nextId++);
                if (!one.has("created_at") || one.get("created_at").isJsonNull()) one.addProperty("created_at", now);
                one.addProperty("updated_at", now);
                kept.add(one);
            }
            course.add(part, kept);
        }
        return course;
    }

    /** ResTimetableCommonVO<ResTimetableAddVO>: the timetable without its courses. */
    private static StandInServer.Answer answer(JsonObject timetable) {
        JsonObject added = timetable.deepCopy();
        added.remove("courses");
        JsonObject body = new JsonObject();
        body.addProperty("result", "success");
        body.add("timetable", added);
        return StandInServer.ok(body);
    }

    /** ResBaseOldVO: the call was done. */
    private static StandInServer.Answer done() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", "");
        body.addProperty("result", "success");
        return StandInServer.ok(body);
    }

    /** The timetable, course and note of the user's note with this id, or null. */
    private static JsonObject[] note(StandInServer.User user, long id) {
        for (JsonElement timetable : user.timetables) {
            for (JsonElement course : timetable.getAsJsonObject().getAsJsonArray("courses")) {
                JsonObject note = byId(course.getAsJsonObject().getAsJsonArray("notes"), id);
                if (note != null) return new JsonObject[]{timetable.getAsJsonObject(), course.getAsJsonObject(), note};
            }
        }
        return null;
    }

    private static JsonObject find(StandInServer.User user, long id) {
        return byId(user.timetables, id);
    }

    private static JsonObject byId(JsonArray items, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) return item.getAsJsonObject();
        }
        return null;
    }

    private static int indexOf(JsonArray items, JsonObject item) {
        for (int i = 0; i < items.size(); i++) if (items.get(i) == item) return i;
        return -1;
    }

    /** The fields of a form-encoded body (Retrofit's @FormUrlEncoded). */
    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body == null || body.isEmpty() ? new String[0] : body.split("&")) {
            int equals = pair.indexOf('=');
            fields.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(equals < 0 ? "" : pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static double now() {
        return System.currentTimeMillis() / 1000.0;
    }
}
