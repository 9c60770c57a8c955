// The error reports of the stub server (bus.portal.example): a line's error (lineError) and a
// station's error (stationError), each a multipart post of the form's fields and an optional
// picture. The key is Keys.chain over the text fields as the app lists them (name+value, in the
// order they come); the line or station must be one of the bus network's. A report is kept in
// "reports" of stubs/server/data/transit2.json with the picture's size.
package stubserver;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ReportApi {
    private ReportApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/lineError", request -> report(server.data, request, "lines", "line_id"));
        server.route("*", "/stationError", request -> report(server.data, request, "stations", "st_id"));
    }

    static String report(JsonObject data, StubServer.Request request, String kind, String idName) {
        ListingApi.Multipart.parse(request);
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (!param.getKey().equals("key") && !param.getKey().equals("file")) {
                entries.add(param.getKey() + param.getValue());
            }
        }
        String id = request.param(idName);
        if (entries.isEmpty() || !Keys.chain(entries.toArray(new String[0])).equals(request.param("key"))) {
            return CustomBusApi.error("1", "key error");
        }
        if (id == null || (kind.equals("lines") ? BusNetwork.line(data, id) : BusNetwork.station(data, id)) == null) {
            return CustomBusApi.error("2", "no such " + idName);
        }
        JsonObject report = new JsonObject();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (!param.getKey().equals("key") && !param.getKey().equals("file")) {
                boolean encoded = param.getKey().equals("username") || param.getKey().equals("st_name");
                report.addProperty(param.getKey(), encoded ? URLDecoder.decode(param.getValue(), StandardCharsets.UTF_8) : param.getValue());
            }
        }
        report.addProperty("pictureBytes", request.param("file") == null ? 0 : request.param("file").length());
        synchronized (data) {
            data.getAsJsonObject("reports").getAsJsonArray(kind).add(report);
        }
        return CustomBusApi.ok();
    }
}
