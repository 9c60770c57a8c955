// The custom-bus endpoints of the stub server (bus.portal.example): the city notes, the line list,
// a user's sign-up and manager application, their lists, the bus order (stored unpaid: the payment
// stand-in never pays) and the ticket check, on "customBus" of stubs/server/data/transit2.json.
// Signed requests carry key = Keys.chain of the name+value entries that the app signs; the user is
// user_id (the phone). Also the line and site pages of web.portal.example that the app shows.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class CustomBusApi {
    private CustomBusApi() {
    }

    static void register(StubServer server) {
        JsonObject bus = server.data.getAsJsonObject("customBus");
        server.route("*", "/busLines", request -> strings(bus.getAsJsonArray("cities")));
        for (String desc : new String[] {"signUpDesc", "lineBusDesc", "managerDesc"}) {
            server.route("*", "/" + desc, request -> strings(new JsonArray(), bus.getAsJsonObject("descs").get(desc)));
        }
        server.route("*", "/lineList", request -> lineList(bus, request));
        server.route("*", "/signStatus", request -> signStatus(bus, request));
        server.route("bus.portal.example", "/", request -> userInfo(bus, request));
        server.route("*", "/signUp", request -> signUp(bus, request));
        server.route("*", "/customLineDetail", request -> cancelSignUp(bus, request));
        server.route("*", "/myApplyLines", request -> myApplyLines(bus, request));
        server.route("*", "/modifyApply", request -> modifyApply(bus, request));
        server.route("*", "/signup", request -> applyManager(server.data, bus, request));
        server.route("*", "/myApplyManager", request -> myApplyManager(bus, request));
        server.route("*", "/applyManagerDetail", request -> applyManagerDetail(bus, request));
        server.route("*", "/getBusOrder", request -> busOrder(bus, request));
        server.route("*", "/myBuyTicket", request -> myTickets(bus, request));
        server.route("*", "/endedLines", request -> checkedTickets(bus, request));
        server.route("*", "/checkTicket", request -> checkTicket(bus, request));
        for (JsonElement element : bus.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            server.route("*", "/" + line.get("url").getAsString(), request -> linePage(line));
            server.route("*", "/" + line.get("url2").getAsString(), request -> sitePage(line, request));
        }
    }

    /** {"data":[...]}: the texts given, or a single text. */
    static String strings(JsonArray texts, JsonElement... more) {
        JsonArray data = texts.deepCopy();
        for (JsonElement text : more) {
            data.add(text);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply.toString();
    }

    /** Whether key is the chain of the entries name+value of the request, in this order. */
    static boolean signed(StubServer.Request request, String... names) {
        return Keys.signed(request, names);
    }

    static String error(String code, String text) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("msg", text);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.add("err", err);
        return reply.toString();
    }

    static String ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        return reply.toString();
    }

    static JsonObject line(JsonObject bus, String id) {
        for (JsonElement element : bus.getAsJsonArray("lines")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject find(JsonArray list, String name, String value, String user) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(name).getAsString().equals(value) && (user == null || user.equals(item.get("user_id").getAsString()))) {
                return item;
            }
        }
        return null;
    }

    /** The list fields of a line, with the line's own fields of a record (sign-up, ticket) over them. */
    static JsonObject lineItem(JsonObject line) {
        JsonObject item = new JsonObject();
        for (String name : new String[] {"id", "price", "status", "start_station", "name", "start_time", "url", "url2", "end_station"}) {
            item.add(name, line.get(name));
        }
        return item;
    }

    /** result{total, datas} of the page asked (page from 1, per_page). */
    static String page(JsonArray all, StubServer.Request request) {
        JsonArray datas = SocialStore.page(all.asList(), Integer.parseInt(request.param("page")), Integer.parseInt(request.param("per_page")));
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.add("datas", datas);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.add("result", result);
        return reply.toString();
    }

    static String lineList(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "page", "per_page")) {
            return error("1", "key error");
        }
        JsonArray all = new JsonArray();
        bus.getAsJsonArray("lines").forEach(line -> all.add(lineItem(line.getAsJsonObject())));
        return page(all, request);
    }

    static String signStatus(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "line_id", "user_id")) {
            return error("1", "key error");
        }
        String user = request.param("user_id");
        JsonObject data = new JsonObject();
        data.addProperty("apply_line", find(bus.getAsJsonArray("signups"), "line_id", request.param("line_id"), user) != null ? 1 : 0);
        data.addProperty("apply_purser", find(bus.getAsJsonArray("managers"), "line_id", request.param("line_id"), user) != null ? 1 : 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.add("data", data);
        return reply.toString();
    }

    /** The name, mobile and sex of the user's newest sign-up, to fill the form in. */
    static String userInfo(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "user_id")) {
            return error("1", "key error");
        }
        JsonObject last = null;
        for (JsonElement element : bus.getAsJsonArray("signups")) {
            if (element.getAsJsonObject().get("user_id").getAsString().equals(request.param("user_id"))) {
                last = element.getAsJsonObject();
            }
        }
        if (last == null) {
            return error("2", "no sign-up yet");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.add("sex", last.get("sex"));
        reply.add("mobile", last.get("mobile"));
        reply.add("name", last.get("name"));
        return reply.toString();
    }

    static String signUp(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "line_id", "mobile", "name", "sex", "user_id")) {
            return error("1", "key error");
        }
        if (line(bus, request.param("line_id")) == null) {
            return error("3", "no such line");
        }
        JsonArray signups = bus.getAsJsonArray("signups");
        if (find(signups, "line_id", request.param("line_id"), request.param("user_id")) != null) {
            return error("4", "already signed up");
        }
        JsonObject signup = new JsonObject();
        signup.addProperty("id", String.valueOf(900 + signups.size()));
        for (String name : new String[] {"line_id", "mobile", "sex", "user_id"}) {
            signup.addProperty(name, request.param(name));
        }
        signup.addProperty("name", URLDecoder.decode(request.param("name"), StandardCharsets.UTF_8));
        signups.add(signup);
        return ok();
    }

    static String cancelSignUp(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "line_id", "user_id")) {
            return error("1", "key error");
        }
        JsonObject signup = find(bus.getAsJsonArray("signups"), "line_id", request.param("line_id"), request.param("user_id"));
        if (signup == null) {
            return error("5", "not signed up");
        }
        bus.getAsJsonArray("signups").remove(signup);
        return ok();
    }

    static String myApplyLines(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "page", "per_page", "user_id")) {
            return error("1", "key error");
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : bus.getAsJsonArray("signups")) {
            JsonObject signup = element.getAsJsonObject();
            if (signup.get("user_id").getAsString().equals(request.param("user_id"))) {
                JsonObject line = line(bus, signup.get("line_id").getAsString());
                JsonObject item = lineItem(line);
                item.add("reason", line.get("reason"));
                item.addProperty("total", Math.max(0, line.get("needed").getAsInt() - count(bus, line)));
                all.add(item);
            }
        }
        return page(all, request);
    }

    /** The sign-ups of a line. */
    static int count(JsonObject bus, JsonObject line) {
        int count = 0;
        for (JsonElement signup : bus.getAsJsonArray("signups")) {
            count += signup.getAsJsonObject().get("line_id").equals(line.get("id")) ? 1 : 0;
        }
        return count;
    }

    /** Changes name, mobile and sex of all the user's sign-ups. */
    static String modifyApply(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "name", "mobile", "sex", "user_id")) {
            return error("1", "key error");
        }
        int changed = 0;
        for (JsonElement element : bus.getAsJsonArray("signups")) {
            JsonObject signup = element.getAsJsonObject();
            if (signup.get("user_id").getAsString().equals(request.param("user_id"))) {
                signup.addProperty("name", URLDecoder.decode(request.param("name"), StandardCharsets.UTF_8));
                signup.addProperty("mobile", request.param("mobile"));
                signup.addProperty("sex", request.param("sex"));
                changed++;
            }
        }
        return changed == 0 ? error("5", "not signed up") : ok();
    }

    /** The manager application (multipart with the ID card picture): data{type, msg}. */
    static String applyManager(JsonObject store, JsonObject bus, StubServer.Request request) {
        ListingApi.Multipart.parse(request);
        JsonObject data = new JsonObject();
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        JsonArray managers = bus.getAsJsonArray("managers");
        if (!signed(request, "line_id", "mobile", "name", "code", "user_id")) {
            data.addProperty("type", 1);
            data.addProperty("msg", "key error");
        } else if (request.param("file") == null || request.param("file").isEmpty()) {
            data.addProperty("type", 2);
            data.addProperty("msg", "no ID card picture");
        } else if (find(managers, "line_id", request.param("line_id"), request.param("user_id")) != null) {
            data.addProperty("type", 3);
            data.addProperty("msg", "already applied");
        } else {
            JsonObject apply = new JsonObject();
            String id = String.valueOf(700 + managers.size() + 1);
            apply.addProperty("id", id);
            for (String name : new String[] {"line_id", "user_id", "mobile", "code"}) {
                apply.addProperty(name, request.param(name));
            }
            apply.addProperty("name", URLDecoder.decode(request.param("name"), StandardCharsets.UTF_8));
            apply.addProperty("image", "http://staticimg.portal.example/idcard/" + id + ".jpg");
            apply.addProperty("imageBytes", request.param("file").length());
            ImageApi.keep(store, apply.get("image").getAsString(), request.param("file").getBytes(StandardCharsets.ISO_8859_1));
            apply.addProperty("status", 0);
            apply.addProperty("reason", "审核中");
            managers.add(apply);
            data.addProperty("type", 0);
            data.addProperty("msg", "ok");
        }
        return reply.toString();
    }

    static String myApplyManager(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "page", "per_page", "user_id")) {
            return error("1", "key error");
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : bus.getAsJsonArray("managers")) {
            JsonObject apply = element.getAsJsonObject();
            if (apply.get("user_id").getAsString().equals(request.param("user_id"))) {
                JsonObject line = line(bus, apply.get("line_id").getAsString());
                JsonObject item = lineItem(line);
                item.add("id", apply.get("id"));
                item.add("line_id", apply.get("line_id"));
                item.addProperty("total", count(bus, line));
                item.add("status2", apply.get("status"));
                item.add("reason", apply.get("reason"));
                all.add(item);
            }
        }
        return page(all, request);
    }

    static String applyManagerDetail(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "id")) {
            return error("1", "key error");
        }
        JsonObject apply = find(bus.getAsJsonArray("managers"), "id", request.param("id"), null);
        if (apply == null) {
            return error("5", "no such application");
        }
        JsonObject data = new JsonObject();
        for (String name : new String[] {"code", "image", "mobile", "name", "status"}) {
            data.add(name, apply.get(name));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.add("data", data);
        return reply.toString();
    }

    /**
     * The Alipay order of a ticket: key = signature(mid, "getBusOrder"); the order is kept unpaid
     * (no payment ever reaches this server) and its fields go back for the app to sign and pay.
     */
    static String busOrder(JsonObject bus, StubServer.Request request) {
        JsonObject reply = new JsonObject();
        String mid = request.param("mid");
        JsonObject line = line(bus, String.valueOf(request.param("line_id")));
        if (mid == null || !Keys.signature(mid, "getBusOrder").equals(request.param("key"))) {
            reply.add("message", Keys.message("1", "key error"));
        } else if (line == null || find(line.getAsJsonArray("sites"), "step", String.valueOf(request.param("step")), null) == null) {
            reply.add("message", Keys.message("2", "no such site"));
        } else {
            JsonArray orders = bus.getAsJsonArray("orders");
            JsonObject order = new JsonObject();
            order.addProperty("out_trade_no", "B" + (10001 + orders.size()));
            order.addProperty("line_id", request.param("line_id"));
            order.addProperty("step", request.param("step"));
            order.addProperty("user_id", mid);
            order.add("total_fee", line.get("price"));
            order.addProperty("paid", false);
            orders.add(order);
            JsonObject data = new JsonObject();
            data.add("out_trade_no", order.get("out_trade_no"));
            data.add("total_fee", line.get("price"));
            data.addProperty("subject", line.get("name").getAsString() + "车票");
            data.addProperty("notify_url", "http://bus.portal.example/busOrderNotify");
            data.addProperty("seller_id", "seller@bus.portal.example");
            data.addProperty("partner", "2088000000000000");
            reply.add("message", Keys.message("0", "ok"));
            reply.add("data", data);
        }
        return reply.toString();
    }

    /** A ticket as the ticket lists show it: the line's fields with the ticket's own. */
    static JsonObject ticketItem(JsonObject bus, JsonObject ticket) {
        JsonObject item = lineItem(line(bus, ticket.get("line_id").getAsString()));
        for (String name : new String[] {"id", "code", "status", "stime", "etime"}) {
            item.add(name, ticket.get(name));
        }
        return item;
    }

    static String myTickets(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "page", "per_page", "user_id")) {
            return error("1", "key error");
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : bus.getAsJsonArray("tickets")) {
            if (element.getAsJsonObject().get("user_id").getAsString().equals(request.param("user_id"))) {
                all.add(ticketItem(bus, element.getAsJsonObject()));
            }
        }
        return page(all, request);
    }

    /** The tickets already checked on the lines the user is an accepted manager of. */
    static String checkedTickets(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "page", "per_page", "user_id")) {
            return error("1", "key error");
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : bus.getAsJsonArray("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.get("status").getAsInt() == 2 && manages(bus, request.param("user_id"), ticket.get("line_id").getAsString())) {
                all.add(ticketItem(bus, ticket));
            }
        }
        return page(all, request);
    }

    static boolean manages(JsonObject bus, String user, String lineId) {
        JsonObject apply = find(bus.getAsJsonArray("managers"), "line_id", lineId, user);
        return apply != null && apply.get("status").getAsInt() == 1;
    }

    /** A manager checks a ticket of his line: an unused ticket (status 1) becomes used (2). */
    static String checkTicket(JsonObject bus, StubServer.Request request) {
        if (!signed(request, "code", "user_id")) {
            return error("1", "key error");
        }
        JsonObject ticket = find(bus.getAsJsonArray("tickets"), "code", request.param("code"), null);
        if (ticket == null) {
            return error("6", "没有这张车票");
        }
        if (!manages(bus, request.param("user_id"), ticket.get("line_id").getAsString())) {
            return error("7", "不是这条线路的车长");
        }
        if (ticket.get("status").getAsInt() != 1) {
            return error("8", "车票已使用或已过期");
        }
        ticket.addProperty("status", 2);
        return ok();
    }

    /** The line's detail page: its name, stations and times. */
    static String linePage(JsonObject line) {
        StringBuilder page = new StringBuilder("<html><body><h1>").append(line.get("name").getAsString()).append("</h1><ul>");
        for (JsonElement site : line.getAsJsonArray("sites")) {
            page.append("<li>").append(site.getAsJsonObject().get("time").getAsString()).append(' ')
                    .append(site.getAsJsonObject().get("name").getAsString()).append("</li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    /** The site choice page: one bus-service:// link per site with the line, the step and the price. */
    static String sitePage(JsonObject line, StubServer.Request request) {
        StringBuilder page = new StringBuilder("<html><body><h1>").append(line.get("name").getAsString()).append("</h1>");
        for (JsonElement element : line.getAsJsonArray("sites")) {
            JsonObject site = element.getAsJsonObject();
            JsonObject link = new JsonObject();
            link.add("id", line.get("id"));
            link.add("step", site.get("step"));
            link.add("price", line.get("price"));
            link.addProperty("uid", 0);
            page.append("<p><a href=\"bus-service://").append(URLEncoder.encode(link.toString(), StandardCharsets.UTF_8))
                    .append("\">").append(site.get("name").getAsString()).append("</a></p>");
        }
        return page.append("</body></html>").toString();
    }
}
