// The snatch ("indiana") endpoints of the stub server (snatch.cityapp.example/api/v2/): the list of
// snatches, one snatch, joining it with gold, the user's own records and the winners, on "snatch"
// of stubs/server/data/transit2.json. Each snatch sells totalTimes chances at price gold each; the
// user's chances get consecutive numbers from 10000001 in the order they were bought; once the last
// chance is sold the snatch waits for its endTime (leftTime: the seconds until then) and is drawn: the
// winning number is 10000001 + (the sum of the buy times' seconds) mod totalTimes, and its buyer wins. Requests are signed as the app signs them
// (Keys.chain over name+value); the user is euid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SnatchApi {
    private static final String HOST = "snatch.cityapp.example";
    private static final String PATH = "/api/v2/";
    private static final int FIRST_NUMBER = 10000001;

    private SnatchApi() {
    }

    static void register(StubServer server) {
        JsonObject snatch = server.data.getAsJsonObject("snatch");
        server.route(HOST, PATH + "loggedInList", request -> list(snatch, request, null));
        server.route(HOST, PATH + "snatchList", request -> list(snatch, request, request.param("euid")));
        server.route(HOST, PATH + "snatch", request -> detail(snatch, request));
        server.route(HOST, PATH + "join", request -> join(server.data, snatch, request));
        server.route(HOST, PATH + "detail", request -> result(snatch, request));
        server.route(HOST, PATH + "robOpenList", request -> records(snatch, request));
        server.route(HOST, PATH + "awards", request -> awards(snatch, request));
        server.route("*", "/getUserFree", request -> free(server.data, snatch, request));
    }

    static JsonObject item(JsonObject snatch, String id) {
        for (JsonElement element : snatch.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static int joined(JsonObject item, String euid) {
        int times = 0;
        for (JsonElement join : item.getAsJsonArray("joins")) {
            if (euid == null || euid.equals(join.getAsJsonObject().get("euid").getAsString())) {
                times += join.getAsJsonObject().get("times").getAsInt();
            }
        }
        return times;
    }

    /** 1 while chances are left, 2 when sold out before its endTime, 3 when drawn. */
    static int state(JsonObject item) {
        return joined(item, null) < item.get("totalTimes").getAsInt() ? 1 : untilDraw(item) > 0 ? 2 : 3;
    }

    /** The seconds from now to the draw of a sold-out snatch (its endTime); 0 once it is due. */
    static long untilDraw(JsonObject item) {
        return Math.max(0, (time(item.get("endTime").getAsString() + ":00") - System.currentTimeMillis()) / 1000);
    }

    /** The winning join of a drawn snatch, with its number as "winNo"; null while chances are left. */
    static JsonObject winner(JsonObject item) {
        int total = item.get("totalTimes").getAsInt();
        if (state(item) != 3) {
            return null;
        }
        long seconds = 0;
        for (JsonElement join : item.getAsJsonArray("joins")) {
            seconds += time(join.getAsJsonObject().get("ctime").getAsString()) / 1000;
        }
        int winning = (int) (seconds % total);
        int number = 0;
        for (JsonElement element : item.getAsJsonArray("joins")) {
            JsonObject join = element.getAsJsonObject();
            number += join.get("times").getAsInt();
            if (winning < number) {
                JsonObject won = join.deepCopy();
                won.addProperty("winNo", String.valueOf(FIRST_NUMBER + winning));
                return won;
            }
        }
        return null;
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String failure(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", text);
        reply.addProperty("msg", text);
        return reply.toString();
    }

    static String success(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", "ok");
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return reply.toString();
    }

    /** The snatches (or those euid joined), newest first, pageSize per pageIndex. */
    static String list(JsonObject snatch, StubServer.Request request, String euid) {
        // The app signs a third, empty entry for the whole list.
        if (!Keys.chain("pageIndex" + request.param("pageIndex"), "pageSize" + request.param("pageSize"),
                euid == null ? "" : "euid" + euid).equals(request.param("key"))) {
            return failure("key error");
        }
        JsonArray all = new JsonArray();
        JsonArray items = snatch.getAsJsonArray("items");
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (euid == null || joined(item, euid) > 0) {
                JsonObject out = new JsonObject();
                for (String name : new String[] {"id", "name", "price", "endTime", "bigThumb", "redirectUrl"}) {
                    out.add(name, item.get(name));
                }
                out.addProperty("joinedTimes", joined(item, null));
                out.addProperty("leftTimes", item.get("totalTimes").getAsInt() - joined(item, null));
                out.addProperty("snatchState", state(item));
                all.add(out);
            }
        }
        return success(SocialStore.page(all.asList(), request));
    }

    static String detail(JsonObject snatch, StubServer.Request request) {
        JsonObject item = item(snatch, request.param("snatchId"));
        if (!CustomBusApi.signed(request, "snatchId", "euid")) {
            return failure("key error");
        }
        if (item == null) {
            return failure("no such snatch");
        }
        JsonObject data = new JsonObject();
        for (String name : new String[] {"name", "price", "redirectUrl", "thumb"}) {
            data.add(name, item.get(name));
        }
        data.addProperty("snatchState", state(item));
        data.addProperty("joinedCount", joined(item, null));
        data.addProperty("leftCount", item.get("totalTimes").getAsInt() - joined(item, null));
        return success(data);
    }

    /** Buys buyTimes chances for price gold each, taken from the user's gold. */
    static String join(JsonObject data, JsonObject snatch, StubServer.Request request) {
        String euid = request.param("euid");
        JsonObject item = item(snatch, request.param("snatchId"));
        JsonObject user = AccountApi.user(data, euid);
        if (!CustomBusApi.signed(request, "buyTimes", "snatchId", "euid")) {
            return failure("key error");
        }
        if (item == null || user == null) {
            return failure("no such snatch or user");
        }
        int times;
        try {
            times = Integer.parseInt(request.param("buyTimes"));
        } catch (NumberFormatException e) {
            times = 0;
        }
        synchronized (data) {
            int left = item.get("totalTimes").getAsInt() - joined(item, null);
            double cost = times * Double.parseDouble(item.get("price").getAsString());
            if (times <= 0 || times > left) {
                return failure("可夺宝次数不足");
            }
            if (user.get("gold").getAsDouble() < cost) {
                return failure("金币不足");
            }
            user.addProperty("gold", user.get("gold").getAsDouble() - cost);
            int first = FIRST_NUMBER + joined(item, null);
            JsonObject join = new JsonObject();
            join.addProperty("euid", euid);
            join.add("uname", user.get("uname"));
            join.addProperty("times", times);
            join.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            item.getAsJsonArray("joins").add(join);
            JsonObject out = new JsonObject();
            out.addProperty("snatchNo", first + (times > 1 ? "-" + (first + times - 1) : ""));
            out.add("name", item.get("name"));
            out.addProperty("description", "本次夺宝" + times + "次");
            out.add("redirectUrl", item.get("redirectUrl"));
            out.addProperty("payAmount", String.valueOf(cost));
            out.add("thumb", item.get("thumb"));
            out.addProperty("joinedTimes", joined(item, null));
            out.addProperty("leftTimes", left - times);
            return success(out);
        }
    }

    /** The draw of a snatch: the winning number and its buyer once all chances are sold. */
    static String result(JsonObject snatch, StubServer.Request request) {
        JsonObject item = item(snatch, request.param("snatchId"));
        if (!CustomBusApi.signed(request, "snatchId", "euid")) {
            return failure("key error");
        }
        if (item == null) {
            return failure("no such snatch");
        }
        JsonObject won = winner(item);
        JsonObject data = new JsonObject();
        data.addProperty("winNo", won == null ? "" : won.get("winNo").getAsString());
        data.addProperty("winTimes", won == null ? "" : won.get("times").getAsString());
        data.addProperty("winPerson", won == null ? "" : won.get("uname").getAsString());
        data.add("name", item.get("name"));
        data.add("thumb", item.get("thumb"));
        data.add("RedirectUrl", item.get("redirectUrl"));
        data.addProperty("joinedTimes", joined(item, null));
        data.addProperty("leftTimes", item.get("totalTimes").getAsInt() - joined(item, null));
        JsonObject reply = com.google.gson.JsonParser.parseString(success(data)).getAsJsonObject();
        reply.addProperty("leftTime", state(item) == 2 ? untilDraw(item) : 0);
        return reply.toString();
    }

    /** The user's buys of one snatch with the numbers they got. */
    static String records(JsonObject snatch, StubServer.Request request) {
        JsonObject item = item(snatch, request.param("snatchId"));
        String euid = request.param("euid");
        if (!CustomBusApi.signed(request, "snatchId", "euid")) {
            return failure("key error");
        }
        if (item == null) {
            return failure("no such snatch");
        }
        JsonArray watercourse = new JsonArray();
        int number = FIRST_NUMBER;
        for (JsonElement element : item.getAsJsonArray("joins")) {
            JsonObject join = element.getAsJsonObject();
            int times = join.get("times").getAsInt();
            if (join.get("euid").getAsString().equals(euid)) {
                JsonObject record = new JsonObject();
                record.add("ctime", join.get("ctime"));
                record.addProperty("snatchTimes", times);
                StringBuilder tags = new StringBuilder();
                for (int i = 0; i < times; i++) {
                    tags.append(i == 0 ? "" : ",").append(number + i);
                }
                record.addProperty("snatchTagid", tags.toString());
                watercourse.add(record);
            }
            number += times;
        }
        JsonObject data = new JsonObject();
        data.addProperty("joinedTimes", joined(item, euid));
        data.addProperty("leftTimes", item.get("totalTimes").getAsInt() - joined(item, null));
        data.add("redirectUrl", item.get("redirectUrl"));
        data.add("thumb", item.get("thumb"));
        data.add("watercourse", watercourse);
        return success(data);
    }

    /** The winners of the drawn snatches, newest draw first. */
    static String awards(JsonObject snatch, StubServer.Request request) {
        if (!CustomBusApi.signed(request, "pageIndex", "pageSize")) {
            return failure("key error");
        }
        JsonArray all = new JsonArray();
        JsonArray items = snatch.getAsJsonArray("items");
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject won = winner(item);
            if (won != null) {
                JsonObject award = new JsonObject();
                award.add("uid", won.get("euid"));
                award.add("uname", won.get("uname"));
                award.add("time", item.get("endTime"));
                award.add("snatch", item.get("name"));
                award.addProperty("avatar", "http://staticimg.portal.example/avatar/" + won.get("euid").getAsString() + ".jpg");
                all.add(award);
            }
        }
        return success(SocialStore.page(all.asList(), request));
    }

    /** The user's free snatch chances: key = signature("1", "getUserFree"), user = mid. */
    static String free(JsonObject data, JsonObject snatch, StubServer.Request request) {
        JsonObject user = AccountApi.user(data, request.param("mid"));
        if (!Keys.signature("1", "getUserFree").equals(request.param("key")) || user == null) {
            return AccountApi.reply("1", "key error");
        }
        int free = 0;
        for (JsonElement element : snatch.getAsJsonArray("free")) {
            if (element.getAsJsonObject().get("euid").getAsString().equals(request.param("mid"))) {
                free = element.getAsJsonObject().get("free").getAsInt();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("enable", 1);
        out.addProperty("free", free);
        out.add("score", user.get("score"));
        return AccountApi.reply(out);
    }
}
