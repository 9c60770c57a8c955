/*
 * Handles the login response: the loading state is cleared first, then a success logs in the
 * global client, tells the index and market fragments, returns RESULT_OK and closes the screen,
 * while a failure shows a toast and keeps the screen open.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.IndexFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.LoginCommunity;
import com.cn.selnevan.service.LoginService;
import com.pingan.pinganwifi.AppGlobal;

public final class LoginResultCallback implements ApiCallback {

    final LoginCommunity community;

    public LoginResultCallback(LoginCommunity community) {
        this.community = community;
    }

    @Override
    public final void onResult(int stateCode, String message, BusBaseBean beanImpl) {

        // Runs before the state check, so the loading view ends on both success and failure.
        community.showLoading(false);
        if (stateCode == 0) {

            // When no device id is set, it is filled once from AppUtils.randomPhoneNumber() and
            // reused afterwards.
            if(LoginService.deviceId == null){
                LoginService.deviceId = AppUtils.randomPhoneNumber();
            }
            // The global login always uses the device id decided just above, so it is never null
            // here.
            AppGlobal.getInstance().login(LoginService.deviceId);
            Toast.makeText(community,
                    R.string.login_success, Toast.LENGTH_SHORT)
                    .show();
            if (IndexFragment.handler != null) {
                // Two codes go out in order, -2 and then -4; nothing is sent when the index
                // fragment has no handler.
                IndexFragment.handler
                        .sendEmptyMessage(-2); // 通知登录成功
                IndexFragment.handler
                        .sendEmptyMessage(-4);
            }

            // The same -201 code that LoginMessageHandler relays is sent straight to each market
            // fragment whose handler exists.
            if(LifeMarketFragment.handler != null){
                LifeMarketFragment.handler.sendEmptyMessage(-201);
            }

            if(LifeMarketFragment_2.handler != null){
                LifeMarketFragment_2.handler.sendEmptyMessage(-201);
            }
            ScreenUtils.verboseEnabled = true;
            // The result is set before finish so the calling screen receives RESULT_OK.
            community.setResult(Activity.RESULT_OK);
            community.finish(); // 立即返回

        } else {

            // Any non-zero state code is reported only as the generic login failure, and the
            // server message is ignored.
            LoginCommunity.showToastOf(community,community.getString(R.string.login_faild));
        }
    }
}
