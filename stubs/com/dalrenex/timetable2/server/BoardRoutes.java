// Stand-in for the app's own server, part of StandInServer: the school and job board's calls (BoardApi).
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * BoardApi (board/v2/): the school and job board's categories, posts, their replies and the comments on replies,
 * likes, bookmarks (archive), blocks, reports and each user's own posts and replies, kept in memory. Posts, replies and
 * comments are BoardItemVO objects; the paths that carry an id get their routes when the item is made.
 */
final class BoardRoutes {
    private final StandInServer server;
    private final JsonArray menus = new JsonArray();
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<Integer, JsonObject> replies = new LinkedHashMap<>();
    private final Map<Integer, StandInServer.User> writers = new LinkedHashMap<>();
    private final Map<Integer, Set<StandInServer.User>> likes = new LinkedHashMap<>();
    /** Each user's bookmarks: post id to the bookmark (its id and created_at), oldest first. */
    private final Map<StandInServer.User, Map<Integer, JsonObject>> archives = new LinkedHashMap<>();
    /** The members each user blocked. */
    private final Map<StandInServer.User, Set<StandInServer.User>> blocks = new LinkedHashMap<>();
    /** The reports kept, each as posted (report_type, the post, reply or comment, and report_message). */
    final JsonArray reports = new JsonArray();
    private int nextId = 1;

    private BoardRoutes(StandInServer server) {
        this.server = server;
    }

    static void add(StandInServer server) {
        new BoardRoutes(server).routes();
    }

    private void routes() {
        menus.add(menu(null, "All", "all", "list"));
        menus.add(menu(null, "Popular", "popular", "list"));
        menus.add(menu(11, "School board", null, "list"));
        menus.add(menu(12, "Job board", null, "list"));
        // Another member's post, with a reply of theirs and their comment on it, which the demo user may like, report
        // and block.
        StandInServer.User member = server.newUser("Board Member", "board.member@example.com", "board-member-key");
        JsonObject welcome = addPost(member, 11, "Welcome to the school board", "Say hello here.");
        addComment(member, addReply(member, welcome, "Glad to have you all here."), "Ask me about the clubs.");

        server.routeForUser("GET", "/board/v2/categories", request -> {
            JsonObject data = new JsonObject();
            data.add("main", menu(1, "Board", null, "list"));
            data.add("menus", menus.deepCopy());
            return StandInServer.ok(StandInServer.envelope(data));
        });
        // A category's posts, the popular ones (liked at least once), or all; newest first, on one page, less those of
        // members the user blocked.
        server.routeForUser("GET", "/board/v2/posts", request -> {
            String category = request.query.get("category");
            boolean popular = "true".equals(request.query.get("is_popular"));
            JsonArray results = new JsonArray();
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject post = posts.get(i);
                boolean inCategory = category == null || category.equals(post.getAsJsonObject("category").get("id").getAsString());
                if (inCategory && (!popular || post.get("like_count").getAsInt() > 0) && !hidden(post, request.user)) results.add(seenBy(post, request.user));
            }
            return StandInServer.ok(StandInServer.envelope(page(results)));
        });
        server.routeForUser("POST", "/board/v2/posts/create", request -> {
            JsonObject post = addPost(request.user, Integer.parseInt(request.part("category")), request.part("title"), request.part("content"));
            setImages(post, new JsonArray(), request);
            return StandInServer.ok(StandInServer.envelope(written(post)));
        });
        server.routeForUser("POST", "/board/v2/posts/reply/create", request -> {
            JsonObject post = post(Integer.parseInt(request.part("post")));
            if (post == null) return StandInServer.error(404, "no such post");
            JsonObject reply = addReply(request.user, post, request.part("content"));
            keepImage(reply, request);
            JsonObject data = new JsonObject();
            data.addProperty("id", reply.get("id").getAsInt());
            data.addProperty("post", post.get("id").getAsInt());
            data.addProperty("reply", reply.get("id").getAsInt());
            data.addProperty("content", request.part("content"));
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("POST", "/board/v2/posts/reply/comment/new", request -> {
            JsonObject reply = replies.get(Integer.parseInt(request.part("reply")));
            if (reply == null) return StandInServer.error(404, "no such reply");
            // A comment with a forbidden word is refused: 4008 (RES_CODE_HIGH_FORBIDDEN_WORD), without data.
            if (request.part("content").contains("damn")) return StandInServer.ok(status(4008));
            JsonObject comment = addComment(request.user, reply, request.part("content"));
            keepImage(comment, request);
            JsonObject data = new JsonObject();
            data.addProperty("id", comment.get("id").getAsInt());
            data.addProperty("reply", reply.get("id").getAsInt());
            data.addProperty("comment", comment.get("id").getAsInt());
            data.addProperty("content", request.part("content"));
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("POST", "/board/v2/posts/like", request -> {
            JsonObject post = post(request.json().get("post").getAsInt());
            if (post == null) return StandInServer.error(404, "no such post");
            likes.get(post.get("id").getAsInt()).add(request.user);
            post.addProperty("like_count", likes.get(post.get("id").getAsInt()).size());
            return StandInServer.ok(request.json());
        });
        // Each user reports a post, a reply or a comment once: 4001 (RES_CODE_ALREADY_REPORT) after that.
        for (String target : new String[]{"post", "reply", "comment"}) {
            String path = "/board/v2/posts/" + ("post".equals(target) ? "" : "reply".equals(target) ? "reply/" : "reply/comment/") + "report";
            server.routeForUser("GET", path + "/check", request ->
                    StandInServer.ok(reportStatus(request.user, target, request.query.get(target))));
            server.routeForUser("POST", path, request -> {
                JsonObject report = request.json();
                JsonObject status = reportStatus(request.user, target, report.get(target).getAsString());
                if (status.get("status_code").getAsInt() != 1000) return StandInServer.ok(status);
                report.addProperty("reporter", request.user.profile.get("id").getAsInt());
                reports.add(report);
                return StandInServer.ok(StandInServer.envelope(request.json()));
            });
        }
        server.routeForUser("POST", "/board/v2/block/user", request -> {
            String userId = request.json().get("user_id").getAsString();
            for (StandInServer.User user : server.usersByKey.values()) {
                if (!user.profile.get("id").getAsString().equals(userId)) continue;
                blocks.computeIfAbsent(request.user, blocker -> new HashSet<>()).add(user);
                return StandInServer.ok(StandInServer.envelope(null));
            }
            return StandInServer.error(404, "no such user");
        });
        server.routeForUser("POST", "/board/v2/my/archive/new", request -> {
            JsonObject post = post(request.json().get("post").getAsInt());
            if (post == null) return StandInServer.error(404, "no such post");
            JsonObject archive = new JsonObject();
            archive.addProperty("id", nextId++);
            archive.addProperty("created_at", now());
            archived(request.user).putIfAbsent(post.get("id").getAsInt(), archive);
            return StandInServer.ok(request.json());
        });

        // The user's own posts and replies (less those deleted) and bookmarks.
        server.routeForUser("GET", "/board/v2/my/posts", request -> {
            JsonArray results = new JsonArray();
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject post = posts.get(i);
                if (writers.get(post.get("id").getAsInt()) != request.user) continue;
                JsonObject mine = new JsonObject();
                for (String name : new String[]{"id", "category", "title", "content", "main_image", "reply_count", "is_anonymous", "view_count", "created_at"}) {
                    mine.add(name, post.get(name));
                }
                mine.add("view_user_count", post.get("view_count"));
                mine.add("updated_at", post.get("created_at"));
                results.add(mine);
            }
            return StandInServer.ok(StandInServer.envelope(page(results)));
        });
        server.routeForUser("GET", "/board/v2/my/post-count", request -> {
            JsonObject data = new JsonObject();
            int count = 0;
            for (JsonObject post : posts) if (writers.get(post.get("id").getAsInt()) == request.user) count++;
            data.addProperty("post_count", count);
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("GET", "/board/v2/my/replies", request -> {
            JsonArray results = new JsonArray();
            for (JsonObject reply : replies.values()) {
                if (writers.get(reply.get("id").getAsInt()) != request.user || reply.has("deleted_at")) continue;
                JsonObject post = post(reply.get("post").getAsInt());
                JsonObject mine = new JsonObject();
                for (String name : new String[]{"id", "content", "image", "is_anonymous", "created_at"}) mine.add(name, reply.get(name));
                mine.add("post_id", post.get("id"));
                mine.add("post_title", post.get("title"));
                mine.add("post_reply_count", post.get("reply_count"));
                mine.add("updated_at", reply.get("created_at"));
                results.add(mine);
            }
            return StandInServer.ok(StandInServer.envelope(page(results)));
        });
        server.routeForUser("GET", "/board/v2/my/reply-count", request -> {
            JsonObject data = new JsonObject();
            int count = 0;
            for (JsonObject reply : replies.values()) if (writers.get(reply.get("id").getAsInt()) == request.user && !reply.has("deleted_at")) count++;
            data.addProperty("reply_count", count);
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("GET", "/board/v2/my/archive", request -> {
            List<Map.Entry<Integer, JsonObject>> kept = new ArrayList<>(archived(request.user).entrySet());
            JsonArray results = new JsonArray();
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject post = post(kept.get(i).getKey());
                JsonObject archive = kept.get(i).getValue().deepCopy();
                JsonObject archived = new JsonObject();
                for (String name : new String[]{"id", "title", "content", "main_image", "view_count", "category", "created_at", "is_anonymous", "reply_count"}) {
                    archived.add(name, post.get(name));
                }
                archived.add("updated_at", post.get("created_at"));
                archive.add("post", archived);
                results.add(archive);
            }
            return StandInServer.ok(StandInServer.envelope(page(results)));
        });
        server.routeForUser("GET", "/board/v2/my/archive/count", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("archived_post_count", archived(request.user).size());
            return StandInServer.ok(StandInServer.envelope(data));
        });
    }

    private JsonObject addPost(StandInServer.User writer, int categoryId, String title, String content) {
        JsonObject post = item(writer, content);
        post.add("category", category(categoryId));
        post.addProperty("title", title);
        post.add("images", new JsonArray());
        post.addProperty("image_count", 0);
        post.addProperty("view_count", 0);
        post.addProperty("like_count", 0);
        post.addProperty("reply_count", 0);
        post.addProperty("is_notice", false);
        post.addProperty("is_archived", false);
        posts.add(post);
        int id = post.get("id").getAsInt();
        likes.put(id, new HashSet<>());
        // The post with its replies (less those of members the user blocked); a first opening counts a view. A deleted
        // post answers 4004 (RES_CODE_DELETE_COMMENT).
        server.routeForUser("GET", "/board/v2/posts/" + id + "/reply", request -> {
            if (!posts.contains(post)) return StandInServer.ok(status(4004));
            if ("1".equals(request.query.get("increase_view_count"))) post.addProperty("view_count", post.get("view_count").getAsInt() + 1);
            JsonArray results = new JsonArray();
            for (JsonObject reply : replies.values()) {
                if (reply.get("post").getAsInt() == id && !hidden(reply, request.user)) results.add(reply.deepCopy());
            }
            JsonObject data = page(results);
            data.add("post", seenBy(post, request.user));
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("DELETE", "/board/v2/posts/" + id + "/like", request -> {
            likes.get(id).remove(request.user);
            post.addProperty("like_count", likes.get(id).size());
            return StandInServer.ok(null);
        });
        server.routeForUser("DELETE", "/board/v2/my/archive/" + id, request -> {
            archived(request.user).remove(id);
            return StandInServer.ok(null);
        });
        // Its writer edits it (category, title, content and images: those kept, by id with their captions, then the new
        // ones) or deletes it with its replies and bookmarks.
        server.routeForUser("PATCH", "/board/v2/posts/" + id + "/update", request -> {
            if (writers.get(id) != request.user || !posts.contains(post)) return StandInServer.error(403, "no such post of yours");
            post.add("category", category(Integer.parseInt(request.part("category"))));
            post.addProperty("title", request.part("title"));
            post.addProperty("content", request.part("content"));
            List<StandInServer.Part> ids = request.parts("image_ids");
            List<StandInServer.Part> captions = request.parts("image_captions");
            JsonArray kept = new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                for (JsonElement image : post.getAsJsonArray("images")) {
                    if (image.getAsJsonObject().get("id").getAsString().equals(ids.get(i).text().trim())) {
                        image.getAsJsonObject().addProperty("caption", caption(captions, i));
                        kept.add(image);
                    }
                }
            }
            setImages(post, kept, request);
            post.addProperty("is_updated", true);
            return StandInServer.ok(StandInServer.envelope(written(post)));
        });
        server.routeForUser("DELETE", "/board/v2/posts/" + id + "/delete", request -> {
            if (writers.get(id) != request.user || !posts.remove(post)) return StandInServer.error(403, "no such post of yours");
            replies.values().removeIf(reply -> reply.get("post").getAsInt() == id);
            for (Map<Integer, JsonObject> kept : archives.values()) kept.remove(id);
            return StandInServer.ok(StandInServer.envelope(null));
        });
        return post;
    }

    private JsonObject addReply(StandInServer.User writer, JsonObject post, String content) {
        JsonObject reply = item(writer, content);
        reply.addProperty("post", post.get("id").getAsInt());
        reply.add("comment_set", new JsonArray());
        reply.addProperty("has_more", false);
        reply.addProperty("comment_count", 0);
        replies.put(reply.get("id").getAsInt(), reply);
        post.addProperty("reply_count", post.get("reply_count").getAsInt() + 1);
        addReplyRoutes(reply);
        return reply;
    }

    private JsonObject addComment(StandInServer.User writer, JsonObject reply, String content) {
        JsonObject comment = item(writer, content);
        comment.addProperty("reply", reply.get("id").getAsInt());
        reply.getAsJsonArray("comment_set").add(comment);
        reply.addProperty("comment_count", reply.get("comment_count").getAsInt() + 1);
        int id = comment.get("id").getAsInt();
        server.routeForUser("DELETE", "/board/v2/posts/reply/comment/" + id, request -> {
            if (writers.get(id) != request.user || !reply.getAsJsonArray("comment_set").remove(comment)) {
                return StandInServer.error(403, "no such comment of yours");
            }
            reply.addProperty("comment_count", reply.get("comment_count").getAsInt() - 1);
            return StandInServer.ok(null);
        });
        return comment;
    }

    private void addReplyRoutes(JsonObject reply) {
        int id = reply.get("id").getAsInt();
        server.routeForUser("GET", "/board/v2/posts/reply/" + id + "/comment", request -> {
            JsonObject data = page(reply.getAsJsonArray("comment_set").deepCopy());
            data.add("reply", reply.deepCopy());
            data.add("post", seenBy(post(reply.get("post").getAsInt()), request.user));
            return StandInServer.ok(StandInServer.envelope(data));
        });
        // Its writer deletes it: one with comments stays, marked deleted, so that they can still be read.
        server.routeForUser("DELETE", "/board/v2/posts/reply/" + id + "/delete", request -> {
            if (writers.get(id) != request.user || !replies.containsKey(id) || reply.has("deleted_at")) {
                return StandInServer.error(403, "no such reply of yours");
            }
            if (reply.getAsJsonArray("comment_set").size() > 0) reply.addProperty("deleted_at", now());
            else replies.remove(id);
            JsonObject post = post(reply.get("post").getAsInt());
            post.addProperty("reply_count", post.get("reply_count").getAsInt() - 1);
            return StandInServer.ok(null);
        });
    }

    /** A post, reply or comment by the user: BoardItemVO's common fields. */
    private JsonObject item(StandInServer.User writer, String content) {
        JsonObject item = new JsonObject();
        int id = nextId++;
        item.addProperty("id", id);
        JsonObject user = new JsonObject();
        user.add("id", writer.profile.get("id"));
        user.add("name", writer.profile.get("name"));
        user.add("profile_image", writer.profile.get("profile_image"));
        item.add("user", user);
        item.addProperty("content", content);
        item.addProperty("is_anonymous", false);
        item.addProperty("created_at", now());
        writers.put(id, writer);
        return item;
    }

    /**
     * The post's images: those given, then each new images part with the caption at its place in captions
     * (ResBoardImageVO), in order; main_image is the first one's address.
     */
    private void setImages(JsonObject post, JsonArray images, StandInServer.Request request) {
        List<StandInServer.Part> captions = request.parts("captions");
        List<StandInServer.Part> added = request.parts("images");
        for (int i = 0; i < added.size(); i++) {
            JsonObject image = new JsonObject();
            String address = server.keepFile("board", added.get(i));
            image.addProperty("id", nextId++);
            image.addProperty("image", address);
            image.addProperty("origin_image", address);
            image.addProperty("caption", caption(captions, i));
            images.add(image);
        }
        for (int i = 0; i < images.size(); i++) images.get(i).getAsJsonObject().addProperty("ord", i + 1);
        post.add("images", images);
        post.addProperty("main_image", images.size() == 0 ? null : images.get(0).getAsJsonObject().get("image").getAsString());
        post.addProperty("image_count", images.size());
    }

    /** A reply's or comment's photo: its image part, kept, as its image address. */
    private void keepImage(JsonObject item, StandInServer.Request request) {
        List<StandInServer.Part> image = request.parts("image");
        if (!image.isEmpty()) item.addProperty("image", server.keepFile("board", image.get(0)));
    }

    /** The caption at this place, trimmed: the app sends two spaces for none. */
    private static String caption(List<StandInServer.Part> captions, int index) {
        return index < captions.size() ? captions.get(index).text().trim() : "";
    }

    private JsonObject post(int id) {
        for (JsonObject post : posts) if (post.get("id").getAsInt() == id) return post;
        return null;
    }

    /** The post as the user sees it: whether they liked and bookmarked it. */
    private JsonObject seenBy(JsonObject post, StandInServer.User user) {
        JsonObject copy = post.deepCopy();
        copy.addProperty("is_liked", likes.get(post.get("id").getAsInt()).contains(user));
        copy.addProperty("is_archived", archived(user).containsKey(post.get("id").getAsInt()));
        return copy;
    }

    private Map<Integer, JsonObject> archived(StandInServer.User user) {
        return archives.computeIfAbsent(user, owner -> new LinkedHashMap<>());
    }

    /** Whether the user blocked the writer of the post or reply. */
    private boolean hidden(JsonObject item, StandInServer.User user) {
        return blocks.getOrDefault(user, Set.of()).contains(writers.get(item.get("id").getAsInt()));
    }

    /** The post as written or edited: ResBoardItemCreateVO. */
    private static JsonObject written(JsonObject post) {
        JsonObject data = new JsonObject();
        data.addProperty("id", post.get("id").getAsInt());
        data.addProperty("category", post.getAsJsonObject("category").get("id").getAsInt());
        data.add("title", post.get("title"));
        data.add("content", post.get("content"));
        return data;
    }

    /** A post's category (BoardCategoryInfoVO), named as in the menus. */
    private JsonObject category(int categoryId) {
        JsonObject category = new JsonObject();
        for (JsonElement menu : menus) {
            JsonElement id = menu.getAsJsonObject().get("id");
            if (!id.isJsonNull() && id.getAsInt() == categoryId) category.add("name", menu.getAsJsonObject().get("name"));
        }
        category.addProperty("id", categoryId);
        category.addProperty("available_reply", true);
        category.addProperty("available_like", true);
        category.addProperty("view_count_display", true);
        return category;
    }

    private JsonObject reportStatus(StandInServer.User user, String target, String id) {
        for (JsonElement report : reports) {
            JsonObject kept = report.getAsJsonObject();
            if (kept.has(target) && kept.get(target).getAsString().equals(id) && kept.get("reporter").getAsInt() == user.profile.get("id").getAsInt()) {
                return status(4001);
            }
        }
        return StandInServer.envelope(null);
    }

    /** The envelope with a status code the app acts on in place of data. */
    private static JsonObject status(int code) {
        JsonObject status = StandInServer.envelope(null);
        status.addProperty("status_code", code);
        return status;
    }

    private static String now() {
        return StandInServer.dateTime(LocalDateTime.now());
    }

    private static JsonObject menu(Integer id, String name, String main, String displayType) {
        JsonObject menu = new JsonObject();
        menu.addProperty("id", id);
        menu.addProperty("name", name);
        menu.addProperty("main", main);
        menu.addProperty("display_type", displayType);
        menu.addProperty("available_like", true);
        menu.addProperty("available_reply", true);
        menu.add("background_images", new JsonArray());
        menu.addProperty("description", name);
        return menu;
    }

    /** One page of results: no page before or after it. */
    private static JsonObject page(JsonArray results) {
        JsonObject page = new JsonObject();
        page.add("next", null);
        page.add("previous", null);
        page.add("results", results);
        return page;
    }
}
