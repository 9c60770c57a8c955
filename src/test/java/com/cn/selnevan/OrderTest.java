package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.cn.selnevan.fragment.newmall.model.CouponsDetailActivity;
import com.cn.selnevan.fragment.newmall.model.GoodsOrderDetail;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.mall.PayActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;
import com.cn.selnevan.fragment.newmall.model.MyOrderFragmentActivity;
import com.cn.selnevan.fragment.newmall.model.PaymentFaildActivity;
import com.cn.selnevan.fragment.newmall.model.PaymentResultActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends LoggedIn {
    private JsonArray orders;
    private JsonArray products;

    @Before
    public void keepTheOrders() {
        orders = server.data.getAsJsonObject("mall").getAsJsonArray("orders");
        products = server.data.getAsJsonObject("mall").getAsJsonArray("products").deepCopy();
    }

    @After
    public void restoreTheOrders() {
        while (orders.size() > 0) {
            orders.remove(0);
        }
        server.data.getAsJsonObject("mall").add("products", products); // the stock the orders took
    }

    @Test
    public void anOrderTheScoreCoversIsPlacedAndTakenOffTheBalance() throws Exception {
        ConfirmationOrderActivity confirm = confirmOrder("301");
        confirm.findViewById(R.id.doorSelf_layout).performClick();
        assertEquals("100", ((TextView) confirm.findViewById(R.id.needpay_tv)).getText().toString());
        confirm.findViewById(R.id.paybuy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent result = Screens.nextScreen(confirm, 20000);
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(20, user.get("score").getAsInt());
        assertEquals(1, orders.size());
        assertEquals("301", orders.get(0).getAsJsonObject().get("goodsId").getAsString());
        PaymentResultActivity page = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        assertEquals("100积分", ((TextView) page.findViewById(R.id.paymoney)).getText().toString());
        page.findViewById(R.id.checkmyorder_text).performClick();
        assertEquals(MyOrderFragmentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderTheBalanceDoesNotCoverGoesToTopUpInsteadOfBeingPlaced() throws Exception {
        ConfirmationOrderActivity confirm = confirmOrder("304");
        confirm.findViewById(R.id.paybuy).performClick();

        Intent topUp = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("5", topUp.getStringExtra("count"));
        assertEquals(0, orders.size());
        assertEquals(120, user.get("score").getAsInt());
    }

    @Test
    public void anOrderTheServerRefusesShowsTheFailureAndItsRetryPlacesIt() throws Exception {
        ConfirmationOrderActivity confirm = confirmOrder("301");
        confirm.findViewById(R.id.doorSelf_layout).performClick();
        user.addProperty("score", 50); // spent elsewhere since the screen read it
        confirm.findViewById(R.id.paybuy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent failed = Screens.nextScreen(confirm, 20000);
        assertEquals(PaymentFaildActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals(0, orders.size());
        PaymentFaildActivity page = Robolectric.buildActivity(PaymentFaildActivity.class, failed).setup().get();
        assertEquals("积分或金币余额不足", ((TextView) page.findViewById(R.id.result_tv)).getText().toString());

        user.addProperty("score", 150); // topped up
        page.findViewById(R.id.repay_tv).performClick();
        Intent result = Screens.nextScreen(page, 20000);
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(50, user.get("score").getAsInt());
        assertTrue(page.isFinishing());
    }

    @Test
    public void myOrdersListTheUsersOrdersAndAnOrdersDetailShowsWhereToPickItUp() throws Exception {
        orders.add(JsonParser.parseString("{orderId:'7101', euid:'1001', goodsId:'303', number:1, standardId:'3031',"
                + " payIntegral:0, payGold:30.0, sendType:2, phone:'', address:'', name:'', payTime:'2026-12-14 10:00', bondNos:[]}"));
        main.findViewById(R.id.menu3).performClick();
        Screens.waitUntil(() -> main.currentFragment instanceof LifeMarketFragment && main.currentFragment.getView() != null, 10000);
        main.currentFragment.getView().findViewById(R.id.myOrder_text).performClick();
        MyOrderFragmentActivity mine = Robolectric.buildActivity(MyOrderFragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.phygood_listview)).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 1, 20000);
        MallTest.row(list, "保温杯").performClick();

        GoodsOrderDetail detail = Robolectric.buildActivity(GoodsOrderDetail.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("鼓楼服务点"), 20000);
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("2026-12-14 10:00"));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("7101"));
    }

    @Test
    public void aCouponOrderShowsItsCodeOnTheResultPageAndUnderMyCoupons() throws Exception {
        ConfirmationOrderActivity confirm = confirmOrder("302");
        confirm.findViewById(R.id.paybuy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaymentResultActivity page = Robolectric.buildActivity(PaymentResultActivity.class, Screens.nextScreen(confirm, 20000)).setup().get();
        String code = orders.get(0).getAsJsonObject().getAsJsonArray("bondNos").get(0).getAsString();
        assertEquals(code, ((TextView) page.findViewById(R.id.couponnum_tv)).getText().toString());
        assertEquals(1.5, user.get("gold").getAsDouble(), 0.001);

        page.findViewById(R.id.checkmyorder_text).performClick();
        MyOrderFragmentActivity mine = Robolectric.buildActivity(MyOrderFragmentActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.coupon_detail_listview)).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 1, 20000);
        list.performItemClick(Screens.rowView(list, 0), 0, 0);
        CouponsDetailActivity coupons = Robolectric.buildActivity(CouponsDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> Screens.texts(coupons.getWindow().getDecorView()).contains(code), 20000);
    }

    @Test
    public void aTopUpByUnionPayOrAlipayAnswersUnpaidAndTheOrderDoesNotGoAhead() throws Exception {
        ConfirmationOrderActivity confirm = confirmOrder("304");
        confirm.findViewById(R.id.paybuy).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        assertEquals("需支付5金币，您剩余3.5金币", ((TextView) pay.findViewById(R.id.count_tv)).getText().toString());
        assertEquals("100", ((TextView) pay.findViewById(R.id.recharge_edittext)).getText().toString());

        pay.findViewById(R.id.pay_button).performClick(); // UnionPay
        ShadowActivity.IntentForResult[] plugin = new ShadowActivity.IntentForResult[1];
        Screens.waitUntil(() -> (plugin[0] = shadowOf(pay).getNextStartedActivityForResult()) != null, 20000);
        Activity unionPay = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, plugin[0].intent).setup().get();
        shadowOf(pay).receiveResult(plugin[0].intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        assertEquals(pay.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());

        JsonArray payOrders = server.data.getAsJsonArray("payOrders");
        int before = payOrders.size();
        pay.findViewById(R.id.zfb).performClick();
        pay.findViewById(R.id.pay_button).performClick(); // Alipay: getOrder records the order, which stays unpaid
        Screens.waitUntil(() -> payOrders.size() > before && !ShadowDialog.getLatestDialog().isShowing(), 20000);
        assertEquals("alipay", payOrders.get(before).getAsJsonObject().get("via").getAsString());
        assertFalse(pay.isFinishing());
        assertEquals(3.5, user.get("gold").getAsDouble(), 0.001);
        assertEquals(0, orders.size());
    }

    @Test
    public void goldPaysForPointsAtTwoHundredPointsAGold() throws Exception {
        user.addProperty("gold", 6.0);
        ConfirmationOrderActivity confirm = confirmOrder("304"); // 1000 points; the user holds 120
        confirm.findViewById(R.id.paybuy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent result = Screens.nextScreen(confirm, 20000);
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("5", result.getStringExtra("payGold"));
        assertEquals(1.0, user.get("gold").getAsDouble(), 0.001);
        assertEquals(120, user.get("score").getAsInt());
    }

    /** The order screen that the product's buy button opens, as the app opens it. */
    static ConfirmationOrderActivity confirmOrder(String goodsId) throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailWap detail = Robolectric.buildActivity(ProductDetailWap.class,
                new Intent(main, ProductDetailWap.class).putExtra("id", goodsId)).setup().get();
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        Screens.waitUntil(() -> ProductDetailWap.getProductDetail(detail) != null && MyApplication.counter == user.get("score").getAsInt()
                && MyApplication.zoomFactor == user.get("gold").getAsDouble(), 20000);
        detail.findViewById(R.id.buy_button).performClick();
        return Robolectric.buildActivity(ConfirmationOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }
}
