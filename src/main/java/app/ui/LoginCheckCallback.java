/*
 * Acts on the login check result for the private-message fragment. Code 0 moves on to loading the
 * next page of messages; any other code hides the loading indicator and shows an error toast.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.privateletter.fragment.MyPrivateMsgFragment;

/**
 * 登录检查回调接口实现类
 * 用于处理登录状态检查的结果
 */
public final class LoginCheckCallback implements ApiCallback {
    final MyPrivateMsgFragment fragment;

    public LoginCheckCallback(MyPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int resultCode, String resultMessage, BusBaseBean resultData) {
        if (resultCode == 0) {
            // 成功
            MyPrivateMsgFragment.loadNextPage(this.fragment);
        } else {
            this.fragment.showLoading(false);
            // The server message is shown when isValid accepts it; otherwise the login_faild
            // string is used.
            String displayMessage = !StringUtils.isValid(resultMessage) ?
                this.fragment.getString(R.string.login_faild) : resultMessage;
            ToastUtils.showToast(this.fragment.getActivity(), displayMessage);
        }
    }
}
