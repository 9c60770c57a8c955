/*
 * Builds a strip of channel tabs from Welcome.adList, where each entry's key is the tab title and
 * its value the category id, and hosts the chosen channel's fragment in the content container. The
 * first channel's fragment is created, cached by title and shown with a replace. Later choices go
 * through selectChannel, which reuses a cached fragment or creates one, and switchFragment, which
 * hides the current child and adds or shows the target so each channel keeps its state. With no
 * channels the view comes back with only the title and back button set up.
 */
package com.cn.selnevan.njlife;

import app.ui.AppUtils;
import app.ui.NewsCenterBackClickListener;
import app.ui.NewsCenterIndexItemClickListener;
import app.ui.ScreenUtils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.Welcome;
import com.cn.selnevan.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class NewsCenterIndexFragment extends BaseFragment {

    private LinearLayout titleLayout;
    private View backLayout;

    /**
     * Keyed by tab title, so two channels with the same title share one fragment.
     */
    private Map<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
    /**
     * Number of tabs across the screen: 6, or 5 when there are fewer than six channels.
     */
    int columnCount = 6;

    Fragment currentFragment, selectedFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_channel, container,
                false);

        titleText = (TextView) view
                .findViewById(R.id.content_title_textview);
        titleShadow = view.findViewById(R.id.titleshadow_imagview);
        if (this.title != null) {
            titleText.setText(this.title);
        }
        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        backLayout = view.findViewById(R.id.back_layout);
        backLayout.setVisibility(hideBack ? View.GONE : View.VISIBLE);
        backLayout
                .setOnClickListener(new NewsCenterBackClickListener(this));

        // Returning here skips the tab strip and leaves no child fragment shown.
        if (Welcome.adList == null || Welcome.adList.isEmpty()) {
            return view;
        }

        titleLayout.removeAllViews();

        final int count = Welcome.adList.size();
        if (count < 6) {
            columnCount = 5;
        }
        // With maxWidth 1080 and 8 channels, each tab is 180 wide and the shadow appears because 8
        // exceeds 6 columns; with 4 channels columnCount is 5 and each tab is 216 wide.
        int columnWidth = ScreenUtils.maxWidth / columnCount;
        if (count > columnCount) {
            titleShadow.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < count; i++) {
            TextView item = new TextView(getActivity());
            // Only the first tab starts red, matching the first channel shown below.
            if (i == 0) {
                item.setTextColor(Color.rgb(255, 0, 0));
            } else {
                item.setTextColor(Color.rgb(52, 52, 50));
            }
            AppUtils.setTextSizeSp(item, 16.0F);

            String title = Welcome.adList.get(i).key;
            String categoryId = Welcome.adList.get(i).value;
            item.setText(title);
            item.setGravity(Gravity.CENTER);
            item.setLayoutParams(new LinearLayout.LayoutParams(columnWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            titleLayout.addView(item);

            item.setOnClickListener(new NewsCenterIndexItemClickListener(this, i, title, categoryId));
        }

        // The first fragment enters through replace, so it is already added when switchFragment
        // later hides it.
        currentFragment = selectedFragment = new NewsCategoryFragmentNew(Welcome.adList
                .get(0).value);
        fragmentCache.put(Welcome.adList.get(0).key, selectedFragment);
        showFragment(currentFragment);

        return view;
    }

    @Override
    public final void showFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public final void switchFragment(Fragment currentFragment, Fragment targetFragment) {
        // Picking the tab that is already shown does nothing.
        if (currentFragment != targetFragment) {
            this.currentFragment = targetFragment;
            FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            if (!targetFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(R.id.content, targetFragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
        }
    }

    public static void highlightTab(NewsCenterIndexFragment fragment, int seletedIndex){
        int count = fragment.titleLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textview = (TextView) fragment.titleLayout.getChildAt(i);
            if(i == seletedIndex){
                textview.setTextColor(Color.RED);
            }else{
                textview.setTextColor(Color.rgb(52, 52, 50));
            }
        }
    }
    /**
     * A title equal to the R.string.sng text gets an sng_main_fragment instead of a category list;
     * categoryId is used only when a new category fragment is created.
     */
    public static void selectChannel(NewsCenterIndexFragment context, String title,String categoryId){
        context.selectedFragment = context.fragmentCache.get(title);
        if (context.selectedFragment == null) {
            if (context.getString(R.string.sng).equals(title)) {
                context.selectedFragment = new sng_main_fragment();
            } else {
                context.selectedFragment = new NewsCategoryFragmentNew(categoryId);
            }

            // 把频道和分类Fragment保存起来
            context.fragmentCache.put(title, context.selectedFragment);
        }

        context.switchFragment(context.currentFragment, context.selectedFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only showing is passed on, and only to the two fragment types handled here, so a
        // category tab rechecks its ten-minute reload when the whole index comes back.
        if (!hidden && currentFragment != null && (currentFragment instanceof NewsCategoryFragmentNew
                || currentFragment instanceof sng_main_fragment)) {
            currentFragment.onHiddenChanged(hidden);
        }
        super.onHiddenChanged(hidden);
    }


    public NewsCenterIndexFragment(){

    }
    public NewsCenterIndexFragment(String title){
        this.title = title;
    }
    /**
     * The argument's value is ignored; any call hides the back button.
     */
    public NewsCenterIndexFragment(byte hideBack){
        this.hideBack = true;
    }
    boolean hideBack;

    private View titleShadow;
    private TextView titleText;

    String title;

}
