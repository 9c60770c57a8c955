// The start-up endpoints of the stub server: the version reply (feature flags, hosts, ads, bus-data
// versions, the newest app version) and the ad switches.
package stubserver;

import com.google.gson.JsonObject;

final class StartApi {
    private StartApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route("init.portal.example", "/version", request -> version(data, request));
        server.route("*", "/getAdConfig", request -> data.getAsJsonObject("adConfig").toString());
    }

    /** The newest version comes with force "1" when the asking version is older than the oldest one still served. */
    static String version(JsonObject data, StubServer.Request request) {
        JsonObject start = data.getAsJsonObject("start");
        JsonObject reply = start.getAsJsonObject("flags").deepCopy();
        reply.addProperty("t", System.currentTimeMillis() / 1000);
        reply.add("domain", start.get("domain"));
        reply.add("sharetext", start.get("sharetext"));
        reply.add("updated", data.getAsJsonObject("bus").get("versions"));
        if (data.has("news")) { // the news channels [{name, id}]
            reply.add("news", data.getAsJsonObject("news").get("channels"));
        }
        if (start.has("advert")) {
            reply.add("advert", start.get("advert"));
        }
        JsonObject newest = start.getAsJsonObject("version").deepCopy();
        double asking = parse(request.param("ver"));
        newest.addProperty("force", asking < start.get("oldestServed").getAsDouble() ? "1" : "0");
        if (newest.get("number").getAsDouble() > asking) {
            reply.add("version", newest);
        }
        return reply.toString();
    }

    private static double parse(String version) {
        try {
            return Double.parseDouble(version);
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }
}
