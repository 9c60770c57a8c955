/*
 * Shows the signed-in user's wallet: the avatar, a masked phone number as the user name, and coin
 * and integral counts. Views are looked up in initView, and initData wires click handling and the
 * pressed and normal backgrounds of the flow row. initListener fills in user details from
 * MyApplication.userCenter and, when ScreenUtils.verboseEnabled is set, starts a MoneyFetcher
 * request with a WalletLoadCallback. Taps lead back, to MyWealthActivity, or to
 * RechargeNewActivity.
 */
package com.cn.selnevan.fragment.user;

import app.ui.MoneyFetcher;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.ui.ScreenUtils;
import app.ui.StringUtils;
import app.ui.WalletLoadCallback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.task.RechargeNewActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.personalcenter.wealth.MyWealthActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的钱包
 *
 */
public class MyWalletActivity extends BaseActivity {
    private View backLayout;
    private ImageView userImage;
    private TextView usernameText;
    private TextView coinNumText;
    private TextView integralNumText;
    private StatelistLinearlayout flowLayout;//消费、充值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate so the findView lookups in initView have a
        // layout to search.
        setContentView(R.layout.mywallet_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        backLayout = findView(R.id.back_layout);
        userImage = (ImageView) findView(R.id.userimageview);
        usernameText = (TextView) findView(R.id.username_textview);
        coinNumText = (TextView) findView(R.id.coinnum_textview);
        integralNumText = (TextView) findView(R.id.integralnum_textview);
        flowLayout = (StatelistLinearlayout) findView(R.id.flow_layout);
    }

    @Override
    protected final void initData() {
        backLayout.setOnClickListener(this);
        // The row is white when idle and green_1 while pressed; applyStateList is called last,
        // after both shapes are set.
        flowLayout
                .setNormalShape(Color.WHITE, 0.0F, 0, 0)
                .setPressedShape(getColorById(R.color.green_1), 0.0F, 0, 0)
                .applyStateList();
        flowLayout.setOnClickListener(this);
    }

    @Override
    protected final void initListener() {
        // With no user center loaded, the avatar and name are left as the layout defines them.
        if (MyApplication.userCenter != null) {
            if (StringUtils.isValid(MyApplication.userCenter.address))
                ImageLoader.getInstance().displayImage(MyApplication.userCenter.address, userImage);
            else
                userImage.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable
                        .brand_default_head));

            String phone = MyApplication.userCenter.phone;
            // Keeps the first three and last four characters and puts length minus 6 stars between
            // them. For example, 12345678901 has 11 characters, so 11-6 gives 5 stars and the
            // result is 123*****8901. Numbers of six or fewer characters are shown unchanged.
            if (phone.length() > 6) {
                String preStr = phone.substring(0, 3);
                String lastStr = phone.substring(phone.length() - 4);
                int number = phone.length() - 6;
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < number; i++) {
                    buffer.append("*");
                }
                usernameText.setText(preStr+buffer.toString()+lastStr);
            } else {
                usernameText.setText(phone);
            }
        }

        if (ScreenUtils.verboseEnabled) {
            // The loading indicator is shown just before the request. Wallet data is fetched only
            // when verboseEnabled is set; otherwise the counts stay as laid out.
            showLoading(true);
            MoneyFetcher.fetch(this, null, new WalletLoadCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.flow_layout:
                startActivity(new Intent(this, MyWealthActivity.class));
                break;
        }
    }

    public void onRecharge(View view) {
        //跳转到 充值界面
        startActivity(new Intent(this, RechargeNewActivity.class));
    }

    /**
     * Returns the private count view so that code outside this class can write into it.
     */
    public static TextView getCoinNumText(MyWalletActivity activity) {
        return activity.coinNumText;
    }

    public static TextView getIntegralNumText(MyWalletActivity activity) {
        return activity.integralNumText;
    }
}
