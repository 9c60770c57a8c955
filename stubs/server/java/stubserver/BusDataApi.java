// The bus-data check endpoint of the stub server: answers the home bus button's request with the
// versions of the server's bus data tables ("bus"."versions" in data.json), under the names that
// the app compares with its local database. The four update endpoints (lineUpdate, upDownUpdate,
// stationUpdate, lineStationUpdate) page through the rows of those tables, built from the bus
// network's lines (BusNetwork), that are newer than the version the app sends; each row carries its
// table's version as its updated time. Keys are the chain of updated, page and per_page entries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class BusDataApi {
    private BusDataApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/busData", request -> busData(server.data));
        server.route("*", "/lineUpdate", request -> update(server.data, request, "line", "lines"));
        server.route("*", "/upDownUpdate", request -> update(server.data, request, "updown", "updowns"));
        server.route("*", "/stationUpdate", request -> update(server.data, request, "st", "stations"));
        server.route("*", "/lineStationUpdate", request -> update(server.data, request, "line_st", "line_sts"));
    }

    /** The rows of one table (lines, updowns, stations, line_sts) of the bus network, each updated at version. */
    static JsonArray rows(JsonObject data, String table, int version) {
        JsonArray rows = new JsonArray();
        Map<String, JsonObject> stations = new LinkedHashMap<>();
        for (JsonObject line : BusNetwork.lines(data)) {
            JsonObject row = new JsonObject();
            row.add("line_id", line.get("line_id"));
            row.add("line_code", line.get("line_code"));
            row.addProperty("line_interval", 0);
            if (table.equals("lines")) {
                row.add("line_name", line.get("line_name"));
                row.addProperty("line_status", 1);
                row.addProperty("line_updated", version);
                row.add("weiba_id", line.get("weiba_id"));
                rows.add(row);
                continue;
            }
            for (JsonElement element : line.getAsJsonArray("updowns")) {
                JsonObject updown = element.getAsJsonObject();
                JsonArray stops = updown.getAsJsonArray("stations");
                String type = updown.get("updown_type").getAsString();
                if (table.equals("updowns")) {
                    JsonObject out = row.deepCopy();
                    out.addProperty("updown_id", line.get("line_id").getAsString() + type);
                    out.addProperty("updown_type", type);
                    out.addProperty("updown_status", 1);
                    out.add("st_start_id", stops.get(0).getAsJsonObject().get("st_id"));
                    out.add("st_end_id", stops.get(stops.size() - 1).getAsJsonObject().get("st_id"));
                    out.add("bus_start", line.get("bus_start"));
                    out.add("bus_end", line.get("bus_end"));
                    out.addProperty("updown_updated", version);
                    rows.add(out);
                }
                for (int i = 0; i < stops.size(); i++) {
                    JsonObject stop = stops.get(i).getAsJsonObject();
                    String id = stop.get("st_id").getAsString();
                    if (table.equals("line_sts")) {
                        JsonObject out = row.deepCopy();
                        out.addProperty("line_station_id", line.get("line_id").getAsString() + type + (i + 1));
                        out.add("st_id", stop.get("st_id"));
                        out.add("st_name", stop.get("st_name"));
                        out.addProperty("st_stop_level", i + 1);
                        out.addProperty("updown_type", type);
                        out.addProperty("line_st_status", 1);
                        out.addProperty("line_st_updated", version);
                        out.addProperty("is_true", 1);
                        rows.add(out);
                    } else if (table.equals("stations") && !stations.containsKey(id)) {
                        JsonObject out = new JsonObject();
                        out.add("st_id", stop.get("st_id"));
                        out.add("st_name", stop.get("st_name"));
                        out.addProperty("st_real_lat", stop.get("lat").getAsString());
                        out.addProperty("st_real_lon", stop.get("lon").getAsString());
                        out.addProperty("st_status", 1);
                        out.add("weiba_id", line.get("weiba_id"));
                        out.addProperty("st_updated", version);
                        out.addProperty("is_true", 1);
                        stations.put(id, out);
                        rows.add(out);
                    }
                }
            }
        }
        return rows;
    }

    /** One page (per_page rows) of the table's rows newer than the app's version. */
    static String update(JsonObject data, StubServer.Request request, String versionName, String table) {
        String since = table.equals("lines") ? "line_updated" : table.equals("updowns") ? "updown_updated"
                : table.equals("stations") ? "st_updated" : "line_st_updated";
        JsonObject reply = new JsonObject();
        if (!CustomBusApi.signed(request, since, "page", "per_page")) {
            reply.addProperty("status", "error");
            return reply.toString();
        }
        int version = data.getAsJsonObject("bus").getAsJsonObject("versions").get(versionName).getAsInt();
        JsonArray all = version > Long.parseLong(request.param(since)) ? rows(data, table, version) : new JsonArray();
        int perPage = Integer.parseInt(request.param("per_page"));
        int page = Integer.parseInt(request.param("page"));
        JsonArray rows = SocialStore.page(all.asList(), page, perPage);
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("perpage", perPage);
        result.addProperty("pages", (all.size() + perPage - 1) / perPage);
        result.addProperty("total", all.size());
        result.add(table, rows);
        reply.addProperty("status", "ok");
        reply.add("result", result);
        return reply.toString();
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
