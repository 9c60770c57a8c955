/*
 * Handles the reply to a refresh request. Any successful reply, whatever its text, goes on to
 * login and loading, while an error hides the loading indicator and shows a data error toast.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.privateletter.fragment.MyPrivateMsgFragment;

/**
 * 刷新回调接口实现类
 * 用于处理刷新操作的结果回调
 */
public final class RefreshCallback implements ApiClient.TextCallback {
    final MyPrivateMsgFragment fragment;

    public RefreshCallback(MyPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onText(String responseText) {
        MyPrivateMsgFragment.loginAndLoad(this.fragment);
    }

    @Override
    public final void onTextError(Throwable throwable, String errorMessage) {
        this.fragment.showLoading(false);
        ToastUtils.showToastRes(this.fragment.getActivity(), R.string.data_get_error);
    }
}
