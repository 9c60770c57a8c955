// The real-time bus endpoint of the stub server (realTime): the app posts key (its request
// signature, which carries the 32-character nonce interleaved with random characters) and data
// (Base64 of the AES/ECB encryption, keyed by that nonce, of "line_id=&line_code=&updown_type=
// &timestamp=" padded with '*'). The server takes the nonce back out of the key, decrypts data and
// answers the buses of that line and direction from data.json's "realtime" lines, placed by the
// request's timestamp: each bus runs the line's stations in a loop, one station every
// secondsPerStation seconds from its startLevel. Fields as the app reads them: Level (the station
// the bus has passed, 1-based), Id, Spd (km/h), Gps{lat,lon}, Off, Dis (metres to the next
// station), T (plate).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class RealTimeApi {
    private RealTimeApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/realTime", request -> realTime(server.data, request));
    }

    /** The nonce that the app's key interleaves: odd places 1..31, then even places 32..62. */
    static String nonce(String key) {
        StringBuilder nonce = new StringBuilder();
        for (int j = 0; j < 32; j++) {
            nonce.append(key.charAt(j < 16 ? j * 2 + 1 : j * 2));
        }
        return nonce.toString();
    }

    static Map<String, String> decode(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(nonce(key).getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
        plain = plain.replaceAll("\\*+$", "");
        Map<String, String> query = new HashMap<>();
        for (String pair : plain.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return query;
    }

    static String realTime(JsonObject data, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        String key = request.param("key");
        String encrypted = request.param("data");
        Map<String, String> query;
        try {
            query = key == null || key.length() != 64 || encrypted == null ? null : decode(key, encrypted);
        } catch (Exception e) {
            query = null;
        }
        if (query == null || !query.containsKey("line_id") || !query.containsKey("timestamp")) {
            reply.add("message", Keys.message("1", "key error"));
            return reply.toString();
        }
        JsonArray buses = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("realtime").getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("line_id").getAsString().equals(query.get("line_id"))
                    && line.get("updown_type").getAsString().equals(query.get("updown_type"))) {
                buses = place(line, Long.parseLong(query.get("timestamp")));
            }
        }
        reply.add("message", Keys.message("0", "ok"));
        reply.add("buses", buses);
        return reply.toString();
    }

    /** Each bus of the line where it stands at the time given, by Level ascending. */
    static JsonArray place(JsonObject line, long timestamp) {
        JsonArray stations = line.getAsJsonArray("stations");
        int count = stations.size();
        double perStation = line.get("secondsPerStation").getAsDouble();
        List<JsonObject> placed = new ArrayList<>();
        for (JsonElement element : line.getAsJsonArray("buses")) {
            JsonObject bus = element.getAsJsonObject();
            double run = bus.get("startLevel").getAsInt() - 1 + timestamp / perStation;
            // Runs 1..count-1 between stations, then starts over from the first station.
            int legs = count - 1;
            double onLeg = run % legs;
            int level = (int) onLeg + 1;
            double part = onLeg - (int) onLeg;
            JsonObject from = stations.get(level - 1).getAsJsonObject();
            JsonObject to = stations.get(level).getAsJsonObject();
            double lat = lerp(from, to, "lat", part);
            double lon = lerp(from, to, "lon", part);
            double leg = metres(from.get("lat").getAsDouble(), from.get("lon").getAsDouble(),
                    to.get("lat").getAsDouble(), to.get("lon").getAsDouble());
            JsonObject out = new JsonObject();
            out.addProperty("Level", level);
            out.addProperty("Id", bus.get("Id").getAsString());
            out.addProperty("Spd", Math.round(leg / perStation * 3.6));
            JsonObject gps = new JsonObject();
            gps.addProperty("lat", lat);
            gps.addProperty("lon", lon);
            out.add("Gps", gps);
            out.addProperty("Off", 0);
            out.addProperty("Dis", Math.round(leg * (1 - part)));
            out.addProperty("T", bus.get("T").getAsString());
            placed.add(out);
        }
        placed.sort((a, b) -> a.get("Level").getAsInt() - b.get("Level").getAsInt());
        JsonArray buses = new JsonArray();
        placed.forEach(buses::add);
        return buses;
    }

    private static double lerp(JsonObject from, JsonObject to, String name, double part) {
        return from.get(name).getAsDouble() + (to.get(name).getAsDouble() - from.get(name).getAsDouble()) * part;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
