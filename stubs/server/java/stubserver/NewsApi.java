// The news endpoints of the stub server: a channel's list (news.cityapp.example/api/v2/list: its
// headline pictures and its articles newest first, paged), one article (detail), a topic's articles
// (getNewsInfo, key = the signature of the topic id and "getNewsInfo"), and the photo channel
// (photo-service.portal.example/api: commends paged, fileinfo of one file). The channels themselves
// go out in the version reply (StartApi).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NewsApi {
    private NewsApi() {
    }

    static void register(StubServer server) {
        JsonObject news = server.data.getAsJsonObject("news");
        JsonArray articles = news.getAsJsonArray("articles");
        server.route("news.cityapp.example", "/api/v2/list", request -> list(articles, request));
        server.route("news.cityapp.example", "/api/v2/detail", request -> {
            JsonObject article = ListingApi.find(articles, "newsId", request.param("newId"));
            JsonObject reply = new JsonObject();
            if (article == null) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.add("newsId", article.get("newsId"));
            data.add("title", article.get("title"));
            data.addProperty("redirectUrl", "news/" + article.get("newsId").getAsString());
            data.add("description", article.get("description"));
            data.add("thumb", article.get("thumb"));
            reply.add("data", data);
            return reply.toString();
        });
        server.route("*", "/getNewsInfo", request -> topic(news, request));
        server.route("photo-service.portal.example", "/api/commends", request -> photos(server.data, request));
        server.route("photo-service.portal.example", "/api/fileinfo", request -> {
            JsonObject file = ListingApi.find(server.data.getAsJsonObject("photos").getAsJsonArray("files"), "id",
                    request.param("fid"));
            if (file == null) {
                return null;
            }
            JsonObject paramz = new JsonObject();
            paramz.add("file", file);
            paramz.add("attachs", file.get("attachs"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "ok");
            reply.add("paramz", paramz);
            return reply.toString();
        });
    }

    private static String list(JsonArray articles, StubServer.Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : articles) {
            if (element.getAsJsonObject().get("categoryId").getAsString().equals(request.param("categoryId"))) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> a.get("time").getAsString()).reversed());
        int size = Math.max(1, ListingApi.number(request.param("pageSize"), 10));
        int first = (Math.max(1, ListingApi.number(request.param("pageIndex"), 1)) - 1) * size;
        JsonArray head = new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonObject article : found) {
            if (first == 0 && article.get("head").getAsBoolean()) { // headline pictures come with the first page
                JsonObject row = new JsonObject();
                row.add("newsId", article.get("newsId"));
                row.add("newsTitle", article.get("title"));
                row.addProperty("redirectUrl", "news/" + article.get("newsId").getAsString());
                row.add("bigThumb", article.get("bigThumb"));
                head.add(row);
            }
        }
        for (int i = first; i < Math.min(first + size, found.size()); i++) {
            JsonObject article = found.get(i);
            JsonObject row = new JsonObject();
            row.add("newsId", article.get("newsId"));
            row.add("newsTitle", article.get("title"));
            row.addProperty("redirectUrl", "news/" + article.get("newsId").getAsString());
            row.add("thumb", article.get("thumb"));
            row.add("source", article.get("source"));
            row.add("time", article.get("time"));
            row.add("type", article.get("type"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("head", head);
        data.add("list", list);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply.toString();
    }

    private static String topic(JsonObject news, StubServer.Request request) {
        String id = request.param("id");
        if (!Keys.signature(id, "getNewsInfo").equals(request.param("key"))) {
            return AccountApi.reply("1", "key error");
        }
        JsonObject topic = ListingApi.find(news.getAsJsonArray("topics"), "id", id);
        if (topic == null) {
            return AccountApi.reply("2", "no such topic");
        }
        JsonArray data = new JsonArray();
        for (JsonElement newsId : topic.getAsJsonArray("articles")) {
            JsonObject article = ListingApi.find(news.getAsJsonArray("articles"), "newsId", newsId.getAsString());
            JsonObject row = new JsonObject();
            row.add("news_id", article.get("newsId"));
            row.add("title", article.get("title"));
            row.add("big_thumb", article.get("bigThumb"));
            row.add("create_time", article.get("time"));
            row.add("introduction", article.get("description"));
            row.addProperty("redirect_url", "news/" + article.get("newsId").getAsString());
            data.add(row);
        }
        return AccountApi.reply(data);
    }

    /** The photo channel's files, the highest level first, one page of pageSize. */
    private static String photos(JsonObject data, StubServer.Request request) {
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement file : data.getAsJsonObject("photos").getAsJsonArray("files")) {
            files.add(file.getAsJsonObject());
        }
        files.sort(Comparator.comparingInt((JsonObject f) -> f.get("level").getAsInt()).reversed());
        JsonObject paramz = new JsonObject();
        paramz.add("files", SocialStore.page(files, request));
        JsonObject reply = new JsonObject();
        reply.add("paramz", paramz);
        return reply.toString();
    }
}
