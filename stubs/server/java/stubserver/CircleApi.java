// The circle endpoints of the stub server: posts (recommended, newest, followed, a user's own, a
// topic's), a post's detail and replies, praises of posts and replies, follows, writing, replying,
// forwarding and deleting, uploading a post's pictures, the @friend and #topic# pickers (a post
// whose text names a topic as #topic# is in that topic's list). Everything
// lives in the "circle" section (stubs/server/data/social.json); the users are the server's "users".
// Keys: md5(md5(subject) + "#" + action) with the subject the app signs (the user's euid, the post
// or reply id, or "1" for public lists); getPosts and getWeiBa carry fixed keys and are not checked.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CircleApi {
    private CircleApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route("*", "/getRecommend", r -> signed(r, "1", "getRecommend") ? list(data, r, p -> p.has("recommend") && p.get("recommend").getAsBoolean()) : keyError());
        server.route("*", "/getPosts", r -> list(data, r, p -> true));
        server.route("*", "/getAttentionPosts", r -> signed(r, r.param("mid"), "getAttentionPosts")
                ? list(data, r, p -> following(data, r.param("mid")).contains(p.get("post_uid").getAsString())) : keyError());
        server.route("*", "/getMyPosts", r -> signed(r, r.param("mid"), "getMyPosts")
                ? list(data, r, p -> p.get("post_uid").getAsString().equals(r.param("mid"))) : keyError());
        server.route("*", "/getWeibaPosts", r -> signed(r, "1", "getWeibaPosts")
                ? list(data, r, p -> AccountApi.text(p.get("weiba_name")).equals(r.param("weiba_name"))) : keyError());
        server.route("*", "/getPostDetails", r -> detail(data, r));
        server.route("*", "/getReplys", r -> replies(data, r));
        server.route("*", "/createPostDigg", r -> digg(data, r, "post", "createPostDigg", true));
        server.route("*", "/deletePostDigg", r -> digg(data, r, "post", "deletePostDigg", false));
        server.route("*", "/addReplyDigg", r -> digg(data, r, "reply", "addReplyDigg", true));
        server.route("*", "/deleteReplyDigg", r -> digg(data, r, "reply", "deleteReplyDigg", false));
        server.route("*", "/getDiggMan", r -> signed(r, r.param("id"), "getDiggMan") && post(data, r.param("id")) != null
                ? people(data, r, strings(post(data, r.param("id")).getAsJsonArray("diggs"))) : keyError());
        server.route("*", "/getUserFollowing", r -> signed(r, r.param("user_id"), "getUserFollowing")
                ? people(data, r, following(data, r.param("user_id"))) : keyError());
        server.route("*", "/getUserFollowers", r -> signed(r, r.param("user_id"), "getUserFollowers")
                ? people(data, r, followers(data, r.param("user_id"))) : keyError());
        server.route("*", "/addAttention", r -> attention(data, r, "addAttention", true));
        server.route("*", "/deleteAttention", r -> attention(data, r, "deleteAttention", false));
        server.route("*", "/addPost", r -> addPost(data, r, false));
        server.route("*", "/relayPost", r -> addPost(data, r, true));
        server.route("*", "/upload", r -> upload(data, r));
        server.route("*", "/deletePost", r -> deletePost(data, r));
        server.route("*", "/addReply", r -> addReply(data, r));
        server.route("*", "/deleteReply", r -> deleteReply(data, r));
        server.route("*", "/getAtMan", r -> signed(r, r.param("mid"), "getAtMan")
                ? people(data, r, following(data, r.param("mid"))) : keyError());
        server.route("*", "/getSearchAtMan", r -> signed(r, r.param("mid"), "getSearchAtMan") ? searchPeople(data, r) : keyError());
        server.route("*", "/getWeiBa", r -> topics(data, r));
        server.route("*", "/getSearchWeiBa", r -> topics(data, r));
    }

    private static boolean signed(StubServer.Request request, String subject, String action) {
        return subject != null && Keys.signature(subject, action).equals(request.param("key"));
    }

    private static String keyError() {
        return AccountApi.reply("2", "key error");
    }

    private static JsonObject circle(JsonObject data) {
        return data.getAsJsonObject("circle");
    }

    private static JsonArray section(JsonObject data, String name) {
        return SocialStore.list(circle(data), name);
    }

    static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement each : array == null ? new JsonArray() : array) {
            out.add(each.getAsString());
        }
        return out;
    }

    static JsonObject post(JsonObject data, String id) {
        synchronized (data) {
            for (JsonElement each : section(data, "posts")) {
                if (each.getAsJsonObject().get("post_id").getAsString().equals(id)) {
                    return each.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject replyOf(JsonObject data, String id) {
        synchronized (data) {
            for (JsonElement each : section(data, "replies")) {
                if (each.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return each.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static List<JsonObject> postsOf(JsonObject data, String uid) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : section(data, "posts")) {
                if (each.getAsJsonObject().get("post_uid").getAsString().equals(uid)) {
                    out.add(each.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The ids that uid follows, in the order followed. */
    static List<String> following(JsonObject data, String uid) {
        List<String> out = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : section(data, "follows")) {
                if (each.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    out.add(each.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        return out;
    }

    /** The ids that follow uid. */
    static List<String> followers(JsonObject data, String uid) {
        List<String> out = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : section(data, "follows")) {
                if (each.getAsJsonObject().get("id").getAsString().equals(uid)) {
                    out.add(each.getAsJsonObject().get("uid").getAsString());
                }
            }
        }
        return out;
    }

    /** {uid, uname, avatar} of each user id. */
    static JsonArray people(JsonObject data, List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject user = AccountApi.user(data, id);
            if (user != null) {
                JsonObject person = new JsonObject();
                person.addProperty("uid", id);
                person.addProperty("uname", AccountApi.text(user.get("uname")));
                person.addProperty("avatar", AccountApi.text(user.get("avatar")));
                person.addProperty("intro", AccountApi.text(user.get("signature")));
                out.add(person);
            }
        }
        return out;
    }

    /** A page of people, each with is_follow: whether mid follows them. */
    private static String people(JsonObject data, StubServer.Request request, List<String> ids) {
        List<String> followed = following(data, String.valueOf(request.param("mid")));
        JsonArray page = page(people(data, ids), request);
        for (JsonElement each : page) {
            each.getAsJsonObject().addProperty("is_follow", followed.contains(each.getAsJsonObject().get("uid").getAsString()) ? 1 : 0);
        }
        return AccountApi.reply(page);
    }

    private static String searchPeople(JsonObject data, StubServer.Request request) {
        String keyword = String.valueOf(request.param("keyword"));
        List<String> ids = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : data.getAsJsonArray("users")) {
                JsonObject user = each.getAsJsonObject();
                if (AccountApi.text(user.get("uname")).contains(keyword) && !user.get("euid").getAsString().equals(request.param("mid"))) {
                    ids.add(user.get("euid").getAsString());
                }
            }
        }
        return AccountApi.reply(page(people(data, ids), request));
    }

    /** Page "page" (from 1) of "count" entries (10 when not given). */
    private static JsonArray page(JsonArray all, StubServer.Request request) {
        int count = request.param("count") == null ? 10 : Integer.parseInt(request.param("count"));
        int page = request.param("page") == null ? 1 : Integer.parseInt(request.param("page"));
        return SocialStore.page(all.asList(), page, count);
    }

    /** The posts that pass the filter, newest first, as the app reads them. */
    private static String list(JsonObject data, StubServer.Request request, Predicate<JsonObject> filter) {
        JsonArray all = new JsonArray();
        synchronized (data) {
            JsonArray posts = section(data, "posts");
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (filter.test(posts.get(i).getAsJsonObject())) {
                    all.add(shown(data, posts.get(i).getAsJsonObject(), request.param("mid")));
                }
            }
        }
        return AccountApi.reply(page(all, request));
    }

    /** A stored post with its author, counts, praisers and @-mentioned users, for viewer mid. */
    static JsonObject shown(JsonObject data, JsonObject post, String mid) {
        JsonObject out = new JsonObject();
        for (String name : new String[] {"post_id", "post_uid", "content", "location", "weiba_id", "weiba_name", "append",
                "from_post_id", "append_image", "url"}) {
            out.addProperty(name, AccountApi.text(post.get(name)));
        }
        out.addProperty("post_time", time(post.get("time").getAsLong()));
        JsonObject author = AccountApi.user(data, post.get("post_uid").getAsString());
        out.addProperty("uname", author == null ? "" : AccountApi.text(author.get("uname")));
        out.addProperty("avatar", author == null ? "" : AccountApi.text(author.get("avatar")));
        out.addProperty("is_relay", post.has("from_post_id") ? 1 : 0);
        if (post.has("from_post_id")) {
            JsonObject from = AccountApi.user(data, AccountApi.text(post.get("from_uid")));
            out.addProperty("from_uid", AccountApi.text(post.get("from_uid")));
            out.addProperty("from_uname", from == null ? "" : AccountApi.text(from.get("uname")));
        }
        int replies = 0;
        for (JsonElement each : section(data, "replies")) {
            replies += each.getAsJsonObject().get("post_id").equals(post.get("post_id")) ? 1 : 0;
        }
        out.addProperty("reply_count", replies);
        List<String> diggs = strings(post.getAsJsonArray("diggs"));
        out.addProperty("digg_count", diggs.size());
        out.addProperty("is_digg", diggs.contains(String.valueOf(mid)) ? 1 : 0);
        out.add("digg", praisers(data, diggs));
        out.add("at", people(data, strings(post.getAsJsonArray("at"))));
        out.add("images", post.has("images") ? post.getAsJsonArray("images").deepCopy() : new JsonArray());
        return out;
    }

    /** {uid, avatar} of each praiser. */
    static JsonArray praisers(JsonObject data, List<String> diggs) {
        JsonArray digg = new JsonArray();
        for (JsonElement person : people(data, diggs)) {
            JsonObject entry = new JsonObject();
            entry.add("uid", person.getAsJsonObject().get("uid"));
            entry.add("avatar", person.getAsJsonObject().get("avatar"));
            digg.add(entry);
        }
        return digg;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static String detail(JsonObject data, StubServer.Request request) {
        String id = request.param("id");
        if (!signed(request, id, "getPostDetails")) {
            return keyError();
        }
        JsonObject post = post(data, id);
        if (post == null) {
            return AccountApi.reply("1", "该动态已删除");
        }
        synchronized (data) {
            return AccountApi.reply(shown(data, post, request.param("mid")));
        }
    }

    /** The replies of post id, newest first, with their praises for viewer mid. */
    private static String replies(JsonObject data, StubServer.Request request) {
        String id = request.param("id");
        if (!signed(request, id, "getReplys")) {
            return keyError();
        }
        JsonArray all = new JsonArray();
        synchronized (data) {
            JsonArray replies = section(data, "replies");
            for (int i = replies.size() - 1; i >= 0; i--) {
                JsonObject reply = replies.get(i).getAsJsonObject();
                if (!reply.get("post_id").getAsString().equals(id)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.add("id", reply.get("id"));
                out.add("uid", reply.get("uid"));
                out.add("content", reply.get("content"));
                out.addProperty("time", time(reply.get("time").getAsLong()));
                JsonObject author = AccountApi.user(data, reply.get("uid").getAsString());
                out.addProperty("uname", author == null ? "" : AccountApi.text(author.get("uname")));
                out.addProperty("avatar", author == null ? "" : AccountApi.text(author.get("avatar")));
                String to = AccountApi.text(reply.get("to_uid"));
                JsonObject toUser = to.isEmpty() ? null : AccountApi.user(data, to);
                out.addProperty("to_uid", to);
                out.addProperty("to_uname", toUser == null ? "" : AccountApi.text(toUser.get("uname")));
                List<String> diggs = strings(reply.getAsJsonArray("diggs"));
                out.addProperty("digg_count", diggs.size());
                out.addProperty("is_digg", diggs.contains(String.valueOf(request.param("mid"))) ? 1 : 0);
                out.add("at", people(data, strings(reply.getAsJsonArray("at"))));
                all.add(out);
            }
        }
        return AccountApi.reply(page(all, request));
    }

    /** Adds or takes back mid's praise of a post or a reply (kind), signed with the id. */
    private static String digg(JsonObject data, StubServer.Request request, String kind, String action, boolean add) {
        String id = request.param("id");
        String mid = request.param("mid");
        if (!signed(request, id, action) || AccountApi.user(data, String.valueOf(mid)) == null) {
            return keyError();
        }
        synchronized (data) {
            JsonObject target = "post".equals(kind) ? post(data, id) : replyOf(data, id);
            if (target == null) {
                return AccountApi.reply("1", "not found");
            }
            JsonArray diggs = SocialStore.list(target, "diggs");
            JsonPrimitive who = new JsonPrimitive(mid);
            if (add == diggs.contains(who)) {
                return AccountApi.reply("1", add ? "已经赞过" : "还没有赞");
            }
            if (add) {
                diggs.add(who);
            } else {
                diggs.remove(who);
            }
        }
        return AccountApi.reply("0", "ok");
    }

    /** mid follows (or stops following) id; the key is the signature of mid. */
    private static String attention(JsonObject data, StubServer.Request request, String action, boolean add) {
        String mid = request.param("mid");
        String id = request.param("id");
        if (!signed(request, mid, action) || AccountApi.user(data, mid) == null) {
            return keyError();
        }
        if (AccountApi.user(data, String.valueOf(id)) == null || id.equals(mid)) {
            return AccountApi.reply("1", "no such user");
        }
        synchronized (data) {
            JsonArray follows = section(data, "follows");
            for (int i = 0; i < follows.size(); i++) {
                JsonObject follow = follows.get(i).getAsJsonObject();
                if (follow.get("uid").getAsString().equals(mid) && follow.get("id").getAsString().equals(id)) {
                    if (add) {
                        return AccountApi.reply("1", "已关注");
                    }
                    follows.remove(i);
                    return AccountApi.reply("0", "ok");
                }
            }
            if (!add) {
                return AccountApi.reply("1", "未关注");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("uid", mid);
            follow.addProperty("id", id);
            follows.add(follow);
        }
        return AccountApi.reply("0", "ok");
    }

    /** A new post of mid (a forward of post pid when relay), in the topic that its text names as #topic#; data is its id. */
    private static String addPost(JsonObject data, StubServer.Request request, boolean relay) {
        Map<String, byte[]> parts = AccountApi.parts(request);
        String from = relay ? String.valueOf(request.param("pid")) : null;
        String mid = request.param("mid");
        if (!signed(request, mid, from == null ? "addPost" : "relayPost") || AccountApi.user(data, mid) == null) {
            return keyError();
        }
        String text = String.valueOf(request.param(from == null ? "content" : "append"));
        if (from == null && text.trim().isEmpty() || text.length() > 140) {
            return AccountApi.reply("1", "内容不能为空或超过140字");
        }
        JsonObject post = new JsonObject();
        synchronized (data) {
            JsonObject original = from == null ? null : post(data, from);
            if (from != null && original == null) {
                return AccountApi.reply("1", "该动态已删除");
            }
            JsonArray posts = section(data, "posts");
            long id = 300;
            for (JsonElement each : posts) {
                id = Math.max(id, each.getAsJsonObject().get("post_id").getAsLong());
            }
            post.addProperty("post_id", String.valueOf(id + 1));
            post.addProperty("post_uid", mid);
            post.addProperty("time", System.currentTimeMillis() / 1000);
            JsonArray at = new JsonArray();
            for (String uid : String.valueOf(request.param("at")).split(",")) {
                if (AccountApi.user(data, uid.trim()) != null) {
                    at.add(uid.trim());
                }
            }
            post.add("at", at);
            for (String name : new String[] {"busId", "lineId"}) {
                if (request.param(name) != null) {
                    post.addProperty(name, request.param(name));
                }
            }
            if (original != null) {
                post.add("content", original.get("content"));
                post.add("images", original.has("images") ? original.get("images").deepCopy() : new JsonArray());
                post.addProperty("append", text);
                post.addProperty("from_post_id", original.has("from_post_id") ? original.get("from_post_id").getAsString() : from);
                post.add("from_uid", original.has("from_uid") ? original.get("from_uid") : original.get("post_uid"));
                if (parts.containsKey("file") && parts.get("file").length > 0) {
                    post.addProperty("append_image", "http://staticimg.portal.example/dynamic/" + (id + 1) + "_relay.jpg");
                    ImageApi.keep(data, post.get("append_image").getAsString(), parts.get("file"));
                }
            } else {
                post.addProperty("content", text);
                post.add("images", new JsonArray());
                for (JsonElement each : section(data, "topics")) {
                    JsonObject topic = each.getAsJsonObject();
                    if (!post.has("weiba_id") && text.contains("#" + topic.get("weiba_name").getAsString() + "#")) {
                        post.add("weiba_id", topic.get("weiba_id"));
                        post.add("weiba_name", topic.get("weiba_name"));
                    }
                }
            }
            posts.add(post);
        }
        return AccountApi.reply(post.get("post_id"));
    }

    /** One picture of post pid of mid: its URL is added to the post's images (9 at most). */
    private static String upload(JsonObject data, StubServer.Request request) {
        Map<String, byte[]> parts = AccountApi.parts(request);
        String mid = request.param("mid");
        synchronized (data) {
            JsonObject post = post(data, String.valueOf(request.param("pid")));
            if (post == null || !post.get("post_uid").getAsString().equals(mid)) {
                return AccountApi.reply("1", "no such post");
            }
            byte[] file = parts.get("file");
            JsonArray images = post.getAsJsonArray("images");
            if (file == null || file.length == 0 || images.size() >= 9) {
                return AccountApi.reply("1", "no picture");
            }
            images.add("http://staticimg.portal.example/dynamic/" + post.get("post_id").getAsString() + "_" + (images.size() + 1) + ".jpg");
            ImageApi.keep(data, images.get(images.size() - 1).getAsString(), file);
        }
        return AccountApi.reply("0", "ok");
    }

    /** Deletes post pid of mid, with its replies; the key is the signature of mid. */
    private static String deletePost(JsonObject data, StubServer.Request request) {
        String mid = request.param("mid");
        if (!signed(request, mid, "deletePost")) {
            return keyError();
        }
        synchronized (data) {
            JsonObject post = post(data, String.valueOf(request.param("pid")));
            if (post == null || !post.get("post_uid").getAsString().equals(mid)) {
                return AccountApi.reply("1", "不能删除");
            }
            section(data, "posts").remove(post);
            JsonArray replies = section(data, "replies");
            for (int i = replies.size() - 1; i >= 0; i--) {
                if (replies.get(i).getAsJsonObject().get("post_id").equals(post.get("post_id"))) {
                    replies.remove(i);
                }
            }
        }
        return AccountApi.reply("0", "ok");
    }

    /** A reply of mid to post id (to the reply to_reply_id of to_uid when given). */
    private static String addReply(JsonObject data, StubServer.Request request) {
        String mid = request.param("mid");
        if (!signed(request, mid, "addReply") || AccountApi.user(data, mid) == null) {
            return keyError();
        }
        String content = String.valueOf(request.param("content"));
        if (content.trim().isEmpty() || content.length() > 140) {
            return AccountApi.reply("1", "内容不能为空或超过140字");
        }
        synchronized (data) {
            if (post(data, String.valueOf(request.param("id"))) == null) {
                return AccountApi.reply("1", "该动态已删除");
            }
            JsonArray replies = section(data, "replies");
            long id = 500;
            for (JsonElement each : replies) {
                id = Math.max(id, each.getAsJsonObject().get("id").getAsLong());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", String.valueOf(id + 1));
            reply.addProperty("post_id", request.param("id"));
            reply.addProperty("uid", mid);
            reply.addProperty("content", content);
            reply.addProperty("time", System.currentTimeMillis() / 1000);
            if (request.param("to_reply_id") != null) {
                reply.addProperty("to_reply_id", request.param("to_reply_id"));
                reply.addProperty("to_uid", request.param("to_uid"));
            }
            JsonArray at = new JsonArray();
            for (String uid : String.valueOf(request.param("at")).split(",")) {
                if (AccountApi.user(data, uid.trim()) != null) {
                    at.add(uid.trim());
                }
            }
            reply.add("at", at);
            replies.add(reply);
        }
        return AccountApi.reply("0", "ok");
    }

    /** Deletes reply reply_id of mid; the key is the signature of the reply id. */
    private static String deleteReply(JsonObject data, StubServer.Request request) {
        String id = request.param("reply_id");
        if (!signed(request, id, "deleteReply")) {
            return keyError();
        }
        synchronized (data) {
            JsonObject reply = replyOf(data, id);
            if (reply == null || !reply.get("uid").getAsString().equals(request.param("mid"))) {
                return AccountApi.reply("1", "不能删除");
            }
            section(data, "replies").remove(reply);
        }
        return AccountApi.reply("0", "ok");
    }

    /** The topics, or those whose name holds the keyword, as {weiba_id, weiba_name}. */
    private static String topics(JsonObject data, StubServer.Request request) {
        String keyword = request.param("keyword") == null ? "" : request.param("keyword");
        JsonArray all = new JsonArray();
        synchronized (data) {
            for (JsonElement each : section(data, "topics")) {
                if (each.getAsJsonObject().get("weiba_name").getAsString().contains(keyword)) {
                    all.add(each.deepCopy());
                }
            }
        }
        return AccountApi.reply(page(all, request));
    }
}
