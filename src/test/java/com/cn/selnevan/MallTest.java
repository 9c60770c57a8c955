package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;
import com.cn.selnevan.fragment.newmall.model.MallFragmentActivity;
import com.cn.selnevan.fragment.newmall.model.MarketActivity;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.List;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallTest extends LoggedIn {
    @Test
    public void mallTabShowsTheProductsAndTheUsersBalanceAndOpensAProduct() throws Exception {
        new java.io.File("/data/data/com.cn.selnevan/databases/").mkdirs(); // where the app saves the list
        main.findViewById(R.id.menu3).performClick();
        Screens.waitUntil(() -> main.currentFragment instanceof LifeMarketFragment && main.currentFragment.getView() != null, 10000);
        View page = main.currentFragment.getView();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.LifeMarket_listview)).getRefreshableView();
        Screens.waitUntil(() -> list.getAdapter().getCount() > 5, 20000);
        Screens.waitUntil(() -> Screens.texts(page).contains("金币  3.5"), 20000);
        assertTrue(Screens.texts(page).contains("积分  120"));
        assertTrue(Screens.texts(page).contains("1001"));
        // A reload that fails (the product list handler answers -1, no list) keeps the shown and the saved list.
        int shown = list.getAdapter().getCount();
        new app.ui.LifeMarketLoadCallback((LifeMarketFragment) main.currentFragment, null).onResult(-1, null, null);
        assertEquals(shown, list.getAdapter().getCount());
        assertTrue(app.ui.AppUtils.readObject(main, "newmall") != null);

        row(list, "保温杯").findViewById(R.id.item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailWap.class.getName(), detail.getComponent().getClassName());
        assertEquals("303", detail.getStringExtra("id"));
    }

    @Test
    public void theMallScreenOfTheHomeModulesShowsItsTitleAndTheProducts() throws Exception {
        MallFragmentActivity mall = Robolectric.buildActivity(MallFragmentActivity.class,
                new Intent(main, MallFragmentActivity.class).putExtra("name", "生活超市")).setup().get();
        ListView list = ((PullToRefreshListView) mall.findViewById(R.id.LifeMarket_listview)).getRefreshableView();
        Screens.waitUntil(() -> names(list).size() == 5, 20000);
        assertEquals("生活超市", ((TextView) mall.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.back_layout).getVisibility());
    }

    @Test
    public void marketListsTheProductsOfTheChosenCategoryAndPriceUnit() throws Exception {
        main.findViewById(R.id.menu3).performClick();
        Screens.waitUntil(() -> main.currentFragment instanceof LifeMarketFragment && main.currentFragment.getView() != null, 10000);
        main.currentFragment.getView().findViewById(R.id.market_more_text).performClick();
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) market.findViewById(R.id.MarketActivity_listview)).getRefreshableView();
        DownTitlePopupWindow title = market.findViewById(R.id.downTitlePopupWindow);
        Screens.waitUntil(() -> names(list).size() == 5 && title.firstLevelTypes != null, 20000);

        title.findViewById(R.id.titleFirstLL).performClick();
        View drop = DownTitlePopupWindow.getPopupWindow(title).getContentView();
        ListView categories = drop.findViewById(R.id.downTitleLv);
        categories.performItemClick(null, 0, 0); // 生活用品: its sub-categories open on the right
        ListView subCategories = drop.findViewById(R.id.downSecondLv);
        assertEquals("家居", ((GoodsTypeBean) subCategories.getAdapter().getItem(1)).name);
        subCategories.performItemClick(null, 1, 0);
        Screens.waitUntil(() -> names(list).equals(List.of("保温杯", "帆布袋")), 20000);

        title.findViewById(R.id.titleSecondLL).performClick();
        ListView units = DownTitlePopupWindow.getPopupWindow(title).getContentView().findViewById(R.id.downSecondLv);
        units.performItemClick(null, 2, 0); // 金币
        Screens.waitUntil(() -> names(list).equals(List.of("保温杯")), 20000);
    }

    @Test
    public void productDetailShowsThePriceFollowsTheProductAndBuysIt() throws Exception {
        ProductDetailWap detail = Robolectric.buildActivity(ProductDetailWap.class, new Intent(main, ProductDetailWap.class)
                .putExtra("id", "303").putExtra("RedirectUrl", "goods/page/303")).setup().get();
        TextView price = detail.findViewById(R.id.requestgoid_tv);
        Screens.waitUntil(() -> "30".equals(price.getText().toString()), 20000);
        assertEquals("金币", ((TextView) detail.findViewById(R.id.priceunit_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buy_button).getVisibility());

        JsonArray favorites = server.data.getAsJsonObject("mall").getAsJsonArray("favorites");
        detail.findViewById(R.id.collect).performClick();
        Screens.waitUntil(() -> favorites.toString().contains("\"id\":\"303\""), 20000);
        detail.findViewById(R.id.buy_button).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmationOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("30", order.getStringExtra("productPrice"));
        assertEquals("1", order.getStringExtra("number"));
        favorites.remove(0);
    }

    @Test
    public void theProductPagesLinksChooseTheStandardAndTheQuantityThatAreBought() throws Exception {
        ProductDetailWap detail = Robolectric.buildActivity(ProductDetailWap.class, new Intent(main, ProductDetailWap.class)
                .putExtra("id", "303").putExtra("RedirectUrl", "goods/page/303")).setup().get();
        TextView price = detail.findViewById(R.id.requestgoid_tv);
        Screens.waitUntil(() -> "30".equals(price.getText().toString()), 20000);
        WebView web = ProductDetailWap.getWebView(detail);
        String page = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ListingsTest.link(page, "guige-service://"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ListingsTest.link(page, "number-service://%7B%22num%22%3A%222"));
        assertEquals("60", price.getText().toString());
        detail.findViewById(R.id.buy_button).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals("2 3031 白色", order.getStringExtra("number") + " " + order.getStringExtra("standardId") + " " + order.getStringExtra("standardName"));
    }

    @Test
    public void aProductTakenOffSaleShowsTheOffButtonInsteadOfBuy() throws Exception {
        ProductDetailWap detail = Robolectric.buildActivity(ProductDetailWap.class, new Intent(main, ProductDetailWap.class)
                .putExtra("id", "305")).setup().get();
        Screens.waitUntil(() -> detail.findViewById(R.id.off_button).getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, detail.findViewById(R.id.buy_button).getVisibility());
    }

    /** The product names that the list's rows show. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = Screens.rowView(list, i).findViewById(R.id.product_name_textview);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The row of the list that shows text (built by the list's adapter: the list lays out only what fits). */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = Screens.rowView(list, i);
            if (Screens.textView(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
