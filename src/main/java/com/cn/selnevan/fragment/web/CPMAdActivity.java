/*
 * Inflates the ad detail layout, gives three ad images a fixed height and shows the intent's
 * "name" as the title. When AppConfig.hzTask exists and is enabled, it asks AdManager2 to load an
 * ad using that task's id, count and interval, passing this activity to an AdLoadCallback. Static
 * accessors let other classes reach one image and its title. awardScore turns an "addscore" intent
 * flag into a score exchange. initListener writes to titleText, so initView must run before it.
 */
package com.cn.selnevan.fragment.web;

import app.ui.AdLoadCallback;
import app.ui.AdManager2;
import app.ui.AppConfig;
import app.ui.ScoreExchanger;
import app.ui.ScreenUtils;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;

/**
 * Ad detail screen. The three ad images are each given a height of a quarter of
 * ScreenUtils.minWidth, and the width is left to the layout.
 */
public class CPMAdActivity extends BaseActivity {

    private TextView titleText;
    private ImageView cpmAdImage;
    private ImageView alimmAdImage;
    private ImageView hzAdImage;
    private TextView alimmAdTitle;
    private TextView adTitle;
    private TextView hzAdTitle;

    public static ImageView getHzAdImage(CPMAdActivity activity) {
        return activity.hzAdImage;
    }

    public static TextView getHzAdTitle(CPMAdActivity activity) {
        return activity.hzAdTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist for anything the
        // base class does during creation.
        setContentView(R.layout.cpmaddetail_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        titleText = (TextView) findView(R.id.content_title_textview);
        cpmAdImage = (ImageView) findView(R.id.cpm_adimageview);
        ViewGroup.LayoutParams lp = cpmAdImage.getLayoutParams();
        // This is integer division: a minWidth of 720 gives 180 px, and 722 also gives 180 because
        // the remainder is dropped.
        lp.height = ScreenUtils.minWidth / 4;
        cpmAdImage.setLayoutParams(lp);
        alimmAdTitle = (TextView) findView(R.id.alimm_adtitle_tv);
        alimmAdImage = (ImageView) findView(R.id.alimm_adimageview);
        lp = alimmAdImage.getLayoutParams();
        lp.height = ScreenUtils.minWidth / 4;
        alimmAdImage.setLayoutParams(lp);
        adTitle = (TextView) findView(R.id.adtitle_tv);
        hzAdImage = (ImageView) findView(R.id.hz_adimageview);
        hzAdTitle = (TextView) findView(R.id.hzadtitle_tv);
        lp = hzAdImage.getLayoutParams();
        lp.height = ScreenUtils.minWidth / 4;
        hzAdImage.setLayoutParams(lp);
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initListener() {
        String title = getIntent().getStringExtra("name");
        titleText.setText(title);
        // The null check comes first, so a missing task never reaches the enabled read, and a
        // disabled task loads nothing.
        if (AppConfig.hzTask != null && AppConfig.hzTask.enabled) {
            new AdManager2().loadHzAd(AppConfig.hzTask.adId,AppConfig.hzTask.displayCount,AppConfig.hzTask.refreshInterval,new AdLoadCallback(this));
        }
    }

    public static void awardScore(CPMAdActivity activity) {
        // A missing "addscore" extra reads as false, so only intents that set it to true award
        // anything. The exchanger then gets the intent's "id" and the fixed amount 5.
        boolean addScore = activity.getIntent().getBooleanExtra("addscore", false);
        if (addScore) {
            String sid = activity.getIntent().getStringExtra("id");
            ScoreExchanger.SingletonHolder.getInstance().exchange(sid, 5);
        }
    }
}
