// The notice-list endpoint of the stub server: the server's notices, newest first, one page of
// "count" at a time; the key must be the signature of the client value and "NoticeList".
package stubserver;

import com.google.gson.JsonArray;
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
        JsonObject reply = new JsonObject();
        if (!Keys.signature(request.param("client"), "NoticeList").equals(request.param("key"))) {
            reply.add("message", Keys.message("1", "key error"));
            return reply.toString();
        }
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement notice : data.getAsJsonArray("notices")) {
            notices.add(notice.getAsJsonObject());
        }
        notices.sort(Comparator.comparingLong((JsonObject notice) -> notice.get("ctime").getAsLong()).reversed());
        int count = Math.max(1, number(request.param("count"), 10));
        int first = (Math.max(1, number(request.param("page"), 1)) - 1) * count;
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(first + count, notices.size()); i++) {
            page.add(notices.get(i));
        }
        reply.add("message", Keys.message("0", "ok"));
        reply.add("data", page);
        return reply.toString();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException notANumber) {
            return otherwise;
        }
    }
}
