// The line, station and bus endpoints of the stub server (bus host), answered from the bus network
// (BusNetwork, data/transit.json "lines") and what the app stores: lineDetail and lineInfo of a line
// direction, getLineTitle (the current naming of its buses), riders of a bus (logged-in devices
// whose last position, "locations.devices", is within 500 m of the bus now), busPosts ("busPosts" and
// the circle posts written on the bus's page, with the praises, @ and pictures they hold),
// addLineTitle (names a bus for a number of days, paid with the line's price in gold, or in score
// when the gold price is 0, from the user's balance), getLineHistory ("busNamings"), stationInfo,
// waitPeople (devices within 500 m of the station), collect / collectLine (favourites per user,
// "collects"). Signed requests carry key = Keys.chain of their name+value entries (an absent user
// gives an empty entry) or Keys.signature(value, method) as the app builds them; a wrong key is refused.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class TransitApi {
    private static final double NEAR = 500;

    private TransitApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route("*", "/lineDetail", request -> lineDetail(data, request));
        server.route("*", "/lineInfo", request -> lineInfo(data, request));
        server.route("*", "/getLineTitle", request -> lineTitle(data, request));
        server.route("*", "/riders", request -> riders(data, request));
        server.route("*", "/busPosts", request -> busPosts(data, request));
        server.route("*", "/addLineTitle", request -> addLineTitle(data, request));
        server.route("*", "/getLineHistory", request -> lineHistory(data, request));
        server.route("*", "/stationInfo", request -> stationInfo(data, request));
        server.route("*", "/waitPeople", request -> waitPeople(data, request));
        server.route("*", "/collect", request -> collect(data, request, "station", "st_id"));
        server.route("*", "/collectLine", request -> collect(data, request, "line", "line_id"));
    }

    private static String refused() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.add("message", Keys.message("1", "key error"));
        return reply.toString();
    }

    /** Whether key is the chain of the named parameters (name+value), then the user entry. */
    private static boolean signed(StubServer.Request request, boolean withUser, String... names) {
        List<String> entries = new ArrayList<>();
        for (String name : names) {
            entries.add(name + request.param(name));
        }
        if (withUser) {
            entries.add(request.param("uid") == null ? "" : "uid" + request.param("uid"));
        }
        return Keys.chain(entries.toArray(new String[0])).equals(request.param("key"));
    }

    private static JsonArray section(JsonObject data, String name) {
        return SocialStore.list(data, name);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user's favourite id of this line or station (the app keeps it to cancel the favourite), or 0. */
    private static int collected(JsonObject data, String uid, String type, String id) {
        for (JsonElement each : section(data, "collects")) {
            JsonObject collect = each.getAsJsonObject();
            if (collect.get("uid").getAsString().equals(uid) && collect.get("type").getAsString().equals(type)
                    && collect.get("id").getAsString().equals(id)) {
                return collect.get("collect_id").getAsInt();
            }
        }
        return 0;
    }

    /** The hot search tags of the home reply: the line names, and the stations that several lines serve. */
    static JsonObject hotKeywords(JsonObject data) {
        JsonArray lines = new JsonArray();
        JsonArray stations = new JsonArray();
        for (JsonObject line : BusNetwork.lines(data)) {
            lines.add(line.get("line_name"));
            for (JsonElement station : BusNetwork.stations(line, "0")) {
                JsonElement name = station.getAsJsonObject().get("st_name");
                if (BusNetwork.linesThrough(data, station.getAsJsonObject().get("st_id").getAsString()).size() > 1
                        && !stations.contains(name)) {
                    stations.add(name);
                }
            }
        }
        JsonObject keyword = new JsonObject();
        keyword.add("line", lines);
        keyword.add("station", stations);
        return keyword;
    }

    static String lineDetail(JsonObject data, StubServer.Request request) {
        if (!signed(request, true, "line_id", "st_id", "updown_type")) {
            return refused();
        }
        JsonObject line = BusNetwork.line(data, request.param("line_id"));
        if (line == null) {
            return null;
        }
        JsonObject reply = new JsonObject();
        synchronized (data) {
            reply.addProperty("collect", request.param("uid") == null ? 0
                    : collected(data, request.param("uid"), "line", request.param("line_id")));
        }
        reply.add("advert", AdApi.placeAdverts(data, "line", request.param("line_id")));
        reply.addProperty("price", line.get("price").toString());
        JsonArray stations = BusNetwork.stations(line, request.param("updown_type"));
        int level = BusNetwork.level(line, request.param("updown_type"), request.param("st_id"));
        // The notice: how many buses are on the way to the chosen station.
        int coming = 0;
        for (JsonObject bus : BusNetwork.buses(line, request.param("updown_type"), now())) {
            if (bus.get("level").getAsInt() < level) {
                coming++;
            }
        }
        reply.addProperty("notice", line.get("line_name").getAsString() + " 开往"
                + stations.get(stations.size() - 1).getAsJsonObject().get("st_name").getAsString()
                + (level > 0 ? "，" + coming + "辆车正驶向本站" : ""));
        return reply.toString();
    }

    static String lineInfo(JsonObject data, StubServer.Request request) {
        if (!signed(request, false, "line_id", "st_id", "updown_type")) {
            return refused();
        }
        JsonObject line = BusNetwork.line(data, request.param("line_id"));
        JsonArray stations = BusNetwork.stations(line, request.param("updown_type"));
        if (stations.size() == 0) {
            return null;
        }
        JsonObject info = new JsonObject();
        for (String name : new String[] {"line_id", "line_name", "line_organ", "line_ticket"}) {
            info.add(name, line.get(name));
        }
        JsonObject updown = new JsonObject();
        updown.add("bus_start", line.get("bus_start"));
        updown.add("bus_end", line.get("bus_end"));
        updown.add("st_start_id", stations.get(0).getAsJsonObject().get("st_id"));
        updown.add("st_end_id", stations.get(stations.size() - 1).getAsJsonObject().get("st_id"));
        JsonObject reply = new JsonObject();
        reply.add("line", info);
        reply.add("updown", updown);
        return reply.toString();
    }

    /** The naming of a bus in force now, or null. */
    private static JsonObject currentNaming(JsonObject data, String busId) {
        JsonObject current = null;
        for (JsonElement each : section(data, "busNamings")) {
            JsonObject naming = each.getAsJsonObject();
            if (naming.get("bus_id").getAsString().equals(busId)
                    && naming.get("time").getAsLong() + naming.get("days").getAsLong() * 86400 > now()) {
                current = naming;
            }
        }
        return current;
    }

    /** A naming as the app reads it: bus_id, the user's fields, time, status (0 = in force, as the app shows it). */
    private static JsonObject naming(JsonObject data, JsonObject naming, String uidName, String nameName) {
        JsonObject user = AccountApi.user(data, naming.get("euid").getAsString());
        JsonObject out = new JsonObject();
        out.add("bus_id", naming.get("bus_id"));
        out.add(uidName, naming.get("euid"));
        out.addProperty("avatar", user == null ? "" : AccountApi.text(user.get("avatar")));
        out.addProperty("sex", user == null ? "0" : AccountApi.text(user.get("gender")));
        out.addProperty("birth", user == null ? "" : AccountApi.text(user.get("birth")));
        out.addProperty(nameName, user == null ? "" : AccountApi.text(user.get("uname")));
        out.addProperty("signature", user == null ? "" : AccountApi.text(user.get("signature")));
        out.add("time", naming.get("time"));
        out.addProperty("status", naming == currentNaming(data, naming.get("bus_id").getAsString()) ? 0 : 1);
        return out;
    }

    static String lineTitle(JsonObject data, StubServer.Request request) {
        String lineId = request.param("line_id");
        if (!Keys.signature(lineId, "getLineTitle").equals(request.param("key"))) {
            return refused();
        }
        JsonObject line = BusNetwork.line(data, lineId);
        JsonArray titles = new JsonArray();
        synchronized (data) {
            for (JsonElement bus : line == null ? new JsonArray() : line.getAsJsonArray("buses")) {
                JsonObject current = currentNaming(data, bus.getAsJsonObject().get("bus_id").getAsString());
                if (current != null) {
                    titles.add(naming(data, current, "euid", "name"));
                }
            }
        }
        return AccountApi.reply(titles);
    }

    static String lineHistory(JsonObject data, StubServer.Request request) {
        String busId = request.param("bus_id");
        if (!Keys.signature(busId, "getLineHistory").equals(request.param("key"))) {
            return refused();
        }
        int count = Integer.parseInt(request.param("count"));
        int page = Integer.parseInt(request.param("page"));
        List<JsonObject> all = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : section(data, "busNamings")) {
                if (each.getAsJsonObject().get("bus_id").getAsString().equals(busId)) {
                    all.add(0, naming(data, each.getAsJsonObject(), "uid", "uname"));
                }
            }
        }
        return AccountApi.reply(SocialStore.page(all, page, count));
    }

    static String addLineTitle(JsonObject data, StubServer.Request request) {
        String mid = request.param("mid");
        JsonObject reply = new JsonObject();
        if (mid == null || !Keys.signature(mid, "addLineTitle").equals(request.param("key"))) {
            return refused();
        }
        JsonObject line = BusNetwork.line(data, request.param("line_id"));
        JsonObject bus = BusNetwork.bus(data, request.param("bus_id"));
        int days;
        try {
            days = Integer.parseInt(request.param("number"));
        } catch (NumberFormatException e) {
            days = 0;
        }
        synchronized (data) {
            JsonObject user = AccountApi.user(data, mid);
            if (line == null || bus == null || user == null || days < 1 || days > 999) {
                reply.add("message", Keys.message("2", "参数错误"));
                return reply.toString();
            }
            if (currentNaming(data, bus.get("bus_id").getAsString()) != null) {
                reply.add("message", Keys.message("3", "该车已被冠名"));
                return reply.toString();
            }
            JsonObject price = line.getAsJsonObject("price");
            boolean gold = price.get("gold").getAsDouble() > 0;
            String currency = gold ? "gold" : "score";
            double cost = (gold ? price.get("gold").getAsDouble() : price.get("score").getAsDouble()) * days;
            double balance = user.get(currency).getAsDouble();
            if (cost > balance) {
                reply.add("message", Keys.message("4", gold ? "金币不足" : "积分不足"));
                return reply.toString();
            }
            if (gold) {
                user.addProperty(currency, Math.round((balance - cost) * 100) / 100.0);
            } else {
                user.addProperty(currency, (long) (balance - cost));
            }
            JsonObject naming = new JsonObject();
            naming.add("bus_id", bus.get("bus_id"));
            naming.add("line_id", line.get("line_id"));
            naming.addProperty("updown_type", request.param("updown_type"));
            naming.addProperty("euid", mid);
            naming.addProperty("time", now());
            naming.addProperty("days", days);
            section(data, "busNamings").add(naming);
            JsonObject share = new JsonObject();
            share.addProperty("url", "http://bus.portal.example/naming?bus_id=" + bus.get("bus_id").getAsString());
            share.addProperty("title", line.get("line_name").getAsString() + " " + bus.get("plate").getAsString());
            share.addProperty("content", user.get("uname").getAsString() + "冠名" + days + "天");
            share.addProperty("time", naming.get("time").getAsString());
            reply.add("message", Keys.message("0", "冠名成功"));
            reply.add("data", share);
        }
        return reply.toString();
    }

    /** The logged-in devices within NEAR metres of the point, with their users. */
    private static List<JsonObject> usersNear(JsonObject data, double lat, double lon) {
        List<JsonObject> near = new ArrayList<>();
        if (!data.has("locations") || !data.getAsJsonObject("locations").has("devices")) {
            return near;
        }
        for (JsonElement each : data.getAsJsonObject("locations").getAsJsonArray("devices")) {
            JsonObject device = each.getAsJsonObject();
            JsonObject user = device.has("UserId") && !device.get("UserId").isJsonNull()
                    ? AccountApi.user(data, device.get("UserId").getAsString()) : null;
            if (user != null && BusNetwork.metres(lat, lon, device.get("XPoint").getAsDouble(),
                    device.get("YPoint").getAsDouble()) <= NEAR) {
                JsonObject found = new JsonObject();
                found.add("device", device);
                found.add("user", user);
                near.add(found);
            }
        }
        return near;
    }

    static String riders(JsonObject data, StubServer.Request request) {
        if (!signed(request, false, "busId", "lineId", "page", "per_page")) {
            return refused();
        }
        JsonObject line = BusNetwork.line(data, request.param("lineId"));
        JsonArray riders = new JsonArray();
        for (String updown : new String[] {"0", "1"}) {
            for (JsonObject bus : BusNetwork.buses(line, updown, now())) {
                if (!bus.get("bus_id").getAsString().equals(request.param("busId"))) {
                    continue;
                }
                synchronized (data) {
                    for (JsonObject near : usersNear(data, bus.get("lat").getAsDouble(), bus.get("lon").getAsDouble())) {
                        JsonObject user = near.getAsJsonObject("user");
                        JsonObject rider = new JsonObject();
                        rider.add("uid", user.get("euid"));
                        rider.add("uname", user.get("uname"));
                        rider.add("avatar", user.get("avatar"));
                        rider.add("birth", user.get("birth"));
                        rider.add("sex", user.get("gender"));
                        rider.add("signature", user.get("signature"));
                        riders.add(rider);
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("riders", riders);
        return reply.toString();
    }

    static String busPosts(JsonObject data, StubServer.Request request) {
        String busId = request.param("busId");
        if (!Keys.signature(busId, "busPosts").equals(request.param("key"))) {
            return refused();
        }
        int count = request.param("count") == null ? 10 : Integer.parseInt(request.param("count"));
        int page = request.param("page") == null ? 1 : Integer.parseInt(request.param("page"));
        String mid = String.valueOf(request.param("mid"));
        List<JsonObject> all = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : section(data, "busPosts")) {
                JsonObject post = each.getAsJsonObject().deepCopy();
                if (post.get("bus_id").getAsString().equals(busId)) {
                    JsonObject user = AccountApi.user(data, post.get("post_uid").getAsString());
                    post.addProperty("uname", user == null ? "" : user.get("uname").getAsString());
                    post.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
                    List<String> diggs = CircleApi.strings((JsonArray) post.remove("diggs"));
                    post.addProperty("digg_count", diggs.size());
                    post.addProperty("is_digg", diggs.contains(mid) ? 1 : 0);
                    post.add("digg", CircleApi.praisers(data, diggs));
                    post.add("at", CircleApi.people(data, CircleApi.strings(post.getAsJsonArray("at"))));
                    post.add("images", post.has("images") ? post.get("images") : new JsonArray());
                    post.addProperty("sort", post.get("post_time").getAsLong());
                    post.addProperty("post_time", CircleApi.time(post.get("sort").getAsLong())); // shown as the circle's posts
                    all.add(post);
                }
            }
            for (JsonElement each : SocialStore.list(data.getAsJsonObject("circle"), "posts")) {
                JsonObject post = each.getAsJsonObject();
                if (busId != null && busId.equals(AccountApi.text(post.get("busId")))) { // written on the bus's page
                    JsonObject shown = CircleApi.shown(data, post, mid);
                    shown.addProperty("bus_id", busId);
                    shown.add("sort", post.get("time"));
                    all.add(shown);
                }
            }
        }
        all.sort((a, b) -> Long.compare(b.get("sort").getAsLong(), a.get("sort").getAsLong()));
        all.forEach(post -> post.remove("sort"));
        return AccountApi.reply(SocialStore.page(all, page, count));
    }

    static String stationInfo(JsonObject data, StubServer.Request request) {
        if (!signed(request, true, "st_id")) {
            return refused();
        }
        JsonObject station = BusNetwork.station(data, request.param("st_id"));
        if (station == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.add("st_id", station.get("st_id"));
        info.add("station_name", station.get("st_name"));
        info.add("st_real_lat", station.get("lat"));
        info.add("st_real_lon", station.get("lon"));
        JsonArray lines = new JsonArray();
        int inService = 0; // 1 while one of its lines runs (between its bus_start and bus_end)
        String time = java.time.LocalTime.now().toString();
        for (JsonObject line : BusNetwork.linesThrough(data, request.param("st_id"))) {
            lines.add(line.get("line_id"));
            inService |= time.compareTo(line.get("bus_start").getAsString()) >= 0 && time.compareTo(line.get("bus_end").getAsString()) <= 0 ? 1 : 0;
        }
        info.addProperty("st_status", inService);
        info.addProperty("islte", station.has("islte") ? station.get("islte").getAsInt() : 0);
        info.add("weiba_id", BusNetwork.linesThrough(data, request.param("st_id")).get(0).get("weiba_id"));
        info.add("st_updated", data.getAsJsonObject("bus").getAsJsonObject("versions").get("st"));
        JsonObject reply = new JsonObject();
        reply.add("station", info);
        synchronized (data) {
            reply.addProperty("collect", request.param("uid") == null ? 0
                    : collected(data, request.param("uid"), "station", request.param("st_id")));
            reply.addProperty("waiters", usersNear(data, station.get("lat").getAsDouble(),
                    station.get("lon").getAsDouble()).size());
        }
        reply.add("advert", AdApi.placeAdverts(data, "station", request.param("st_id")));
        reply.add("lines", lines);
        return reply.toString();
    }

    static String waitPeople(JsonObject data, StubServer.Request request) {
        if (!signed(request, false, "st_id")) {
            return refused();
        }
        JsonObject station = BusNetwork.station(data, request.param("st_id"));
        JsonArray waiters = new JsonArray();
        synchronized (data) {
            for (JsonObject near : station == null ? new ArrayList<JsonObject>()
                    : usersNear(data, station.get("lat").getAsDouble(), station.get("lon").getAsDouble())) {
                JsonObject device = near.getAsJsonObject("device");
                JsonObject user = near.getAsJsonObject("user");
                JsonObject waiter = new JsonObject();
                waiter.add("uid", user.get("euid"));
                waiter.addProperty("islte", 0);
                waiter.add("identify", device.get("Code_Key"));
                waiter.add("lat", device.get("XPoint"));
                waiter.add("lon", device.get("YPoint"));
                JsonObject who = new JsonObject();
                who.add("uname", user.get("uname"));
                who.add("avatar", user.get("avatar"));
                who.add("sex", user.get("gender"));
                waiter.add("user", who);
                waiters.add(waiter);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("waiters", waiters);
        return reply.toString();
    }

    /** Adds the station or line to the user's favourites (once) and answers its favourite id. */
    static String collect(JsonObject data, StubServer.Request request, String type, String idName) {
        boolean ok = "line".equals(type) ? signed(request, true, "line_id", "st_id", "updown_type")
                : signed(request, true, "st_id");
        String uid = request.param("uid");
        if (!ok || uid == null) {
            return refused();
        }
        JsonObject reply = new JsonObject();
        synchronized (data) {
            JsonArray collects = section(data, "collects");
            JsonObject found = null;
            for (JsonElement each : collects) {
                JsonObject collect = each.getAsJsonObject();
                if (collect.get("uid").getAsString().equals(uid) && collect.get("type").getAsString().equals(type)
                        && collect.get("id").getAsString().equals(request.param(idName))) {
                    found = collect;
                }
            }
            if (found == null) {
                found = new JsonObject();
                long next = 1; // after the highest id, since collects are taken back (MineApi)
                for (JsonElement each : collects) {
                    next = Math.max(next, each.getAsJsonObject().get("collect_id").getAsLong() + 1);
                }
                found.addProperty("collect_id", String.valueOf(next));
                found.addProperty("uid", uid);
                found.addProperty("type", type);
                found.addProperty("id", request.param(idName));
                found.addProperty("st_id", request.param("st_id"));
                found.addProperty("updown_type", request.param("updown_type"));
                collects.add(found);
            }
            reply.addProperty("status", "ok");
            reply.add("id", found.get("collect_id"));
        }
        return reply.toString();
    }
}
