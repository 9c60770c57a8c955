// The home-tab endpoint of the stub server: banners, weather, the module grid, activities, street
// scapes and news, put together from the server's "home" data on every request, with the counts
// of news and of circle posts that the tabs' red dots compare.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/home", request -> home(server.data));
    }

    /** Online banners and modules in their order; the newest four activities and three scapes; news newest first. */
    static String home(JsonObject data) {
        JsonObject home = data.getAsJsonObject("home");
        JsonObject reply = new JsonObject();
        JsonArray adverts = new JsonArray();
        for (JsonElement banner : home.getAsJsonArray("banners")) {
            if (banner.getAsJsonObject().get("online").getAsBoolean()) {
                JsonObject advert = banner.getAsJsonObject().deepCopy();
                advert.remove("online");
                adverts.add(advert);
            }
        }
        reply.add("adverts", adverts);
        reply.add("temp", home.get("weather"));
        JsonObject icon = new JsonObject();
        icon.add("result", home.get("modules"));
        reply.add("icon", icon);
        reply.add("activity", newest(home.getAsJsonArray("activities"), "ActivityID", 4));
        reply.add("acape", newest(home.getAsJsonArray("scapes"), "StreetScapeID", 3));
        List<JsonObject> news = sorted(home.getAsJsonArray("news"), "CreateTime");
        JsonObject newsReply = new JsonObject();
        JsonObject top = null;
        for (JsonObject item : news) {
            if (item.has("BigThumb")) {
                top = item;
                break;
            }
        }
        if (top != null) {
            news.remove(top);
            newsReply.add("Top", top);
        }
        JsonArray middle = new JsonArray();
        while (middle.size() < 4 && !news.isEmpty()) {
            middle.add(news.remove(0));
        }
        newsReply.add("Middle", middle);
        if (!news.isEmpty()) {
            newsReply.add("Foot", news.remove(0));
        }
        reply.add("news", newsReply);
        reply.add("keyword", TransitApi.hotKeywords(data));
        JsonObject statics = new JsonObject();
        statics.addProperty("news_count", home.getAsJsonArray("news").size());
        synchronized (data) { // the circles' posts, which the circle tab's red dot counts
            statics.addProperty("post_count", SocialStore.list(data.getAsJsonObject("circle"), "posts").size());
        }
        reply.add("statics", statics);
        return reply.toString();
    }

    private static JsonArray newest(JsonArray items, String key, int count) {
        JsonArray out = new JsonArray();
        for (JsonObject item : sorted(items, key)) {
            if (out.size() < count) {
                out.add(item);
            }
        }
        return out;
    }

    /** The items, largest key first (numbers and "yyyy-MM-dd HH:mm" times both sort as text of one width). */
    private static List<JsonObject> sorted(JsonArray items, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject().deepCopy());
        }
        list.sort(Comparator.comparing((JsonObject item) -> item.get(key).getAsString()).reversed());
        return list;
    }
}
