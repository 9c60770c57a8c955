// The freewan (BeiWei) WiFi service of the stub server (api.service.example, api.wlan-service.example;
// JSON bodies, contracts in stubs/server/ENDPOINTS.md): the supported SSIDs (WIFI102), a carrier card
// for a hotspot to a user whose openId and openKey belong to an issued BeiWei card (WIFI600, a session
// "csid"), the session and login-log uploads (WIFI611) and the logout (WIFI602), and the China Mobile
// portal that such a card logs in at (the probe page www.apple.com, the login form on portal.cmcc.example);
// www.baidu.com answers only while a portal session is open, else it redirects to that portal.
// Data: "freewan" in stubs/server/data/wifi.json; sessions, uploads and portal sessions are kept there
// and in "wifiPortals".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class FreewanApi {
    private static final String OPEN = "/wftApi-open/";

    private FreewanApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route("api.service.example", OPEN + "WIFI102.do", request -> ssids(data));
        server.route("api.wlan-service.example", OPEN + "WIFI600.do", request -> card(data, WifiServiceApi.json(request)));
        server.route("api.service.example", OPEN + "WIFI611.do", request -> upload(data, WifiServiceApi.json(request)));
        server.route("api.service.example", OPEN + "WIFI602.do", request -> logout(data, WifiServiceApi.json(request)));
        server.route("www.apple.com", "/library/test/success.html", request -> probe(data));
        server.route("portal.cmcc.example", "/freewan/portal", request -> probe(data));
        server.route("www.baidu.com", "/", request -> internet(data, request));
        server.route("portal.cmcc.example", "/freewan/login", request -> portalLogin(data, request));
        server.route("portal.cmcc.example", "/freewan/logout", request -> portalLogout(data, request));
    }

    private static JsonObject freewan(JsonObject data) {
        return data.getAsJsonObject("freewan");
    }

    private static String ssids(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 0);
        reply.addProperty("ssids", String.join(",", strings(freewan(data).getAsJsonArray("ssids"))));
        return reply.toString();
    }

    /** 502 for an openId/openKey of no issued BeiWei card, -1 for an SSID without carrier cards, else a card and a session. */
    private static String card(JsonObject data, JsonObject in) {
        String key = WifiServiceApi.string(in, "key");
        String openId = key == null ? null : key.replaceAll(".*openId:([^;]*).*", "$1");
        String openKey = key == null ? null : key.replaceAll(".*openKey:([^;]*).*", "$1");
        JsonObject reply = new JsonObject();
        JsonObject issued = PortalApi.card(data, "10001", "openid", openId, null);
        if (issued == null || !String.valueOf(openKey).equals(WifiServiceApi.string(issued, "openKey"))) {
            reply.addProperty("result", 502);
            return reply.toString();
        }
        String ssid = in.has("ap") ? WifiServiceApi.string(in.getAsJsonObject("ap"), "ssid") : null;
        JsonObject carrierCard = null;
        for (JsonElement each : freewan(data).getAsJsonArray("cards")) {
            if (each.getAsJsonObject().get("ssid").getAsString().equalsIgnoreCase(String.valueOf(ssid))) {
                carrierCard = each.getAsJsonObject();
            }
        }
        if (carrierCard == null) {
            reply.addProperty("result", -1);
            return reply.toString();
        }
        String csid = PortalApi.token();
        JsonObject session = new JsonObject();
        session.addProperty("uid", openId);
        session.addProperty("cno", carrierCard.get("cno").getAsString());
        synchronized (data) {
            freewan(data).getAsJsonObject("sessions").add(csid, session);
        }
        JsonObject ap = new JsonObject();
        ap.addProperty("ssid", carrierCard.get("ssid").getAsString());
        JsonObject res = carrierCard.deepCopy();
        res.remove("ssid");
        JsonObject apRes = new JsonObject();
        apRes.add("ap", ap);
        apRes.add("res", res);
        reply.addProperty("result", 0);
        reply.addProperty("csid", csid);
        reply.addProperty("initLinkTimeOut", 30);
        reply.add("apRes", apRes);
        return reply.toString();
    }

    /** Keeps the records of a known session ("ss" keeps its logout address); 1 for a record of no session. */
    private static String upload(JsonObject data, JsonObject in) {
        JsonArray records = in.has("uploadInfoList") ? in.getAsJsonArray("uploadInfoList") : new JsonArray();
        JsonObject reply = new JsonObject();
        synchronized (data) {
            JsonObject sessions = freewan(data).getAsJsonObject("sessions");
            for (JsonElement each : records) {
                if (!sessions.has(String.valueOf(WifiServiceApi.string(each.getAsJsonObject(), "csid")))) {
                    reply.addProperty("result", 1);
                    return reply.toString();
                }
            }
            for (JsonElement each : records) {
                JsonObject record = each.getAsJsonObject();
                if ("ss".equals(WifiServiceApi.string(record, "tag"))) {
                    sessions.getAsJsonObject(record.get("csid").getAsString()).addProperty("logoutUrl", WifiServiceApi.string(record, "data"));
                }
                freewan(data).getAsJsonArray("logs").add(record);
            }
        }
        reply.addProperty("result", 0);
        return reply.toString();
    }

    /** Ends the freewan session csid of uid and its portal session; 1 when there was none. */
    private static String logout(JsonObject data, JsonObject in) {
        JsonObject reply = new JsonObject();
        synchronized (data) {
            JsonObject sessions = freewan(data).getAsJsonObject("sessions");
            String csid = String.valueOf(WifiServiceApi.string(in, "csid"));
            boolean open = sessions.has(csid) && String.valueOf(WifiServiceApi.string(in, "uid"))
                    .equals(WifiServiceApi.string(sessions.getAsJsonObject(csid), "uid"));
            if (open) {
                endPortalSessions(data, sessions.getAsJsonObject(csid).get("cno").getAsString());
                sessions.remove(csid);
            }
            reply.addProperty("result", open ? 0 : 1);
        }
        return reply.toString();
    }

    /** "Success" while a portal session is open, else the China Mobile portal's login page. */
    private static String probe(JsonObject data) {
        if (PortalApi.online(data)) {
            return "<HTML><HEAD><TITLE>Success</TITLE></HEAD><BODY>Success</BODY></HTML>";
        }
        return "<html><body><!-- cmcccs|login_req -->"
                + "<form name=\"loginform\" action=\"http://portal.cmcc.example/freewan/login\" method=\"post\">"
                + "<input type=\"hidden\" name=\"wlanacname\" value=\"" + freewan(data).get("acName").getAsString() + "\">"
                + "<input type=\"text\" name=\"USER\" value=\"\"><input type=\"password\" name=\"PWD\" value=\"\">"
                + "</form></body></html>";
    }

    /** The internet as a hotspot shows it: the page while a portal session is open, else a redirect to the portal. */
    private static String internet(JsonObject data, StubServer.Request request) {
        if (PortalApi.online(data)) {
            return "<html><body>www.baidu.com</body></html>";
        }
        request.status = 302;
        request.replyHeaders.put("Location", "http://portal.cmcc.example/freewan/portal");
        return "";
    }

    /** Opens a portal session for the card number and password of a carrier card the service hands out. */
    private static String portalLogin(JsonObject data, StubServer.Request request) {
        String user = request.param("USER");
        JsonObject card = null;
        for (JsonElement each : freewan(data).getAsJsonArray("cards")) {
            JsonObject c = each.getAsJsonObject();
            if (c.get("cno").getAsString().equals(user) && c.get("cpwd").getAsString().equals(request.param("PWD"))) {
                card = c;
            }
        }
        if (card == null || !freewan(data).get("acName").getAsString().equals(request.param("wlanacname"))) {
            return "<html><body>cmcccs|login_res|1|0.0.0.0|</body></html>";
        }
        String session = PortalApi.token();
        JsonObject open = new JsonObject();
        open.addProperty("wifiType", "10001");
        open.addProperty("account", user);
        synchronized (data) {
            data.getAsJsonObject("wifiPortals").getAsJsonObject("sessions").add(session, open);
        }
        return "<html><body>cmcccs|login_res|0|192.168.10.23|"
                + "<form name=\"loginform\" action=\"http://portal.cmcc.example/freewan/logout\" method=\"get\">"
                + "<input type=\"hidden\" name=\"session\" value=\"" + session + "\">"
                + "<input type=\"submit\" name=\"Submit\" value=\"logout\"></form></body></html>";
    }

    private static String portalLogout(JsonObject data, StubServer.Request request) {
        boolean open;
        synchronized (data) {
            JsonObject sessions = data.getAsJsonObject("wifiPortals").getAsJsonObject("sessions");
            open = request.param("session") != null && sessions.has(request.param("session"));
            if (open) {
                sessions.remove(request.param("session"));
            }
        }
        return "<html><body>cmcccs|offline_res|" + (open ? 0 : 1) + "|</body></html>";
    }

    private static void endPortalSessions(JsonObject data, String account) {
        JsonObject sessions = data.getAsJsonObject("wifiPortals").getAsJsonObject("sessions");
        for (String session : new ArrayList<>(sessions.keySet())) {
            if ("10001".equals(WifiServiceApi.string(sessions.getAsJsonObject(session), "wifiType"))
                    && account.equals(WifiServiceApi.string(sessions.getAsJsonObject(session), "account"))) {
                sessions.remove(session);
            }
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        array.forEach(each -> list.add(each.getAsString()));
        return list;
    }
}
