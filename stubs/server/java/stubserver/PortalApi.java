// The carriers' captive portals of the stub server (portal.cmcc.example, portal.wifiin.example;
// contracts in stubs/server/ENDPOINTS.md): a portal accepts only an unexpired card that the WiFi
// service issues (its open key or account), opens a session for it, refuses everything else, and
// ends the session on logout. Sessions live in "wifiPortals". The ChinaNet dialer's licence check
// refuses every login before a portal is reached, so portal.chinanet.example has no endpoints.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;

public final class PortalApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private PortalApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route("portal.cmcc.example", "/cmcc/login", request -> login(data, "10003",
                card(data, "10003", "openKey", request.param("openKey"), null)));
        server.route("portal.cmcc.example", "/cmcc/logout", request -> logout(data, request.param("session")));
        server.route("portal.wifiin.example", "/wifiin/portal", request -> wifiinPortal(data, request));
        server.route("portal.wifiin.example", "/wifiin/login", request -> wifiinLogin(data, request));
        server.route("portal.wifiin.example", "/wifiin/logout", request -> logout(data, cookie(request)));
        server.route("portal.wifiin.example", "/wifiin/bind", request -> bind(data, request));
        server.route("portal.wifiin.example", "/wifiin/ap", request -> ap(data, request));
    }

    /** True while some portal session is open: this machine is let through to the internet. */
    public static boolean online(JsonObject data) {
        synchronized (data) {
            return portals(data).getAsJsonObject("sessions").size() > 0;
        }
    }

    private static JsonObject portals(JsonObject data) {
        return data.getAsJsonObject("wifiPortals");
    }

    /** The issued card of the carrier whose field is value (and whose password matches, when given). */
    static JsonObject card(JsonObject data, String wifiType, String field, String value, String password) {
        for (JsonElement each : data.getAsJsonObject("wifiService").getAsJsonArray("cards")) {
            JsonObject card = each.getAsJsonObject();
            if (wifiType.equals(card.get("wifiType").getAsString()) && value != null && value.equals(WifiServiceApi.string(card, field))
                    && (password == null || password.equals(WifiServiceApi.string(card, "cardPwd")))) {
                return card;
            }
        }
        return null;
    }

    static String login(JsonObject data, String wifiType, JsonObject card) {
        JsonObject reply = new JsonObject();
        if (card == null) {
            reply.addProperty("result", 1);
            reply.addProperty("message", "account or password refused");
            reply.addProperty("reason", "account refused");
            return reply.toString();
        }
        long expire = card.get("expire").getAsLong();
        if (expire > 0 && expire < System.currentTimeMillis()) {
            reply.addProperty("result", 1);
            reply.addProperty("message", "card expired");
            reply.addProperty("reason", "card expired");
            return reply.toString();
        }
        String session = token();
        JsonObject open = new JsonObject();
        open.addProperty("wifiType", wifiType);
        open.addProperty("account", WifiServiceApi.string(card, "cardNum"));
        synchronized (data) {
            portals(data).getAsJsonObject("sessions").add(session, open);
        }
        reply.addProperty("result", 0);
        reply.addProperty("session", session);
        return reply.toString();
    }

    private static String logout(JsonObject data, String session) {
        JsonObject reply = new JsonObject();
        synchronized (data) {
            JsonObject sessions = portals(data).getAsJsonObject("sessions");
            boolean open = session != null && sessions.has(session);
            if (open) {
                sessions.remove(session);
            }
            reply.addProperty("result", open ? 0 : 1);
        }
        if (reply.get("result").getAsInt() != 0) {
            reply.addProperty("message", "no such session");
        }
        return reply.toString();
    }

    /** The Wifiin portal page: online when the cookie names an open session, else a new session as the JSESSIONID cookie. */
    private static String wifiinPortal(JsonObject data, StubServer.Request request) {
        String session = cookie(request);
        JsonObject reply = new JsonObject();
        synchronized (data) {
            reply.addProperty("online", session != null && portals(data).getAsJsonObject("sessions").has(session));
        }
        if (!reply.get("online").getAsBoolean()) {
            request.replyHeaders.put("Set-Cookie", "JSESSIONID=" + token() + "; Path=/");
        }
        reply.addProperty("result", 0);
        return reply.toString();
    }

    /** Logs the cookie's session in for a bound member whose card the service issued. */
    private static String wifiinLogin(JsonObject data, StubServer.Request request) {
        String session = cookie(request);
        String account = request.param("account");
        JsonObject reply = new JsonObject();
        if (session == null) {
            reply.addProperty("result", 2022);
            reply.addProperty("message", "no portal session");
            return reply.toString();
        }
        synchronized (data) {
            if (account == null || !portals(data).getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(account))) {
                reply.addProperty("result", 2013);
                reply.addProperty("message", "member not bound");
                return reply.toString();
            }
        }
        JsonObject card = card(data, "10013", "openid", account, null);
        if (card == null || (card.get("expire").getAsLong() > 0 && card.get("expire").getAsLong() < System.currentTimeMillis())) {
            reply.addProperty("result", 2018);
            reply.addProperty("message", "time used up");
            return reply.toString();
        }
        JsonObject open = new JsonObject();
        open.addProperty("wifiType", "10013");
        open.addProperty("account", account);
        synchronized (data) {
            portals(data).getAsJsonObject("sessions").add(session, open);
        }
        reply.addProperty("result", 0);
        return reply.toString();
    }

    private static String bind(JsonObject data, StubServer.Request request) {
        String user = request.param("userId");
        JsonObject reply = new JsonObject();
        if (request.param("appKey") == null || request.param("appKey").isEmpty() || card(data, "10013", "openid", user, null) == null) {
            reply.addProperty("result", 2004);
            reply.addProperty("message", "unknown member");
            return reply.toString();
        }
        synchronized (data) {
            if (!portals(data).getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(user))) {
                portals(data).getAsJsonArray("members").add(user);
            }
        }
        reply.addProperty("result", 0);
        return reply.toString();
    }

    /** Keeps a hotspot's location; refused (1) without a latitude and longitude. */
    private static String ap(JsonObject data, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        try {
            Double.parseDouble(request.param("latitude"));
            Double.parseDouble(request.param("longitude"));
        } catch (RuntimeException e) {
            reply.addProperty("result", 1);
            reply.addProperty("message", "no location");
            return reply.toString();
        }
        JsonObject ap = new JsonObject();
        request.params.forEach(ap::addProperty);
        synchronized (data) {
            portals(data).getAsJsonArray("aps").add(ap);
        }
        reply.addProperty("result", 0);
        return reply.toString();
    }

    private static String cookie(StubServer.Request request) {
        String cookie = request.headers.get("cookie");
        if (cookie == null || !cookie.matches(".*(JSESSIONID|PHPSESSID)=.*")) {
            return null;
        }
        return cookie.replaceAll(".*(?:JSESSIONID|PHPSESSID)=([^;]*).*", "$1");
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }
}
