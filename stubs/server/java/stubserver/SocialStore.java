// Shared parts of the stub server's handlers (first written for the user centre: events,
// addresses, wallet, tasks, letters): the users of the server's "users" list found by euid, lists
// kept in sections of server.data, paging, the chained key of the signed hosts, and the two reply forms
// ({"success","msg","data"} of the activity and goods hosts, {"message","data"} of the user host).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

final class SocialStore {
    private SocialStore() {
    }

    /** The user of that euid in the "users" section, or null. */
    static JsonObject user(JsonObject data, String euid) {
        return AccountApi.user(data, euid);
    }

    /** The list section of that name, created empty when absent. */
    static JsonArray list(JsonObject data, String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The entry of list whose field holds value, or null. */
    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement each : list) {
            JsonObject entry = each.getAsJsonObject();
            if (entry.has(field) && entry.get(field).getAsString().equals(value)) {
                return entry;
            }
        }
        return null;
    }

    /** True when the request's key is the chained signature of the entries, in that order. */
    static boolean chained(StubServer.Request request, String... entries) {
        return Keys.chain(entries).equals(request.param("key"));
    }

    /** True when the request's key is the signature of value and the endpoint's name. */
    static boolean signed(StubServer.Request request, String value, String name) {
        return Keys.signature(value, name).equals(request.param("key"));
    }

    /** One page of items: pageIndex (or page) counted from 1, pageSize (or count) items. */
    static JsonArray page(List<? extends JsonElement> items, StubServer.Request request) {
        int size = Math.max(1, number(request.param(request.params.containsKey("pageSize") ? "pageSize" : "count"), 10));
        int index = Math.max(1, number(request.param(request.params.containsKey("pageIndex") ? "pageIndex" : "page"), 1));
        return page(items, index, size);
    }

    /** Page index (counted from 1) of size items; none below page 1. */
    static JsonArray page(List<? extends JsonElement> items, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < Math.min(index * size, items.size()); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException notANumber) {
            return otherwise;
        }
    }

    /** {"success":..,"msg":..[,"data":..]} */
    static String status(boolean success, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply.toString();
    }

    /** {"message":{"code":..,"text":..}[,"data":..]} */
    static String message(String code, String text, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("message", Keys.message(code, text));
        if (data != null) {
            reply.add("data", data);
        }
        return reply.toString();
    }

    /**
     * Adds a score or gold log entry of the user (the wealth flow lists them back): the amount
     * without its sign (score whole), type 0 for a gain and 1 for a spend, the time as text and
     * the balance after it.
     */
    static void log(JsonObject data, JsonObject user, String kind, String name, double amount, String activityId) {
        JsonArray logs = list(data, kind + "Logs");
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        java.time.LocalDate day = now.toLocalDate();
        JsonObject log = new JsonObject();
        log.addProperty("log_id", String.valueOf(logs.size() + 1));
        log.addProperty("uid", user.get("euid").getAsString());
        log.addProperty("name", name);
        log.addProperty(kind, "score".equals(kind) ? (Number) Math.round(Math.abs(amount)) : (Number) Math.abs(amount));
        log.addProperty("activity_id", activityId);
        log.addProperty("ctime", now.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        log.addProperty("year", day.getYear());
        log.addProperty("month", day.getMonthValue());
        log.addProperty("day", day.getDayOfMonth());
        log.addProperty("alias", name);
        log.addProperty("type", amount < 0 ? 1 : 0);
        log.add("balance", user.get(kind));
        logs.add(log);
    }
}
