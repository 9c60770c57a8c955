// The real-time bus endpoint of the stub server (realTime): the app posts key (its request
// signature, which carries the 32-character nonce interleaved with random characters) and data
// (Base64 of the AES/ECB encryption, keyed by that nonce, of "line_id=&line_code=&updown_type=
// &timestamp=" padded with '*'). The server takes the nonce back out of the key, decrypts data and
// answers the buses of that line and direction, placed by the request's timestamp (BusNetwork, on
// the "lines" of data/transit.json). Fields as the app reads them: Level (the station the bus
// runs to, 1-based), Id, Spd (km/h), Gps{lat,lon}, Off (1: the bus is in service, the request's
// time lying between its line's bus_start and bus_end; the app marks any other value offline), Dis
// (metres to that station), T (age in seconds of the position, which is placed at the request's
// timestamp, on the server's clock).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Base64;
import java.util.HashMap;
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
        JsonObject line = BusNetwork.line(data, query.get("line_id"));
        long timestamp = Long.parseLong(query.get("timestamp"));
        String time = LocalTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault()).toString();
        int off = line != null && time.compareTo(line.get("bus_start").getAsString()) >= 0
                && time.compareTo(line.get("bus_end").getAsString()) <= 0 ? 1 : 0;
        for (JsonObject bus : BusNetwork.buses(line, query.get("updown_type"), timestamp)) {
            JsonObject out = new JsonObject();
            out.addProperty("Level", bus.get("level").getAsInt() + 1);
            out.addProperty("Id", bus.get("bus_id").getAsString());
            out.addProperty("Spd", bus.get("speed").getAsLong());
            JsonObject gps = new JsonObject();
            gps.addProperty("lat", bus.get("lat").getAsDouble());
            gps.addProperty("lon", bus.get("lon").getAsDouble());
            out.add("Gps", gps);
            out.addProperty("Off", off);
            out.addProperty("Dis", bus.get("dis").getAsLong());
            out.addProperty("T", Math.max(0, System.currentTimeMillis() / 1000 - timestamp));
            buses.add(out);
        }
        reply.add("message", Keys.message("0", "ok"));
        reply.add("buses", buses);
        return reply.toString();
    }
}
