// The street-view endpoints of the stub server (streetview.cityapp.example/api/v2): the lists (near
// the asking point, most praised, newest; or one event's), one street view's preview and detail with
// its praisers, praise and unpraise, its comments paged and a new comment, the praisers' list, the
// events and one event, and a new street view posted with its picture (multipart). Signed requests
// carry key = the chained signature of the entries the app signs (Keys.chain).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class StreetViewApi {
    private static final String HOST = "streetview.cityapp.example";
    private static final String BASE = "/api/v2/";

    private StreetViewApi() {
    }

    static void register(StubServer server) {
        JsonObject street = server.data.getAsJsonObject("streetViews");
        JsonArray views = street.getAsJsonArray("views");
        JsonArray events = street.getAsJsonArray("events");
        server.route(HOST, BASE + "list", request -> list(views, request));
        server.route(HOST, BASE + "preview", request -> {
            if (!SocialStore.chained(request, "streetviewId" + request.param("streetViewId"), "euid" + request.param("euid"))) {
                return failure("key error");
            }
            JsonObject view = ListingApi.find(views, "streetViewId", request.param("streetViewId"));
            return view == null ? failure("no such street view") : data(brief(view, request.param("euid")));
        });
        server.route(HOST, BASE + "detail", request -> {
            if (!Keys.signed(request, "streetviewId", "euid")) {
                return failure("key error");
            }
            JsonObject view = ListingApi.find(views, "streetViewId", request.param("streetviewId"));
            if (view == null) {
                return failure("no such street view");
            }
            JsonObject detail = brief(view, request.param("euid"));
            detail.add("streetViewId", view.get("streetViewId"));
            JsonObject publisher = user(server.data, view.get("euid").getAsString());
            detail.add("publishUid", view.get("euid"));
            detail.add("publishName", publisher.get("uname"));
            detail.add("publishAvatar", publisher.get("avatar"));
            detail.add("publishTime", view.get("publishTime"));
            detail.add("address", view.get("address"));
            JsonArray clickUsers = new JsonArray();
            for (JsonElement euid : view.getAsJsonArray("clickUsers")) {
                JsonObject praiser = new JsonObject();
                praiser.add("uid", euid);
                praiser.add("uname", user(server.data, euid.getAsString()).get("uname"));
                clickUsers.add(praiser);
            }
            detail.add("clickUsers", clickUsers);
            return data(detail);
        });
        server.route(HOST, BASE + "click", request -> click(server.data, views, request));
        server.route(HOST, BASE + "commentList", request -> {
            if (!Keys.signed(request, "streetviewId", "euid", "pageIndex", "pageSize")) {
                return failure("key error");
            }
            JsonObject view = ListingApi.find(views, "streetViewId", request.param("streetviewId"));
            if (view == null) {
                return failure("no such street view");
            }
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement comment : view.getAsJsonArray("comments")) {
                comments.add(comment.getAsJsonObject());
            }
            comments.sort(Comparator.comparing((JsonObject c) -> c.get("commentTime").getAsString()).reversed());
            JsonArray page = page(comments, request.param("pageIndex"), request.param("pageSize"));
            for (JsonElement comment : page) {
                comment.getAsJsonObject().add("StreetScapeID", view.get("streetViewId"));
            }
            JsonObject reply = new JsonObject();
            reply.add("data", page);
            return reply.toString();
        });
        server.route(HOST, BASE + "publishComment", request -> comment(server.data, views, request));
        server.route(HOST, BASE + "clickuserList", request -> {
            JsonObject view = ListingApi.find(views, "streetViewId", request.param("streetViewId"));
            JsonArray users = new JsonArray();
            for (JsonElement euid : view == null ? new JsonArray() : view.getAsJsonArray("clickUsers")) {
                JsonObject praiser = new JsonObject();
                praiser.add("euid", euid);
                praiser.add("UserName", user(server.data, euid.getAsString()).get("uname"));
                praiser.add("UserPhoto", user(server.data, euid.getAsString()).get("avatar"));
                users.add(praiser);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", users);
            return reply.toString();
        });
        server.route(HOST, BASE + "activityList", request -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement event : events) {
                all.add(event(event.getAsJsonObject(), views));
            }
            all.sort(Comparator.comparing((JsonObject e) -> e.get("time").getAsString()).reversed());
            JsonObject reply = new JsonObject();
            reply.add("data", page(all, request.param("pageIndex"), request.param("pageSize")));
            return reply.toString();
        });
        server.route(HOST, BASE + "activityDetail", request -> {
            JsonObject event = ListingApi.find(events, "activityId", request.param("activityId"));
            return event == null ? failure("no such event") : data(event(event, views));
        });
        server.route(HOST, BASE + "publish", request -> publish(server.data, views, events, request));
    }

    private static String failure(String why) {
        return SocialStore.status(false, why, null);
    }

    private static String data(JsonObject data) {
        return SocialStore.status(true, "ok", data);
    }

    /** A user of the server by euid: {uname, avatar}; one not listed shows as a plain name. */
    private static JsonObject user(JsonObject data, String euid) {
        JsonObject found = ListingApi.find(data.getAsJsonArray("users"), "euid", euid);
        JsonObject user = new JsonObject();
        user.addProperty("uname", found == null ? "用户" + euid : found.get("uname").getAsString());
        user.addProperty("avatar", found == null ? "" : found.get("avatar").getAsString());
        return user;
    }

    private static JsonObject brief(JsonObject view, String euid) {
        JsonObject brief = new JsonObject();
        brief.add("bigThumb", view.get("bigThumb"));
        brief.add("thumb", view.get("thumb"));
        brief.addProperty("click", view.getAsJsonArray("clickUsers").size());
        brief.addProperty("isClick", view.getAsJsonArray("clickUsers").contains(new com.google.gson.JsonPrimitive(String.valueOf(euid))));
        brief.add("description", view.get("description"));
        brief.addProperty("commentCount", view.getAsJsonArray("comments").size());
        brief.addProperty("redirectUrl", "streetview/" + view.get("streetViewId").getAsString());
        return brief;
    }

    /** type 0: nearest to lat/lon first (one event's views with activityId); 1: most praised; 2: newest. */
    private static String list(JsonArray views, StubServer.Request request) {
        String activityId = request.param("activityId");
        String stationId = request.param("stationId");
        double lat = number(request.param("lat")), lon = number(request.param("lon"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : views) {
            JsonObject view = element.getAsJsonObject();
            if ((activityId == null || activityId.equals(view.get("activityId").getAsString()))
                    && (stationId == null || stationId.isEmpty() || stationId.equals(view.get("stationId").getAsString()))) {
                found.add(view);
            }
        }
        String type = String.valueOf(request.param("type"));
        if (type.equals("1")) {
            found.sort(Comparator.comparingInt((JsonObject v) -> v.getAsJsonArray("clickUsers").size()).reversed());
        } else if (type.equals("2")) {
            found.sort(Comparator.comparingLong((JsonObject v) -> v.get("ctime").getAsLong()).reversed());
        } else {
            found.sort(Comparator.comparingDouble((JsonObject v) -> Math.hypot(v.get("lat").getAsDouble() - lat,
                    v.get("lon").getAsDouble() - lon)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject view : found) {
            JsonObject row = new JsonObject();
            row.add("streetViewId", view.get("streetViewId"));
            row.add("thumb", view.get("thumb"));
            row.add("address", view.get("address"));
            row.addProperty("click", view.getAsJsonArray("clickUsers").size());
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", page(rows, request.param("pageIndex"), request.param("pageSize")));
        return reply.toString();
    }

    /** Praise (action add) or take it back (cancel) for a known user: status 1 when it changed, else 0. */
    private static String click(JsonObject data, JsonArray views, StubServer.Request request) {
        String action = request.param("action"), id = request.param("streetviewId"), euid = request.param("euid");
        if (!Keys.signed(request, "action", "streetviewId", "euid")) {
            return failure("key error");
        }
        JsonObject view = ListingApi.find(views, "streetViewId", id);
        if (view == null || !ListingApi.isUser(data, euid)) {
            return failure(view == null ? "no such street view" : "not logged in");
        }
        JsonArray users = view.getAsJsonArray("clickUsers");
        com.google.gson.JsonPrimitive who = new com.google.gson.JsonPrimitive(euid);
        boolean changed = "add".equals(action) ? !users.contains(who) : "cancel".equals(action) && users.remove(who);
        if (changed && "add".equals(action)) {
            users.add(who);
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", changed ? 1 : 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("msg", changed ? ("add".equals(action) ? "点赞成功" : "已取消") : "没有变化");
        reply.add("data", status);
        return reply.toString();
    }

    private static String comment(JsonObject data, JsonArray views, StubServer.Request request) {
        String id = request.param("streetViewId"), euid = request.param("euid"), content = request.param("content");
        if (!SocialStore.chained(request, "streetViewId" + id, "euid" + euid,
                "content" + URLEncoder.encode(String.valueOf(content), StandardCharsets.UTF_8), "ver" + request.param("ver"),
                "client" + request.param("client"), "imei" + request.param("imei"), "lat" + request.param("lat"),
                "lon" + request.param("lon"))) {
            return failure("key error");
        }
        JsonObject view = ListingApi.find(views, "streetViewId", id);
        if (view == null || !ListingApi.isUser(data, euid) || content == null || content.isEmpty()) {
            return failure("not stored");
        }
        JsonArray comments = view.getAsJsonArray("comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("StreetReviewID", String.valueOf(comments.size() + 1));
        comment.addProperty("euid", euid);
        comment.add("uname", user(data, euid).get("uname"));
        comment.add("avatar", user(data, euid).get("avatar"));
        comment.addProperty("content", content);
        comment.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()));
        comments.add(comment);
        JsonObject status = new JsonObject();
        status.addProperty("status", 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("msg", "评论成功");
        reply.add("data", status);
        return reply.toString();
    }

    private static JsonObject event(JsonObject event, JsonArray views) {
        int joined = 0;
        for (JsonElement view : views) {
            joined += event.get("activityId").equals(view.getAsJsonObject().get("activityId")) ? 1 : 0;
        }
        JsonObject row = event.deepCopy();
        row.addProperty("descrip", event.get("description").getAsString());
        row.addProperty("joinCount", joined);
        row.add("Position", event.get("address"));
        row.add("time", event.get("startTime"));
        row.add("etime", event.get("endTime"));
        return row;
    }

    /** A new street view of a known user with its picture; an event's street view only while the event runs. */
    private static String publish(JsonObject data, JsonArray views, JsonArray events, StubServer.Request request) {
        ListingApi.Multipart.parse(request);
        String euid = request.param("euid"), file = request.param("file"), activityId = request.param("activityId");
        JsonObject event = activityId == null ? null : ListingApi.find(events, "activityId", activityId);
        if (!ListingApi.isUser(data, euid) || file == null || file.isEmpty()
                || (activityId != null && (event == null || event.get("isEnd").getAsBoolean()))) {
            return failure(!ListingApi.isUser(data, euid) ? "not logged in" : file == null || file.isEmpty() ? "no picture" : "event closed");
        }
        int id = 0;
        for (JsonElement view : views) {
            id = Math.max(id, ListingApi.number(view.getAsJsonObject().get("streetViewId").getAsString(), 0));
        }
        String streetViewId = String.valueOf(id + 1);
        JsonObject view = new JsonObject();
        view.addProperty("streetViewId", streetViewId);
        view.addProperty("euid", euid);
        view.addProperty("thumb", "scape/" + streetViewId + "_" + file.length() + ".jpg");
        view.addProperty("bigThumb", "scape/" + streetViewId + "_" + file.length() + "b.jpg");
        ImageApi.keep(data, view.get("thumb").getAsString(), file.getBytes(StandardCharsets.ISO_8859_1));
        ImageApi.keep(data, view.get("bigThumb").getAsString(), file.getBytes(StandardCharsets.ISO_8859_1));
        view.addProperty("address", String.valueOf(request.param("address")));
        view.addProperty("description", String.valueOf(request.param("description")));
        view.addProperty("lat", number(request.param("lat")));
        view.addProperty("lon", number(request.param("lon")));
        view.addProperty("stationId", request.param("stid") == null ? "" : request.param("stid"));
        view.addProperty("activityId", activityId == null ? "" : activityId);
        view.add("clickUsers", new JsonArray());
        view.addProperty("publishTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()));
        view.addProperty("ctime", System.currentTimeMillis() / 1000);
        view.add("comments", new JsonArray());
        views.add(view);
        JsonObject created = new JsonObject();
        created.addProperty("streetViewId", streetViewId);
        created.addProperty("redirectUrl", "streetview/" + streetViewId);
        return data(created);
    }

    private static JsonArray page(List<JsonObject> all, String pageIndex, String pageSize) {
        return SocialStore.page(all, Math.max(1, SocialStore.number(pageIndex, 1)), Math.max(1, SocialStore.number(pageSize, 10))).deepCopy();
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }
}
