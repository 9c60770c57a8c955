/*
 * Finishes a LoginService login attempt. On code 0 it stores the phone, password and profile
 * fields in the database and user preferences, sets global app state and notifies the index
 * screen. On any other code it does nothing more. Either way the service stops itself.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.IndexFragment;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.service.LoginService;

public final class LoginServiceCallback implements
		ApiCallback {
	final LoginService service;
	private final String phone;
	private final String password;

	public LoginServiceCallback(LoginService service, String phone,
			String password) {
		this.service = service;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public final void onResult(int code, String msg, BusBaseBean data) {
		if (code==0) {
			// MyApplication.userCenter must already be filled when code is 0, since its fields are
			// read without a null check. Its address is saved in the avatar slot.
			MyApplication.dbHelper.saveLogin(this.phone, MyApplication.userCenter.address,this.password);
                        Context ctx=this.service.getApplicationContext();
			MyApplication.putUserInfoPreference(ctx, "u_phone", this.phone);
			MyApplication.putUserInfoPreference(ctx, "u_pass", this.password);
			MyApplication.putUserInfoPreference(ctx, "u_name", MyApplication.userCenter.nickname);
			MyApplication.putUserInfoPreference(ctx, "u_avatar",
					MyApplication.userCenter.address);
			MyApplication.putUserInfoPreference(ctx, "u_id", MyApplication.userCenter.userId);
                        ScreenUtils.verboseEnabled=true;
                        
                        LoginService.initAppGlobal(this.service,this.phone);
                        
                        // Message -2 reaches the index screen only when its handler exists;
                        // otherwise no refresh is sent.
                        if(IndexFragment.handler!=null){
                                IndexFragment.handler.sendEmptyMessage(-2);
                        }
			this.service.stopSelf();
		} else {
			this.service.stopSelf();
		}
	}
}
