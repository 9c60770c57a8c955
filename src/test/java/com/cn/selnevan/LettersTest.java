package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.cn.selnevan.fragment.circles.CircleMsgActivity;
import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LettersTest extends LoggedIn {
    private CircleMsgActivity centre;
    private ListView letters;

    @Before
    public void openTheChatTab() throws Exception {
        keep("letters");
        // as a pushed letter opens the message centre
        centre = Robolectric.buildActivity(CircleMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleMsgActivity.class).putExtra("tab_type", 1)).setup().get();
        letters = ((PullToRefreshListView) centre.findViewById(R.id.msg_listview)).getRefreshableView();
        Screens.waitUntil(() -> Screens.rows(letters).contains("坐游1路，站台见"), 20000);
    }

    @Test
    public void aLetterIsOpenedAndAnswered() throws Exception {
        assertTrue(Screens.rows(letters).contains("老王"));
        Screens.rowView(letters, 0).performClick();
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals("1002", chat.getStringExtra("to_uid"));
        P2PPrivateLetter letter = Robolectric.buildActivity(P2PPrivateLetter.class, chat).setup().get();
        android.view.View messages = letter.findViewById(R.id.p2p_listview); // the rows laid out on the screen
        Screens.waitUntil(() -> Screens.texts(messages).contains("老王，周末坐哪路车去公园？"), 20000);

        ((TextView) letter.findViewById(R.id.message_edittext)).setText("好的，九点见");
        letter.findViewById(R.id.send_tv).performClick();
        Screens.waitUntil(() -> Screens.texts(messages).contains("好的，九点见"), 20000);
        JsonArray stored = server.data.getAsJsonArray("letters").get(0).getAsJsonObject().getAsJsonArray("messages");
        JsonObject sent = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("1001", sent.get("from_uid").getAsString());
        assertEquals("1002", sent.get("to_uid").getAsString());
    }

    @Test
    public void aLetterIsDeletedFromTheList() throws Exception {
        Screens.rowView(letters, 0).findViewById(R.id.deletechoosetv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> letters.getAdapter().getCount() == 0, 20000);
        assertEquals("1001", server.data.getAsJsonArray("letters").get(0).getAsJsonObject().getAsJsonArray("hidden").get(0).getAsString());
    }
}
