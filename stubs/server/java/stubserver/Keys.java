// Request keys as the app computes them (md5(md5(value) + "#" + name), hex), and the message
// object that the app's replies carry.
package stubserver;

import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class Keys {
    private Keys() {
    }

    static String signature(String value, String name) {
        return md5(md5(String.valueOf(value)) + "#" + name);
    }

    /** The app's chained signature: md5 of the first entry, then md5(previous + "#" + entry). */
    static String chain(String... entries) {
        String signature = md5(entries[0]);
        for (int i = 1; i < entries.length; i++) {
            signature = md5(signature + "#" + entries[i]);
        }
        return signature;
    }

    /** True when the request's key is the chained signature of the named parameters, each as name + value, in that order. */
    static boolean signed(StubServer.Request request, String... names) {
        String[] entries = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            entries[i] = names[i] + request.param(names[i]);
        }
        return chain(entries).equals(request.param("key"));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject message(String code, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.addProperty("text", text);
        return message;
    }
}
