// The stub server's bus network: the lines of data/transit.json ("lines"), each with its stations in
// both directions and its buses, and where those buses stand at a given time. A bus starts (epoch
// second 0) at startLevel of its direction, runs one station per secondsPerStation, and at the last
// station turns into the other direction, round and round. Every handler that needs lines, stations
// or bus positions asks this class.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class BusNetwork {
    private BusNetwork() {
    }

    public static List<JsonObject> lines(JsonObject data) {
        List<JsonObject> lines = new ArrayList<>();
        if (data.has("lines")) {
            data.getAsJsonArray("lines").forEach(line -> lines.add(line.getAsJsonObject()));
        }
        return lines;
    }

    /** The line with this id, or null. */
    public static JsonObject line(JsonObject data, String lineId) {
        for (JsonObject line : lines(data)) {
            if (line.get("line_id").getAsString().equals(lineId)) {
                return line;
            }
        }
        return null;
    }

    /** The stations of a line in one direction ("0" or "1"), in order; empty if unknown. */
    public static JsonArray stations(JsonObject line, String updownType) {
        if (line != null) {
            for (JsonElement updown : line.getAsJsonArray("updowns")) {
                if (updown.getAsJsonObject().get("updown_type").getAsString().equals(updownType)) {
                    return updown.getAsJsonObject().getAsJsonArray("stations");
                }
            }
        }
        return new JsonArray();
    }

    /** The station with this id on any line, or null. */
    public static JsonObject station(JsonObject data, String stationId) {
        for (JsonObject line : lines(data)) {
            for (JsonElement updown : line.getAsJsonArray("updowns")) {
                for (JsonElement station : updown.getAsJsonObject().getAsJsonArray("stations")) {
                    if (station.getAsJsonObject().get("st_id").getAsString().equals(stationId)) {
                        return station.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The station's 1-based level on a line's direction, or 0 if the direction does not stop there. */
    public static int level(JsonObject line, String updownType, String stationId) {
        JsonArray stations = stations(line, updownType);
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).getAsJsonObject().get("st_id").getAsString().equals(stationId)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The lines that stop at the station (in either direction). */
    public static List<JsonObject> linesThrough(JsonObject data, String stationId) {
        List<JsonObject> through = new ArrayList<>();
        for (JsonObject line : lines(data)) {
            if (level(line, "0", stationId) > 0 || level(line, "1", stationId) > 0) {
                through.add(line);
            }
        }
        return through;
    }

    /**
     * The buses running a line's direction at the time given, by level ascending, each as
     * {bus_id, plate, level (the station last passed, 1-based), lat, lon, dis (metres to the next
     * station), speed (km/h)}.
     */
    public static List<JsonObject> buses(JsonObject line, String updownType, long epochSeconds) {
        List<JsonObject> placed = new ArrayList<>();
        if (line == null) {
            return placed;
        }
        String other = "0".equals(updownType) ? "1" : "0";
        int legs = stations(line, updownType).size() - 1;
        int otherLegs = stations(line, other).size() - 1;
        double perStation = line.get("secondsPerStation").getAsDouble();
        for (JsonElement element : line.getAsJsonArray("buses")) {
            JsonObject bus = element.getAsJsonObject();
            // The place on the round trip, counted in legs from the first station of updownType.
            double start = bus.get("startLevel").getAsInt() - 1
                    + (bus.get("updown_type").getAsString().equals(updownType) ? 0 : legs);
            double onTrip = (start + epochSeconds / perStation) % (legs + otherLegs);
            if (onTrip >= legs) {
                continue; // on the other direction now
            }
            int level = (int) onTrip + 1;
            double part = onTrip - (int) onTrip;
            JsonObject from = stations(line, updownType).get(level - 1).getAsJsonObject();
            JsonObject to = stations(line, updownType).get(level).getAsJsonObject();
            double leg = metres(from, to);
            JsonObject out = new JsonObject();
            out.addProperty("bus_id", bus.get("bus_id").getAsString());
            out.addProperty("plate", bus.get("plate").getAsString());
            out.addProperty("level", level);
            out.addProperty("lat", lerp(from, to, "lat", part));
            out.addProperty("lon", lerp(from, to, "lon", part));
            out.addProperty("dis", Math.round(leg * (1 - part)));
            out.addProperty("speed", Math.round(leg / perStation * 3.6));
            placed.add(out);
        }
        placed.sort((a, b) -> a.get("level").getAsInt() - b.get("level").getAsInt());
        return placed;
    }

    /** The bus with this id on any line, or null. */
    public static JsonObject bus(JsonObject data, String busId) {
        for (JsonObject line : lines(data)) {
            for (JsonElement bus : line.getAsJsonArray("buses")) {
                if (bus.getAsJsonObject().get("bus_id").getAsString().equals(busId)) {
                    return bus.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static double lerp(JsonObject from, JsonObject to, String name, double part) {
        return from.get(name).getAsDouble() + (to.get(name).getAsDouble() - from.get(name).getAsDouble()) * part;
    }

    public static double metres(JsonObject a, JsonObject b) {
        return metres(a.get("lat").getAsDouble(), a.get("lon").getAsDouble(),
                b.get("lat").getAsDouble(), b.get("lon").getAsDouble());
    }

    /** Great-circle distance in metres. */
    public static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
