// The life-service endpoints of the stub server: the benefit list, the life-service and ad pages
// (small HTML pages whose links carry the app's URL schemes, found by their url on each request) and the ad details. Pages and ad
// details are signed as the app signs them: the key chains "timestamp"+t (and "id"+id for the
// details) with "uid"+user.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

final class LifeApi {
    private LifeApi() {
    }

    static void register(StubServer server) {
        JsonObject life = server.data.getAsJsonObject("life");
        server.route("*", "/bonusList", request -> bonusList(life));
        server.route("*", "/adDetail", request -> adDetail(life, request));
        server.route("*", Pattern.compile("/.+"), request -> {
            synchronized (server.data) { // the page or ad whose url is the request's path
                JsonObject page = SocialStore.find(life.getAsJsonArray("pages"), "url", request.path.substring(1));
                JsonObject ad = SocialStore.find(life.getAsJsonArray("ads"), "url", request.path.substring(1));
                return page != null ? lifePage(page, request) : ad != null ? adPage(ad, request) : null;
            }
        });
    }

    static String bonusList(JsonObject life) {
        JsonArray list = new JsonArray();
        for (JsonElement bonus : life.getAsJsonArray("bonuses")) {
            if (bonus.getAsJsonObject().get("online").getAsBoolean()) {
                JsonObject item = bonus.getAsJsonObject().deepCopy();
                item.remove("online");
                list.add(item);
            }
        }
        return AccountApi.reply(list);
    }

    static String adDetail(JsonObject life, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        String id = request.param("id");
        if (!Keys.chain("id" + id, "timestamp" + request.param("timestamp"), user(request)).equals(request.param("key"))) {
            reply.add("message", Keys.message("1", "key error"));
            return reply.toString();
        }
        for (JsonElement ad : life.getAsJsonArray("ads")) {
            JsonObject found = ad.getAsJsonObject();
            if (found.get("id").getAsString().equals(id)) {
                reply.add("message", Keys.message("0", "ok"));
                for (String name : new String[] {"title", "pic", "url", "is_login"}) {
                    reply.add(name, found.get(name));
                }
                return reply.toString();
            }
        }
        reply.add("message", Keys.message("1", "no such ad"));
        return reply.toString();
    }

    static String lifePage(JsonObject page, StubServer.Request request) {
        if (page.get("signed").getAsBoolean() && !pageKeyValid(request)) {
            return html("签名错误", "");
        }
        String links = "<a id=\"market\" href=\"market-service://\">生活超市</a>";
        if (page.get("score").getAsInt() > 0) {
            JsonObject result = new JsonObject();
            result.addProperty("score", page.get("score").getAsInt());
            result.addProperty("isOpenAd", page.get("isOpenAd").getAsInt());
            String check = "check-service://" + URLEncoder.encode(result.toString(), StandardCharsets.UTF_8);
            links = "<a id=\"check\" href=\"" + check + "\">签到</a>" + links;
        }
        return html(page.get("title").getAsString(), links);
    }

    static String adPage(JsonObject ad, StubServer.Request request) {
        if (!pageKeyValid(request)) {
            return html("签名错误", "");
        }
        return html(ad.get("title").getAsString(), "<p>" + ad.get("content").getAsString() + "</p>"
                + "<a id=\"close\" href=\"close-service://\">关闭</a>");
    }

    private static boolean pageKeyValid(StubServer.Request request) {
        return Keys.chain("timestamp" + request.param("timestamp"), user(request)).equals(request.param("key"));
    }

    private static String user(StubServer.Request request) {
        return request.param("uid") == null ? "" : "uid" + request.param("uid");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
