// The mall of the goods server (Config.testGoodsUrl, /goods/api/v2/...): the home ads and the
// product list, goods categories, product detail, goods favourites, placing an order against the
// user's score and gold (the users entries of data.json), the user's orders and order details,
// the shops with their follows, and a product's or a shop's page on the web host. Data: stubs/server/data/mall.json, section "mall".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

final class MallApi {
    static final String PATH = "/goods/api/v2/";

    private MallApi() {
    }

    static void register(StubServer server) {
        JsonObject mall = server.data.getAsJsonObject("mall");
        server.route("*", PATH + "head", request -> head(mall));
        server.route("*", PATH + "list", request -> list(mall, request));
        server.route("*", PATH + "classify", request -> classify(mall, request));
        server.route("*", PATH + "detail", request -> detail(mall, request));
        server.route("*", PATH + "goods_fav", request -> favorite(mall, request, "goods_fav", "goodsId", "favorites"));
        server.route("*", PATH + "order", request -> order(server.data, mall, request));
        server.route("*", PATH + "orderlist", request -> orderList(mall, request));
        server.route("*", PATH + "orderDetail", request -> orderDetail(mall, request));
        server.route("*", PATH + "storeList", request -> storeList(mall, request));
        server.route("*", PATH + "storeDetail", request -> storeDetail(mall, request));
        server.route("*", PATH + "store_fav", request -> favorite(mall, request, "store_fav", "storeId", "shopFavorites"));
        server.route("web.portal.example", Pattern.compile("/.+"), request -> page(mall, request));
    }

    /**
     * The page of the shop whose redirectUrl is the request's path (ShopDetailWeb): its name, address
     * and a tel: link of its phone. Else the page of the product of that redirectUrl (ProductDetailWap): its text, a
     * guige-service:// link with its standard {Id, Name, Jifen or Jinbi: the price in its unit} and
     * number-service:// links {num} from 1 to its stock (5 at most).
     */
    static String page(JsonObject mall, StubServer.Request request) {
        StringBuilder links = new StringBuilder();
        JsonObject product;
        synchronized (mall) {
            product = SocialStore.find(mall.getAsJsonArray("products"), "redirectUrl", request.path.substring(1));
            JsonObject shop = SocialStore.find(mall.getAsJsonArray("shops"), "redirectUrl", request.path.substring(1));
            if (product == null) {
                return shop == null ? null : "<html><head><meta charset=\"utf-8\"></head><body><h3>" + shop.get("name").getAsString()
                        + "</h3><p>" + shop.get("address").getAsString() + "</p><p><a href='tel:" + shop.get("phone").getAsString()
                        + "'>" + shop.get("phone").getAsString() + "</a></p></body></html>";
            }
            JsonObject standard = product.getAsJsonObject("standard");
            JsonObject chosen = new JsonObject();
            chosen.add("Id", standard.get("id"));
            chosen.add("Name", standard.get("name"));
            chosen.add(standard.get("priceUnit").getAsInt() == 0 ? "Jifen" : "Jinbi", standard.get("price"));
            links.append("<a href='guige-service://").append(URLEncoder.encode(chosen.toString(), StandardCharsets.UTF_8))
                    .append("'>").append(standard.get("name").getAsString()).append("</a>");
            for (int i = 1; i <= Math.min(5, product.get("stock").getAsInt()); i++) {
                links.append(" <a href='number-service://").append(URLEncoder.encode("{\"num\":\"" + i + "\"}", StandardCharsets.UTF_8))
                        .append("'>").append(i).append("</a>");
            }
        }
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + product.get("name").getAsString() + "</h3><p>"
                + product.get("Introduction").getAsString() + "</p><p>" + links + "</p></body></html>";
    }

    /** data{headAd[id,thumb,redirectUrl,type], topLeftAd/topRightAd/bottomAd[goodsId,thumb,redirectUrl]} from the products. */
    static String head(JsonObject mall) {
        JsonObject ads = mall.getAsJsonObject("ads");
        JsonObject data = new JsonObject();
        synchronized (mall) {
            JsonArray head = new JsonArray();
            for (JsonElement each : ads.getAsJsonArray("headAd")) {
                JsonObject ad = each.getAsJsonObject();
                JsonObject product = SocialStore.find(mall.getAsJsonArray("products"), "goodsId", ad.get("goodsId").getAsString());
                JsonObject row = new JsonObject();
                row.add("id", ad.get("id"));
                row.add("thumb", product.get("thumb"));
                row.add("redirectUrl", product.get("redirectUrl"));
                row.add("type", ad.get("type"));
                head.add(row);
            }
            data.add("headAd", head);
            for (String slot : new String[] {"topLeftAd", "topRightAd", "bottomAd"}) {
                JsonArray rows = new JsonArray();
                for (JsonElement goodsId : ads.getAsJsonArray(slot)) {
                    JsonObject product = SocialStore.find(mall.getAsJsonArray("products"), "goodsId", goodsId.getAsString());
                    JsonObject row = new JsonObject();
                    row.add("goodsId", product.get("goodsId"));
                    row.add("thumb", product.get("thumb"));
                    row.add("redirectUrl", product.get("redirectUrl"));
                    rows.add(row);
                }
                data.add(slot, rows);
            }
        }
        return SocialStore.status(true, "", data);
    }

    /**
     * One page (pageIndex from 1, pageSize) of the products as JSON text in data; parentId, childId
     * filter by category and typeId by price unit (0 score, 1 gold); empty, "null" or "-1" = any.
     */
    static String list(JsonObject mall, StubServer.Request request) {
        int page = SocialStore.number(request.param("pageIndex"), 1);
        int size = SocialStore.number(request.param("pageSize"), 10);
        JsonArray rows = new JsonArray();
        synchronized (mall) {
            int index = 0;
            for (JsonElement each : mall.getAsJsonArray("products")) {
                JsonObject product = each.getAsJsonObject();
                if (!matches(request.param("parentId"), product.get("typeId").getAsString())
                        || !matches(request.param("childId"), product.get("subTypeId").getAsString())
                        || !matches(request.param("typeId"), product.get("priceUnit").getAsString())) {
                    continue;
                }
                if (index++ / size != page - 1) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[] {"goodsId", "name", "thumb", "Introduction", "redirectUrl", "priceUnit", "price"}) {
                    row.add(field, product.get(field));
                }
                rows.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("data", rows.toString());
        return reply.toString();
    }

    /** data[{typeId, typeName, subTypeList (JSON text)}]; key = chain("client1"). */
    static String classify(JsonObject mall, StubServer.Request request) {
        if (!Keys.chain("client1").equals(request.param("key"))) {
            return SocialStore.status(false, "key error", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement each : mall.getAsJsonArray("categories")) {
            JsonObject type = each.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("typeId", type.get("typeId"));
            row.add("typeName", type.get("typeName"));
            row.addProperty("subTypeList", type.getAsJsonArray("subTypes").toString());
            rows.add(row);
        }
        return SocialStore.status(true, "", rows);
    }

    /** The product goodsId as the detail screen reads it; key = chain("goodsId"+id, "euid"+euid). */
    static String detail(JsonObject mall, StubServer.Request request) {
        String goodsId = request.param("goodsId");
        String euid = request.param("euid");
        if (!Keys.signed(request, "goodsId", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        JsonObject data = new JsonObject();
        synchronized (mall) {
            JsonObject product = SocialStore.find(mall.getAsJsonArray("products"), "goodsId", goodsId);
            if (product == null) {
                return SocialStore.status(false, "no such goods", null);
            }
            data.add("name", product.get("name"));
            data.add("Price", product.get("price"));
            for (String field : new String[] {"redirectUrl", "thumb", "Introduction", "isHalt", "expressType",
                    "expressPrice", "takeAddress", "takePhone", "isVirtual"}) {
                data.add(field, product.get(field));
            }
            data.add("maxIntegral", product.get("maxIntegral"));
            data.addProperty("isFavorite", favoriteOf(mall.getAsJsonArray("favorites"), euid, goodsId) != null);
            data.addProperty("standard", product.getAsJsonObject("standard").toString());
        }
        return SocialStore.status(true, "", data);
    }

    /**
     * Follows (action 1) or unfollows (action 0) idName of the list section for euid; key =
     * chain("action"+action, idName+id, "euid"+euid). Answers {success, msg}.
     */
    static String favorite(JsonObject mall, StubServer.Request request, String path, String idName, String section) {
        String action = request.param("action");
        String id = request.param(idName);
        String euid = request.param("euid");
        if (!Keys.signed(request, "action", idName, "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        JsonArray favorites = mall.getAsJsonArray(section);
        synchronized (mall) {
            JsonObject entry = favoriteOf(favorites, euid, id);
            if ("1".equals(action) && entry == null) {
                entry = new JsonObject();
                entry.addProperty("euid", euid);
                entry.addProperty("id", id);
                favorites.add(entry);
            } else if ("0".equals(action) && entry != null) {
                favorites.remove(entry);
            }
        }
        return SocialStore.status(true, "1".equals(action) ? "已关注" : "已取消", null);
    }

    /**
     * Places an order for euid: the goods' price (standard price times number, postage for express)
     * must be covered by what it pays, payIntegral (200 = 1 gold) and payGold, and the user must hold
     * both; then they are taken off the user's score and gold, the stock goes down and the order is
     * kept. Answers data{status (0 placed, 1 refused), score, gold, coupon (JSON text, virtual goods)}.
     * key = chain("goodsId"+id, "number"+n, "sendType"+t, "euid"+euid).
     */
    static String order(JsonObject all, JsonObject mall, StubServer.Request request) {
        String goodsId = request.param("goodsId");
        String euid = request.param("euid");
        if (!Keys.signed(request, "goodsId", "number", "sendType", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        JsonObject user = AccountApi.user(all, euid);
        int number = SocialStore.number(request.param("number"), 0);
        BigDecimal payIntegral = decimal(request.param("payIntegral"));
        BigDecimal payGold = decimal(request.param("payGold"));
        boolean express = "1".equals(request.param("sendType"));
        JsonObject data = new JsonObject();
        synchronized (all) {
            JsonObject product = SocialStore.find(mall.getAsJsonArray("products"), "goodsId", goodsId);
            if (user == null || product == null || number < 1) {
                return SocialStore.status(false, "no such goods", null);
            }
            BigDecimal score = user.get("score").getAsBigDecimal();
            BigDecimal gold = user.get("gold").getAsBigDecimal();
            BigDecimal price = product.getAsJsonObject("standard").get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(number));
            BigDecimal postage = express ? decimal(product.get("expressPrice").getAsString()) : BigDecimal.ZERO;
            // What is paid, counted in the goods' own unit (200 score = 1 gold).
            BigDecimal rate = BigDecimal.valueOf(200);
            BigDecimal paid = product.get("priceUnit").getAsInt() == 0
                    ? payIntegral.add(payGold.subtract(postage).multiply(rate))
                    : payGold.subtract(postage).add(payIntegral.divide(rate));
            String refused = product.get("isHalt").getAsInt() == 1 ? "商品已下架"
                    : product.get("stock").getAsInt() < number ? "库存不足"
                    : payIntegral.compareTo(score) > 0 || payGold.compareTo(gold) > 0 ? "积分或金币余额不足"
                    : paid.compareTo(price) < 0 ? "支付金额不足" : null;
            if (refused == null) {
                score = score.subtract(payIntegral);
                gold = gold.subtract(payGold);
                user.addProperty("score", score.intValue());
                user.addProperty("gold", gold.doubleValue());
                product.addProperty("stock", product.get("stock").getAsInt() - number);
                JsonObject order = new JsonObject();
                int orderId = mall.get("nextOrderId").getAsInt();
                mall.addProperty("nextOrderId", orderId + 1);
                order.addProperty("orderId", String.valueOf(orderId));
                order.addProperty("euid", euid);
                order.addProperty("goodsId", goodsId);
                order.addProperty("number", number);
                order.addProperty("standardId", request.param("standardId"));
                order.addProperty("payIntegral", payIntegral.intValue());
                order.addProperty("payGold", payGold.doubleValue());
                order.addProperty("sendType", SocialStore.number(request.param("sendType"), 0));
                for (String field : new String[] {"phone", "address", "name"}) {
                    order.addProperty(field, String.valueOf(request.param(field) == null ? "" : request.param(field)));
                }
                order.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                JsonArray codes = new JsonArray();
                JsonObject states = new JsonObject(); // each code's state: 0 unused, 2 used
                if (product.get("isVirtual").getAsBoolean()) {
                    for (int i = 1; i <= number; i++) {
                        codes.add(orderId + "0" + i);
                        states.addProperty(orderId + "0" + i, 0);
                    }
                    JsonObject coupon = new JsonObject();
                    coupon.add("startTime", product.get("startTime"));
                    coupon.add("endTime", product.get("endTime"));
                    coupon.add("bondNos", codes);
                    data.addProperty("coupon", coupon.toString());
                }
                order.add("bondNos", codes);
                order.add("bondStates", states);
                mall.getAsJsonArray("orders").add(order);
            }
            data.addProperty("status", refused == null ? 0 : 1);
            data.addProperty("score", score.intValue());
            data.addProperty("gold", gold.doubleValue());
            return SocialStore.status(refused == null, refused == null ? "下单成功" : refused, data);
        }
    }

    /**
     * The orders of euid, newest first, type 0 goods and type 1 coupons (virtual goods), one page;
     * key = chain("type"+type, "pageIndex"+page, "pageSize10", "euid"+euid).
     */
    static String orderList(JsonObject mall, StubServer.Request request) {
        String type = request.param("type");
        String page = request.param("pageIndex");
        String euid = request.param("euid");
        if (!Keys.signed(request, "type", "pageIndex", "pageSize", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        int size = SocialStore.number(request.param("pageSize"), 10);
        int skip = (SocialStore.number(page, 1) - 1) * size;
        JsonArray rows = new JsonArray();
        synchronized (mall) {
            JsonArray orders = mall.getAsJsonArray("orders");
            for (int i = orders.size() - 1; i >= 0 && rows.size() < size; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                JsonObject product = SocialStore.find(mall.getAsJsonArray("products"), "goodsId", order.get("goodsId").getAsString());
                if (!order.get("euid").getAsString().equals(euid)
                        || product.get("isVirtual").getAsBoolean() != "1".equals(type) || skip-- > 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("orderId", order.get("orderId"));
                row.add("thumb", product.get("thumb"));
                row.add("name", product.get("name"));
                row.add("goodsId", product.get("goodsId"));
                row.add("UserID", order.get("euid"));
                row.add("PayTime", order.get("payTime"));
                row.add("amount", order.get("number"));
                row.add("spec", product.getAsJsonObject("standard").get("name"));
                row.add("orderUrl", product.get("redirectUrl"));
                row.add("price", product.getAsJsonObject("standard").get("price"));
                row.addProperty("pay", paid(order));
                row.add("priceUnit", product.get("priceUnit"));
                rows.add(row);
            }
        }
        return SocialStore.status(true, "", rows);
    }

    /** One order of euid; key = chain("orderId"+id, "type"+type, "euid"+euid). */
    static String orderDetail(JsonObject mall, StubServer.Request request) {
        String orderId = request.param("orderId");
        String euid = request.param("euid");
        if (!Keys.signed(request, "orderId", "type", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        JsonObject data = new JsonObject();
        synchronized (mall) {
            JsonObject order = SocialStore.find(mall.getAsJsonArray("orders"), "orderId", orderId);
            if (order == null || !order.get("euid").getAsString().equals(euid)) {
                return SocialStore.status(false, "no such order", null);
            }
            JsonObject product = SocialStore.find(mall.getAsJsonArray("products"), "goodsId", order.get("goodsId").getAsString());
            data.add("OrderID", order.get("orderId"));
            data.add("ThumbUrl", product.get("thumb"));
            data.add("startTime", product.get("startTime"));
            data.add("endTime", product.get("endTime"));
            data.add("payTime", order.get("payTime"));
            data.add("jinbi", order.get("payGold"));
            data.add("jifen", order.get("payIntegral"));
            data.add("guige", product.getAsJsonObject("standard").get("name"));
            data.add("address", order.get("address"));
            data.add("name", order.get("name"));
            data.add("phone", order.get("phone"));
            data.add("takeAddress", product.get("takeAddress"));
            data.add("takePhone", product.get("takePhone"));
            data.add("Price", product.getAsJsonObject("standard").get("price"));
            data.add("PriceUnit", product.get("priceUnit"));
            data.add("expressType", order.get("sendType"));
            data.add("Amount", order.get("number"));
            data.add("GoodsID", product.get("goodsId"));
            data.add("RedirectUrl", product.get("redirectUrl"));
            JsonArray codes = new JsonArray();
            JsonObject states = order.has("bondStates") ? order.getAsJsonObject("bondStates") : new JsonObject();
            boolean expired = product.has("endTime")
                    && product.get("endTime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
            for (JsonElement code : order.getAsJsonArray("bondNos")) {
                JsonObject row = new JsonObject();
                row.add("code", code);
                int state = states.has(code.getAsString()) ? states.get(code.getAsString()).getAsInt() : 0;
                row.addProperty("state", state < 2 && expired ? 3 : state); // 3: unused past the coupon's endTime
                codes.add(row);
            }
            data.add("bondNos", codes);
        }
        return SocialStore.status(true, "", data);
    }

    /** One page (pageIndex from 1, pageSize) of the shops as JSON text in data. */
    static String storeList(JsonObject mall, StubServer.Request request) {
        int size = SocialStore.number(request.param("pageSize"), 10);
        int skip = (SocialStore.number(request.param("pageIndex"), 1) - 1) * size;
        JsonArray rows = new JsonArray();
        synchronized (mall) {
            JsonArray shops = mall.getAsJsonArray("shops");
            for (int i = skip; i < shops.size() && rows.size() < size; i++) {
                rows.add(shops.get(i));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("data", rows.toString());
        return reply.toString();
    }

    /** data{isFavorite, redirectUrl} of the shop for euid; key = chain("storeId"+id, "euid"+euid). */
    static String storeDetail(JsonObject mall, StubServer.Request request) {
        String storeId = request.param("storeId");
        String euid = request.param("euid");
        if (!Keys.signed(request, "storeId", "euid")) {
            return SocialStore.status(false, "key error", null);
        }
        JsonObject data = new JsonObject();
        synchronized (mall) {
            JsonObject shop = SocialStore.find(mall.getAsJsonArray("shops"), "storeId", storeId);
            if (shop == null) {
                return SocialStore.status(false, "no such shop", null);
            }
            data.addProperty("isFavorite", favoriteOf(mall.getAsJsonArray("shopFavorites"), euid, storeId) != null);
            data.add("redirectUrl", shop.get("redirectUrl"));
        }
        return SocialStore.status(true, "", data);
    }

    /** What an order paid, as the list shows it: score and/or gold. */
    private static String paid(JsonObject order) {
        int score = order.get("payIntegral").getAsInt();
        double gold = order.get("payGold").getAsDouble();
        return (score > 0 ? score + "积分" : "") + (score > 0 && gold > 0 ? "+" : "") + (gold > 0 || score == 0 ? gold + "金币" : "");
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || "null".equals(filter) || "-1".equals(filter) || filter.equals(value);
    }

    /** euid's entry for id in the favourites list, or null. */
    private static JsonObject favoriteOf(JsonArray favorites, String euid, String id) {
        for (JsonElement each : favorites) {
            JsonObject favorite = each.getAsJsonObject();
            if (favorite.get("euid").getAsString().equals(euid) && favorite.get("id").getAsString().equals(id)) {
                return favorite;
            }
        }
        return null;
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
