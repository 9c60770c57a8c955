// The bus-data check endpoint of the stub server: answers the home bus button's request with the
// versions of the server's bus data tables ("bus"."versions" in data.json), under the names that
// the app compares with its local database.
package stubserver;

import com.google.gson.JsonObject;

final class BusDataApi {
    private BusDataApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/busData", request -> busData(server.data));
    }

    static String busData(JsonObject data) {
        JsonObject versions = data.getAsJsonObject("bus").getAsJsonObject("versions");
        JsonObject updated = new JsonObject();
        updated.add("line_updated", versions.get("line"));
        updated.add("st_updated", versions.get("st"));
        updated.add("updown_updated", versions.get("updown"));
        updated.add("line_st_updated", versions.get("line_st"));
        JsonObject reply = new JsonObject();
        reply.add("updated", updated);
        return reply.toString();
    }
}
