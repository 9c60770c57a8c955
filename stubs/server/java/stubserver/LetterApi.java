// The private-letter endpoints of the stub server (user host): the user's conversations from the
// "letters" list (newest first, with the partner from the "users" list and the user's unread
// count), one conversation's messages (the newest page last, read on fetch), a message sent (a new
// conversation when the two have none), and a conversation deleted from the user's list (a later
// message brings it back). Keys: md5(md5(euid) + "#" + action).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LetterApi {
    private LetterApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/MyMSGList", request -> list(server.data, request));
        server.route("*", "/MessageDetailList", request -> detail(server.data, request));
        server.route("*", "/postMessage", request -> post(server.data, request));
        server.route("*", "/delAllMessage", request -> delete(server.data, request));
        JsonObject picture = new JsonObject(); // the users' avatars, which the letters show, drawn as ImageApi draws
        picture.addProperty("width", 64);
        picture.addProperty("height", 64);
        picture.addProperty("color", "#7fa0c8");
        for (JsonElement each : server.data.getAsJsonArray("users")) {
            String avatar = each.getAsJsonObject().has("avatar") ? each.getAsJsonObject().get("avatar").getAsString() : "";
            if (avatar.startsWith("http://staticimg.portal.example/")) {
                server.route("staticimg.portal.example", avatar.substring("http://staticimg.portal.example".length()),
                        request -> ImageApi.png(picture, request));
            }
        }
    }

    static String list(JsonObject data, StubServer.Request request) {
        String euid = request.param("mid");
        if (!SocialStore.signed(request, euid, "MyMSGList")) {
            return SocialStore.message("1", "key error", null);
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : SocialStore.list(data, "letters")) {
                JsonObject letter = each.getAsJsonObject();
                JsonArray messages = letter.getAsJsonArray("messages");
                if (!member(letter, euid) || hidden(letter, euid) || messages.isEmpty()) {
                    continue;
                }
                JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
                JsonObject partner = SocialStore.user(data, partner(letter, euid));
                JsonObject from = SocialStore.user(data, last.get("from_uid").getAsString());
                JsonObject row = new JsonObject();
                row.add("list_id", letter.get("list_id"));
                row.add("last_message", last.get("content"));
                row.add("last_message_from_uid", last.get("from_uid"));
                row.addProperty("last_message_from_uname", from == null ? "" : from.get("uname").getAsString());
                row.add("last_ctime", last.get("mtime"));
                row.addProperty("new", letter.getAsJsonObject("unread").has(euid) ? letter.getAsJsonObject("unread").get(euid).getAsInt() : 0);
                row.addProperty("mid", euid);
                row.addProperty("to_uid", partner(letter, euid));
                row.addProperty("to_name", partner == null ? "" : partner.get("uname").getAsString());
                row.addProperty("to_avatar", partner == null ? "" : partner.get("avatar").getAsString());
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("last_ctime").getAsLong()).reversed());
        return SocialStore.message("0", "ok", SocialStore.page(rows, request));
    }

    /** The page of messages (page 1 the newest count), oldest first; the reader's unread count is cleared. */
    static String detail(JsonObject data, StubServer.Request request) {
        String euid = request.param("mid");
        if (!SocialStore.signed(request, euid, "MessageDetailList")) {
            return SocialStore.message("1", "key error", null);
        }
        JsonArray page = new JsonArray();
        synchronized (data) {
            JsonObject letter = conversation(data, request.param("list_id"), euid, request.param("to_uid"));
            if (letter == null) {
                return SocialStore.message("0", "ok", page);
            }
            letter.getAsJsonObject("unread").addProperty(euid, 0);
            JsonArray messages = letter.getAsJsonArray("messages");
            int count = Math.max(1, SocialStore.number(request.param("count"), 10));
            int number = Math.max(1, SocialStore.number(request.param("page"), 1));
            int end = messages.size() - (number - 1) * count;
            for (int i = Math.max(0, end - count); i < end; i++) {
                JsonObject message = messages.get(i).getAsJsonObject().deepCopy();
                JsonObject from = SocialStore.user(data, message.get("from_uid").getAsString());
                message.add("list_id", letter.get("list_id"));
                message.addProperty("avatar", from == null ? "" : from.get("avatar").getAsString());
                page.add(message);
            }
        }
        return SocialStore.message("0", "ok", page);
    }

    static String post(JsonObject data, StubServer.Request request) {
        String euid = request.param("mid");
        String to = request.param("to_uid");
        String content = request.param("content");
        if (!SocialStore.signed(request, euid, "postMessage")) {
            return SocialStore.message("1", "key error", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return SocialStore.message("2", "the message is empty", null);
        }
        synchronized (data) {
            if (SocialStore.user(data, euid) == null || SocialStore.user(data, to) == null || euid.equals(to)) {
                return SocialStore.message("3", "no such user", null);
            }
            JsonObject letter = conversation(data, request.param("list_id"), euid, to);
            if (letter == null) {
                JsonArray letters = SocialStore.list(data, "letters");
                letter = new JsonObject();
                letter.addProperty("list_id", String.valueOf(letters.size() + 1));
                JsonArray members = new JsonArray();
                members.add(euid);
                members.add(to);
                letter.add("members", members);
                letter.add("messages", new JsonArray());
                letter.add("unread", new JsonObject());
                letter.add("hidden", new JsonArray());
                letters.add(letter);
            } else if (!partner(letter, euid).equals(to)) {
                return SocialStore.message("4", "that conversation is with someone else", null);
            }
            JsonObject message = new JsonObject();
            message.addProperty("from_uid", euid);
            message.addProperty("to_uid", to);
            message.addProperty("content", content.trim());
            message.addProperty("mtime", System.currentTimeMillis() / 1000);
            letter.getAsJsonArray("messages").add(message);
            JsonObject unread = letter.getAsJsonObject("unread");
            unread.addProperty(to, unread.has(to) ? unread.get(to).getAsInt() + 1 : 1);
            letter.add("hidden", new JsonArray());
        }
        return SocialStore.message("0", "sent", null);
    }

    static String delete(JsonObject data, StubServer.Request request) {
        String euid = request.param("mid");
        if (!SocialStore.signed(request, euid, "delAllMessage")) {
            return SocialStore.message("1", "key error", null);
        }
        synchronized (data) {
            JsonObject letter = SocialStore.find(SocialStore.list(data, "letters"), "list_id", String.valueOf(request.param("list_id")));
            if (letter == null || !member(letter, euid)) {
                return SocialStore.message("2", "no such conversation", null);
            }
            if (!hidden(letter, euid)) {
                letter.getAsJsonArray("hidden").add(euid);
            }
        }
        return SocialStore.message("0", "deleted", null);
    }

    /** The conversation of list_id (when the user is in it), else the one between the user and to. */
    private static JsonObject conversation(JsonObject data, String listId, String euid, String to) {
        for (JsonElement each : SocialStore.list(data, "letters")) {
            JsonObject letter = each.getAsJsonObject();
            if (member(letter, euid) && (listId != null && !listId.isEmpty() ? letter.get("list_id").getAsString().equals(listId)
                    : partner(letter, euid).equals(to))) {
                return letter;
            }
        }
        return null;
    }

    private static boolean member(JsonObject letter, String euid) {
        for (JsonElement each : letter.getAsJsonArray("members")) {
            if (each.getAsString().equals(euid)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hidden(JsonObject letter, String euid) {
        for (JsonElement each : letter.getAsJsonArray("hidden")) {
            if (each.getAsString().equals(euid)) {
                return true;
            }
        }
        return false;
    }

    private static String partner(JsonObject letter, String euid) {
        for (JsonElement each : letter.getAsJsonArray("members")) {
            if (!each.getAsString().equals(euid)) {
                return each.getAsString();
            }
        }
        return euid;
    }
}
