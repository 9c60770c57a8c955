// The full-size pictures of the stub server (staticimg.portal.example): each picture that the
// server's "fullImages" list names is drawn on request as a PNG, as ImageApi draws its pictures.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FullImageApi {
    private FullImageApi() {
    }

    static void register(StubServer server) {
        for (JsonElement entry : server.data.getAsJsonArray("fullImages")) {
            JsonObject image = entry.getAsJsonObject();
            server.route("staticimg.portal.example", image.get("path").getAsString(), request -> ImageApi.png(image, request));
        }
    }
}
