package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.ui.AdItem;
import app.ui.AdLoadCallback;
import app.ui.AppConfig;
import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.task.TaskActivity;
import com.cn.selnevan.fragment.web.CPMAdActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Collections;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskAdTest {
    private static StubServer server;
    private JsonElement added;
    private long score;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Takes the added task back, with its done entry and the score it gave. */
    @After
    public void takeTheTaskBack() {
        Screens.logOut();
        hzTask().addProperty("enablead", "0");
        AppConfig.hzTask = null;
        if (added != null) {
            String id = added.getAsJsonObject().get("id").getAsString();
            server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("score", score);
            server.data.getAsJsonArray("tasks").remove(added);
            if (server.data.has("taskDone")) {
                server.data.getAsJsonArray("taskDone").asList().removeIf(done -> done.getAsJsonObject().get("id").getAsString().equals(id));
            }
        }
    }

    private static JsonObject hzTask() {
        return server.data.getAsJsonObject("adConfig").getAsJsonObject("hzswitch").getAsJsonObject("task");
    }

    /** Adds the task to the server's tasks, opens the task list logged in and returns what a click on its row opens. */
    private Intent clickTask(String task, String name) throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        Screens.logIn();
        score = server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("score").getAsLong();
        server.data.getAsJsonArray("tasks").add(added = JsonParser.parseString(task));
        Intent intent = new Intent(main, TaskActivity.class).putExtra("name", "任务");
        TaskActivity list = Robolectric.buildActivity(TaskActivity.class, intent).setup().visible().get();
        ListView rows = (ListView) list.findViewById(R.id.tasklist_layout);
        Screens.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 20000);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = Screens.rowView(rows, i);
            if (Screens.texts(row).contains(name)) {
                row.performClick();
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no task " + name);
    }

    @Test
    public void theAdPageTaskOpensTheAdPageWhichEarnsTheTasksScore() throws Exception {
        Intent ad = clickTask("{\"id\": \"201\", \"desp\": \"看广告：充值送5元活动\", \"key\": \"广告任务\", \"type\": 6,"
                + " \"value\": \"5\", \"url\": \"ad/201?client=android\", \"pic\": \"task/201.png\"}", "看广告：充值送5元活动");
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getBooleanExtra("addscore", false));
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        AdActivity page = Robolectric.buildActivity(AdActivity.class, ad).setup().visible().get();
        Screens.waitUntil(() -> user.get("score").getAsLong() == score + 5, 20000);
        Screens.waitUntil(() -> "充值送5元活动".equals(AdActivity.getTitleView(page).getText().toString()), 20000);
    }

    @Test
    public void theCpmAdTaskOpensTheCpmAdPageUnderTheTasksName() throws Exception {
        Intent cpm = clickTask("{\"id\": \"202\", \"desp\": \"看推广赚积分\", \"key\": \"推广任务\", \"type\": 8,"
                + " \"value\": \"5\", \"url\": \"cpm/202?client=android\", \"pic\": \"task/202.png\"}", "看推广赚积分");
        assertEquals(CPMAdActivity.class.getName(), cpm.getComponent().getClassName());
        assertEquals("202", cpm.getStringExtra("id"));
        assertTrue(cpm.getBooleanExtra("addscore", false));
        CPMAdActivity page = Robolectric.buildActivity(CPMAdActivity.class, cpm).setup().visible().get();
        assertEquals("推广任务", ((TextView) page.findViewById(R.id.content_title_textview)).getText().toString());
    }

    @Test
    public void onTheCpmAdPageAClickOnTheHzAdEarnsTheTasksScore() throws Exception {
        hzTask().addProperty("enablead", true);
        Intent cpm = clickTask("{\"id\": \"203\", \"desp\": \"点推广拿积分\", \"key\": \"推广任务\", \"type\": 8,"
                + " \"value\": \"5\", \"url\": \"cpm/203?client=android\", \"pic\": \"task/203.png\"}", "点推广拿积分");
        Screens.waitUntil(() -> AppConfig.hzTask != null && AppConfig.hzTask.enabled, 20000);
        CPMAdActivity page = Robolectric.buildActivity(CPMAdActivity.class, cpm).setup().visible().get();
        // The Sohu SDK stand-in answers that it has no ad: the page runs on with its slot empty.
        shadowOf(Looper.getMainLooper()).idle();
        TextView hzTitle = (TextView) page.findViewById(R.id.hzadtitle_tv);
        assertEquals("", hzTitle.getText().toString());

        // An ad as the SDK hands it to the page's callback: its click earns the task's score.
        AdItem ad = new AdItem();
        ad.adId = "http://staticimg.portal.example/banner/351.jpg";
        ad.imageUrl = "城市频道推广";
        new AdLoadCallback(page).onLoaded(Collections.singletonList(ad));
        assertEquals("城市频道推广", hzTitle.getText().toString());
        page.findViewById(R.id.hz_adimageview).performClick();
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        Screens.waitUntil(() -> user.get("score").getAsLong() == score + 5, 20000);
    }
}
