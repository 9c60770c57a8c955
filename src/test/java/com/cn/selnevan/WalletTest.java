package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.fragment.task.RechargeNewActivity;
import com.cn.selnevan.fragment.task.TaskActivity;
import com.cn.selnevan.personalcenter.wealth.MyWealthActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends LoggedIn {
    @Before
    public void keepTheLogs() {
        keep("scoreLogs", "goldLogs", "payOrders", "taskDone");
    }

    private static ListView list(android.app.Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    @Test
    public void wealthShowsTheLogsAndTheRankingOfScoreAndGold() throws Exception {
        MyWealthActivity wealth = Robolectric.buildActivity(MyWealthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWealthActivity.class)).setup().get();
        ListView flow = list(wealth, R.id.integralflow_listview);
        Screens.waitUntil(() -> Screens.rows(flow).toString().contains("每日签到"), 20000);
        assertTrue(Screens.rows(flow).contains("12月"));
        wealth.findViewById(R.id.integralrange_textview).performClick();
        ListView range = list(wealth, R.id.integralrange_listview);
        Screens.waitUntil(() -> Screens.rows(range).contains("小李"), 20000);
        wealth.findViewById(R.id.rank_tv).performClick(); // to gold
        wealth.findViewById(R.id.integralflow_textview).performClick();
        Screens.waitUntil(() -> Screens.rows(flow).toString().contains("充值"), 20000);
        assertFalse(Screens.rows(flow).toString().contains("每日签到"));
    }

    @Test
    public void aTopUpStaysUnpaid() throws Exception {
        double gold = user.get("gold").getAsDouble();
        RechargeNewActivity recharge = Robolectric.buildActivity(RechargeNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeNewActivity.class)).setup().get();
        int before = server.data.has("payOrders") ? server.data.getAsJsonArray("payOrders").size() : 0;
        recharge.findViewById(R.id.tv_50).performClick();
        recharge.findViewById(R.id.pay_button).performClick();
        Screens.waitUntil(() -> server.data.has("payOrders") && server.data.getAsJsonArray("payOrders").size() > before, 20000);
        JsonArray orders = server.data.getAsJsonArray("payOrders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("50.00", order.get("total_fee").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(gold, user.get("gold").getAsDouble(), 0.001);
    }

    @Test
    public void goldIsExchangedForScore() throws Exception {
        RechargeNewActivity recharge = Robolectric.buildActivity(RechargeNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeNewActivity.class).putExtra("rechargeMode", 1)).setup().get();
        ((TextView) recharge.findViewById(R.id.num_edittext)).setText("2");
        recharge.findViewById(R.id.pay_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("400", ((TextView) confirm.findViewById(R.id.integral_tv)).getText().toString());
        confirm.findViewById(R.id.pay_tv).performClick();
        Screens.waitUntil(() -> user.get("gold").getAsDouble() < 3.5, 20000);
        assertEquals(1.5, user.get("gold").getAsDouble(), 0.001);
        assertEquals(520, user.get("score").getAsLong());
    }

    @Test
    public void moreGoldThanTheUserHasIsNotExchanged() throws Exception {
        RechargeNewActivity recharge = Robolectric.buildActivity(RechargeNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeNewActivity.class).putExtra("rechargeMode", 1)).setup().get();
        ((TextView) recharge.findViewById(R.id.num_edittext)).setText("4"); // the user has 3.5
        recharge.findViewById(R.id.pay_button).performClick();
        assertEquals(recharge.getString(R.string.gold_notenough), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        assertEquals(3.5, user.get("gold").getAsDouble(), 0.001);
        assertEquals(120, user.get("score").getAsLong());
    }

    @Test
    public void anEventTaskAwardsItsScoreOnce() throws Exception {
        ActivityController<TaskActivity> screen = Robolectric.buildActivity(TaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class).putExtra("name", "任务")).setup();
        TaskActivity tasks = screen.get();
        ListView list = (ListView) tasks.findViewById(R.id.tasklist_layout);
        Screens.waitUntil(() -> Screens.rows(list).contains("参加公交摄影大赛"), 20000);
        assertEquals("0/3", ((TextView) tasks.findViewById(R.id.tasknum_tv)).getText().toString());
        Screens.rowView(list, 0).performClick();
        Intent event = shadowOf(tasks).getNextStartedActivity();
        assertEquals(EventsDetailActivity.class.getName(), event.getComponent().getClassName());
        Robolectric.buildActivity(EventsDetailActivity.class, event).setup();
        Screens.waitUntil(() -> user.get("score").getAsLong() == 140, 20000);

        screen.pause().resume(); // back on the task list
        Screens.waitUntil(() -> "1/3".equals(((TextView) tasks.findViewById(R.id.tasknum_tv)).getText().toString()), 20000);
        Robolectric.buildActivity(EventsDetailActivity.class, event).setup(); // the same intent again
        Thread.sleep(1000);
        assertEquals(140, user.get("score").getAsLong());
    }
}
