/*
 * Shows the user's liked items under two tabs, products and shops, each backed by its own list
 * fragment. loadData picks the starting tab from the "flag" intent extra and creates only that
 * fragment. The other fragment is created on its first tab click, and switchFragment then moves
 * from currentFragment to it. updateTabs keeps the tab colours and underlines in step with the
 * choice, and the edit toggle pushes editMode into whichever fragment adapters exist.
 */
package com.cn.selnevan.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseTabFragmentActivity;
import com.cn.selnevan.fragment.user.fragment.ProductListFragment;
import com.cn.selnevan.fragment.user.fragment.ShopListFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的喜欢页面
 *
 */
public class MyFavActivity extends BaseTabFragmentActivity {
    private View backLayout;
    private ImageView editButton;
    private TextView productTab;
    private TextView shopTab;
    private View productLine;
    private View shopLine;

    /**
     * Starts false and is flipped only in onClick. It is copied into the adapters that exist at
     * the moment of the toggle, so a fragment created later does not receive it here.
     */
    boolean editMode;

    /**
     * Null until that tab is first shown; the edit branch of onClick checks for null before
     * touching its adapter.
     */
    private ProductListFragment productFragment;
    private ShopListFragment shopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate so the layout is in place before the
        // findViewById lookups in initViews.
        setContentView(R.layout.myfav_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        backLayout = findViewById(R.id.back_layout);
        editButton = (ImageView) findViewById(R.id.edit_button);
        productTab = (TextView) findViewById(R.id.favproduct_textview);
        shopTab = (TextView) findViewById(R.id.favshop_textview);
        productLine = findViewById(R.id.line1);
        shopLine = findViewById(R.id.line2);
    }

    @Override
    protected final void setListeners() {
        backLayout.setOnClickListener(this);
        productTab.setOnClickListener(this);
        shopTab.setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
        //1-表示店铺 0-表示商品
        if (1 == getIntent().getIntExtra("flag", 0)) {
            updateTabs(R.id.favshop_textview);
            shopFragment = new ShopListFragment();
            currentFragment = shopFragment;
        } else {
            updateTabs(R.id.favproduct_textview);
            productFragment = new ProductListFragment();
            currentFragment = productFragment;
        }
        // currentFragment is set first so that later tab clicks have a fragment to switch away
        // from.
        showFragment(currentFragment);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            // Flips the icon and this activity's flag, then copies editMode into each adapter's
            // own flag. A fragment not yet created, or one without an
            // adapter, is skipped.
            case R.id.edit_layout:
                if (!editMode) {
                    editButton.setBackgroundResource(R.drawable.btn_editcomplate_xh);
                } else {
                    editButton.setBackgroundResource(R.drawable.btn_edit_grey_xh);
                }
                editMode = !editMode;
                if (productFragment != null && productFragment.adapter != null) {
                    productFragment.adapter.editMode = editMode;
                    productFragment.adapter.notifyDataSetChanged();
                }
                if (shopFragment != null && shopFragment.adapter != null) {
                    shopFragment.adapter.editMode = editMode;
                    shopFragment.adapter.notifyDataSetChanged();
                }
                break;
            case R.id.favproduct_textview:
                // Created once and reused on later clicks, so switching back keeps the same
                // fragment instance rather than building a new one.
                if (productFragment == null) {
                    productFragment = new ProductListFragment();
                }
                updateTabs(R.id.favproduct_textview);
                switchFragment(currentFragment, productFragment);
                break;
            case R.id.favshop_textview:
                if (shopFragment == null) {
                    shopFragment = new ShopListFragment();
                }
                updateTabs(R.id.favshop_textview);
                switchFragment(currentFragment, shopFragment);
                break;
        }
    }

    private void updateTabs(int tabId) {
        // The selected tab gets black text and a visible underline. The other gets grey
        // (167,167,167) text and an INVISIBLE underline, which still keeps its space in the
        // layout. An id matching neither tab leaves both tabs grey.
        productTab.setTextColor(tabId == R.id.favproduct_textview ? Color.BLACK : Color.rgb(167, 167, 167));
        productLine.setVisibility(tabId == R.id.favproduct_textview ? View.VISIBLE : View.INVISIBLE);
        shopTab.setTextColor(tabId == R.id.favshop_textview ? Color.BLACK : Color.rgb(167, 167, 167));
        shopLine.setVisibility(tabId == R.id.favshop_textview ? View.VISIBLE : View.INVISIBLE);
    }
}
