// The feedback endpoint of the stub server: a form whose key is the signature of the phone and
// "Feedback" is stored in the server's "feedback" list; a wrong key or an empty content is refused.
package stubserver;

import com.google.gson.JsonObject;

final class FeedbackApi {
    private FeedbackApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/Feedback", request -> feedback(server.data, request));
    }

    static String feedback(JsonObject data, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        String content = request.param("content");
        if (!Keys.signature(request.param("phone"), "Feedback").equals(request.param("key"))) {
            reply.add("message", Keys.message("1", "key error"));
        } else if (content == null || content.trim().isEmpty()) {
            reply.add("message", Keys.message("2", "content is empty"));
        } else {
            JsonObject entry = new JsonObject();
            for (String name : new String[] {"username", "phone", "content", "version", "client"}) {
                entry.addProperty(name, request.param(name));
            }
            entry.addProperty("time", System.currentTimeMillis() / 1000);
            synchronized (data) {
                SocialStore.list(data, "feedback").add(entry);
            }
            reply.add("message", Keys.message("0", "thanks"));
        }
        return reply.toString();
    }
}
