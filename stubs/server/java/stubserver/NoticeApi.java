// The notice-list endpoint of the stub server: the server's notices, newest first, one page of
// "count" at a time; the key must be the signature of the client value and "NoticeList". A
// notice's page (its conurl on the web host, which NoticeDetailActivity loads) shows its title,
// date and text.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

final class NoticeApi {
    private NoticeApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/NoticeList", request -> list(server.data, request));
        server.route("web.portal.example", Pattern.compile("/notice/[^/]+"), request -> page(server.data, request));
    }

    static String page(JsonObject data, StubServer.Request request) {
        JsonObject notice;
        synchronized (data) {
            notice = SocialStore.find(data.getAsJsonArray("notices"), "conurl", "http://web.portal.example" + request.path);
        }
        return notice == null ? null : "<html><head><meta charset=\"utf-8\"></head><body><h3>" + notice.get("title").getAsString()
                + "</h3><p>" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(notice.get("ctime").getAsLong() * 1000))
                + "</p><p>" + notice.get("content").getAsString() + "</p></body></html>";
    }

    static String list(JsonObject data, StubServer.Request request) {
        if (!Keys.signature(request.param("client"), "NoticeList").equals(request.param("key"))) {
            return AccountApi.reply("1", "key error");
        }
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement notice : data.getAsJsonArray("notices")) {
            notices.add(notice.getAsJsonObject());
        }
        notices.sort(Comparator.comparingLong((JsonObject notice) -> notice.get("ctime").getAsLong()).reversed());
        return AccountApi.reply(SocialStore.page(notices, request)); // "count" a page
    }
}
