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
import app.ui.EditAddressAreaListener;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.fragment.user.EditAddressActivity;
import com.cn.selnevan.fragment.user.MyAddressActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends LoggedIn {
    @Before
    public void keepTheAddresses() {
        keep("addresses", "eventJoins");
    }

    /** The address screen as the user centre opens it (manage mode), its list loaded. */
    private static MyAddressActivity addresses(String userId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class);
        MyAddressActivity screen = Robolectric.buildActivity(MyAddressActivity.class,
                userId == null ? intent : intent.putExtra("current_userid", userId)).setup().get();
        Screens.waitUntil(() -> list(screen).getAdapter().getCount() > 0, 20000);
        return screen;
    }

    private static ListView list(MyAddressActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.address_listview)).getRefreshableView();
    }

    /** Clicks the row at position, as the user picks an address. */
    private static void select(MyAddressActivity screen, int position) {
        ListView list = list(screen);
        Screens.rowView(list, position).findViewById(R.id.item).performClick();
    }

    private static EditAddressActivity editor(Activity from) {
        return Robolectric.buildActivity(EditAddressActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Fills the form as the user does. */
    private static void fill(EditAddressActivity editor, String name, String phone, String address) {
        ((TextView) editor.findViewById(R.id.username_edittext)).setText(name);
        ((TextView) editor.findViewById(R.id.userphone_edittext)).setText(phone);
        ((TextView) editor.findViewById(R.id.useraddress_edittext)).setText(address);
        new EditAddressAreaListener(editor).onAreaSelected("江苏省", "南京市", "玄武区"); // what the area wheel's OK hands on
    }

    @Test
    public void anAddressIsAddedAndListed() throws Exception {
        MyAddressActivity screen = addresses("1001");
        screen.findViewById(R.id.new_address).performClick();
        EditAddressActivity editor = editor(screen);
        fill(editor, "老王", "13700000002", "北京东路8号");
        editor.findViewById(R.id.save_address).performClick();
        Screens.waitUntil(editor::isFinishing, 20000);
        assertEquals(editor.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());
        JsonObject added = server.data.getAsJsonArray("addresses").get(1).getAsJsonObject();
        assertEquals("北京东路8号", added.get("address").getAsString());
        assertEquals("1001", added.get("euid").getAsString());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Screens.waitUntil(() -> list(screen).getAdapter().getCount() == 2, 20000);
        assertTrue(Screens.rows(list(screen)).contains("老王"));
    }

    @Test
    public void anEmptyAddressFieldIsRefused() throws Exception {
        MyAddressActivity screen = addresses("1001");
        screen.findViewById(R.id.new_address).performClick();
        EditAddressActivity editor = editor(screen);
        fill(editor, "老王", "13700000002", "");
        editor.findViewById(R.id.save_address).performClick();
        assertEquals(editor.getString(R.string.empty_useraddress), ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        assertEquals(1, server.data.getAsJsonArray("addresses").size());
    }

    @Test
    public void anAddressIsEditedAndMadeDefault() throws Exception {
        server.data.getAsJsonArray("addresses").add(address("2", "小李", "汉中路5号", false));
        MyAddressActivity screen = addresses("1001");
        select(screen, 1);
        screen.findViewById(R.id.edit_address).performClick();
        EditAddressActivity editor = editor(screen);
        ((TextView) editor.findViewById(R.id.useraddress_edittext)).setText("汉中路6号");
        editor.findViewById(R.id.save_address).performClick();
        Screens.waitUntil(editor::isFinishing, 20000);
        JsonObject edited = server.data.getAsJsonArray("addresses").get(1).getAsJsonObject();
        assertEquals("汉中路6号", edited.get("address").getAsString());

        select(screen, 1);
        screen.findViewById(R.id.edit_address).performClick();
        EditAddressActivity second = editor(screen);
        second.findViewById(R.id.delete_button).performClick(); // the button sets the default
        Screens.waitUntil(second::isFinishing, 20000);
        assertTrue(edited.get("isDefault").getAsBoolean());
        assertTrue(!server.data.getAsJsonArray("addresses").get(0).getAsJsonObject().get("isDefault").getAsBoolean());
    }

    @Test
    public void aRefusedDefaultLeavesTheEditorWithoutTheLoadingDialog() throws Exception {
        MyAddressActivity screen = addresses("1001");
        select(screen, 0);
        screen.findViewById(R.id.edit_address).performClick();
        EditAddressActivity editor = editor(screen);
        server.data.getAsJsonArray("addresses").remove(0); // gone from the server meanwhile
        editor.findViewById(R.id.delete_button).performClick(); // the button sets the default
        Screens.waitUntil(() -> "no such address".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(editor.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAddressIsDeleted() throws Exception {
        MyAddressActivity screen = addresses("1001");
        select(screen, 0);
        screen.findViewById(R.id.select_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitUntil(() -> server.data.getAsJsonArray("addresses").isEmpty(), 20000);
        Screens.waitUntil(() -> screen.getString(R.string.delete_ok).equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    @Test
    public void anEventJoinPicksTheAddress() throws Exception {
        EventsDetailActivity detail = Robolectric.buildActivity(EventsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventsDetailActivity.class).putExtra("id", "302")).setup().get();
        Screens.waitUntil(() -> detail.eventsBean != null, 20000);
        detail.findViewById(R.id.join_tv).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        MyAddressActivity screen = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        Screens.waitUntil(() -> list(screen).getAdapter().getCount() > 0, 20000);
        select(screen, 0);
        screen.findViewById(R.id.select_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("addressId"));
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("address"));
    }

    /** A second address of the user, as the server keeps it. */
    private static JsonObject address(String id, String name, String street, boolean isDefault) {
        JsonObject address = new JsonObject();
        address.addProperty("addrId", id);
        address.addProperty("euid", "1001");
        address.addProperty("name", name);
        address.addProperty("phone", "13900000001");
        address.addProperty("province", "江苏省");
        address.addProperty("city", "南京市");
        address.addProperty("area", "鼓楼区");
        address.addProperty("address", street);
        address.addProperty("isDefault", isDefault);
        return address;
    }
}
