package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;
import com.cn.selnevan.personalcenter.settings.FeedBack;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void feedbackIsSentSignedAndStoredAndEmptyContentIsRefused() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Screens.nextScreen(welcome, 20000); // the version reply has set the hosts
        FeedBack screen = Robolectric.buildActivity(FeedBack.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBack.class)).setup().get();

        screen.findViewById(R.id.submit_layout).performClick();
        assertEquals(screen.getString(R.string.say_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(server.data.has("feedback"));

        ((TextView) screen.findViewById(R.id.usernameet)).setText("小王");
        ((TextView) screen.findViewById(R.id.phoneet)).setText("13800000000");
        ((TextView) screen.findViewById(R.id.contentet)).setText("希望增加夜班线路");
        screen.findViewById(R.id.submit_layout).performClick();
        Screens.waitUntil(() -> server.data.has("feedback"), 20000);
        JsonArray stored = server.data.getAsJsonArray("feedback");
        JsonObject entry = stored.get(0).getAsJsonObject();
        assertEquals("13800000000", entry.get("phone").getAsString());
        assertEquals("希望增加夜班线路", entry.get("content").getAsString());
        Screens.waitUntil(() -> screen.getString(R.string.submit_ok).equals(ShadowToast.getTextOfLatestToast()), 20000);
    }
}
