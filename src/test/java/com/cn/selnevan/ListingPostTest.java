package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.cn.selnevan.fragment.natives.RentalActivity;
import com.cn.selnevan.fragment.natives.SecondaryActivity;
import com.cn.selnevan.fragment.natives.SelectHouseAreaActivity;
import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;
import com.cn.selnevan.fragment.natives.WriteRentPersonActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ListingPostTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void logOut() {
        Screens.logOut();
        SecondaryActivity.plates = null;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the row of the bottom select popup that shows text. */
    static void choose(View field, String text) {
        field.performClick();
        ListView rows = popup().getContentView().findViewById(R.id.select_listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = Screens.rowView(rows, i);
            if (Screens.textView(row, text) != null) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void houseIsPostedWithItsCommunityAndPictureAndListedBack() throws Exception {
        Intent toRental = ListingsTest.portalLink("1");
        Screens.logIn();
        RentalActivity rental = Robolectric.buildActivity(RentalActivity.class, toRental).setup().visible().get();
        rental.findViewById(R.id.edit_btn).performClick();
        WriteRentHouseActivity house = Robolectric.buildActivity(WriteRentHouseActivity.class,
                shadowOf(rental).getNextStartedActivity()).setup().visible().get();
        Screens.pickPhoto(house, R.id.addpic_btn);
        house.findViewById(R.id.village_edittext).performClick();
        Intent search = shadowOf(house).getNextStartedActivity();
        SelectHouseAreaActivity area = Robolectric.buildActivity(SelectHouseAreaActivity.class, search).setup().visible().get();
        ListView communities = area.findViewById(R.id.housearea_listview);
        Screens.waitUntil(() -> communities.getAdapter().getCount() == 4, 20000);
        ((EditText) area.findViewById(R.id.search_edittext)).setText("鼓楼新");
        area.findViewById(R.id.search_btn).performClick();
        Screens.waitUntil(() -> communities.getAdapter().getCount() == 1, 20000);
        Screens.rowView(communities, 0).performClick();
        shadowOf(house).receiveResult(search, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());

        ((EditText) house.findViewById(R.id.room_edittext)).setText("2");
        ((EditText) house.findViewById(R.id.hall_edittext)).setText("1");
        house.findViewById(R.id.next_tv).performClick();
        assertEquals(house.getString(R.string.empty_room), ShadowToast.getTextOfLatestToast());
        ((EditText) house.findViewById(R.id.toilet_edittext)).setText("1");
        ((EditText) house.findViewById(R.id.housesize_edittext)).setText("65");
        ((EditText) house.findViewById(R.id.price_edittext)).setText("2600");
        house.findViewById(R.id.floors_tv).performClick();
        popup().getContentView().findViewById(R.id.ok_button).performClick();
        choose(house.findViewById(R.id.renttype_tv), "整租");
        choose(house.findViewById(R.id.renovation_tv), "精装");
        choose(house.findViewById(R.id.orientations_tv), "朝南");
        house.findViewById(R.id.next_tv).performClick();
        Intent toPerson = shadowOf(house).getNextStartedActivity();
        WriteRentPersonActivity person = Robolectric.buildActivity(WriteRentPersonActivity.class, toPerson).setup().visible().get();
        ((EditText) person.findViewById(R.id.title_edittext)).setText("鼓楼新苑南向两室");
        ((EditText) person.findViewById(R.id.desc_edittext)).setText("近公交站");
        ((EditText) person.findViewById(R.id.contact_edittext)).setText("小李");
        ((EditText) person.findViewById(R.id.contacttel_edittext)).setText("13900000001");
        person.findViewById(R.id.commit_tv).performClick();
        Screens.waitUntil(person::isFinishing, 20000);

        assertEquals(Activity.RESULT_OK, shadowOf(person).getResultCode());
        JsonObject posted = server.data.getAsJsonObject("rent").getAsJsonArray("houses").asList().stream()
                .map(h -> h.getAsJsonObject()).filter(h -> h.get("name").getAsString().equals("鼓楼新苑南向两室")).findFirst().get();
        assertEquals("104", posted.get("community_id").getAsString());
        assertEquals("1001", posted.get("uid").getAsString());
        assertEquals(1, posted.getAsJsonArray("pics").size());
        RentalActivity listed = Robolectric.buildActivity(RentalActivity.class, toRental).setup().visible().get();
        ListView houses = RentalActivity.getListView(listed).getRefreshableView();
        Screens.waitUntil(() -> Screens.rows(houses).contains("鼓楼新苑南向两室"), 20000);
        Screens.waitForPicture(MallTest.row(houses, "鼓楼新苑南向两室").findViewById(R.id.house_imageview), posted.get("img").getAsString());
    }

    @Test
    public void goodsAreRefusedWithoutAnAreaAndPostedOnceOneIsChosen() throws Exception {
        Intent toGoods = ListingsTest.portalLink("0");
        Screens.logIn();
        SecondaryActivity goods = Robolectric.buildActivity(SecondaryActivity.class, toGoods).setup().visible().get();
        Screens.waitUntil(() -> SecondaryActivity.plates != null, 20000);
        goods.findViewById(R.id.edit_btn).performClick();
        WriteSecondaryActivity form = Robolectric.buildActivity(WriteSecondaryActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().visible().get();
        form.findViewById(R.id.commit_tv).performClick();
        assertEquals(form.getString(R.string.empty_pics), ShadowToast.getTextOfLatestToast());
        Screens.pickPhoto(form, R.id.addpic_btn);
        ((EditText) form.findViewById(R.id.title_edittext)).setText("旧书一箱");
        ((EditText) form.findViewById(R.id.price_edittext)).setText("50");
        choose(form.findViewById(R.id.class_tv), "图书");
        ((EditText) form.findViewById(R.id.desc_edittext)).setText("小说为主");
        int goodsBefore = server.data.getAsJsonObject("secondHand").getAsJsonArray("goods").size();
        form.findViewById(R.id.commit_tv).performClick();

        assertEquals(form.getString(R.string.empty_area), ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        JsonArray goodsList = server.data.getAsJsonObject("secondHand").getAsJsonArray("goods");
        assertEquals(goodsBefore, goodsList.size());

        choose(form.findViewById(R.id.area_tv), "玄武区"); // from the districts of the native plates database
        ((EditText) form.findViewById(R.id.address_edittext)).setText("玄武湖畔");
        ((EditText) form.findViewById(R.id.contact_edittext)).setText("小王");
        ((EditText) form.findViewById(R.id.contacttel_edittext)).setText("13900000002");
        form.findViewById(R.id.commit_tv).performClick();
        Screens.waitUntil(() -> goodsList.size() == goodsBefore + 1, 20000);
        JsonObject posted = goodsList.get(goodsBefore).getAsJsonObject();
        assertEquals("旧书一箱", posted.get("name").getAsString());
        assertEquals("2", posted.get("district_id").getAsString());
    }
}
