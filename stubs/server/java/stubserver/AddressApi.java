// The address endpoints of the stub server (goods host, Config.testGoodsUrl + ShopUrls): the
// user's addresses from the "addresses" list (default first), the default one (defaultAddr), add and update (every field
// needed, an 11-digit phone), delete and set default. The list, delete and default requests are
// signed with the FormRequest chain over "addrId<id>" and "euid<euid>" (the list and the default over "euid<euid>");
// add and update carry no key, as the app sends none.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class AddressApi {
    private static final String PATH = "/goods/api/v2/";
    private static final String[] FIELDS = {"name", "phone", "province", "city", "area", "address"};

    private AddressApi() {
    }

    static void register(StubServer server) {
        server.route("*", PATH + "addrList", request -> list(server.data, request));
        server.route("*", PATH + "addAddr", request -> save(server.data, request, false));
        server.route("*", PATH + "updateAddr", request -> save(server.data, request, true));
        server.route("*", PATH + "deleteAddr", request -> delete(server.data, request));
        server.route("*", PATH + "setDefaultAddr", request -> setDefault(server.data, request));
        server.route("*", PATH + "defaultAddr", request -> defaultAddress(server.data, request));
    }

    /** The user's default address (the order screen's), signed like the list; success false when the user has none. */
    static String defaultAddress(JsonObject data, StubServer.Request request) {
        if (!Keys.signed(request, "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        synchronized (data) {
            for (JsonElement each : SocialStore.list(data, "addresses")) {
                JsonObject address = each.getAsJsonObject();
                if (address.get("euid").getAsString().equals(request.param("euid")) && address.get("isDefault").getAsBoolean()) {
                    return SocialStore.status(true, "ok", address.deepCopy());
                }
            }
        }
        return SocialStore.status(false, "no address", null);
    }

    static String list(JsonObject data, StubServer.Request request) {
        String euid = request.param("euid");
        if (!Keys.signed(request, "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        List<JsonObject> mine = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : SocialStore.list(data, "addresses")) {
                JsonObject address = each.getAsJsonObject();
                if (address.get("euid").getAsString().equals(euid)) {
                    mine.add(address.get("isDefault").getAsBoolean() ? 0 : mine.size(), address.deepCopy());
                }
            }
        }
        JsonArray reply = new JsonArray();
        mine.forEach(reply::add);
        return SocialStore.status(true, "ok", reply);
    }

    static String save(JsonObject data, StubServer.Request request, boolean update) {
        String euid = request.param("euid");
        for (String field : FIELDS) {
            String value = request.param(field);
            if (value == null || value.trim().isEmpty() || "null".equals(value)) {
                return SocialStore.status(false, field + " is empty", null);
            }
        }
        if (!request.param("phone").matches("\\d{11}")) {
            return SocialStore.status(false, "the phone needs 11 digits", null);
        }
        synchronized (data) {
            if (SocialStore.user(data, euid) == null) {
                return SocialStore.status(false, "no such user", null);
            }
            JsonArray addresses = SocialStore.list(data, "addresses");
            JsonObject address;
            if (update) {
                address = own(addresses, request.param("addrId"), euid);
                if (address == null) {
                    return SocialStore.status(false, "no such address", null);
                }
            } else {
                address = new JsonObject();
                int next = 1;
                for (JsonElement each : addresses) {
                    next = Math.max(next, Integer.parseInt(each.getAsJsonObject().get("addrId").getAsString()) + 1);
                }
                address.addProperty("addrId", String.valueOf(next));
                address.addProperty("euid", euid);
                address.addProperty("isDefault", own(addresses, null, euid) == null); // a user's first address is the default
                addresses.add(address);
            }
            for (String field : FIELDS) {
                address.addProperty(field, request.param(field).trim());
            }
        }
        return SocialStore.status(true, "saved", null);
    }

    static String delete(JsonObject data, StubServer.Request request) {
        String id = request.param("addrId");
        String euid = request.param("euid");
        if (!Keys.signed(request, "addrId", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        synchronized (data) {
            JsonArray addresses = SocialStore.list(data, "addresses");
            JsonObject address = own(addresses, id, euid);
            if (address == null) {
                return SocialStore.status(false, "no such address", null);
            }
            addresses.remove(address);
            JsonObject next = own(addresses, null, euid);
            if (address.get("isDefault").getAsBoolean() && next != null) {
                next.addProperty("isDefault", true);
            }
        }
        return SocialStore.status(true, null, null);
    }

    static String setDefault(JsonObject data, StubServer.Request request) {
        String id = request.param("addrId");
        String euid = request.param("euid");
        if (!Keys.signed(request, "addrId", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        synchronized (data) {
            JsonArray addresses = SocialStore.list(data, "addresses");
            if (own(addresses, id, euid) == null) {
                return SocialStore.status(false, "no such address", null);
            }
            for (JsonElement each : addresses) {
                JsonObject address = each.getAsJsonObject();
                if (address.get("euid").getAsString().equals(euid)) {
                    address.addProperty("isDefault", address.get("addrId").getAsString().equals(id));
                }
            }
        }
        return SocialStore.status(true, "set as the default address", null);
    }

    /** The user's address of that id (any of the user's when id is null), or null. */
    private static JsonObject own(JsonArray addresses, String id, String euid) {
        for (JsonElement each : addresses) {
            JsonObject address = each.getAsJsonObject();
            if (address.get("euid").getAsString().equals(euid) && (id == null || address.get("addrId").getAsString().equals(id))) {
                return address;
            }
        }
        return null;
    }
}
