// The event endpoints of the stub server (Config.activityUrl + app.ui.EventUrls): the list of the
// server's "events" (type 0 all, else that type), one event with the user's favourite and join
// state, favourites added and dropped, the user's joined and favourite events, and the join, which
// pays the price from the user's score (priceUnit 0) or gold (priceUnit 1) in the "users" list; the
// join page on the web host that EventJoinActivity loads, whose join-service:// link opens the join.
// Every request carries the FormRequest key chained over the app's name+value entries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class EventApi {
    private static final String PATH = "/api/v2/activity/";

    private EventApi() {
    }

    static void register(StubServer server) {
        server.route("*", PATH + "list", request -> list(server.data, request));
        server.route("*", PATH + "detail", request -> detail(server.data, request));
        server.route("*", PATH + "collect", request -> collect(server.data, request));
        server.route("*", PATH + "joined", request -> mine(server.data, request, "eventJoins"));
        server.route("*", PATH + "favorite", request -> mine(server.data, request, "eventFavs"));
        server.route("*", PATH + "join", request -> join(server.data, request));
        server.route("web.portal.example", "/activity", request -> joinPage(server.data, request));
    }

    /** The join page (EventJoinActivity, activity?client=android&euid=): the user's balance and the join-service:// link. */
    static String joinPage(JsonObject data, StubServer.Request request) {
        JsonObject user = AccountApi.user(data, String.valueOf(request.param("euid")));
        String body = user == null ? "<p>请登录后参加活动</p>"
                : "<p>" + AccountApi.text(user.get("uname")) + "：积分 " + user.get("score").getAsString() + "，金币 "
                        + user.get("gold").getAsString() + "</p><a href='join-service://join'>参加活动</a>";
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>参加活动</h3>" + body + "</body></html>";
    }

    static String list(JsonObject data, StubServer.Request request) {
        String type = request.param("type");
        if (!Keys.signed(request, "type", "pageIndex", "pageSize")) {
            return SocialStore.status(false, "key error", null);
        }
        List<JsonObject> events = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : data.getAsJsonArray("events")) {
                JsonObject event = each.getAsJsonObject();
                if ("0".equals(type) || event.get("type").getAsString().equals(type)) {
                    events.add(view(data, event, null));
                }
            }
        }
        return SocialStore.status(true, "ok", SocialStore.page(events, request));
    }

    static String detail(JsonObject data, StubServer.Request request) {
        String id = request.param("activityId");
        String euid = request.param("euid");
        if (!Keys.signed(request, "activityId", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        synchronized (data) {
            JsonObject event = SocialStore.find(data.getAsJsonArray("events"), "activityId", id);
            return event == null ? SocialStore.status(false, "no such event", null)
                    : SocialStore.status(true, "ok", view(data, event, euid));
        }
    }

    static String collect(JsonObject data, StubServer.Request request) {
        String id = request.param("activityId");
        String euid = request.param("euid");
        String action = request.param("action");
        if (!Keys.signed(request, "activityId", "euid", "action")) {
            return SocialStore.status(false, "key error", null);
        }
        synchronized (data) {
            if (SocialStore.user(data, euid) == null || SocialStore.find(data.getAsJsonArray("events"), "activityId", id) == null) {
                return SocialStore.status(false, "no such user or event", null);
            }
            JsonArray favs = SocialStore.list(data, "eventFavs");
            JsonObject fav = mark(favs, euid, id);
            if ("fav".equals(action) && fav == null) {
                JsonObject added = new JsonObject();
                added.addProperty("euid", euid);
                added.addProperty("activityId", id);
                favs.add(added);
            } else if ("cancel".equals(action) && fav != null) {
                favs.remove(fav);
            } else {
                return SocialStore.status(false, "fav".equals(action) ? "already a favourite" : "not a favourite", null);
            }
        }
        return SocialStore.status(true, "ok", null);
    }

    /** The events that the user joined or keeps (section holds {euid, activityId}), newest first. */
    static String mine(JsonObject data, StubServer.Request request, String section) {
        String euid = request.param("euid");
        if (!Keys.signed(request, "pageIndex", "pageSize", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        List<JsonObject> events = new ArrayList<>();
        synchronized (data) {
            JsonArray marks = SocialStore.list(data, section);
            for (int i = marks.size() - 1; i >= 0; i--) {
                JsonObject each = marks.get(i).getAsJsonObject();
                if (each.get("euid").getAsString().equals(euid)) {
                    events.add(view(data, SocialStore.find(data.getAsJsonArray("events"), "activityId", each.get("activityId").getAsString()), euid));
                }
            }
        }
        return SocialStore.status(true, "ok", SocialStore.page(events, request));
    }

    /** Joins the user: the event must be open and not yet joined, the address (when the event asks for one) the user's own, the price within the user's score or gold. */
    static String join(JsonObject data, StubServer.Request request) {
        String id = request.param("activityId");
        String addressId = request.param("addressId");
        String euid = request.param("euid");
        if (!Keys.signed(request, "activityId", "addressId", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        synchronized (data) {
            JsonObject user = SocialStore.user(data, euid);
            JsonObject event = SocialStore.find(data.getAsJsonArray("events"), "activityId", id);
            if (user == null || event == null) {
                return SocialStore.status(false, "no such user or event", null);
            }
            if (event.get("status").getAsInt() != 0 || event.get("isEnd").getAsBoolean()) {
                return SocialStore.status(false, "the event is not open", null);
            }
            JsonArray joins = SocialStore.list(data, "eventJoins");
            if (mark(joins, euid, id) != null) {
                return SocialStore.status(false, "already joined", null);
            }
            JsonObject address = SocialStore.find(SocialStore.list(data, "addresses"), "addrId", String.valueOf(addressId));
            if (event.get("isProvideAddress").getAsBoolean() && (address == null || !address.get("euid").getAsString().equals(euid))) {
                return SocialStore.status(false, "an address is needed", null);
            }
            String kind = event.get("priceUnit").getAsInt() == 0 ? "score" : "gold";
            double price = event.get("price").getAsDouble();
            double balance = user.get(kind).getAsDouble();
            if (price > balance) {
                return SocialStore.status(false, "score".equals(kind) ? "not enough score" : "not enough gold", null);
            }
            if ("score".equals(kind)) {
                user.addProperty(kind, (long) (balance - price));
            } else {
                user.addProperty(kind, Math.round((balance - price) * 100) / 100.0);
            }
            SocialStore.log(data, user, kind, event.get("name").getAsString(), -price, id);
            JsonObject joined = new JsonObject();
            joined.addProperty("euid", euid);
            joined.addProperty("activityId", id);
            joined.addProperty("addressId", addressId);
            joins.add(joined);
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", 1);
        return SocialStore.status(true, "ok", status);
    }

    private static JsonObject mark(JsonArray marks, String euid, String id) {
        for (JsonElement each : marks) {
            JsonObject mark = each.getAsJsonObject();
            if (mark.get("euid").getAsString().equals(euid) && mark.get("activityId").getAsString().equals(id)) {
                return mark;
            }
        }
        return null;
    }

    private static int count(JsonObject data, String section, String id) {
        int count = 0;
        for (JsonElement each : SocialStore.list(data, section)) {
            count += each.getAsJsonObject().get("activityId").getAsString().equals(id) ? 1 : 0;
        }
        return count;
    }

    /** The event as the app reads it, with the counts, and the user's state when euid is given. */
    private static JsonObject view(JsonObject data, JsonObject event, String euid) {
        JsonObject view = event.deepCopy();
        String id = event.get("activityId").getAsString();
        view.addProperty("followCount", count(data, "eventFavs", id));
        view.addProperty("joinCount", count(data, "eventJoins", id));
        if (euid != null) {
            view.addProperty("isFavourite", mark(SocialStore.list(data, "eventFavs"), euid, id) != null);
            view.addProperty("isJoin", mark(SocialStore.list(data, "eventJoins"), euid, id) != null);
        }
        return view;
    }
}
