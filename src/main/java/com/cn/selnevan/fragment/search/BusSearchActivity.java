/*
 * Hosts the bus search screen. onCreate sets the layout, reports action 4 to BondsService, and
 * puts a new BusSearchFragment into the content container. When the search ad setting is on, it
 * also asks the SearchHandler for its first message after 100 ms. Baidu StatService resume and
 * pause calls are paired with the activity's own onResume and onPause.
 */
package com.cn.selnevan.fragment.search;

import app.ui.AppConfig;
import app.ui.AdManager2;
import app.ui.SearchHandler;
import app.ui.BondsService;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragmentActivity;

public class BusSearchActivity extends BaseFragmentActivity{

    private ViewGroup adBar;
    private Handler handler=new SearchHandler(this);
    private AdManager2 adController;

    /**
     * Static accessors let outside classes read the ad bar and read or replace the ad controller;
     * this class only stores the controller.
     */
    public static AdManager2 getAdController(BusSearchActivity activity) {
        return activity.adController;
    }

    public static void setAdController(BusSearchActivity activity, AdManager2 adController) {
        activity.adController = adController;
    }

    public static ViewGroup getAdBar(BusSearchActivity activity) {
        return activity.adBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base class
        // runs its own onCreate.
        super.setContentView(R.layout.bus_search_main_layout);
        super.onCreate(savedInstanceState);
        BondsService.InstanceHolder.getInstance().reportAction(this,4);
        BusSearchFragment fragment=new BusSearchFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.bus_search_content,fragment).commit();
        adBar = (ViewGroup)findViewById(R.id.adbar);
        //设置广告
        if(AppConfig.jdSearch!=null&& AppConfig.jdSearch.enabled){
            // Message 0 goes out only when the search ad config exists and is enabled, and after
            // adBar has been looked up.
            handler.sendEmptyMessageDelayed(0,100);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
