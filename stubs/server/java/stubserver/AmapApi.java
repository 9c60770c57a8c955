// The AMap web-services stand-in of the stub server (restapi.amap.example, contract in ENDPOINTS.md):
// /poi finds places by keyword, category codes and city, paged, optionally within a radius of a point,
// among the bus network's stations (BusNetwork, their passing lines as the address) and the places of
// "amap" in data/amap.json; /route/bus plans bus trips between two points on the network's lines:
// the stations within walking distance of each end, one line serving both, or two lines meeting at a
// station (one transfer, made only where neither end is in walking distance), timed by the lines'
// secondsPerStation and priced by their tickets.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AmapApi {
    private static final String HOST = "restapi.amap.example";
    private static final int MAX_PATHS = 10;

    private AmapApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route(HOST, "/poi", request -> poi(data, request));
        server.route(HOST, "/route/bus", request -> busRoute(data, request));
    }

    private static String failure(int infocode, String info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("infocode", infocode);
        reply.addProperty("info", info);
        return reply.toString();
    }

    /** Whether the asked city (name with or without 市, or area code; empty = any) is the data's city. */
    private static boolean inCity(JsonObject amap, String city) {
        if (city == null || city.isEmpty()) {
            return true;
        }
        JsonObject ours = amap.getAsJsonObject("city");
        String name = ours.get("name").getAsString().replaceAll("市$", "");
        return city.replaceAll("市$", "").equals(name) || city.equals(ours.get("code").getAsString());
    }

    /** "lat,lon" as {lat, lon}, or null when it is not two numbers. */
    private static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Every station of the network once, as a place: its passing lines are its address. */
    private static List<JsonObject> places(JsonObject data, JsonObject amap) {
        Map<String, JsonObject> stations = new LinkedHashMap<>();
        for (JsonObject line : BusNetwork.lines(data)) {
            for (String type : new String[] {"0", "1"}) {
                for (JsonElement each : BusNetwork.stations(line, type)) {
                    JsonObject station = each.getAsJsonObject();
                    String id = station.get("st_id").getAsString();
                    if (!stations.containsKey(id)) {
                        List<String> names = new ArrayList<>();
                        BusNetwork.linesThrough(data, id).forEach(through -> names.add(through.get("line_name").getAsString()));
                        JsonObject place = new JsonObject();
                        place.addProperty("id", id);
                        place.add("name", station.get("st_name"));
                        place.addProperty("address", String.join(";", names));
                        place.add("type", amap.getAsJsonObject("stationType").get("type"));
                        place.add("typecode", amap.getAsJsonObject("stationType").get("typecode"));
                        place.add("lat", station.get("lat"));
                        place.add("lon", station.get("lon"));
                        stations.put(id, place);
                    }
                }
            }
        }
        List<JsonObject> places = new ArrayList<>(stations.values());
        amap.getAsJsonArray("places").forEach(place -> places.add(place.getAsJsonObject()));
        return places;
    }

    /** Whether the place's type code falls under one of the codes (050000 = all of 05, 050100 = all of 0501). */
    private static boolean ofTypes(JsonObject place, String types) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        for (String code : types.split("\\|")) {
            String prefix = code.trim();
            while (prefix.length() > 2 && prefix.endsWith("00")) {
                prefix = prefix.substring(0, prefix.length() - 2);
            }
            if (!prefix.isEmpty() && place.get("typecode").getAsString().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** How well the place matches the keywords: 0 the name, 1 the name's start, 2 in the name, 3 in the address; -1 not. */
    private static int match(JsonObject place, String keywords) {
        String name = place.get("name").getAsString();
        if (keywords == null || keywords.isEmpty()) {
            return 0;
        }
        if (name.equals(keywords)) {
            return 0;
        }
        if (name.startsWith(keywords)) {
            return 1;
        }
        if (name.contains(keywords)) {
            return 2;
        }
        return place.get("address").getAsString().contains(keywords) ? 3 : -1;
    }

    private static String poi(JsonObject data, StubServer.Request request) {
        JsonObject amap = data.getAsJsonObject("amap");
        int page;
        int offset;
        try {
            page = Integer.parseInt(request.param("page"));
            offset = Integer.parseInt(request.param("offset"));
        } catch (NumberFormatException e) {
            return failure(20000, "INVALID_PARAMS");
        }
        double[] center = request.param("location") == null ? null : point(request.param("location"));
        if (page < 0 || offset <= 0 || (request.param("location") != null && center == null)) {
            return failure(20000, "INVALID_PARAMS");
        }
        double radius = request.param("radius") == null ? 3000 : Double.parseDouble(request.param("radius"));
        boolean byDistance = center != null && "distance".equals(request.param("sortrule"));
        String keywords = request.param("keywords") == null ? "" : request.param("keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        if (inCity(amap, request.param("city"))) {
            for (JsonObject place : places(data, amap)) {
                int weight = match(place, keywords);
                if (weight < 0 || !ofTypes(place, request.param("types"))) {
                    continue;
                }
                JsonObject hit = place.deepCopy();
                hit.remove("typecode");
                hit.addProperty("weight", weight);
                if (center != null) {
                    long metres = Math.round(BusNetwork.metres(center[0], center[1],
                            place.get("lat").getAsDouble(), place.get("lon").getAsDouble()));
                    if (metres > radius) {
                        continue;
                    }
                    hit.addProperty("distance", metres);
                }
                found.add(hit);
            }
        }
        found.sort(Comparator.comparingLong(hit -> byDistance ? hit.get("distance").getAsLong() : hit.get("weight").getAsInt()));
        JsonArray pois = new JsonArray();
        for (int i = page * offset; i < found.size() && i < (page + 1) * offset; i++) {
            found.get(i).remove("weight");
            pois.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.addProperty("count", found.size());
        reply.add("pois", pois);
        return reply.toString();
    }

    // ---------------------------------------------------------------- bus routes

    /** The stations of the network within walking distance of a point: st_id to {station, metres}. */
    private static Map<String, JsonObject> near(JsonObject data, double[] point, double maxWalk) {
        Map<String, JsonObject> near = new LinkedHashMap<>();
        for (JsonObject line : BusNetwork.lines(data)) {
            for (String type : new String[] {"0", "1"}) {
                for (JsonElement each : BusNetwork.stations(line, type)) {
                    JsonObject station = each.getAsJsonObject();
                    double metres = BusNetwork.metres(point[0], point[1], station.get("lat").getAsDouble(),
                            station.get("lon").getAsDouble());
                    if (metres <= maxWalk) {
                        JsonObject walk = new JsonObject();
                        walk.add("station", station);
                        walk.addProperty("metres", metres);
                        near.put(station.get("st_id").getAsString(), walk);
                    }
                }
            }
        }
        return near;
    }

    private static JsonObject stop(JsonObject station) {
        JsonObject stop = new JsonObject();
        stop.add("id", station.get("st_id"));
        stop.add("name", station.get("st_name"));
        stop.add("lat", station.get("lat"));
        stop.add("lon", station.get("lon"));
        return stop;
    }

    /** A ride on a line's direction from the station at index `from` to the one at `to` (0-based, from < to). */
    private static JsonObject ride(JsonObject line, String type, int from, int to) {
        JsonArray stations = BusNetwork.stations(line, type);
        double metres = 0;
        for (int i = from; i < to; i++) {
            metres += BusNetwork.metres(stations.get(i).getAsJsonObject(), stations.get(i + 1).getAsJsonObject());
        }
        JsonObject bus = new JsonObject();
        bus.add("id", line.get("line_id"));
        bus.addProperty("name", line.get("line_name").getAsString() + "("
                + stations.get(0).getAsJsonObject().get("st_name").getAsString() + "-"
                + stations.get(stations.size() - 1).getAsJsonObject().get("st_name").getAsString() + ")");
        bus.addProperty("via_num", to - from - 1);
        bus.addProperty("distance", Math.round(metres));
        bus.addProperty("duration", Math.round((to - from) * line.get("secondsPerStation").getAsDouble()));
        bus.add("departure_stop", stop(stations.get(from).getAsJsonObject()));
        bus.add("arrival_stop", stop(stations.get(to).getAsJsonObject()));
        bus.addProperty("cost", Double.parseDouble(line.get("line_ticket").getAsString().replaceAll("[^0-9.]", "")));
        return bus;
    }

    private static JsonObject walk(double metres, double speed) {
        JsonObject walk = new JsonObject();
        walk.addProperty("distance", Math.round(metres));
        walk.addProperty("duration", Math.round(metres / speed));
        return walk;
    }

    /** A plan of the rides in order, with the walk to the first and from the last (transfers at one station). */
    private static JsonObject path(List<JsonObject> rides, double walkIn, double walkOut, double speed) {
        JsonArray steps = new JsonArray();
        long duration = 0;
        long distance = 0;
        double cost = 0;
        for (int i = 0; i < rides.size(); i++) {
            JsonObject step = new JsonObject();
            JsonObject bus = rides.get(i);
            step.add("walking", i == 0 ? walk(walkIn, speed) : JsonNull.INSTANCE);
            cost += bus.remove("cost").getAsDouble();
            duration += bus.get("duration").getAsLong();
            distance += bus.get("distance").getAsLong();
            step.add("bus", bus);
            steps.add(step);
        }
        JsonObject last = new JsonObject();
        last.add("walking", walk(walkOut, speed));
        last.add("bus", JsonNull.INSTANCE);
        steps.add(last);
        JsonObject path = new JsonObject();
        path.addProperty("duration", duration + Math.round(walkIn / speed) + Math.round(walkOut / speed));
        path.addProperty("distance", distance + Math.round(walkIn) + Math.round(walkOut));
        path.addProperty("walking_distance", Math.round(walkIn) + Math.round(walkOut));
        path.addProperty("cost", cost);
        path.addProperty("rides", rides.size());
        path.add("steps", steps);
        return path;
    }

    /** Keeps the quicker of two plans under one key (the same lines and directions). */
    private static void keep(Map<String, JsonObject> plans, String key, JsonObject path) {
        JsonObject old = plans.get(key);
        if (old == null || path.get("duration").getAsLong() < old.get("duration").getAsLong()) {
            plans.put(key, path);
        }
    }

    private static String busRoute(JsonObject data, StubServer.Request request) {
        JsonObject amap = data.getAsJsonObject("amap");
        double[] from = point(request.param("from"));
        double[] to = point(request.param("to"));
        if (from == null || to == null) {
            return failure(20000, "INVALID_PARAMS");
        }
        double maxWalk = amap.get("maxWalkMetres").getAsDouble();
        double speed = amap.get("walkMetresPerSecond").getAsDouble();
        Map<String, JsonObject> plans = new LinkedHashMap<>();
        if (inCity(amap, request.param("city"))) {
            Map<String, JsonObject> starts = near(data, from, maxWalk);
            Map<String, JsonObject> ends = near(data, to, maxWalk);
            for (JsonObject first : BusNetwork.lines(data)) {
                for (String firstType : new String[] {"0", "1"}) {
                    JsonArray stations = BusNetwork.stations(first, firstType);
                    for (int i = 0; i < stations.size(); i++) {
                        JsonObject start = starts.get(stations.get(i).getAsJsonObject().get("st_id").getAsString());
                        if (start == null) {
                            continue;
                        }
                        double walkIn = start.get("metres").getAsDouble();
                        for (int j = i + 1; j < stations.size(); j++) {
                            String at = stations.get(j).getAsJsonObject().get("st_id").getAsString();
                            JsonObject end = ends.get(at);
                            if (end != null) { // in walking distance of the end: no transfer here
                                keep(plans, first.get("line_id").getAsString() + "/" + firstType, path(
                                        List.of(ride(first, firstType, i, j)), walkIn, end.get("metres").getAsDouble(), speed));
                            } else if (!starts.containsKey(at)) { // else walking to `at` is the better start
                                transfers(data, plans, first, firstType, i, j, at, ends, walkIn, speed);
                            }
                        }
                    }
                }
            }
        }
        List<JsonObject> paths = new ArrayList<>(plans.values());
        paths.sort(order(request.param("strategy")));
        JsonArray out = new JsonArray();
        for (int i = 0; i < paths.size() && i < MAX_PATHS; i++) {
            paths.get(i).remove("rides");
            out.add(paths.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.add("paths", out);
        return reply.toString();
    }

    /** Plans that leave the first line at station `at` (index j) and take another line on to an end station. */
    private static void transfers(JsonObject data, Map<String, JsonObject> plans, JsonObject first, String firstType,
            int i, int j, String at, Map<String, JsonObject> ends, double walkIn, double speed) {
        for (JsonObject second : BusNetwork.linesThrough(data, at)) {
            if (second.get("line_id").equals(first.get("line_id"))) {
                continue;
            }
            for (String secondType : new String[] {"0", "1"}) {
                JsonArray stations = BusNetwork.stations(second, secondType);
                int k = BusNetwork.level(second, secondType, at) - 1;
                for (int m = k + 1; k >= 0 && m < stations.size(); m++) {
                    JsonObject end = ends.get(stations.get(m).getAsJsonObject().get("st_id").getAsString());
                    if (end != null) {
                        String key = first.get("line_id").getAsString() + "/" + firstType + "/"
                                + second.get("line_id").getAsString() + "/" + secondType;
                        keep(plans, key, path(List.of(ride(first, firstType, i, j), ride(second, secondType, k, m)),
                                walkIn, end.get("metres").getAsDouble(), speed));
                    }
                }
            }
        }
    }

    /** The order of the plans: 1 cheapest, 2 fewest transfers, 3 least walking, else fastest; then fastest. */
    private static Comparator<JsonObject> order(String strategy) {
        Comparator<JsonObject> fastest = Comparator.comparingLong(path -> path.get("duration").getAsLong());
        switch (strategy == null ? "0" : strategy) {
            case "1":
                return Comparator.<JsonObject>comparingDouble(path -> path.get("cost").getAsDouble()).thenComparing(fastest);
            case "2":
                return Comparator.<JsonObject>comparingInt(path -> path.get("rides").getAsInt()).thenComparing(fastest);
            case "3":
                return Comparator.<JsonObject>comparingLong(path -> path.get("walking_distance").getAsLong())
                        .thenComparing(fastest);
            default:
                return fastest;
        }
    }
}
