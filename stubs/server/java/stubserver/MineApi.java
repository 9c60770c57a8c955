// The user centre's own lists on the stub server: the circle message centre's counts and lists
// (getNotice; getMyReplyedPosts, getAtMePosts, getDiggPosts) worked out from the "circle" section,
// the collected stations and lines ("collects", which TransitApi's collect calls fill) with their
// deletes on the bus host (the app names those paths postDetails and addReplyDigg), the favourite
// shops and goods of the mall ("mall" shopFavorites/favorites, filled by store_fav and goods_fav),
// the user's bus namings ("busNamings") as my lines, the users who registered with the user's
// invite code, and the user's welfare coupons with their pages ("welfares", stubs/server/data/social3.json).
// Keys: md5(md5(euid) + "#" + action) on the user host; the chained key of the signed hosts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class MineApi {
    private MineApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route("*", "/getNotice", r -> notice(data, r));
        server.route("*", "/getMyReplyedPosts", r -> messages(data, r, "getMyReplyedPosts", 0));
        server.route("*", "/getAtMePosts", r -> messages(data, r, "getAtMePosts", 1));
        server.route("*", "/getDiggPosts", r -> messages(data, r, "getDiggPosts", 2));
        server.route("*", "/collectList", r -> collectList(data, r));
        server.route("bus.portal.example", "/postDetails", r -> uncollect(data, r, "station"));
        server.route("bus.portal.example", "/addReplyDigg", r -> uncollect(data, r, "line"));
        server.route("*", MallApi.PATH + "store_favlist", r -> favourites(data, r, "shopFavorites", "shops", "storeId",
                new String[] {"storeId", "name", "address", "phone", "thumb", "redirectUrl"}));
        server.route("*", MallApi.PATH + "mylist", r -> favourites(data, r, "favorites", "products", "goodsId",
                new String[] {"goodsId", "name", "thumb", "priceUnit", "price", "redirectUrl"}));
        server.route("*", "/getAllLineTitles", r -> lineTitles(data, r));
        server.route("*", "/getMyInvites", r -> invites(data, r));
        server.route("*", "/myFuli", r -> welfares(data, r));
        server.route("*", Pattern.compile("/.+"), r -> {
            synchronized (data) { // the coupon whose redirectUrl is the request's path
                JsonObject welfare = SocialStore.find(SocialStore.list(data, "welfares"), "redirectUrl", r.path.substring(1));
                return welfare == null ? null : welfarePage(welfare, r);
            }
        });
    }

    /** A coupon's page on the web host (Config.baseUrlC + redirectUrl, with the uid): its shop, code and date, for its owner only. */
    private static String welfarePage(JsonObject welfare, StubServer.Request request) {
        String body = welfare.get("euid").getAsString().equals(request.param("uid"))
                ? "<h3>" + welfare.get("company").getAsString() + "</h3><p>兑换码 " + welfare.get("checkCode").getAsString()
                        + "</p><p>有效期至 " + welfare.get("validatePeriod").getAsString() + "</p>"
                : "<p>请登录后查看</p>";
        return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    private static String keyError() {
        return AccountApi.reply("2", "key error");
    }

    private static JsonArray circle(JsonObject data, String name) {
        JsonObject circle = data.getAsJsonObject("circle");
        return circle.has(name) ? circle.getAsJsonArray(name) : new JsonArray();
    }

    /** A message-centre row: who, what they wrote, when, and the post it is about. */
    private static JsonObject row(JsonObject data, String uid, String content, long time, JsonObject post, JsonArray at) {
        JsonObject row = new JsonObject();
        JsonObject user = AccountApi.user(data, uid);
        row.addProperty("uid", uid);
        row.addProperty("content", content);
        row.addProperty("time", CircleApi.time(time));
        row.addProperty("location", "");
        row.addProperty("uname", user == null ? "" : AccountApi.text(user.get("uname")));
        row.addProperty("avatar", user == null ? "" : AccountApi.text(user.get("avatar")));
        JsonObject about = new JsonObject();
        JsonObject author = AccountApi.user(data, post.get("post_uid").getAsString());
        about.add("content", post.get("content"));
        about.add("post_id", post.get("post_id"));
        about.addProperty("is_relay", post.has("from_post_id") ? 1 : 0);
        about.addProperty("append", AccountApi.text(post.get("append")));
        about.addProperty("post_uname", author == null ? "" : AccountApi.text(author.get("uname")));
        about.add("post_uid", post.get("post_uid"));
        about.add("images", post.has("images") ? post.get("images").deepCopy() : new JsonArray());
        row.add("post", about);
        row.add("at", CircleApi.people(data, CircleApi.strings(at)));
        row.addProperty("sort", time);
        return row;
    }

    /** kind 0: others' replies to mid's posts or replies; 1: posts and replies that @ mid; 2: praises of mid's posts and replies. */
    static List<JsonObject> messages(JsonObject data, String mid, int kind) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            if (kind != 0) {
                for (JsonElement each : circle(data, "posts")) {
                    JsonObject post = each.getAsJsonObject();
                    long time = post.get("time").getAsLong();
                    if (kind == 1 && CircleApi.strings(post.getAsJsonArray("at")).contains(mid)) {
                        rows.add(row(data, post.get("post_uid").getAsString(), post.get("content").getAsString(), time, post, post.getAsJsonArray("at")));
                    }
                    if (kind == 2 && post.get("post_uid").getAsString().equals(mid)) {
                        for (String digger : CircleApi.strings(post.getAsJsonArray("diggs"))) {
                            rows.add(row(data, digger, "", time, post, null));
                        }
                    }
                }
            }
            for (JsonElement each : circle(data, "replies")) {
                JsonObject reply = each.getAsJsonObject();
                JsonObject post = CircleApi.post(data, reply.get("post_id").getAsString());
                String uid = reply.get("uid").getAsString();
                long time = reply.get("time").getAsLong();
                if (post == null) {
                    continue;
                }
                boolean toMe = AccountApi.text(reply.get("to_uid")).isEmpty() ? post.get("post_uid").getAsString().equals(mid)
                        : AccountApi.text(reply.get("to_uid")).equals(mid);
                if (kind == 0 && toMe && !uid.equals(mid)
                        || kind == 1 && CircleApi.strings(reply.getAsJsonArray("at")).contains(mid)) {
                    rows.add(row(data, uid, reply.get("content").getAsString(), time, post, reply.getAsJsonArray("at")));
                }
                if (kind == 2 && uid.equals(mid)) {
                    for (String digger : CircleApi.strings(reply.getAsJsonArray("diggs"))) {
                        rows.add(row(data, digger, reply.get("content").getAsString(), time, post, null));
                    }
                }
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("sort").getAsLong(), a.get("sort").getAsLong()));
        rows.forEach(row -> row.remove("sort"));
        return rows;
    }

    /** data{at_count, digg_count, reply_count}: the totals of mid's message lists. */
    private static String notice(JsonObject data, StubServer.Request request) {
        String mid = request.param("mid");
        if (mid == null || !SocialStore.signed(request, mid, "getNotice")) {
            return keyError();
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("at_count", messages(data, mid, 1).size());
        counts.addProperty("digg_count", messages(data, mid, 2).size());
        counts.addProperty("reply_count", messages(data, mid, 0).size());
        return AccountApi.reply(counts);
    }

    private static String messages(JsonObject data, StubServer.Request request, String action, int kind) {
        String mid = request.param("mid");
        if (mid == null || !SocialStore.signed(request, mid, action)) {
            return keyError();
        }
        return AccountApi.reply(SocialStore.page(messages(data, mid, kind), request));
    }

    /** {line_sts[{id, st_id, st_name, line_id, line_name, updown_type}], stations[{id, st_id, st_name}]} of uid; key = chain("uid"+uid). */
    private static String collectList(JsonObject data, StubServer.Request request) {
        String uid = request.param("uid");
        if (uid == null || !SocialStore.chained(request, "uid" + uid)) {
            JsonObject refused = new JsonObject();
            refused.addProperty("status", "error");
            return refused.toString();
        }
        JsonArray lines = new JsonArray();
        JsonArray stations = new JsonArray();
        synchronized (data) {
            for (JsonElement each : SocialStore.list(data, "collects")) {
                JsonObject collect = each.getAsJsonObject();
                if (!collect.get("uid").getAsString().equals(uid)) {
                    continue;
                }
                JsonObject station = BusNetwork.station(data, AccountApi.text(collect.get("st_id")));
                JsonObject row = new JsonObject();
                row.add("id", collect.get("collect_id"));
                row.add("st_id", collect.get("st_id"));
                row.addProperty("st_name", station == null ? "" : station.get("st_name").getAsString());
                if ("line".equals(collect.get("type").getAsString())) {
                    JsonObject line = BusNetwork.line(data, collect.get("id").getAsString());
                    row.add("line_id", collect.get("id"));
                    row.addProperty("line_name", line == null ? "" : line.get("line_name").getAsString());
                    row.add("updown_type", collect.get("updown_type"));
                    lines.add(row);
                } else {
                    stations.add(row);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.add("line_sts", lines);
        reply.add("stations", stations);
        return reply.toString();
    }

    /** Takes back uid's collect id of that type; key = chain("id"+id, "uid"+uid); answers status and the id. */
    private static String uncollect(JsonObject data, StubServer.Request request, String type) {
        String id = request.param("id");
        String uid = request.param("uid");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        if (id == null || uid == null || !SocialStore.chained(request, "id" + id, "uid" + uid)) {
            return reply.toString();
        }
        synchronized (data) {
            JsonArray collects = SocialStore.list(data, "collects");
            for (int i = 0; i < collects.size(); i++) {
                JsonObject collect = collects.get(i).getAsJsonObject();
                if (collect.get("collect_id").getAsString().equals(id) && collect.get("uid").getAsString().equals(uid)
                        && collect.get("type").getAsString().equals(type)) {
                    collects.remove(i);
                    reply.addProperty("status", "ok");
                    reply.addProperty("id", id);
                }
            }
        }
        return reply.toString();
    }

    /**
     * One page of euid's favourite shops or goods (the mall's favourites section, newest first), with
     * the fields the lists show. store_favlist: key = chain("euid"+euid, "pageIndex"+n, "pageSize"+m);
     * mylist: key = chain("action"+a, "pageIndex"+n, "euid"+euid, "pageSize"+m).
     */
    private static String favourites(JsonObject data, StubServer.Request request, String section, String items, String idName, String[] fields) {
        String euid = request.param("euid");
        String[] entries = request.params.containsKey("action")
                ? new String[] {"action" + request.param("action"), "pageIndex" + request.param("pageIndex"), "euid" + euid, "pageSize" + request.param("pageSize")}
                : new String[] {"euid" + euid, "pageIndex" + request.param("pageIndex"), "pageSize" + request.param("pageSize")};
        if (euid == null || !SocialStore.chained(request, entries)) {
            return SocialStore.status(false, "key error", null);
        }
        JsonObject mall = data.getAsJsonObject("mall");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (mall) {
            JsonArray favourites = mall.getAsJsonArray(section);
            for (int i = favourites.size() - 1; i >= 0; i--) {
                JsonObject favourite = favourites.get(i).getAsJsonObject();
                JsonObject item = favourite.get("euid").getAsString().equals(euid)
                        ? SocialStore.find(mall.getAsJsonArray(items), idName, favourite.get("id").getAsString()) : null;
                if (item != null) {
                    JsonObject row = new JsonObject();
                    for (String field : fields) {
                        row.add(field, item.get(field));
                    }
                    rows.add(row);
                }
            }
        }
        return SocialStore.status(true, "ok", SocialStore.page(rows, request));
    }

    /** mid's bus namings, newest first: line_name, bus_id, stime, etime (its days), line_id, updown_type. */
    private static String lineTitles(JsonObject data, StubServer.Request request) {
        String mid = request.param("mid");
        if (mid == null || !SocialStore.signed(request, mid, "getAllLineTitles")) {
            return keyError();
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : SocialStore.list(data, "busNamings")) {
                JsonObject naming = each.getAsJsonObject();
                if (!naming.get("euid").getAsString().equals(mid)) {
                    continue;
                }
                JsonObject line = BusNetwork.line(data, naming.get("line_id").getAsString());
                long start = naming.get("time").getAsLong();
                JsonObject row = new JsonObject();
                row.addProperty("line_name", line == null ? "" : line.get("line_name").getAsString());
                row.add("bus_id", naming.get("bus_id"));
                row.addProperty("stime", CircleApi.time(start));
                row.addProperty("etime", CircleApi.time(start + naming.get("days").getAsLong() * 86400));
                row.add("line_id", naming.get("line_id"));
                row.add("updown_type", naming.get("updown_type"));
                rows.add(0, row);
            }
        }
        return AccountApi.reply(SocialStore.page(rows, request));
    }

    /** The users who registered with mid's invite code: uid, avatar, birth, phone, sex, signature, uname. */
    private static String invites(JsonObject data, StubServer.Request request) {
        String mid = request.param("mid");
        JsonObject me = mid == null ? null : AccountApi.user(data, mid);
        if (me == null || !SocialStore.signed(request, mid, "getMyInvites")) {
            return keyError();
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : data.getAsJsonArray("users")) {
                JsonObject user = each.getAsJsonObject();
                if (!AccountApi.text(me.get("invite_code")).isEmpty()
                        && AccountApi.text(user.get("invited_by")).equalsIgnoreCase(AccountApi.text(me.get("invite_code")))) {
                    JsonObject row = new JsonObject();
                    row.add("uid", user.get("euid"));
                    row.addProperty("avatar", AccountApi.text(user.get("avatar")));
                    row.addProperty("birth", AccountApi.text(user.get("birth")));
                    String phone = AccountApi.text(user.get("phone"));
                    row.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
                    row.addProperty("sex", user.has("gender") ? user.get("gender").getAsInt() : 0);
                    row.addProperty("signature", AccountApi.text(user.get("signature")));
                    row.addProperty("uname", AccountApi.text(user.get("uname")));
                    rows.add(row);
                }
            }
        }
        return AccountApi.reply(SocialStore.page(rows, request));
    }

    /** euid's welfare coupons, newest first; key = chain("pageIndex"+n, "pageSize"+m, "euid"+euid). */
    private static String welfares(JsonObject data, StubServer.Request request) {
        String euid = request.param("euid");
        if (euid == null || !SocialStore.chained(request, "pageIndex" + request.param("pageIndex"),
                "pageSize" + request.param("pageSize"), "euid" + euid)) {
            return SocialStore.status(false, "key error", null);
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : SocialStore.list(data, "welfares")) {
                JsonObject welfare = each.getAsJsonObject();
                if (welfare.get("euid").getAsString().equals(euid)) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[] {"company", "checkCode", "validatePeriod", "redirectUrl"}) {
                        row.add(field, welfare.get(field));
                    }
                    row.add("welfardId", welfare.get("welfareId")); // the name the app reads
                    rows.add(0, row);
                }
            }
        }
        return SocialStore.status(true, "ok", SocialStore.page(rows, request));
    }
}
