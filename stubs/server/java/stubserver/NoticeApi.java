// The notice-list endpoint of the stub server: the server's notices, newest first, one page of
// "count" at a time; the key must be the signature of the client value and "NoticeList".
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NoticeApi {
    private NoticeApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/NoticeList", request -> list(server.data, request));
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
