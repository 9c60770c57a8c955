package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.loopj.android.http.RequestParams;

/**
 * Mall requests on the goods server (Config.testGoodsUrl): goods categories, placing an order,
 * the user's order lists and order details. Each reply is parsed by its own callback class.
 * Use Holder.getInstance for the shared instance.
 */
public final class MallDataSource {

    /** 订单详情 */
    static final String ORDER_DETAIL_PATH = "orderDetail";

    public static final class Holder {
        private static final MallDataSource INSTANCE = new MallDataSource();

        public static MallDataSource getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 商品分类：两级分类树
     */
    public void loadGoods(Context context, ListCallback<GoodsTypeBean> callback) {
        new FormRequest(context).getWithSignature(Config.testGoodsUrl, new String[] { "client1" },
                ShopUrls.classifyPath + "?client=1", new GoodsTypeListCallback(callback));
    }

    /**
     * 下单：用积分和智慧币购买商品。sendType 1 为快递（带收货人信息），0 为自提。
     * The reply's status 0 means the order went through; it also carries the new score and gold.
     */
    public void placeOrder(Context context, String goodsId, String number, String payIntegral,
            String payGold, String standardId, String phone, String address, String name,
            int sendType, ResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("goodsId", goodsId);
        params.put("number", number);
        params.put("payIntegral", payIntegral);
        params.put("payGold", payGold);
        params.put("standardId", standardId);
        params.put("phone", phone);
        params.put("address", address);
        params.put("name", name);
        params.put("sendType", String.valueOf(sendType));
        params.put("euid", MyApplication.userCenter.phone);
        String[] parts = new String[] { "goodsId" + goodsId, "number" + number,
                "sendType" + sendType, MyApplication.getEuid() };
        FormRequest.postSignedTo(Config.testGoodsUrl, params, parts, ShopUrls.orderPath,
                new CouponCallback(callback));
    }

    /**
     * 重新支付：提交同一订单
     */
    public void repay(Context context, String goodsId, String number, String payIntegral,
            String payGold, String standardId, String phone, String address, String name,
            int sendType, ResultCallback callback) {
        placeOrder(context, goodsId, number, payIntegral, payGold, standardId, phone, address,
                name, sendType, callback);
    }

    /**
     * 我的订单：type 0 实物商品，1 优惠券。10 per page, pages from 1.
     */
    public void loadCouponOrders(Context context, int page, int type,
            ListCallback<GoodsOrderBean> callback) {
        String[] parts = new String[] { "type" + type, "pageIndex" + page, "pageSize10",
                MyApplication.getEuid() };
        String path = ShopUrls.orderListPath + "?type=" + type + "&pageIndex=" + page
                + "&pageSize=10" + MyApplication.getEuidParam();
        new FormRequest(context).getWithSignature(Config.testGoodsUrl, parts, path,
                new GoodsOrderListCallback(callback));
    }

    /**
     * 订单详情：physical true 为实物订单（快递信息），false 为优惠券订单（券码）。
     */
    public void loadOrderDetail(Context context, String orderId, boolean physical,
            ResultCallback callback) {
        int type = physical ? 0 : 1;
        String[] parts = new String[] { "orderId" + orderId, "type" + type,
                MyApplication.getEuid() };
        String path = ORDER_DETAIL_PATH + "?orderId=" + orderId + "&type=" + type
                + MyApplication.getEuidParam();
        new FormRequest(context).getWithSignature(Config.testGoodsUrl, parts, path,
                new OrderDetailCallback(callback));
    }
}
