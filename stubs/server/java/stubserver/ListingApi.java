// The listing endpoints of the stub server: rent (rent.portal.example) and second-hand
// (second-hand.portal.example) lists filtered and paged from the server's data, one listing's detail,
// listings posted by a logged-in user with their pictures (multipart), communities found by keyword,
// and the local portal page (rent.example/tc_index) whose links carry trade-service:// orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

final class ListingApi {
    private static final String[] HOUSE_FIELDS = {"community_id", "district_id", "rooms", "halls", "washs", "acreage",
        "floor", "floor_total", "price", "rent_type", "decoration", "direction", "name", "intro", "contact", "telephone",
        "origin", "equipments"};
    private static final String[] GOODS_FIELDS = {"name", "category_id", "price", "intro", "district_id", "plate_id",
        "address", "contact", "telephone", "poster_type"};

    private ListingApi() {
    }

    static void register(StubServer server) {
        JsonObject rent = server.data.getAsJsonObject("rent");
        JsonObject second = server.data.getAsJsonObject("secondHand");
        String r = "rent.portal.example";
        String s = "second-hand.portal.example";
        server.route(r, "/house_list", request -> list(rent.getAsJsonArray("houses"), request, "house_list",
                new String[] {"district_id", "origin", "rent_type", "decoration", "rooms", "direction"}, "img"));
        server.route(s, "/second_list", request -> list(second.getAsJsonArray("goods"), request, "second_list",
                new String[] {"category_id", "origin"}, "img_path"));
        server.route(r, "/house_msg", request -> detail(rent.getAsJsonArray("houses"), request, "house_msg", "house_id", "img"));
        server.route(s, "/second_msg", request -> detail(second.getAsJsonArray("goods"), request, "second_msg", "goods_id", "img_path"));
        server.route(r, "/house_add", request -> add(server, rent.getAsJsonArray("houses"), request, "house_add", "house_id", HOUSE_FIELDS));
        server.route(s, "/second_add", request -> add(server, second.getAsJsonArray("goods"), request, "second_add", "goods_id", GOODS_FIELDS));
        server.route(r, "/house_pic", request -> picture(server.data, rent.getAsJsonArray("houses"), request, "house_pic", "house_id", "img", "rent/"));
        server.route(s, "/second_pic", request -> picture(server.data, second.getAsJsonArray("goods"), request, "second_pic", "goods_id", "img_path", "second/"));
        server.route(r, "/house_del", request -> delete(rent.getAsJsonArray("houses"), request, "house_del", "house_id"));
        server.route(s, "/second_del", request -> delete(second.getAsJsonArray("goods"), request, "second_del", "goods_id"));
        server.route(s, "/second_type", request -> {
            JsonObject reply = reply(request, "second_type");
            if (reply.get("code").getAsInt() == 0) {
                reply.add("data", second.getAsJsonArray("categories"));
            }
            return reply.toString();
        });
        server.route(r, "/get_community", request -> communities(rent, request));
        server.route("rent.example", "/tc_index", request -> portal(second, rent));
        routePage(server, rent.getAsJsonArray("houses"), "rent/house/", "house_id");
        routePage(server, second.getAsJsonArray("goods"), "second/goods/", "goods_id");
    }

    /** A listing's page on the web host (Config.baseUrlC), looked up by its id per request: its text and the contact's call and message links. */
    private static void routePage(StubServer server, JsonArray items, String folder, String idName) {
        server.route("web.portal.example", Pattern.compile("/" + folder + "[^/]+"), request -> {
            JsonObject item = SocialStore.find(items, idName, request.path.substring(folder.length() + 1));
            if (item == null) {
                return null;
            }
            JsonObject contact = new JsonObject();
            contact.add("mobile", item.get("telephone"));
            String call = "call-service://" + java.net.URLEncoder.encode(contact.toString(), StandardCharsets.UTF_8);
            contact.addProperty("content", "您好，我想咨询" + item.get("name").getAsString());
            String message = "message-service://" + java.net.URLEncoder.encode(contact.toString(), StandardCharsets.UTF_8);
            return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + item.get("name").getAsString() + "</h3><p>"
                    + item.get("price").getAsString() + "元</p><p>" + item.get("intro").getAsString() + "</p><p>"
                    + item.get("contact").getAsString() + "</p><a href='" + call + "'>电话</a> <a href='" + message
                    + "'>短信</a></body></html>";
        });
    }

    /** code 0 when key is the client signature of the endpoint's name, else code 1. */
    private static JsonObject reply(StubServer.Request request, String name) {
        JsonObject reply = new JsonObject();
        boolean signed = Keys.signature("1", name).equals(request.param("key"));
        reply.addProperty("code", signed ? 0 : 1);
        reply.addProperty("msg", signed ? "ok" : "key error");
        return reply;
    }

    private static String list(JsonArray all, StubServer.Request request, String name, String[] filters, String image) {
        JsonObject reply = reply(request, name);
        if (reply.get("code").getAsInt() != 0) {
            return reply.toString();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : all) {
            JsonObject item = element.getAsJsonObject();
            boolean match = inRange(item.get("price").getAsString(), request.param("price"));
            for (String filter : filters) {
                String wanted = request.param(filter);
                match &= wanted == null || wanted.isEmpty() || wanted.equals(item.get(filter).getAsString());
            }
            String uid = request.param("uid");
            match &= uid == null || uid.isEmpty() || uid.equals(item.get("uid").getAsString());
            if (match) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject item) -> item.get("ctime").getAsLong()).reversed());
        int size = Math.max(1, number(request.param("page_size"), 10));
        int first = (Math.max(1, number(request.param("page"), 1)) - 1) * size;
        String idName = name.startsWith("house") ? "house_id" : "goods_id";
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(first + size, found.size()); i++) {
            JsonObject item = found.get(i);
            JsonObject row = new JsonObject();
            for (String field : new String[] {idName, image, "name", "origin", "price", "time"}) {
                row.add(field, item.get(field));
            }
            row.add(name.startsWith("house") ? "address" : "plate_name", item.get("address"));
            row.addProperty("url", (name.startsWith("house") ? "rent/house/" : "second/goods/") + item.get(idName).getAsString());
            page.add(row);
        }
        reply.add("data", page);
        return reply.toString();
    }

    /** A price range "min-max" (either side may be empty) holds the price; no range holds any. */
    private static boolean inRange(String price, String range) {
        if (range == null || !range.contains("-")) {
            return true;
        }
        double value = Double.parseDouble(price);
        String[] ends = range.split("-", -1);
        return (ends[0].isEmpty() || value >= Double.parseDouble(ends[0]))
                && (ends[1].isEmpty() || value < Double.parseDouble(ends[1]));
    }

    private static String detail(JsonArray all, StubServer.Request request, String name, String idName, String image) {
        JsonObject reply = reply(request, name);
        if (reply.get("code").getAsInt() != 0) {
            return reply.toString();
        }
        JsonObject item = find(all, idName, request.param("goods_id"));
        if (item == null) {
            reply.addProperty("code", 2);
            reply.addProperty("msg", "no such listing");
            return reply.toString();
        }
        JsonObject data = new JsonObject();
        data.add("name", item.get("name"));
        data.addProperty("url", (idName.equals("house_id") ? "rent/house/" : "second/goods/") + item.get(idName).getAsString());
        data.add("pic", item.get(image));
        data.add(idName, item.get(idName));
        reply.add("data", data);
        return reply.toString();
    }

    /** Stores a listing of a known user; every field of the form must be given (plate_id may be empty). */
    private static String add(StubServer server, JsonArray all, StubServer.Request request, String name, String idName,
            String[] fields) {
        JsonObject reply = reply(request, name);
        if (reply.get("code").getAsInt() != 0) {
            return reply.toString();
        }
        JsonObject data = server.data;
        if (!isUser(data, request.param("uid"))) {
            reply.addProperty("code", 3);
            reply.addProperty("msg", "not logged in");
            return reply.toString();
        }
        JsonObject item = new JsonObject();
        for (String field : fields) {
            String value = request.param(field);
            if ((value == null || value.trim().isEmpty()) && !field.equals("plate_id") && !field.equals("equipments")) {
                reply.addProperty("code", 4);
                reply.addProperty("msg", field + " is empty");
                return reply.toString();
            }
            item.addProperty(field, value == null ? "" : value);
        }
        int id = 0;
        for (JsonElement other : all) {
            id = Math.max(id, number(other.getAsJsonObject().get(idName).getAsString(), 0));
        }
        item.addProperty(idName, String.valueOf(id + 1));
        item.addProperty("uid", request.param("uid"));
        if (!item.has("origin")) {
            item.addProperty("origin", request.param("poster_type"));
        }
        long now = System.currentTimeMillis();
        item.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
        item.addProperty("ctime", now / 1000);
        item.addProperty(idName.equals("house_id") ? "img" : "img_path", "");
        if (idName.equals("house_id")) { // a house's address is its community's name
            JsonObject community = find(data.getAsJsonObject("rent").getAsJsonArray("communities"), "community_id",
                    request.param("community_id"));
            item.addProperty("address", community == null ? "" : community.get("community_name").getAsString());
        }
        item.add("pics", new JsonArray());
        all.add(item);
        JsonObject created = new JsonObject();
        created.addProperty(idName, String.valueOf(id + 1));
        reply.add("data", created);
        return reply.toString();
    }

    /** One picture of a listing of its poster (multipart: uid, the id, key, file); the first becomes the list picture. */
    private static String picture(JsonObject store, JsonArray all, StubServer.Request request, String name, String idName, String image,
            String folder) {
        Multipart.parse(request);
        JsonObject reply = reply(request, name);
        if (reply.get("code").getAsInt() != 0) {
            return reply.toString();
        }
        JsonObject item = find(all, idName, request.param(idName));
        String file = request.param("file");
        if (item == null || !item.get("uid").getAsString().equals(request.param("uid")) || file == null || file.isEmpty()) {
            reply.addProperty("code", 2);
            reply.addProperty("msg", "no such listing or no file");
            return reply.toString();
        }
        JsonArray pics = item.getAsJsonArray("pics");
        String path = folder + item.get(idName).getAsString() + "_" + (pics.size() + 1) + "_" + file.length() + ".jpg";
        pics.add(path);
        ImageApi.keep(store, path, file.getBytes(StandardCharsets.ISO_8859_1));
        if (pics.size() == 1) {
            item.addProperty(image, path);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pic", path);
        reply.add("data", data);
        return reply.toString();
    }

    private static String delete(JsonArray all, StubServer.Request request, String name, String idName) {
        JsonObject reply = reply(request, name);
        JsonObject item = find(all, idName, request.param(idName));
        if (reply.get("code").getAsInt() == 0) {
            if (item == null || !item.get("uid").getAsString().equals(request.param("uid"))) {
                reply.addProperty("code", 2);
                reply.addProperty("msg", "no such listing of this user");
            } else {
                all.remove(item);
            }
        }
        return reply.toString();
    }

    /** Communities whose name holds the keyword, nearest to lat/lng first, with their district. */
    private static String communities(JsonObject rent, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        boolean signed = Keys.signature("1", "get_community").equals(request.param("key"));
        reply.addProperty("code", signed ? 0 : 1);
        reply.addProperty("msg", signed ? "ok" : "key error");
        if (!signed) {
            return reply.toString();
        }
        String keyword = request.param("keyword") == null ? "" : request.param("keyword").trim();
        double lat = decimal(request.param("lat")), lng = decimal(request.param("lng"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rent.getAsJsonArray("communities")) {
            if (element.getAsJsonObject().get("community_name").getAsString().contains(keyword)) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject c) -> Math.hypot(c.get("lat").getAsDouble() - lat,
                c.get("lng").getAsDouble() - lng)));
        JsonArray page = new JsonArray();
        for (JsonObject community : found) {
            JsonObject row = new JsonObject();
            row.add("community_id", community.get("community_id"));
            row.add("community_name", community.get("community_name"));
            row.add("district_id", community.get("district_id"));
            JsonObject district = find(rent.getAsJsonArray("districts"), "district_id", community.get("district_id").getAsString());
            row.add("district_name", district == null ? null : district.get("district_name"));
            page.add(row);
        }
        reply.add("data", page);
        return reply.toString();
    }

    /** The local portal page: a link per second-hand category and per rent district. */
    private static String portal(JsonObject second, JsonObject rent) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>同城</title></head><body><h3>二手</h3>");
        for (JsonElement category : second.getAsJsonArray("categories")) {
            JsonObject order = new JsonObject();
            order.addProperty("type", 0);
            order.add("category_id", category.getAsJsonObject().get("category_id"));
            page.append("<a href='trade-service://").append(order).append("'>")
                    .append(category.getAsJsonObject().get("name").getAsString()).append("</a><br>");
        }
        page.append("<h3>租房</h3>");
        for (JsonElement district : rent.getAsJsonArray("districts")) {
            JsonObject order = new JsonObject();
            order.addProperty("type", 1);
            order.add("district_id", district.getAsJsonObject().get("district_id"));
            page.append("<a href='trade-service://").append(order).append("'>")
                    .append(district.getAsJsonObject().get("district_name").getAsString()).append("</a><br>");
        }
        return page.append("</body></html>").toString();
    }

    static boolean isUser(JsonObject data, String euid) {
        return SocialStore.find(data.getAsJsonArray("users"), "euid", euid) != null;
    }

    static JsonObject find(JsonArray all, String idName, String id) {
        return SocialStore.find(all, idName, id);
    }

    static int number(String value, int otherwise) {
        return SocialStore.number(value, otherwise);
    }

    private static double decimal(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    /** multipart/form-data bodies: text parts become params, a file part its bytes (ISO-8859-1 text). */
    static final class Multipart {
        private Multipart() {
        }

        static void parse(StubServer.Request request) {
            String body = new String(request.body, StandardCharsets.ISO_8859_1);
            if (!body.startsWith("--")) {
                return;
            }
            String boundary = body.substring(0, body.indexOf("\r\n"));
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (!headers.contains("filename=")) {
                    value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
                request.params.put(name.group(1), value);
            }
        }
    }
}
