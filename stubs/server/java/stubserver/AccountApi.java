// The account endpoints of the stub server: login of the users in the server's "users" list (the key
// must be the signature of the phone and "login"; the password comes as the md5 of the user's
// password, or as it is when longer than 16 characters), registering with a phone and an SMS code
// that the server issues (kept in its "sms" outbox, as a gateway would send it) and checks, the
// password reset and change, the profile (userinfo, getUserHome, UpdateUser, upload_face, getMyMoney), and the
// device records that the app sends at start, kept in the server's "devices" list, one per device code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {
    private static final String[] PROFILE = {"euid", "uname", "email", "avatar", "score", "gold", "signature", "birth", "invite_code"};
    private static final String[] DEVICE = {"mid", "code", "width", "height", "type", "net", "operators", "model", "manufacturer"};
    /** How long an issued SMS code is accepted, in seconds. */
    private static final long CODE_LIFE = 600;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/login", request -> login(server.data, request));
        server.route("*", "/addUserInfo", request -> addUserInfo(server.data, request));
        server.route("*", "/checkPhone", request -> checkPhone(server.data, request));
        server.route("*", "/sendVailcode", request -> sendCode(server.data, request));
        server.route("*", "/checkCode", request -> checkCode(server.data, request));
        server.route("*", "/register", request -> registerUser(server.data, request));
        server.route("*", "/UpdatePswd", request -> updatePassword(server.data, request));
        server.route("*", "/ModifyPswd", request -> modifyPassword(server.data, request));
        server.route("*", "/userinfo", request -> userInfo(server.data, request));
        server.route("*", "/getUserHome", request -> userHome(server.data, request));
        server.route("*", "/UpdateUser", request -> updateUser(server.data, request));
        server.route("*", "/upload_face", request -> uploadFace(server.data, request));
        server.route("*", "/getMyMoney", request -> myMoney(server.data, request));
    }

    static String login(JsonObject data, StubServer.Request request) {
        String phone = request.param("phone");
        if (!Keys.signature(phone, "login").equals(request.param("key"))) {
            return reply("1", "key error");
        }
        JsonObject user = byPhone(data, phone);
        String password = user == null ? null : user.get("password").getAsString();
        if (password == null || !(password.length() > 16 ? password : Keys.md5(password)).equals(request.param("password"))) {
            return reply("2", "wrong phone or password");
        }
        synchronized (data) {
            user.addProperty("last_login", System.currentTimeMillis() / 1000);
            user.addProperty("user_code", request.param("user_code"));
        }
        JsonObject profile = new JsonObject();
        for (String name : PROFILE) {
            profile.add(name, user.get(name));
        }
        return reply(profile);
    }

    /** The user of that phone, or null. */
    static JsonObject byPhone(JsonObject data, String phone) {
        synchronized (data) {
            return SocialStore.find(data.getAsJsonArray("users"), "phone", phone);
        }
    }

    /** The user of that euid, or null. */
    static JsonObject user(JsonObject data, String euid) {
        synchronized (data) {
            return SocialStore.find(data.getAsJsonArray("users"), "euid", euid);
        }
    }

    static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String reply(String code, String text) {
        return SocialStore.message(code, text, null);
    }

    static String reply(JsonElement data) {
        return SocialStore.message("0", "ok", data);
    }

    /** code 0: no user has the phone; 1: a user has it. */
    static String checkPhone(JsonObject data, StubServer.Request request) {
        String phone = request.param("phone");
        if (!Keys.signature(phone, "checkPhone").equals(request.param("key"))) {
            return reply("2", "key error");
        }
        return byPhone(data, phone) == null ? reply("0", "ok") : reply("1", "该手机号已注册");
    }

    /** Issues a 6-digit code for the phone into the "sms" outbox; data.Code is the message's number. */
    static String sendCode(JsonObject data, StubServer.Request request) {
        String phone = request.param("phone");
        if (!Keys.signature(phone, "sendVailcode").equals(request.param("key")) || phone == null || !phone.matches("1\\d{10}")) {
            return reply("2", "key error");
        }
        JsonObject sms = new JsonObject();
        synchronized (data) {
            JsonArray outbox = SocialStore.list(data, "sms");
            sms.addProperty("id", outbox.size() + 1);
            sms.addProperty("phone", phone);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("time", System.currentTimeMillis() / 1000);
            outbox.add(sms);
        }
        JsonObject sent = new JsonObject();
        sent.add("Code", sms.get("id"));
        return reply(sent);
    }

    /** True when code is the newest unexpired code sent to phone. */
    static boolean codeHolds(JsonObject data, String phone, String code) {
        synchronized (data) {
            JsonArray outbox = data.has("sms") ? data.getAsJsonArray("sms") : new JsonArray();
            for (int i = outbox.size() - 1; i >= 0; i--) {
                JsonObject sms = outbox.get(i).getAsJsonObject();
                if (sms.get("phone").getAsString().equals(phone)) {
                    return sms.get("code").getAsString().equals(code)
                            && System.currentTimeMillis() / 1000 - sms.get("time").getAsLong() <= CODE_LIFE;
                }
            }
        }
        return false;
    }

    static String checkCode(JsonObject data, StubServer.Request request) {
        String code = request.param("code");
        if (!Keys.signature(code, "checkCode").equals(request.param("key"))) {
            return reply("2", "key error");
        }
        return codeHolds(data, request.param("phone"), code) ? reply("0", "ok") : reply("1", "验证码错误");
    }

    /** A new user of the phone, with the code that was sent to it; the password comes as md5. */
    static String registerUser(JsonObject data, StubServer.Request request) {
        String phone = request.param("phone");
        if (!Keys.signature(phone, "register").equals(request.param("key"))) {
            return reply("2", "key error");
        }
        if (!codeHolds(data, phone, request.param("code"))) {
            return reply("1", "验证码错误");
        }
        synchronized (data) {
            if (byPhone(data, phone) != null) {
                return reply("1", "该手机号已注册");
            }
            JsonArray users = data.getAsJsonArray("users");
            long euid = 1000;
            for (JsonElement each : users) {
                euid = Math.max(euid, each.getAsJsonObject().get("euid").getAsLong());
            }
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", request.param("password"));
            user.addProperty("euid", String.valueOf(euid + 1));
            user.addProperty("uname", request.param("uname"));
            user.addProperty("gender", request.param("gender"));
            user.addProperty("email", "");
            user.addProperty("avatar", "");
            user.addProperty("score", 0);
            user.addProperty("gold", 0);
            user.addProperty("signature", "");
            user.addProperty("birth", "");
            user.addProperty("invite_code", Long.toString(euid + 1, 36).toUpperCase());
            user.addProperty("invited_by", request.param("invite_code"));
            users.add(user);
        }
        return reply("0", "注册成功");
    }

    static String updatePassword(JsonObject data, StubServer.Request request) {
        String phone = request.param("phone");
        if (!Keys.signature(phone, "UpdatePswd").equals(request.param("key"))) {
            return reply("2", "key error");
        }
        JsonObject user = byPhone(data, phone);
        if (user == null) {
            return reply("1", "该手机号未注册");
        }
        if (!codeHolds(data, phone, request.param("code"))) {
            return reply("1", "验证码错误");
        }
        synchronized (data) {
            user.addProperty("password", request.param("password"));
        }
        return reply("0", "ok");
    }

    /** The logged-in user (mid) changes the password, giving the old one; both come as md5. */
    static String modifyPassword(JsonObject data, StubServer.Request request) {
        JsonObject user = signedUser(data, request, "mid", "ModifyPswd");
        if (user == null) {
            return reply("2", "key error");
        }
        synchronized (data) {
            String password = user.get("password").getAsString();
            if (!(password.length() > 16 ? password : Keys.md5(password)).equals(request.param("old_password"))) {
                return reply("1", "原密码错误");
            }
            user.addProperty("password", request.param("password"));
        }
        return reply("0", "密码修改成功");
    }

    /** The profile of user_id (or mid), with its post, following and follower counts. */
    static String userInfo(JsonObject data, StubServer.Request request) {
        String mid = request.param("mid");
        if (!Keys.signature(mid, "userinfo").equals(request.param("key"))) {
            return reply("2", "key error");
        }
        String id = request.param("user_id") != null ? request.param("user_id") : mid;
        JsonObject user = user(data, id);
        if (user == null) {
            return reply("1", "no such user");
        }
        JsonObject info = profile(user);
        info.addProperty("post_count", CircleApi.postsOf(data, id).size());
        info.addProperty("following", CircleApi.following(data, id).size());
        info.addProperty("follower", CircleApi.followers(data, id).size());
        return reply(info);
    }

    static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("euid", text(user.get("euid")));
        info.addProperty("uname", text(user.get("uname")));
        info.addProperty("avatar", text(user.get("avatar")));
        info.addProperty("avatar_original", text(user.get("avatar")));
        info.addProperty("big", text(user.get("avatar")));
        info.addProperty("birth", text(user.get("birth")));
        info.addProperty("email", text(user.get("email")));
        info.addProperty("gender", text(user.get("gender")).isEmpty() ? "0" : text(user.get("gender")));
        info.addProperty("location", text(user.get("location")));
        info.addProperty("intro", text(user.get("signature")));
        info.addProperty("job", text(user.get("job")));
        info.addProperty("invite_code", text(user.get("invite_code")));
        return info;
    }

    /** The user whose euid is the request's value of param, when the key is its signature for action; else null. */
    static JsonObject signedUser(JsonObject data, StubServer.Request request, String param, String action) {
        String id = request.param(param);
        return Keys.signature(id, action).equals(request.param("key")) ? user(data, String.valueOf(id)) : null;
    }

    /** A user's home page header: the profile, whether mid follows them, and who they follow and who follows them. */
    static String userHome(JsonObject data, StubServer.Request request) {
        JsonObject user = signedUser(data, request, "user_id", "getUserHome");
        if (user == null) {
            return reply("2", "key error");
        }
        String id = request.param("user_id");
        JsonObject home = profile(user);
        String birth = text(user.get("birth")); // the age, which the home page shows as birth when it holds no "-"
        home.addProperty("birth", birth.matches("\\d{4}-\\d{2}-\\d{2}")
                ? String.valueOf(java.time.Period.between(java.time.LocalDate.parse(birth), java.time.LocalDate.now()).getYears()) : "");
        String mid = request.param("mid");
        home.addProperty("follow_state", mid != null && CircleApi.following(data, mid).contains(id) ? 1 : 0);
        home.add("following", CircleApi.people(data, CircleApi.following(data, id)));
        home.add("follower", CircleApi.people(data, CircleApi.followers(data, id)));
        return reply(home);
    }

    /** Stores the profile fields that the form sends; the key is the signature of the user's euid. */
    static String updateUser(JsonObject data, StubServer.Request request) {
        JsonObject user = signedUser(data, request, "user_id", "UpdateUser");
        if (user == null) {
            return reply("2", "key error");
        }
        if (request.param("uname") == null || request.param("uname").trim().isEmpty()) {
            return reply("1", "昵称不能为空");
        }
        synchronized (data) {
            for (String[] field : new String[][] {{"uname", "uname"}, {"gender", "gender"}, {"location", "location"},
                    {"intro", "signature"}, {"job", "job"}, {"birth", "birth"}, {"email", "email"}}) {
                if (request.param(field[0]) != null) {
                    user.addProperty(field[1], request.param(field[0]));
                }
            }
        }
        return reply("0", "修改成功");
    }

    /** Keeps the uploaded "photodata" picture as the user's avatar and answers its URLs. */
    static String uploadFace(JsonObject data, StubServer.Request request) {
        String mid = request.param("mid");
        JsonObject user = signedUser(data, request, "mid", "upload_face");
        byte[] photo = parts(request).get("photodata");
        if (user == null || photo == null || photo.length == 0) {
            return reply("1", "no picture");
        }
        String url;
        synchronized (data) {
            int version = user.has("avatar_version") ? user.get("avatar_version").getAsInt() + 1 : 1;
            url = "http://staticimg.portal.example/avatar/" + mid + "_" + version + ".jpg";
            user.addProperty("avatar_version", version);
            user.addProperty("avatar", url);
            user.addProperty("avatar_md5", Keys.md5(new String(photo, StandardCharsets.ISO_8859_1)));
        }
        ImageApi.keep(data, url, photo);
        JsonObject face = new JsonObject();
        for (String size : new String[] {"original", "big", "middle", "small"}) {
            face.addProperty(size, url);
        }
        return reply(face);
    }

    /** data{score, gold} of mid; the key is the signature of mid. */
    static String myMoney(JsonObject data, StubServer.Request request) {
        JsonObject user = signedUser(data, request, "mid", "getMyMoney");
        if (user == null) {
            return reply("2", "key error");
        }
        JsonObject money = new JsonObject();
        synchronized (data) {
            money.add("score", user.get("score"));
            money.add("gold", user.get("gold"));
        }
        return reply(money);
    }

    /**
     * The parts of a multipart/form-data body by name (text parts also go into the request's params);
     * an empty map for another body.
     */
    static Map<String, byte[]> parts(StubServer.Request request) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        if (!body.startsWith("--")) {
            return parts;
        }
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            if (!part.substring(0, head).contains("filename=")) {
                request.params.putIfAbsent(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    /** Stores the device record, replacing the earlier one of the same code. */
    static String addUserInfo(JsonObject data, StubServer.Request request) {
        JsonObject device = new JsonObject();
        for (String name : DEVICE) {
            device.addProperty(name, request.param(name));
        }
        device.addProperty("time", System.currentTimeMillis() / 1000);
        synchronized (data) {
            JsonArray devices = SocialStore.list(data, "devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (device.get("code").equals(devices.get(i).getAsJsonObject().get("code"))) {
                    devices.remove(i);
                }
            }
            devices.add(device);
        }
        return reply("0", "ok");
    }
}
