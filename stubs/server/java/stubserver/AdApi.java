// The app's own ads in the stub server: the banners of one ad category (the video tab asks for
// category 35), the online entries of the server's "adCategories" data in their order, signed over
// "category"+category as the app signs it; the ad lists of a station or a line ("placeAds", for the
// "advert" of the stationInfo and lineDetail replies); and the ad pictures of "adImages" (the
// loading-dialog picture that the version reply's "adloading" names), looked up per request and drawn as ImageApi draws.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.regex.Pattern;

final class AdApi {
    private AdApi() {
    }

    static void register(StubServer server) {
        server.route("user.portal.example", "/ad", request -> adList(server.data, request));
        server.route("staticimg.portal.example", Pattern.compile("/.+"), request -> ImageApi.png(server.data, "adImages", request));
    }

    static String adList(JsonObject data, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        String category = request.param("category");
        if (!Keys.signed(request, "category")) {
            return AccountApi.reply("1", "key error");
        }
        reply.add("message", Keys.message("0", "ok"));
        reply.add("adverts", online(data.getAsJsonObject("adCategories").getAsJsonArray(category)));
        return reply.toString();
    }

    /** The online ads of a place ("station" by st_id, "line" by line_id), as the "advert" array of its reply. */
    static JsonArray placeAdverts(JsonObject data, String place, String id) {
        JsonObject ads = data.getAsJsonObject("placeAds").getAsJsonObject(place);
        return online(ads == null || id == null ? null : ads.getAsJsonArray(id));
    }

    private static JsonArray online(JsonArray ads) {
        JsonArray adverts = new JsonArray();
        for (JsonElement ad : ads == null ? new JsonArray() : ads) {
            if (ad.getAsJsonObject().get("online").getAsBoolean()) {
                JsonObject advert = ad.getAsJsonObject().deepCopy();
                advert.remove("online");
                adverts.add(advert);
            }
        }
        return adverts;
    }
}
