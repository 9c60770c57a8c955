/*
 * Hosts the street-view screen: a row of tabs above a content area whose child fragment changes
 * with the tab, plus a button that opens the picture upload screen. onCreateView wires each
 * TextView in the tab bar to a TabClickListener carrying its child index, then shows a first
 * StreetViewFragment. The static updateTabs and showFragment let code outside the class restyle
 * the tabs, and look up or build the fragment for a key and switch to it. currentFragment tracks
 * the fragment on screen, and fragmentCache keeps every fragment built, so each key is created
 * only once per instance of this fragment.
 */
package com.cn.selnevan.fragment.streetviews;

import app.ui.ScreenUtils;
import app.ui.TabClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.streetviews.fragment.StreetViewEventFragment;
import com.cn.selnevan.fragment.streetviews.fragment.StreetViewFragment;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.service.LocationService;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class StreetMainFragment extends BaseFragment {
    private LinearLayout tabLayout;
    private LinearLayout tabLineLayout;
    private TextView titleView;
    private StatelistLinearlayout pictureLayout;

    /**
     * currentFragment is the fragment the container shows. selectedFragment is the last one looked
     * up or built by showFragment.
     */
    private Fragment currentFragment;
    private Fragment selectedFragment;

    //页面缓存
    @SuppressLint("UseSparseArrays")
    private Map<String, Fragment> fragmentCache = new HashMap<String, Fragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.streetviews_layout, container, false);

        tabLayout = (LinearLayout) findView(R.id.titletab_layout);

        titleView = (TextView) rootView.findViewById(R.id.content_title_textview);
        titleView.setText(R.string.street_image);

        tabLineLayout = (LinearLayout) findView(R.id.tabline_layout);

        View back = findView(R.id.back_layout);
        back.setVisibility(View.GONE);

        pictureLayout = (StatelistLinearlayout) findView(R.id.picture);
        pictureLayout
        .setNormalShape(0, 0.0F, 0, 0)
        .setPressedShape(getResources().getColor(R.color.green_1), 0.0F, 0, 0).applyStateList();
        pictureLayout.setOnClickListener(this);

        int len = tabLayout.getChildCount();
        // The index given to each listener is the child index in the tab bar, which counts
        // non-TextView children too; updateTabs works with the same index.
        for (int i = 0; i < len; i++) {
            View view = tabLayout.getChildAt(i);
            if (view instanceof TextView) {
                TextView tab = (TextView) view;
                tab.setOnClickListener(new TabClickListener(this, i));
            }
        }

        // Tab 0 is built up front and cached under "0", so showFragment("0") reuses it instead of
        // building a second one.
        currentFragment = selectedFragment = new StreetViewFragment(0, LocationService.lastLineId, MyApplication.latitude,
                MyApplication.longitude);
        fragmentCache.put("0", selectedFragment);
        // Only this first fragment goes in by replace; switchFragment later hides and shows
        // fragments, so the ones already added keep their state.
        this.replaceFragment(currentFragment);

        return rootView;
    }

    public static void updateTabs(StreetMainFragment inner, int position) {
        int len = inner.tabLayout.getChildCount();
        for (int i = 0; i < len; i++) {
            View view = inner.tabLayout.getChildAt(i);
            if (view instanceof TextView) {
                TextView tab = (TextView) view;
                tab.setTextColor(inner.getResources().getColor(
                        position == i ? R.color.blue_3 : R.color.black_1));
                inner.tabLineLayout.getChildAt(i / 2).setVisibility(
                        position == i ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public static void showFragment(StreetMainFragment inner, String position) {
        inner.selectedFragment = inner.fragmentCache.get(position);
        if (null == inner.selectedFragment) {
            // Key "3" builds the event fragment. Any other key is parsed as a number, so a
            // non-numeric key throws NumberFormatException before anything is cached.
            if ("3".equals(position)) {
                inner.selectedFragment = new StreetViewEventFragment(LocationService.lastLineId, MyApplication.latitude,
                        MyApplication.longitude);
            } else {
                int pos = Integer.parseInt(position);
                inner.selectedFragment = new StreetViewFragment(pos, LocationService.lastLineId, MyApplication.latitude,
                        MyApplication.longitude);
            }
            inner.fragmentCache.put(position, inner.selectedFragment);
        }
        inner.switchFragment(inner.currentFragment, inner.selectedFragment);
    }

    @Override
    public final void replaceFragment(Fragment fragment) {
        // Plain commit is used for the first fragment during view creation, while switchFragment
        // uses commitAllowingStateLoss.
        getChildFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public final void switchFragment(Fragment from, Fragment to) {
        // Switching to the fragment already on screen does nothing. Otherwise currentFragment is
        // updated first, and a fragment not yet added is added instead of shown.
        // commitAllowingStateLoss lets a switch made after the state is saved go through without
        // an exception, but the change can then be lost on restore.
        if (from != to) {
            currentFragment = to;
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                fragmentTransaction.hide(from).add(R.id.content, to).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.picture:
            // While the flag is false the user is sent to login and the upload screen is not
            // opened.
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(getActivity());
                break;
            }

            startActivity(new Intent(getActivity(), WriteStreetViewsActivity.class)
            .putExtra("stid", LocationService.lastLineId));
            break;
        }
    }
}
