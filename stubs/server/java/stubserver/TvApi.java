// The live TV endpoints of the stub server (live.tvstation.example, data "tv" in stubs/server/data/tv.json):
// the channel categories, a category's channels with the programme on air and the next one, a channel's
// programme guide for one day, and the server's clock. Each channel has a daily schedule (start times
// "HH:mm"); what is on air is worked out from the time of day when the request comes in.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TvApi {
    private static final String HOST = "live.tvstation.example";
    /** "yyyy-MM-dd", or month and day with text after each (the date strip's "MM月dd日", escaped or not). */
    private static final Pattern MONTH_DAY = Pattern.compile("^(\\d{2})(?:%[0-9A-Fa-f]{2}|[^0-9%])+(\\d{2})(?:%[0-9A-Fa-f]{2}|[^0-9%])*$");

    private TvApi() {
    }

    static void register(StubServer server) {
        JsonObject tv = server.data.getAsJsonObject("tv");
        server.route(HOST, "/category", request -> {
            JsonArray reply = new JsonArray();
            for (JsonElement each : tv.getAsJsonArray("categories")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", encode(each.getAsJsonObject().get("id").getAsString()));
                row.addProperty("name", encode(each.getAsJsonObject().get("name").getAsString()));
                reply.add(row);
            }
            return reply.toString();
        });
        server.route(HOST, "/channel", request -> channels(tv, request.param("category")));
        server.route(HOST, "/epg", request -> guide(tv, request.param("epg_id"), request.param("date")));
        server.route(HOST, "/time", request -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return reply.toString();
        });
    }

    /** The category's channels, each with the programme on air now and the next one; names and addresses URL-encoded. */
    private static String channels(JsonObject tv, String category) {
        JsonArray reply = new JsonArray();
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        for (JsonElement each : tv.getAsJsonArray("channels")) {
            JsonObject channel = each.getAsJsonObject();
            if (!channel.get("category").getAsString().equals(category)) {
                continue;
            }
            JsonArray schedule = channel.getAsJsonArray("schedule");
            int onAir = onAir(schedule, now);
            JsonObject current = schedule.get(onAir).getAsJsonObject();
            JsonObject next = schedule.get((onAir + 1) % schedule.size()).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[] {"channel_id", "s_id", "epg_id"}) {
                row.add(field, channel.get(field));
            }
            for (String field : new String[] {"channel_name", "img_url", "channel_logo"}) {
                row.addProperty(field, encode(channel.get(field).getAsString()));
            }
            row.addProperty("flow_urls", encode(channel.getAsJsonArray("flow_urls").toString()));
            row.addProperty("now_epg_name", encode(current.get("name").getAsString()));
            row.add("now_epg_time", current.get("time")); // as the guide's epg_time, which the app matches it with
            row.addProperty("next_epg_name", encode(next.get("name").getAsString()));
            row.add("next_epg_time", next.get("time"));
            reply.add(row);
        }
        return reply.toString();
    }

    /** The channel's programmes of that day: [{flow_urls, img_url, epg:[...]}]; an unknown channel or date gives []. */
    private static String guide(JsonObject tv, String epgId, String date) {
        JsonArray reply = new JsonArray();
        JsonObject channel = null;
        for (JsonElement each : tv.getAsJsonArray("channels")) {
            if (each.getAsJsonObject().get("epg_id").getAsString().equals(epgId)) {
                channel = each.getAsJsonObject();
            }
        }
        LocalDate day = day(date);
        if (channel == null || day == null) {
            return reply.toString();
        }
        JsonArray epg = new JsonArray();
        for (JsonElement each : channel.getAsJsonArray("schedule")) {
            JsonObject programme = each.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("epg_id", epgId);
            row.add("channel_id", channel.get("channel_id"));
            row.add("channel_name", channel.get("channel_name"));
            row.add("epg_name", programme.get("name"));
            row.add("epg_allname", programme.get("allname"));
            row.addProperty("epg_date", day.toString());
            row.add("epg_time", programme.get("time"));
            row.addProperty("e_id", epgId + day.toString().replace("-", "") + programme.get("time").getAsString().replace(":", ""));
            epg.add(row);
        }
        JsonObject guide = new JsonObject();
        guide.add("flow_urls", channel.get("flow_urls"));
        guide.add("img_url", channel.get("img_url"));
        guide.add("epg", epg);
        reply.add(guide);
        return reply.toString();
    }

    /** The index of the last programme that has started by time ("HH:mm"); the first when none has. */
    static int onAir(JsonArray schedule, String time) {
        int found = 0;
        for (int i = 0; i < schedule.size(); i++) {
            if (schedule.get(i).getAsJsonObject().get("time").getAsString().compareTo(time) <= 0) {
                found = i;
            }
        }
        return found;
    }

    /** The asked day: "yyyy-MM-dd", or a month and day taken as the one nearest today; null when neither. */
    private static LocalDate day(String date) {
        if (date == null) {
            return null;
        }
        if (date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return LocalDate.parse(date);
        }
        Matcher m = MONTH_DAY.matcher(date);
        if (!m.matches()) {
            return null;
        }
        LocalDate today = LocalDate.now();
        LocalDate best = null;
        for (int year = today.getYear() - 1; year <= today.getYear() + 1; year++) {
            try {
                LocalDate candidate = LocalDate.of(year, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
                if (best == null || Math.abs(candidate.toEpochDay() - today.toEpochDay()) < Math.abs(best.toEpochDay() - today.toEpochDay())) {
                    best = candidate;
                }
            } catch (java.time.DateTimeException e) {
                return null;
            }
        }
        return best;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
