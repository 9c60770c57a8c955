// The picture host of the stub server (staticimg.portal.example): each picture that users upload is
// served as it was sent, and each picture that the server's "images" list names (looked up by path
// on each request) is drawn as a PNG of its width, height and colour.
package stubserver;

import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class ImageApi {
    private ImageApi() {
    }

    static void register(StubServer server) {
        server.route("staticimg.portal.example", Pattern.compile("/.+"), request -> uploaded(server.data, request));
        server.route("staticimg.portal.example", Pattern.compile("/.+"), request -> png(server.data, "images", request));
    }

    /** Keeps an uploaded picture's bytes under its URL's path on this host (a relative URL is taken from the root). */
    static void keep(JsonObject data, String url, byte[] bytes) {
        JsonObject upload = new JsonObject();
        upload.addProperty("path", url.replaceFirst("^(http://[^/]+)?/?", "/"));
        upload.addProperty("bytes", new String(bytes, StandardCharsets.ISO_8859_1));
        synchronized (data) {
            SocialStore.list(data, "uploads").add(upload);
        }
    }

    /** The uploaded picture whose path is the request's, as it was sent, or null when none was. */
    static String uploaded(JsonObject data, StubServer.Request request) {
        JsonObject upload;
        synchronized (data) {
            upload = SocialStore.find(SocialStore.list(data, "uploads"), "path", request.path);
        }
        if (upload == null) {
            return null;
        }
        request.replyType = "image/jpeg";
        return upload.get("bytes").getAsString();
    }

    /** The picture of the data's list whose path is the request's, or null (404) when the list has none. */
    static String png(JsonObject data, String list, StubServer.Request request) throws Exception {
        JsonObject image;
        synchronized (data) {
            image = SocialStore.find(data.getAsJsonArray(list), "path", request.path);
        }
        return image == null ? null : png(image, request);
    }

    static String png(JsonObject image, StubServer.Request request) throws Exception {
        int width = image.get("width").getAsInt();
        int height = image.get("height").getAsInt();
        int rgb = Integer.parseInt(image.get("color").getAsString().substring(1), 16);
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        request.replyType = "image/png";
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
