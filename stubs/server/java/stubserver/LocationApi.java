// The background location endpoints of the stub server (bus host). "R": the device's position
// (Code_Key the device code, UserId when a user is logged in, XPoint/YPoint the latitude and
// longitude, Client 1, ID the record id the server gave before) is kept in the server's
// "locations.devices" list, one record per ID; the reply's Data is that record's ID (a new one when
// the request carries none or an unknown one). "locationReport": lat, lon and identify in the query,
// signed key = chain("lat"+lat, "lon"+lon, "identify"+identify) as the app signs; a report with the
// right key is added to "locations.reports", a wrong key is refused.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LocationApi {
    private LocationApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/R", request -> position(server.data, request));
        server.route("*", "/locationReport", request -> report(server.data, request));
    }

    private static JsonArray list(JsonObject data, String name) {
        if (!data.has("locations")) {
            data.add("locations", new JsonObject());
        }
        return SocialStore.list(data.getAsJsonObject("locations"), name);
    }

    static String position(JsonObject data, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        if (request.param("XPoint") == null || request.param("YPoint") == null) {
            reply.add("message", Keys.message("1", "missing position"));
            return reply.toString();
        }
        synchronized (data) {
            JsonArray devices = list(data, "devices");
            JsonObject record = null;
            for (JsonElement element : devices) {
                if (element.getAsJsonObject().get("ID").getAsString().equals(request.param("ID"))) {
                    record = element.getAsJsonObject();
                }
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("ID", String.valueOf(1000 + devices.size() + 1));
                devices.add(record);
            }
            for (String name : new String[] {"Code_Key", "UserId", "XPoint", "YPoint", "Client"}) {
                record.addProperty(name, request.param(name));
            }
            record.addProperty("time", System.currentTimeMillis() / 1000);
            reply.add("message", Keys.message("0", "ok"));
            reply.addProperty("Data", record.get("ID").getAsString());
        }
        return reply.toString();
    }

    static String report(JsonObject data, StubServer.Request request) {
        String lat = request.param("lat");
        String lon = request.param("lon");
        String identify = request.param("identify");
        if (!Keys.signed(request, "lat", "lon", "identify")) {
            return AccountApi.reply("1", "key error");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("lat", lat);
        entry.addProperty("lon", lon);
        entry.addProperty("identify", identify);
        entry.addProperty("time", System.currentTimeMillis() / 1000);
        synchronized (data) {
            list(data, "reports").add(entry);
        }
        return AccountApi.reply("0", "ok");
    }
}
