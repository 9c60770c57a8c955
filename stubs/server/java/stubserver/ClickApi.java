// The click-statistics endpoint of the stub server: each tab or action click that the app reports
// (type = the action's id, mid = the user, when one is logged in) is recorded in the server's
// "clicks" data when the request carries the client key that the server holds.
package stubserver;

import com.google.gson.JsonObject;

final class ClickApi {
    private ClickApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/addClick", request -> addClick(server.data, request));
    }

    static String addClick(JsonObject data, StubServer.Request request) {
        JsonObject clicks = data.getAsJsonObject("clicks");
        JsonObject reply = new JsonObject();
        String type = request.param("type");
        if (!clicks.get("key").getAsString().equals(request.param("key"))) {
            reply.add("message", Keys.message("1", "key error"));
        } else if (type == null || !type.matches("\\d+")) {
            reply.add("message", Keys.message("2", "type error"));
        } else {
            JsonObject click = new JsonObject();
            click.addProperty("type", Integer.parseInt(type));
            click.addProperty("mid", request.param("mid"));
            click.addProperty("client", request.param("client"));
            click.addProperty("time", System.currentTimeMillis() / 1000);
            synchronized (data) {
                clicks.getAsJsonArray("recorded").add(click);
            }
            reply.add("message", Keys.message("0", "ok"));
        }
        return reply.toString();
    }
}
