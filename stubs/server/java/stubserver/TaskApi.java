// The task endpoints of the stub server (user host): the server's "tasks" with the user's done
// state (has_do) and the done/total counts, and "change", which awards a task's score once per
// user when the thing it asks for is done (id = the task's id, which for an event task is the
// event's id, as the task list opens the event with it). Done tasks are kept in "taskDone". Keys: md5(md5(euid) + "#" + action).
// The list's banner (data2.pic) is the picture of the mall's first head ad, as a tap on it opens the
// mall.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TaskApi {
    private TaskApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/getTaskList", request -> list(server.data, request));
        server.route("*", "/change", request -> change(server.data, request));
    }

    static String list(JsonObject data, StubServer.Request request) {
        String euid = request.param("mid");
        if (!SocialStore.signed(request, euid, "getTaskList")) {
            return SocialStore.message("1", "key error", null);
        }
        JsonArray tasks = new JsonArray();
        int finished = 0;
        synchronized (data) {
            for (JsonElement each : data.getAsJsonArray("tasks")) {
                JsonObject task = each.getAsJsonObject().deepCopy();
                boolean done = done(data, euid, task.get("id").getAsString());
                task.addProperty("has_do", done ? "1" : "0");
                finished += done ? 1 : 0;
                tasks.add(task);
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("totle", tasks.size());
        counts.addProperty("finish", finished);
        synchronized (data) {
            JsonObject mall = data.getAsJsonObject("mall");
            JsonObject ad = mall.getAsJsonObject("ads").getAsJsonArray("headAd").get(0).getAsJsonObject();
            JsonObject product = SocialStore.find(mall.getAsJsonArray("products"), "goodsId", ad.get("goodsId").getAsString());
            counts.addProperty("pic", "http://staticimg.portal.example/" + product.get("thumb").getAsString());
        }
        JsonObject reply = new JsonObject();
        reply.add("message", Keys.message("0", "ok"));
        reply.add("data", tasks);
        reply.add("data2", counts);
        return reply.toString();
    }

    /** Awards the score of the task of that id, once per user. */
    static String change(JsonObject data, StubServer.Request request) {
        String euid = request.param("mid");
        if (!SocialStore.signed(request, euid, "change")) {
            return SocialStore.message("1", "key error", null);
        }
        synchronized (data) {
            JsonObject user = SocialStore.user(data, euid);
            JsonObject task = SocialStore.find(data.getAsJsonArray("tasks"), "id", String.valueOf(request.param("id")));
            if (user == null || task == null) {
                return SocialStore.message("2", "no task for that", null);
            }
            if (done(data, euid, task.get("id").getAsString())) {
                return SocialStore.message("3", "the task is already done", null);
            }
            JsonObject done = new JsonObject();
            done.addProperty("euid", euid);
            done.addProperty("id", task.get("id").getAsString());
            SocialStore.list(data, "taskDone").add(done);
            int add = task.get("value").getAsInt();
            user.addProperty("score", user.get("score").getAsLong() + add);
            SocialStore.log(data, user, "score", task.get("desp").getAsString(), add, request.param("id"));
            JsonObject result = new JsonObject();
            result.addProperty("add", add);
            result.addProperty("total", user.get("score").getAsLong());
            return SocialStore.message("0", "ok", result);
        }
    }

    private static boolean done(JsonObject data, String euid, String id) {
        for (JsonElement each : SocialStore.list(data, "taskDone")) {
            JsonObject done = each.getAsJsonObject();
            if (done.get("euid").getAsString().equals(euid) && done.get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
