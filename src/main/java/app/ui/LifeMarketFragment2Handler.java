/*
 * Main-thread message handler for LifeMarketFragment_2 that updates the account area. Message 0
 * starts a balance fetch whose result LifeMarketFragment2CoinListener writes into the labels.
 * Message -201 fills the labels, masked phone and avatar straight from MyApplication state. Both
 * paths act only while the fragment's activity exists and is not finishing.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public final class LifeMarketFragment2Handler extends Handler {
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2Handler(LifeMarketFragment_2 lifeMarketFragment_2) {
        fragment = lifeMarketFragment_2;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Message codes other than 0 and -201 do nothing here beyond the base handler call at the
        // end.
        switch (msg.what) {
            case 0:
                if (!(fragment.getActivity() == null || fragment.getActivity().isFinishing())) {
                    // The activity is passed to the fetch, and the listener reaches the fragment
                    // back through this handler's field.
                    MoneyFetcher.fetch(fragment.getActivity(), null, new LifeMarketFragment2CoinListener(this));
                }
                break;
            case -201:
                // No network call is made here; every value is read from MyApplication as it
                // stands.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    // Any exception while filling the views is caught and ends handling of this
                    // message, leaving the remaining views unchanged.
                    try {
                        LifeMarketFragment_2.getGoldNumberTv(fragment).setText(fragment.getString(R.string.unit_coin) + "  " + MyApplication.zoomFactor);
                        LifeMarketFragment_2.getIntegralNumberTv(fragment).setText(fragment.getString(R.string.unit_intrgal) + "  " + MyApplication.counter);
                        // When userCenter is set, the phone and avatar are shown, and the break
                        // skips the not-logged-in defaults below.
                        if (MyApplication.userCenter != null) {
                            String phone = MyApplication.userCenter.phone;
                            // Phones of six characters or fewer are shown unmasked.
                            if (phone.length() > 6) {
                                // keep the first three and last four characters, mask the rest
                                String num1 = phone.substring(0, 3);
                                String num2 = phone.substring(phone.length() - 4);
                                int num = phone.length() - 6;
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < num; i++) {
                                    sb.append("*");
                                }
                                LifeMarketFragment_2.getUserTelTv(fragment).setText(num1 + sb.toString() + num2);
                            } else {
                                LifeMarketFragment_2.getUserTelTv(fragment).setText(phone);
                            }
                            fragment.imageLoader.displayImage(MyApplication.userCenter.avatarUrl, LifeMarketFragment_2.getUserPhotoImg(fragment), fragment.displayOptions);
                            break;
                        }
                        // With no user, the label shows the no-login text and the photo falls back
                        // to the bundled default image.
                        LifeMarketFragment_2.getUserTelTv(fragment).setText(R.string.nologin);
                        LifeMarketFragment_2.getUserPhotoImg(fragment).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(fragment.getResources(), R.drawable.img_default_photo));
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                break;
        }
        // Every message, whether handled or not, is also passed to the base Handler.
        super.handleMessage(msg);
    }
}
