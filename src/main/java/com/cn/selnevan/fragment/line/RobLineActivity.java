/*
 * Lets the user buy the naming of a bus line for a number of days. The price per day is in gold
 * when the gold extra parses above 0, otherwise it is the integer score. The matching balance is
 * MyApplication.zoomFactor for gold or MyApplication.counter for score. updateRobState recomputes
 * the cost as price times days from the days field, and swaps the rob button for a recharge button
 * when the cost exceeds the balance. A purchase passes a confirmation dialog before submitRobLine
 * sends the request. Each onResume refetches the balance, and the static handler is set in
 * initData and cleared in onDestroy.
 */
package com.cn.selnevan.fragment.line;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.BusLineApi;
import app.ui.MoneyFetcher;
import app.ui.PriceInputWatcher;
import app.ui.RobBalanceCallback;
import app.ui.RobLineConfirmListener;
import app.ui.RobLineHandler;
import app.ui.RobLineTask;
import app.ui.RobSubmitCallback;
import app.ui.ScreenUtils;
import app.ui.StringUtils;
import app.ui.SubmitResponseHandler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.task.RechargeNewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.math.BigDecimal;

/**
 * 抢压页面
 */
public class RobLineActivity extends BaseActivity {
    /**
     * 线路名称
     */
    private TextView lineNameView;

    /**
     * 线路logo布局容器
     */
    private View logoLayout;

    /**
     * 线路抢单时长输入
     */
    private EditText daysEditText;

    /**
     * 线路抢单金额
     */
    private TextView priceLabel;

    /**
     * 金币/积分
     **/
    private TextView myPriceLabel;

    /**
     * 抢压所需金币/积分
     */
    private TextView scoreView;

    /**
     * 我的金币/积分
     */
    private TextView myScoreView;

    /**
     * 金币/积分不足图片
     */
    private ImageView notEnoughImage;

    /**
     * 抢单按钮
     */
    private View robButton;

    /**
     * 去充值按钮
     */
    private View rechargeButton;

    /**
     * 抢压时长
     */
    private int days = 1;

    /**
     * 线路ID
     */
    private String lineId;

    /**
     * 公交编号
     */
    private String busId;

    /**
     * 线路名称
     */
    private String lineName;

    /**
     * 金币
     **/
    private String gold;

    /**
     * Per-day price in score, taken from the score extra and used when gold is not positive.
     */
    private int score;

    /**
     * 上/下行
     */
    private int updownType;

    /**
     * Static, so code outside the activity can reach it; it is null before initData and after
     * onDestroy, so callers must check it.
     */
    public static Handler handler;

    /**
     * Accessed in this file only through setLoadingDialog and getLoadingDialog.
     */
    private RobLineTask loadingDialog;

    /**
     * Static bridges that expose private state and methods to objects holding this activity.
     */
    public static void dismissDialog(RobLineActivity activity, Dialog dialog) {
        activity.dismissDialog(dialog);
    }

    public static TextView getMyScoreView(RobLineActivity activity) {
        return activity.myScoreView;
    }

    public static void setGold(RobLineActivity activity, String gold) {
        activity.gold = gold;
    }

    public static String getLineName(RobLineActivity activity) {
        return activity.lineName;
    }

    public static String getBusId(RobLineActivity activity) {
        return activity.busId;
    }

    public static void setScore(RobLineActivity activity, int score) {
        activity.score = score;
    }

    public static void setLoadingDialog(RobLineActivity activity, RobLineTask loadingDialog) {
        activity.loadingDialog = loadingDialog;
    }

    public static RobLineTask getLoadingDialog(RobLineActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.robline_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        lineNameView = (TextView) findView(R.id.linename_tv);
        logoLayout = findView(R.id.linelogolayout);
        ViewGroup.LayoutParams lp = logoLayout.getLayoutParams();
        // The logo area is a quarter of ScreenUtils.minWidth plus 30dp; a minWidth of 1080 gives
        // 270 pixels plus the pixel size of 30dp.
        lp.height = ScreenUtils.minWidth / 4 + AppUtils.dipToPx(this, 30.0F);
        logoLayout.setLayoutParams(lp);
        daysEditText = (EditText) findView(R.id.linedays_edittext);
        priceLabel = (TextView) findView(R.id.price_prompt);
        myPriceLabel = (TextView) findView(R.id.myprice_prompt);
        scoreView = (TextView) findView(R.id.robline_score);
        myScoreView = (TextView) findView(R.id.myscore_tv);
        notEnoughImage = (ImageView) findView(R.id.notenouph_imageview);
        robButton = findView(R.id.robline_btn);
        rechargeButton = findView(R.id.recharge_btn);
    }

    @Override
    protected final void initData() {
        robButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        // Every edit of the days field is passed to a PriceInputWatcher that holds this activity.
        daysEditText.addTextChangedListener(new PriceInputWatcher(this));
        handler = new RobLineHandler(this);
    }

    @Override
    protected final void initListener() {
        busId = getIntent().getStringExtra("bus_id");
        lineId = getIntent().getStringExtra("line_id");
        lineName = getIntent().getStringExtra("lineName");
        gold = getIntent().getStringExtra("gold");
        score = getIntent().getIntExtra("score", 0);
        updownType = getIntent().getIntExtra("updown_type", 0);
        // Runs after gold and score are read, because it picks the mode from them.
        updateScoreDisplay();
        lineNameView.setText(lineName);
    }

    public static void updateScoreDisplay(RobLineActivity activity) {
        activity.updateScoreDisplay();
    }

    /**
     * 初始化积分显示
     */
    private void updateScoreDisplay() {
        // Gold "2.5" shows the gold labels, 2.5 and the gold balance. Empty, "0" or negative gold
        // falls through to the score labels, the integer score and the score balance.
        if (StringUtils.isValid(gold) && Double.parseDouble(gold) > 0) {
            priceLabel.setText(R.string.robline_gold);
            myPriceLabel.setText(R.string.robline_my_gold);
            scoreView.setText(gold);
            myScoreView.setText(MyApplication.zoomFactor + "");
        } else {
            priceLabel.setText(R.string.robline_score);
            myPriceLabel.setText(R.string.robline_my_score);
            scoreView.setText(score + "");
            myScoreView.setText(MyApplication.counter + "");
        }

    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.reducelinedays:
                // Non-numeric text keeps the last days value, and the result never drops below 1.
                // For example, "1" stays 1, and "abc" with days at 5 becomes 4.
                String daysStr = daysEditText.getText().toString();
                if (StringUtils.isValid(daysStr) && AppUtils.isDigits(daysStr)) {
                    days = Integer.parseInt(daysStr);
                }
                days--;
                days = days > 0 ? days : 1;
                daysEditText.setText(String.valueOf(days));
                break;
            case R.id.addlinedays:
                daysStr = daysEditText.getText().toString();
                if (StringUtils.isValid(daysStr) && AppUtils.isDigits(daysStr)) {
                    days = Integer.parseInt(daysStr);
                }
                days++;
                // Capped at 999: "998" becomes 999 and "999" stays 999.
                days = days >= 999 ? 999 : days;
                daysEditText.setText(String.valueOf(days));
                break;
            case R.id.robline_btn:
                // The shown cost is compared with the balance for the current mode, and an equal
                // balance is enough. Cost 10 with balance 10 opens the confirm dialog, while cost
                // 12 with balance 10 shows the not-enough toast.
                String score = scoreView.getText().toString();
                if (StringUtils.isValid(gold) && Double.parseDouble(gold) > 0) {
                    if (StringUtils.isValid(score) && Double.parseDouble(score) > MyApplication.zoomFactor) {
                        Toast.makeText(this, R.string.notenough_prompt, Toast.LENGTH_SHORT).show();
                    } else {
                        showConfirmDialog();
                    }
                } else {
                    if (StringUtils.isValid(score) && Double.parseDouble(score) > MyApplication.counter) {
                        Toast.makeText(this, R.string.notenough_prompt, Toast.LENGTH_SHORT).show();
                    } else {
                        showConfirmDialog();
                    }

                }
                break;
            case R.id.recharge_btn:
                // rechargeMode is 0 in gold mode and 1 in score mode, matching the mode used for
                // the price.
                startActivity(new Intent(this, RechargeNewActivity.class).putExtra("rechargeMode",
                                StringUtils.isValid(gold) && Double.parseDouble(gold) > 0 ? 0 : 1));
                break;
        }
    }

    /**
     * 更新抢单状态
     */
    public static void updateRobState(RobLineActivity activity) {
        String daysStr = activity.daysEditText.getText().toString();
        // Only the exact text "0" disables the button. An empty field takes the else path,
        // re-enables the button and keeps the previous days value.
        if ("0".equals(daysStr)) {
            // 如果时长为0不可点击
            activity.robButton.setBackgroundResource(R.drawable.shape_corner_grey4);
            activity.robButton.setEnabled(false);
        } else {
            activity.robButton.setBackgroundResource(R.drawable.shape_corner_red);
            activity.robButton.setEnabled(true);
            if (StringUtils.isValid(daysStr) && AppUtils.isDigits(daysStr)) {
                activity.days = Integer.parseInt(daysStr);
            }
            if (StringUtils.isValid(activity.gold) && Double.parseDouble(activity.gold) > 0) {
                // BigDecimal keeps gold decimals exact: "0.1" times 3 gives 0.3, which double
                // arithmetic would not produce exactly.
                BigDecimal b1 = new BigDecimal(activity.gold);
                BigDecimal b2 = new BigDecimal(activity.days);
                activity.scoreView.setText("" + b1.multiply(b2));
            } else {
                // Score mode multiplies integers, so a score of 5 over 3 days shows 15.
                activity.scoreView.setText(activity.score * activity.days + "");
            }
            //金币，积分
            String score = activity.scoreView.getText().toString();
            if (StringUtils.isValid(activity.gold) && Double.parseDouble(activity.gold) > 0) {
                // When the cost exceeds the balance, the rob button is hidden and the recharge
                // button and the not-enough image are shown; otherwise the reverse.
                if (StringUtils.isValid(score) && Double.parseDouble(score) > MyApplication.zoomFactor) {
                    activity.notEnoughImage.setVisibility(View.VISIBLE);
                    activity.rechargeButton.setVisibility(View.VISIBLE);
                    activity.robButton.setVisibility(View.GONE);
                    activity.notEnoughImage.setBackgroundResource(R.drawable.grabgolderror);//金币不足
                } else {
                    activity.rechargeButton.setVisibility(View.GONE);
                    activity.notEnoughImage.setVisibility(View.GONE);
                    activity.robButton.setVisibility(View.VISIBLE);
                }

            } else {
                if (StringUtils.isValid(score) && Double.parseDouble(score) > MyApplication.counter) {
                    activity.notEnoughImage.setVisibility(View.VISIBLE);
                    activity.rechargeButton.setVisibility(View.VISIBLE);
                    activity.robButton.setVisibility(View.GONE);
                    activity.notEnoughImage.setBackgroundResource(R.drawable.notenouph_sacor);//积分不足
                } else {
                    activity.rechargeButton.setVisibility(View.GONE);
                    activity.notEnoughImage.setVisibility(View.GONE);
                    activity.robButton.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static field so it no longer refers to this screen's handler.
        handler = null;
        super.onDestroy();
    }

    private void showConfirmDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.prompt)
                .setMessage(R.string.robline_confirm)
                .setIcon(android.R.drawable.ic_dialog_alert);
        b.setPositiveButton(R.string.ok, new RobLineConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * 提交抢压请求
     */
    public static void submitRobLine(RobLineActivity activity) {
        // Loading is shown before the request; RobSubmitCallback receives the outcome.
        activity.showLoading(true);
        BusLineApi busLineApi = BusLineApi.InstanceHolder.getInstance();
        String busId = activity.busId;
        String lineId = activity.lineId;
        // The days field is sent as "number", so the value matches the cost shown and checked
        // against the balance.
        String days = String.valueOf(activity.days);
        int updownType = activity.updownType;
        RobSubmitCallback callback = new RobSubmitCallback(activity);
        // Example: bus B7, line L2, 3 days and direction 1 give
        // &bus_id=B7&line_id=L2&number=3&updown_type=1. The mid user parameter and the signing
        // pair for addLineTitle, computed over the user id, follow.
        String requestUrl = ApiEndpoints.addLineTitleUrl + "&bus_id=" + busId + "&line_id=" + lineId
                + "&number=" + days + "&updown_type=" + updownType + MyApplication.buildUserParam("mid", "&")
                + MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.userId), "addLineTitle");
        new ApiClient(activity).getWithUserAgent(requestUrl, null, new SubmitResponseHandler(busLineApi, callback));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates the shown balance after returning from the recharge
        // screen.
        MoneyFetcher.fetch(this, null, new RobBalanceCallback(this));
    }
}
