// The account endpoints of the stub server: login of the users in the server's "users" list (the key
// must be the signature of the phone and "login"; the password comes as the md5 of the user's
// password, or as it is when longer than 16 characters), and the device records that the app sends
// at start, kept in the server's "devices" list, one per device code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountApi {
    private static final String[] PROFILE = {"euid", "uname", "email", "avatar", "score", "gold", "signature", "birth", "invite_code"};
    private static final String[] DEVICE = {"mid", "code", "width", "height", "type", "net", "operators", "model", "manufacturer"};

    private AccountApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/login", request -> login(server.data, request));
        server.route("*", "/addUserInfo", request -> addUserInfo(server.data, request));
    }

    static String login(JsonObject data, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        String phone = request.param("phone");
        if (!Keys.signature(phone, "login").equals(request.param("key"))) {
            reply.add("message", Keys.message("1", "key error"));
            return reply.toString();
        }
        JsonObject user = null;
        for (JsonElement each : data.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                user = each.getAsJsonObject();
            }
        }
        String password = user == null ? null : user.get("password").getAsString();
        if (password == null || !(password.length() > 16 ? password : Keys.md5(password)).equals(request.param("password"))) {
            reply.add("message", Keys.message("2", "wrong phone or password"));
            return reply.toString();
        }
        synchronized (data) {
            user.addProperty("last_login", System.currentTimeMillis() / 1000);
            user.addProperty("user_code", request.param("user_code"));
        }
        JsonObject profile = new JsonObject();
        for (String name : PROFILE) {
            profile.add(name, user.get(name));
        }
        reply.add("message", Keys.message("0", "ok"));
        reply.add("data", profile);
        return reply.toString();
    }

    /** Stores the device record, replacing the earlier one of the same code. */
    static String addUserInfo(JsonObject data, StubServer.Request request) {
        JsonObject device = new JsonObject();
        for (String name : DEVICE) {
            device.addProperty(name, request.param(name));
        }
        device.addProperty("time", System.currentTimeMillis() / 1000);
        synchronized (data) {
            if (!data.has("devices")) {
                data.add("devices", new JsonArray());
            }
            JsonArray devices = data.getAsJsonArray("devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (device.get("code").equals(devices.get(i).getAsJsonObject().get("code"))) {
                    devices.remove(i);
                }
            }
            devices.add(device);
        }
        JsonObject reply = new JsonObject();
        reply.add("message", Keys.message("0", "ok"));
        return reply.toString();
    }
}
