// The WiFi service's endpoints of the stub server (wifi-service.example, test-service.example:51083):
// configuration, device and SMS-code login with sessions, the cards of a session (DESede-encrypted with
// the session's key), merchant hotspots, the safety check, the net check (204 only while a carrier
// portal has let this machine through), heart beat, and the billing, journal and analytics records the
// app uploads, stored in "wifiRecords". Data: "wifiService" in stubs/server/data/wifi.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class WifiServiceApi {
    private static final String CORE = "/pawf-core/rest/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private WifiServiceApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route("*", CORE + "v5/getSsidConfig", request -> ssidConfig(data, request));
        server.route("*", CORE + "v5/globalConfig", request -> globalConfig(data));
        server.route("*", "/pawf-open/rest/open/logger/commonValidationMsg", request -> deviceLogin(data, request));
        server.route("*", CORE + "sendMsgV4", request -> sendCode(data, request));
        server.route("*", "/pawf-open/rest/open/commonValidationMsg", request -> codeLogin(data, request));
        server.route("*", CORE + "v5/persistLogin", request -> persistLogin(data, request));
        server.route("*", CORE + "login/v2/heartBeat", request -> heartBeat(data, request));
        server.route("*", CORE + "v5/getCardInfo", request -> cardInfo(data, request));
        server.route("*", CORE + "v5/getShopSsidInfo", request -> shopInfo(data, request));
        server.route("*", CORE + "v5/getPortalInfo", request -> portalInfo(data));
        server.route("*", CORE + "v5/verifySafety", request -> verifySafety(data, request));
        server.route("*", CORE + "v5/checkNet", request -> checkNet(data, request));
        server.route("*", CORE + "v4/connect", request -> unicomConnect(data, request));
        server.route("*", CORE + "v4/disconnect", request -> unicomDisconnect(data, request));
        server.route("*", CORE + "v5/uploadBilling", request -> store(data, "billing", request, true));
        server.route("*", CORE + "v5/uploadJournal", request -> store(data, "journals", request, false));
        server.route("*", "/logger/V2/plugActionLogger", request -> store(data, "actions", request, false));
        server.route("*", "/logger/V2/plugSaveUserInfo", request -> store(data, "devices", request, false));
    }

    private static JsonObject service(JsonObject data) {
        return data.getAsJsonObject("wifiService");
    }

    private static JsonObject records(JsonObject data) {
        return data.getAsJsonObject("wifiRecords");
    }

    private static JsonObject reply(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The SSID table when it changed after the client's lastUpdatedTime, else an empty list. */
    static String ssidConfig(JsonObject data, StubServer.Request request) {
        JsonObject config = service(data).getAsJsonObject("ssidConfig");
        long since = number(request.param("lastUpdatedTime"));
        JsonObject body = new JsonObject();
        body.addProperty("lastUpdatedTime", config.get("lastUpdatedTime").getAsLong());
        body.add("ssidList", since >= config.get("lastUpdatedTime").getAsLong() ? new JsonArray() : config.get("ssidList"));
        JsonObject reply = reply("200", "ok");
        reply.add("body", body);
        return reply.toString();
    }

    /** The supplier configuration, encrypted with the environment's configuration key. */
    static String globalConfig(JsonObject data) {
        JsonObject reply = reply("200", "ok");
        reply.addProperty("body", encrypt(service(data).get("supplierConfig").toString(), service(data).get("configKey").getAsString()));
        return reply.toString();
    }

    /** Device login: the device's user (made on first login) with a new session, encrypted with p.key. */
    static String deviceLogin(JsonObject data, StubServer.Request request) {
        JsonObject in = json(request);
        String deviceId = string(in, "deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return reply("400", "no device").toString();
        }
        return loggedIn(data, user(data, "deviceId", deviceId), in);
    }

    /** Sends (stores) a 6-digit code for the phone number; the test reads it as the phone would. */
    static String sendCode(JsonObject data, StubServer.Request request) {
        String phone = string(json(request), "phoneNumber");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply("400", "bad phone number").toString();
        }
        synchronized (data) {
            records(data).getAsJsonObject("smsCodes").addProperty(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
        }
        return reply("200", "ok").toString();
    }

    /** Login with the code sent to the phone; the code is used once. */
    static String codeLogin(JsonObject data, StubServer.Request request) {
        JsonObject in = json(request);
        String phone = string(in, "phoneNumber");
        JsonObject codes = records(data).getAsJsonObject("smsCodes");
        synchronized (data) {
            if (phone == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(string(in, "verificationCode"))) {
                return reply("601", "验证码错误").toString();
            }
            codes.remove(phone);
        }
        JsonObject user = user(data, "userNum", phone);
        user.addProperty("deviceId", string(in, "deviceId"));
        return loggedIn(data, user, in);
    }

    /** Login again with the token of an earlier login. */
    static String persistLogin(JsonObject data, StubServer.Request request) {
        JsonObject in = json(request);
        String token = string(in, "loginToken");
        for (JsonElement each : service(data).getAsJsonArray("users")) {
            if (token != null && token.equals(string(each.getAsJsonObject(), "loginToken"))) {
                return loggedIn(data, each.getAsJsonObject(), in);
            }
        }
        return reply("602", "login token unknown").toString();
    }

    /** 200 while the session is the user's current one, 603 when another login replaced it, 602 when unknown. */
    static String heartBeat(JsonObject data, StubServer.Request request) {
        String session = string(json(request), "jsessionid");
        for (JsonElement each : service(data).getAsJsonArray("users")) {
            JsonObject user = each.getAsJsonObject();
            if (session != null && session.equals(string(user, "jsessionid"))) {
                return reply("200", "ok").toString();
            }
            if (user.has("oldSessions") && user.getAsJsonArray("oldSessions").contains(new com.google.gson.JsonPrimitive(String.valueOf(session)))) {
                return reply("603", "logged in elsewhere").toString();
            }
        }
        return reply("602", "session unknown").toString();
    }

    /** The session's cards of wifiType (all when empty), encrypted with the session's key; 602 for no session. */
    static String cardInfo(JsonObject data, StubServer.Request request) {
        JsonObject user = bySession(data, request.param("jsessionid"));
        if (user == null) {
            return reply("602", "no valid login").toString();
        }
        JsonObject reply = reply("200", "ok");
        reply.addProperty("cardInfos", encrypt(cards(data, request.param("wifiType")).toString(), string(user, "securityKey")));
        return reply.toString();
    }

    /** The merchant hotspot's key, encrypted with the session's key. */
    static String shopInfo(JsonObject data, StubServer.Request request) {
        JsonObject user = bySession(data, request.param("jsessionid"));
        if (user == null) {
            return reply("602", "no valid login").toString();
        }
        JsonArray found = new JsonArray();
        for (JsonElement shop : service(data).getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get("ssid").getAsString().equals(request.param("ssid"))) {
                found.add(shop);
            }
        }
        JsonObject reply = reply("200", "ok");
        reply.addProperty("ssinfos", encrypt(found.toString(), string(user, "securityKey")));
        return reply.toString();
    }

    /** The carriers' portal pages with their login and logout scripts. */
    static String portalInfo(JsonObject data) {
        JsonObject reply = reply("200", "ok");
        reply.add("body", service(data).get("portals"));
        return reply.toString();
    }

    /** "Y" when the hotspot's DNS answered the service's own address, "N" when it was redirected; exparm echoed. */
    static String verifySafety(JsonObject data, StubServer.Request request) {
        if (request.param("ssid") == null || request.param("exparm") == null) {
            return reply("404", "missing parameters").toString();
        }
        boolean safe = service(data).get("dnsAddress").getAsString().equals(request.param("parsedIP"));
        JsonObject reply = reply("200", safe ? "Y" : "N");
        reply.addProperty("exparm", request.param("exparm"));
        return reply.toString();
    }

    /** 204 once a carrier portal has let this machine on; before, the portal's login page answers. */
    static String checkNet(JsonObject data, StubServer.Request request) {
        if (PortalApi.online(data)) {
            request.status = 204;
            return "";
        }
        return "<html><body>portal login</body></html>";
    }

    /** The service logs an issued, unexpired China Unicom card in at the carrier: a portal session for it. */
    static String unicomConnect(JsonObject data, StubServer.Request request) {
        JsonObject card = PortalApi.card(data, "10004", "cardNum", request.param("userName"), request.param("password"));
        String login = PortalApi.login(data, "10004", card);
        return unicomReply(JsonParser.parseString(login).getAsJsonObject().get("result").getAsInt() == 0, login);
    }

    /** Ends the China Unicom sessions of userName; success only when one was open. */
    static String unicomDisconnect(JsonObject data, StubServer.Request request) {
        boolean ended = false;
        synchronized (data) {
            JsonObject sessions = data.getAsJsonObject("wifiPortals").getAsJsonObject("sessions");
            for (String session : new java.util.ArrayList<>(sessions.keySet())) {
                JsonObject open = sessions.getAsJsonObject(session);
                if ("10004".equals(string(open, "wifiType")) && String.valueOf(request.param("userName")).equals(string(open, "account"))) {
                    sessions.remove(session);
                    ended = true;
                }
            }
        }
        return unicomReply(ended, ended ? "logged out" : "no such session");
    }

    private static String unicomReply(boolean success, String message) {
        JsonObject header = new JsonObject();
        header.addProperty("success", String.valueOf(success));
        header.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("header", header);
        return reply.toString();
    }

    /** Stores the JSON records the app uploads; billing records need a known session cookie. */
    static String store(JsonObject data, String list, StubServer.Request request, boolean billing) {
        JsonElement posted = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8));
        JsonObject result = new JsonObject();
        if (billing) {
            String cookie = String.valueOf(request.headers.get("cookie"));
            String session = cookie.replaceAll(".*wifi_jsessionid=([^;]*).*", "$1");
            result.addProperty("success", cookie.contains("wifi_jsessionid=") && bySession(data, session) != null);
            if (!result.get("success").getAsBoolean()) {
                JsonObject reply = new JsonObject();
                reply.add("result", result);
                return reply.toString();
            }
        }
        synchronized (data) {
            JsonArray into = records(data).getAsJsonArray(list);
            if (posted.isJsonArray()) {
                into.addAll(posted.getAsJsonArray());
            } else {
                into.add(posted);
            }
        }
        result.addProperty("success", true);
        JsonObject reply = reply("200", "ok");
        reply.add("result", result);
        return reply.toString();
    }

    /** The cards the service issues, grouped by carrier as GetCardResponse[]. */
    private static JsonArray cards(JsonObject data, String wifiType) {
        JsonArray groups = new JsonArray();
        for (JsonElement each : service(data).getAsJsonArray("cards")) {
            JsonObject card = each.getAsJsonObject();
            String type = card.get("wifiType").getAsString();
            if (wifiType != null && !wifiType.isEmpty() && !wifiType.equals(type)) {
                continue;
            }
            JsonObject group = null;
            for (JsonElement g : groups) {
                if (g.getAsJsonObject().get("wifiType").getAsString().equals(type)) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("wifiType", type);
                group.add("cardList", new JsonArray());
                groups.add(group);
            }
            JsonObject issued = card.deepCopy();
            issued.remove("wifiType");
            group.getAsJsonArray("cardList").add(issued);
        }
        return groups;
    }

    private static JsonObject user(JsonObject data, String field, String value) {
        synchronized (data) {
            for (JsonElement each : service(data).getAsJsonArray("users")) {
                if (value.equals(string(each.getAsJsonObject(), field))) {
                    return each.getAsJsonObject();
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty(field, value);
            user.addProperty("openid", token(32));
            if (!"userNum".equals(field)) {
                user.addProperty("userNum", "");
            }
            service(data).getAsJsonArray("users").add(user);
            return user;
        }
    }

    private static JsonObject bySession(JsonObject data, String session) {
        for (JsonElement each : service(data).getAsJsonArray("users")) {
            if (session != null && session.equals(string(each.getAsJsonObject(), "jsessionid"))) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new session (the old one is kept as replaced), the cards, and the body encrypted with p.key. */
    private static String loggedIn(JsonObject data, JsonObject user, JsonObject in) {
        String key = in.has("p") ? string(in.getAsJsonObject("p"), "key") : null;
        if (key == null || key.length() < 24) {
            return reply("400", "no key").toString();
        }
        JsonObject body = new JsonObject();
        synchronized (data) {
            if (user.has("jsessionid")) {
                SocialStore.list(user, "oldSessions").add(user.get("jsessionid"));
            }
            user.addProperty("jsessionid", token(32));
            user.addProperty("securityKey", token(24));
            user.addProperty("loginToken", token(32));
            body.addProperty("userNum", string(user, "userNum"));
            body.addProperty("openid", string(user, "openid"));
            body.addProperty("jsessionid", string(user, "jsessionid"));
            body.addProperty("securityKey", string(user, "securityKey"));
            body.addProperty("cardInfos", encrypt(cards(data, null).toString(), string(user, "securityKey")));
            JsonObject loginToken = new JsonObject();
            loginToken.addProperty("loginToken", string(user, "loginToken"));
            body.add("loginToken", loginToken);
        }
        JsonObject reply = reply("200", "ok");
        reply.addProperty("success", true); // the persist login reads it
        reply.addProperty("body", encrypt(body.toString(), key));
        return reply.toString();
    }

    static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec("01234567".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static JsonObject json(StubServer.Request request) {
        try {
            JsonElement parsed = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8));
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }
}
