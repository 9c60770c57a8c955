/*
 * Receives the wallet balance result and clears the loading flag on any outcome. On code 0 it
 * writes MyApplication.zoomFactor into the coin text and MyApplication.counter into the integral
 * text. Any other code leaves both texts unchanged, and errMsg is not shown.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.user.MyWalletActivity;

// 钱包余额回调
public final class WalletLoadCallback implements BalanceApi.BalanceCallback {
	final MyWalletActivity activity;

	public WalletLoadCallback(MyWalletActivity a) {
		this.activity = a;
	}
	
	@Override
	public final void onResult(int code, String errMsg) {
		activity.setLoading(false);
		if (code == 0) {
			// StringBuilder.append converts the number to its decimal text before it is set on the
			// view.
			MyWalletActivity.getCoinNumText(activity).setText(new StringBuilder()
				.append(MyApplication.zoomFactor).toString());
			MyWalletActivity.getIntegralNumText(activity).setText(new StringBuilder()
				.append(MyApplication.counter).toString());
		}
	}
}
