// The wallet endpoints of the stub server (user host, ApiEndpoints): the user's score and gold
// logs ("scoreLogs"/"goldLogs", newest first), the score and gold rankings of the "users" list,
// gold exchanged for score (200 score a gold, within the user's gold), and the payment orders of a
// top-up (UnionPay "getCode" gives a tn, Alipay "getOrder" the order fields), kept in "payOrders"
// as unpaid: only a payment's notice would credit gold, and the payment stand-ins answer unpaid.
// Keys: md5(md5(euid) + "#" + action), except the rankings' fixed list keys.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class WalletApi {
    static final int SCORE_PER_GOLD = 200;

    private WalletApi() {
    }

    static void register(StubServer server) {
        server.route("*", "/getScoreLog", request -> logs(server.data, request, "score", "getScoreLog"));
        server.route("*", "/getGoldLog", request -> logs(server.data, request, "gold", "getGoldLog"));
        server.route("*", "/getScoreList", request -> ranking(server.data, request, "score", "YOUR_SCORE_LIST_KEY"));
        server.route("*", "/getGoldList", request -> ranking(server.data, request, "gold", "YOUR_GOLD_LIST_KEY"));
        server.route("*", "/goldToScore", request -> goldToScore(server.data, request));
        server.route("*", "/getCode", request -> order(server.data, request, "getCode"));
        server.route("*", "/getOrder", request -> order(server.data, request, "getOrder"));
    }

    static String logs(JsonObject data, StubServer.Request request, String kind, String action) {
        String euid = request.param("mid");
        if (!SocialStore.signed(request, euid, action)) {
            return SocialStore.message("1", "key error", null);
        }
        List<JsonObject> mine = new ArrayList<>();
        synchronized (data) {
            JsonArray logs = SocialStore.list(data, kind + "Logs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                if (logs.get(i).getAsJsonObject().get("uid").getAsString().equals(euid)) {
                    mine.add(logs.get(i).getAsJsonObject().deepCopy());
                }
            }
        }
        return SocialStore.message("0", "ok", SocialStore.page(mine, request));
    }

    /** The users by kind, highest first; since_id is the last rank already shown (0 for the top). */
    static String ranking(JsonObject data, StubServer.Request request, String kind, String key) {
        if (!key.equals(request.param("key"))) {
            return SocialStore.message("1", "key error", null);
        }
        List<JsonObject> users = new ArrayList<>();
        synchronized (data) {
            for (JsonElement each : data.getAsJsonArray("users")) {
                users.add(each.getAsJsonObject());
            }
            users.sort(Comparator.comparingDouble((JsonObject user) -> user.get(kind).getAsDouble()).reversed());
            int since = Math.max(0, SocialStore.number(request.param("since_id"), 0));
            int count = Math.max(1, SocialStore.number(request.param("count"), 10));
            JsonArray list = new JsonArray();
            for (int rank = since + 1; rank <= Math.min(since + count, users.size()); rank++) {
                JsonObject user = users.get(rank - 1);
                JsonObject row = new JsonObject();
                row.add("uid", user.get("euid"));
                row.add("score", user.get("score"));
                row.add("gold", user.get("gold"));
                row.addProperty("sex", user.has("gender") ? user.get("gender").getAsInt() : 0);
                row.add("photo", user.get("avatar"));
                row.add("name", user.get("uname"));
                row.addProperty("number", rank);
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("since_id", since + 1);
            page.addProperty("max_id", since + list.size());
            page.add("data", list);
            return SocialStore.message("0", "ok", page);
        }
    }

    /** Exchanges a whole number of gold, at most the user's gold, for 200 score each. */
    static String goldToScore(JsonObject data, StubServer.Request request) {
        String euid = request.param("mid");
        if (!SocialStore.signed(request, euid, "goldToScore")) {
            return SocialStore.message("1", "key error", null);
        }
        int gold = SocialStore.number(request.param("gold"), 0);
        synchronized (data) {
            JsonObject user = SocialStore.user(data, euid);
            if (user == null) {
                return SocialStore.message("2", "no such user", null);
            }
            if (gold <= 0) {
                return SocialStore.message("3", "the gold must be a whole number above 0", null);
            }
            if (gold > user.get("gold").getAsDouble()) {
                return SocialStore.message("4", "not enough gold", null);
            }
            user.addProperty("gold", Math.round((user.get("gold").getAsDouble() - gold) * 100) / 100.0);
            user.addProperty("score", user.get("score").getAsLong() + (long) gold * SCORE_PER_GOLD);
            SocialStore.log(data, user, "gold", "gold to score", -gold, "");
            SocialStore.log(data, user, "score", "gold to score", gold * SCORE_PER_GOLD, "");
            JsonObject result = new JsonObject();
            result.addProperty("add", gold * SCORE_PER_GOLD);
            result.addProperty("total", user.get("score").getAsLong());
            return SocialStore.message("0", "ok", result);
        }
    }

    /** A top-up order of number yuan (one gold a yuan), stored unpaid. */
    static String order(JsonObject data, StubServer.Request request, String action) {
        String euid = request.param("mid");
        if (!SocialStore.signed(request, euid, action)) {
            return SocialStore.message("1", "key error", null);
        }
        double amount;
        try {
            amount = Double.parseDouble(request.param("number"));
        } catch (RuntimeException notANumber) {
            amount = 0;
        }
        synchronized (data) {
            if (SocialStore.user(data, euid) == null || amount <= 0) {
                return SocialStore.message("2", "no such user or amount", null);
            }
            JsonArray orders = SocialStore.list(data, "payOrders");
            JsonObject order = new JsonObject();
            String number = String.format("%d%04d", System.currentTimeMillis() / 1000, orders.size() + 1);
            order.addProperty("out_trade_no", number);
            order.addProperty("euid", euid);
            order.addProperty("total_fee", String.format("%.2f", amount));
            order.addProperty("via", "getCode".equals(action) ? "unionpay" : "alipay");
            order.addProperty("paid", false);
            orders.add(order);
            JsonObject reply = new JsonObject();
            if ("getCode".equals(action)) {
                reply.addProperty("tn", number);
            } else {
                reply.addProperty("notify_url", "http://user.portal.example/payNotify");
                reply.addProperty("seller_id", "seller@pay.example");
                reply.addProperty("out_trade_no", number);
                reply.addProperty("total_fee", order.get("total_fee").getAsString());
                reply.addProperty("subject", amount + " gold");
                reply.addProperty("partner", "2088000000000000");
            }
            return SocialStore.message("0", "ok", reply);
        }
    }
}
