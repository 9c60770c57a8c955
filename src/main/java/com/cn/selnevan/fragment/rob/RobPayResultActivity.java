/*
 * Shows the outcome of a snatch payment: the paid price, the product image, a joined/total
 * progress bar, the left count, the description and, for a RobResultBean, the winner names.
 * initListener fills every view from the intent extras "id", "robprice" and "data". Taps open the
 * detail page by id, open the history list, or go back, and going back through onBackPressed sets
 * RESULT_OK for the caller.
 */
package com.cn.selnevan.fragment.rob;

import app.ui.AppUtils;
import app.ui.Config;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.cn.selnevan.fragment.view.ShapeTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class RobPayResultActivity extends BaseActivity {

    private ImageView productImage;
    private ProgressBar progressBar;
    private View productLayout;
    private TextView payGoldText;
    private TextView joinedNumText;
    private TextView restJoinNumText;
    private TextView descText;
    private TextView awardNicknameText;
    private ShapeTextView myRobText, goonRobText;
    private String snatchId;
    /**
     * Price string from the "robprice" extra, shown as it is in payGoldText.
     */
    private String robPrice;
    private RobBean robBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.robrpayesult_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        productImage = (ImageView) findView(R.id.robimageview);
        progressBar = (ProgressBar) findView(R.id.progress);
        productLayout = (View) findView(R.id.robproduct_layout);
        payGoldText = (TextView) findView(R.id.robpay_gold);
        joinedNumText = (TextView) findView(R.id.joined_num_tv);
        restJoinNumText = (TextView) findView(R.id.restjoin_num_tv);
        descText = (TextView) findView(R.id.robdesc_tv);
        awardNicknameText = (TextView) findView(R.id.awardnickname_tv);
        myRobText = (ShapeTextView) findView(R.id.myrob_tv);
        goonRobText = (ShapeTextView) findView(R.id.goonrob_tv);

        ViewGroup.LayoutParams params = myRobText.getLayoutParams();
        // Both buttons are two thirds of ScreenUtils.maxWidth, using integer division; for
        // example, 1080 gives 720.
        params.width = ScreenUtils.maxWidth * 2 / 3;
        myRobText.setLayoutParams(params);

        params = goonRobText.getLayoutParams();
        params.width = ScreenUtils.maxWidth * 2 / 3;
        goonRobText.setLayoutParams(params);

        myRobText.applyShape(Color.rgb(255, 197, 0),
                128.0F, 0, 0);
        goonRobText.applyShape(Color.rgb(244, 89, 107),
                128.0F, 0, 0);
    }

    @Override
    protected final void initData() {
        myRobText.setOnClickListener(this);
        goonRobText.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        descText.setOnClickListener(this);
    }

    @Override
    protected final void initListener() {
        snatchId = getIntent().getStringExtra("id");
        robPrice = getIntent().getStringExtra("robprice");
        payGoldText.setText(robPrice);
        robBean = (RobBean) getIntent().getSerializableExtra(
                "data");
        // instanceof is false for a plain RobBean and for null, so winner names are shown only for
        // a RobResultBean.
        if (robBean instanceof RobResultBean) {
            RobResultBean robResult = (RobResultBean) robBean;
            // Commas in userName become line breaks, so "a,b" shows as two lines.
            if (StringUtils.isValid(robResult.userName)) {
                awardNicknameText.setText(robResult.userName.replace(",",
                        "\n"));
            }

        }
        // From here on, robBean must be non-null; the thumb path is prefixed with
        // Config.staticImgUrl before loading.
        if (StringUtils.isValid(robBean.thumb)) {
            imageLoader.displayImage(
                    AppUtils.prependBaseUrl(Config.staticImgUrl, robBean.thumb),
                    productImage, displayOptions);
        }

        // The max is set before the progress so the joined count is not clamped to an older max.
        progressBar.setMax(robBean.totalTimes);
        progressBar.setProgress(robBean.joinedTimes);
        // Joining with "" passes a String, so setText does not treat the int as a string resource
        // id.
        joinedNumText.setText(robBean.joinedTimes + "");
        restJoinNumText.setText(robBean.leftTimes + "");
        descText.setText(robBean.description);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // Both the product area and the description open the detail page with only the id, so
            // RobDetailWeb loads the snatch by "id".
            case R.id.robproduct_layout:
            case R.id.robdesc_tv:
                startActivity(new Intent(this, RobDetailWeb.class).putExtra(
                        "id", snatchId));
                break;
            case R.id.myrob_tv:
                startActivity(new Intent(this, MyRobHistoryActivity.class));
                break;

            // Continuing goes through onBackPressed, so it also sets RESULT_OK.
            case R.id.goonrob_tv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
