package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.rob.MyRobAwardActivity;
import com.cn.selnevan.fragment.rob.MyRobHistoryActivity;
import com.cn.selnevan.fragment.rob.RobAwardListActivity;
import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.cn.selnevan.fragment.rob.RobMainActivity;
import com.cn.selnevan.fragment.rob.RobPayResultActivity;
import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SnatchTest extends LoggedIn {
    /** The snatch screen as the home module "indiana" opens it, logged in; its list loaded. */
    private RobMainActivity openSnatch() throws Exception {
        RobMainActivity snatch = Robolectric.buildActivity(RobMainActivity.class,
                new Intent(main, RobMainActivity.class).putExtra("name", "夺宝")).setup().get();
        ListView list = RobMainActivity.getListView(snatch).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20000);
        return snatch;
    }

    @Test
    public void joinASnatchWithGold() throws Exception {
        RobMainActivity snatch = openSnatch();
        ListView list = RobMainActivity.getListView(snatch).getRefreshableView();
        View row = Screens.rowView(list, 1);
        assertTrue(Screens.texts(row).toString().contains("公交卡充值50元"));
        row.performClick();
        RobDetailWeb detail = Robolectric.buildActivity(RobDetailWeb.class, Screens.nextScreen(snatch, 5000)).setup().get();
        Screens.waitUntil(() -> detail.findViewById(R.id.rob_tv).isShown() && detail.balance != null && MyApplication.zoomFactor > 0, 20000);

        detail.findViewById(R.id.rob_tv).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(pay.getWindow().getDecorView()).toString().contains("需要消耗1金币"));
        pay.findViewById(R.id.pay_tv).performClick();
        Intent result = Screens.nextScreen(detail, 20000);
        assertEquals(RobPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("10000006", ((RobResultBean) result.getSerializableExtra("data")).snatchNo);
        JsonArray joins = server.data.getAsJsonObject("snatch").getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("joins");
        assertEquals(2.5, user.get("gold").getAsDouble(), 0.001);
        joins.remove(1);
    }

    @Test
    public void myRecordsShowTheNumbersIGot() throws Exception {
        RobMainActivity snatch = openSnatch();
        snatch.findViewById(R.id.robhisttory_tv).performClick();
        MyRobHistoryActivity history = Robolectric.buildActivity(MyRobHistoryActivity.class, Screens.nextScreen(snatch, 5000)).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.roblistview)).getRefreshableView();
        Screens.waitUntil(() -> MyRobHistoryActivity.getAdapter(history).getCount() == 1, 20000);
        Screens.rowView(list, list.getHeaderViewsCount()).performClick();

        MyRobAwardActivity records = Robolectric.buildActivity(MyRobAwardActivity.class, Screens.nextScreen(history, 5000)).setup().get();
        Screens.waitUntil(() -> MyRobAwardActivity.getAdapter(records).getCount() == 1, 20000);
        String shown = Screens.texts(MyRobAwardActivity.getAdapter(records).getView(0, null, list)).toString();
        assertTrue(shown, shown.contains("10000002") && shown.contains("10000003"));
    }

    @Test
    public void winnersOfDrawnSnatches() throws Exception {
        RobMainActivity snatch = openSnatch();
        snatch.findViewById(R.id.awardname_tv).performClick();
        RobAwardListActivity awards = Robolectric.buildActivity(RobAwardListActivity.class, Screens.nextScreen(snatch, 5000)).setup().get();
        Screens.waitUntil(() -> RobAwardListActivity.getAdapter(awards).getCount() == 1, 20000);
        ListView list = ((PullToRefreshListView) awards.findViewById(R.id.robaward_listview)).getRefreshableView();
        String shown = Screens.texts(RobAwardListActivity.getAdapter(awards).getView(0, null, list)).toString();
        // Snatch 62 is sold out; the seconds of its buy times sum to a multiple of its 3 chances,
        // so the first number, 小王's, wins.
        assertTrue(shown, shown.contains("恭喜小王获得蓝牙耳机"));
    }
}
