package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import com.cn.selnevan.fragment.shops.ShopDetailWeb;
import com.cn.selnevan.fragment.shops.ShopsListActivity;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopsTest extends LoggedIn {
    @Test
    public void shopsAreListedAndAShopIsFollowedAndUnfollowedFromItsPage() throws Exception {
        ShopsListActivity shops = Robolectric.buildActivity(ShopsListActivity.class,
                new Intent(main, ShopsListActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) shops.findViewById(R.id.shops_listview)).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() == 3, 20000);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a tap on an undeclared page fails
        MallTest.row(list, "鼓楼面馆").performClick();
        Intent next = shadowOf(shops).getNextStartedActivity();
        assertEquals("402", next.getStringExtra("id"));

        ShopDetailWeb page = Robolectric.buildActivity(ShopDetailWeb.class, next).setup().get();
        Screens.waitUntil(() -> ShopDetailWeb.getShop(page) != null, 20000);
        WebView web = ShopDetailWeb.getWebView(page); // the shop's page: its phone's link dials it
        String tel = ListingsTest.link(shadowOf(web).getLastLoadedUrl(), "tel:");
        assertEquals("tel:025-84001002", tel);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tel);
        assertEquals(Uri.parse(tel), shadowOf(page).getNextStartedActivity().getData());
        JsonArray follows = server.data.getAsJsonObject("mall").getAsJsonArray("shopFavorites");
        page.findViewById(R.id.fav_layout).performClick();
        Screens.waitUntil(() -> page.getString(R.string.collect_ok).equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("{\"euid\":\"1001\",\"id\":\"402\"}", follows.get(0).toString());

        page.findViewById(R.id.fav_layout).performClick();
        Screens.waitUntil(() -> !ShopDetailWeb.getShop(page).favorite, 20000);
        assertEquals(0, follows.size());
    }
}
