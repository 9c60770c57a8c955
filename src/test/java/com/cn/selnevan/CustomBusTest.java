package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import com.cn.selnevan.fragment.custombus.ApplyManagerActivity;
import com.cn.selnevan.fragment.custombus.CheckLineTiketActivity;
import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;
import com.cn.selnevan.fragment.custombus.MyApplyLineActivity;
import com.cn.selnevan.fragment.custombus.MyApplyManagerActivity;
import com.cn.selnevan.fragment.custombus.MyApplyManagerDetailActivity;
import com.cn.selnevan.fragment.custombus.MyBuyTiketActivity;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import app.ui.AppConfig;
import com.cn.selnevan.fragment.custombus.CustomBusMainActivity;
import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;
import com.cn.selnevan.fragment.custombus.SignUpActivity;
import com.cn.selnevan.fragment.custombus.SignUpConfirmActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CustomBusTest {
    private static JsonObject customBus;

    @BeforeClass
    public static void startServer() throws Exception {
        customBus = StubServer.start().data.getAsJsonObject("customBus");
    }

    @After
    public void tearDown() {
        Screens.logOut();
        AppConfig.linesp2Enabled = false;
    }

    /** The home "custom bus" tile (with the version reply's linesp2 switch on), logged in. */
    private static CustomBusMainActivity openCustomBus() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        Screens.logIn();
        AppConfig.linesp2Enabled = true;
        main.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.mycollect_layout).performClick();
        return Robolectric.buildActivity(CustomBusMainActivity.class, Screens.nextScreen(main, 5000)).setup().get();
    }

    /** The screen that an entry of the "related" tab opens. */
    private static Intent related(CustomBusMainActivity lines, int entry) throws Exception {
        lines.findViewById(R.id.linerelative).performClick();
        Screens.waitUntil(() -> lines.findViewById(entry) != null, 5000);
        lines.findViewById(entry).performClick();
        return Screens.nextScreen(lines, 5000);
    }

    @Test
    public void browseTheLinesAndSignUpForOne() throws Exception {
        CustomBusMainActivity lines = openCustomBus();
        ListView list = ((PullToRefreshListView) lines.findViewById(R.id.linelistview)).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 2, 20000);
        View row = Screens.rowView(list, 0);
        assertEquals("线路：定制1线", ((TextView) row.findViewById(R.id.linename_tv)).getText().toString());
        row.performClick();
        CustomLineDetailActivity detail = Robolectric.buildActivity(CustomLineDetailActivity.class, Screens.nextScreen(lines, 5000)).setup().get();
        Screens.waitUntil(() -> !detail.isFinishing(), 2000);
        detail.findViewById(R.id.signup_layout).performClick();
        SignUpConfirmActivity confirm = Robolectric.buildActivity(SignUpConfirmActivity.class, Screens.nextScreen(detail, 5000)).setup().get();
        Screens.waitUntil(() -> Screens.textView(confirm.getWindow().getDecorView(), customBus.getAsJsonObject("descs").get("signUpDesc").getAsString()) != null, 20000);

        confirm.findViewById(R.id.signup_tv).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, Screens.nextScreen(confirm, 5000)).setup().get();
        ((EditText) signUp.findViewById(R.id.username_edittext)).setText("李明");
        ((EditText) signUp.findViewById(R.id.usertel_edittext)).setText("13900000001");
        signUp.findViewById(R.id.female_btn).performClick();
        signUp.findViewById(R.id.signup_tv).performClick();
        JsonArray signups = customBus.getAsJsonArray("signups");
        Screens.waitUntil(() -> signups.size() == 2, 20000);
        assertEquals("501", signups.get(1).getAsJsonObject().get("line_id").getAsString());
        assertEquals("李明", signups.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("2", signups.get(1).getAsJsonObject().get("sex").getAsString());
        Screens.waitUntil(signUp::isFinishing, 5000);
        signups.remove(1);
    }

    @Test
    public void buyATicketOnAnOpenLineStaysUnpaid() throws Exception {
        CustomBusMainActivity lines = openCustomBus();
        MyApplyLineActivity mine = Robolectric.buildActivity(MyApplyLineActivity.class, related(lines, R.id.mysignupline_tv)).setup().get();
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.myapplyline_listview)).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 1, 20000);
        Screens.rowView(list, 0).findViewById(R.id.linedesc_tv).performClick();
        LineSelectSiteActivity sites = Robolectric.buildActivity(LineSelectSiteActivity.class, Screens.nextScreen(mine, 5000)).setup().get();

        // The site page is the server's; the WebView does not run under Robolectric, so its first
        // site link is handed to the page's client as a tap on it would.
        WebView web = LineSelectSiteActivity.getWebView(sites);
        String page = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"(bus-service://[^\"]+)\"").matcher(page);
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(pay.getWindow().getDecorView()).toString().contains("6"));
        pay.findViewById(R.id.ok_tv).performClick();

        JsonArray orders = customBus.getAsJsonArray("orders");
        // The order is made; with no signing key in the app the payment never starts, so the
        // ticket stays unpaid and the "selected" confirmation (paid only) does not show.
        Screens.waitUntil(() -> orders.size() == 1, 20000);
        long replied = System.currentTimeMillis() + 1000;
        Screens.waitUntil(() -> System.currentTimeMillis() > replied, 3000);
        assertTrue(!sites.getString(R.string.pay_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("502", orders.get(0).getAsJsonObject().get("line_id").getAsString());
        assertEquals("1", orders.get(0).getAsJsonObject().get("step").getAsString());
        assertEquals(false, orders.get(0).getAsJsonObject().get("paid").getAsBoolean());
        orders.remove(0);
    }

    @Test
    public void myTicketsAndAManagerChecksOne() throws Exception {
        CustomBusMainActivity lines = openCustomBus();
        MyBuyTiketActivity tickets = Robolectric.buildActivity(MyBuyTiketActivity.class, related(lines, R.id.mypaybus_tv)).setup().get();
        ListView list = MyBuyTiketActivity.getListView(tickets).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 1, 20000);
        assertTrue(Screens.texts(Screens.rowView(list, 0)).toString().contains("T501001"));

        CheckLineTiketActivity check = Robolectric.buildActivity(CheckLineTiketActivity.class, related(lines, R.id.checkbusinfo_tv)).setup().get();
        ((EditText) check.findViewById(R.id.tiket_edittext)).setText("T502001");
        check.findViewById(R.id.check_btn).performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.checkline_result_tv) != null, 20000);
        assertEquals(check.getString(R.string.checkline_ok),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.checkline_result_tv)).getText().toString());
        JsonObject ticket = customBus.getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals(2, ticket.get("status").getAsInt());
        ticket.addProperty("status", 1);
    }

    @Test
    public void myManagerApplicationsShowTheirReviewAndDetail() throws Exception {
        CustomBusMainActivity lines = openCustomBus();
        MyApplyManagerActivity mine = Robolectric.buildActivity(MyApplyManagerActivity.class, related(lines, R.id.managerhistory_tv)).setup().get();
        ListView list = MyApplyManagerActivity.getListView(mine).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 1, 20000);
        View row = Screens.rowView(list, 0);
        TextView review = row.findViewById(R.id.linedesc_tv);
        assertEquals(mine.getString(R.string.apply_manager_status2), review.getText().toString()); // 小李's application, status 1
        review.performClick();
        MyApplyManagerDetailActivity detail = Robolectric.buildActivity(MyApplyManagerDetailActivity.class, Screens.nextScreen(mine, 5000)).setup().get();
        Screens.waitUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("320102199005011234"), 20000);
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("小李", "13900000001")));
        assertEquals(mine.getString(R.string.apply_manager_status2), MyApplyManagerDetailActivity.getStatusView(detail).getText().toString());
    }

    @Test
    public void applyingAsALinesManagerChecksTheIdNumberAndNeedsTheCardPicture() throws Exception {
        CustomBusMainActivity lines = openCustomBus();
        ListView list = ((PullToRefreshListView) lines.findViewById(R.id.linelistview)).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 2, 20000);
        Screens.rowView(list, 0).performClick();
        CustomLineDetailActivity detail = Robolectric.buildActivity(CustomLineDetailActivity.class, Screens.nextScreen(lines, 5000)).setup().get();
        detail.findViewById(R.id.busmanager_layout).performClick();
        SignUpConfirmActivity confirm = Robolectric.buildActivity(SignUpConfirmActivity.class, Screens.nextScreen(detail, 5000)).setup().get();
        confirm.findViewById(R.id.signup_tv).performClick();
        ApplyManagerActivity apply = Robolectric.buildActivity(ApplyManagerActivity.class, Screens.nextScreen(confirm, 5000)).setup().get();
        JsonArray managers = customBus.getAsJsonArray("managers");
        int before = managers.size();
        ((EditText) apply.findViewById(R.id.username_edittext)).setText("王强");
        ((EditText) apply.findViewById(R.id.userid_edittext)).setText("320102199005011234"); // its check digit is x
        ((EditText) apply.findViewById(R.id.usertel_edittext)).setText("13900000003");
        apply.findViewById(R.id.signup_tv).performClick();
        assertEquals("身份证号码校验位错误", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.userid_edittext)).setText("32010219900501123X");
        apply.findViewById(R.id.signup_tv).performClick();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(apply.getString(R.string.empty_usercard)));

        Screens.pickPhoto(apply, R.id.selectimageview_layout);
        apply.findViewById(R.id.signup_tv).performClick();
        Screens.waitUntil(() -> managers.size() == before + 1, 20000);
        JsonObject applied = managers.get(before).getAsJsonObject();
        assertEquals("501", applied.get("line_id").getAsString());
        assertEquals("王强", applied.get("name").getAsString());
        assertEquals("32010219900501123X", applied.get("code").getAsString());
        assertTrue(applied.get("imageBytes").getAsInt() > 0);
        MyApplyManagerDetailActivity card = Robolectric.buildActivity(MyApplyManagerDetailActivity.class,
                new Intent(apply, MyApplyManagerDetailActivity.class).putExtra("id", applied.get("id").getAsString())).setup().get();
        Screens.waitForPicture(MyApplyManagerDetailActivity.getCardImageView(card), applied.get("image").getAsString());
        managers.remove(before);
    }
}
