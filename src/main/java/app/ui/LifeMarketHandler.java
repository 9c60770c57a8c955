/*
 * Handles the life market fragment's messages on the handler's thread: what 0 fetches money
 * figures with a LifeMarketCoinListener bound to this handler, what 2 reloads the fragment's data,
 * and what -201 redraws the coin and integral labels and the user header from MyApplication. Other
 * values do nothing here, and every message is then passed to Handler's own handleMessage.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public final class LifeMarketHandler extends Handler{

    final LifeMarketFragment fragment;
    
    public LifeMarketHandler(LifeMarketFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The listener is given this handler rather than the fragment.
                MoneyFetcher.fetch(fragment.getActivity(), null,
                        new LifeMarketCoinListener(this));
                break;
            case 2:
                LifeMarketFragment.loadData(fragment, null);
                break;
            case -201:
                // 更新积分、金币个人信息
                try {
                    // Each label is the unit string, two spaces, then the shared MyApplication
                    // value.
                    LifeMarketFragment.getGoldNumberTv(fragment).setText(
                            fragment.getString(R.string.unit_coin)
                                    + "  "
                                    + MyApplication.zoomFactor);
                    LifeMarketFragment.getIntegralNumberTv(fragment).setText(
                            fragment.getString(R.string.unit_intrgal)
                                    + "  "
                                    + MyApplication.counter);

                    if (null != MyApplication.userCenter) {
                        String phone = MyApplication.userCenter.phone;
                        // Only numbers longer than 6 characters are masked; shorter ones are shown
                        // as they are.
                        if (phone.length() > 6) {
                            // 隐藏手机号中间部分
                            String head = phone.substring(0, 3);
                            String end = phone.substring(phone.length() - 4);
                            int startIndex = phone.length() - 6;
                            StringBuffer stars = new StringBuffer();
                            for (int i = 0; i < startIndex; i++) {
                                stars.append("*");
                            }
                            LifeMarketFragment.getUserTelTv(fragment).setText(
                                    head + stars.toString() + end);
                        } else {
                            LifeMarketFragment.getUserTelTv(fragment).setText(phone);
                        }

                        fragment.imageLoader.displayImage(MyApplication.userCenter.avatarUrl,
                                LifeMarketFragment.getUserPhotoImg(fragment), fragment.displayOptions);
                    } else {
                        // With no user center, the header shows the not-logged-in text and the
                        // default photo.
                        LifeMarketFragment.getUserTelTv(fragment).setText(R.string.nologin);
                        LifeMarketFragment.getUserPhotoImg(fragment).setImageBitmap(
                                NBSBitmapFactoryInstrumentation.decodeResource(fragment.getResources(),
                                        R.drawable.img_default_photo));
                    }
                } catch (Exception e) {
                    // 忽略界面更新失败
                }
                break;
        }
        // Called after the switch for every message, handled or not.
        super.handleMessage(msg);
    }

}
