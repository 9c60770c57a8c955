package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.cn.selnevan.model.BusBaseBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public final class ApiClient {

	public static final class Holder {
		private static final ApiClient instance = new ApiClient();

		public static ApiClient getInstance() {
			return instance;
		}
	}

	public interface LineListCallback {
		void onLoaded(ArrayList<LineRobInfo> lines);
	}

	public interface ObjectCallback {
		void onResult(int type, String error, BusBaseBean object);
	}
	/**
	 * 根据手机号发送验证码
	 * @param phone
	 * @param callback
	 */
	public final void sendVerifyCode(Context context, String phone,
			ApiCallback callback) {
		String url=new StringBuilder().append(ApiUrls2.sendVailcodeUrl)
		.append("&phone=")
		.append(phone).append(MyApplication.hashPairWithKey(phone, "sendVailcode")).toString();
		HttpClient2 client=new HttpClient2(context);
		client.getWithUserAgent(url, null, new RegisterCodeCallback(this, callback));
	}

	/**
	 * 自动登录
	 * @param callback 
	 */
	public final void autoLogin(Context context, ApiCallback callback) {
		String phone = MyApplication.getPreference(context, "u_phone", null);
		String pwd = MyApplication.getPreference(context, "u_pass", null);
		if (phone != null && pwd != null) {
			login(context, phone, (pwd.length() <= 11 ? SignUtil2.md5(pwd):pwd), callback);
		}
	}
	
	public final void login(Context context, String phone, String postLoginPwd,
			ApiCallback callback) {

		RequestParams params = new RequestParams();
		params.put("phone", phone);
		 params.put("password", postLoginPwd);
		 params.put("key", MyApplication.hashPair(phone, "login"));
		 params.put("user_code",
		 MyApplication.deviceId);
		 params.put("client", 1);
		 HttpClient2 client=new HttpClient2(context);
		 client.postWithParams(ApiUrls2.loginUrl,
		 params, new LoginSuccessCallback(this, phone, postLoginPwd, context,
		 callback));
	}
	
	public final void updateUser(Context context, String uname, int gender,
			String location, String intro,String job,String birth,String email,
			ObjectCallback callback) {
		RequestParams params = new RequestParams();
		params.put("user_id", MyApplication.userCenter.phone);
	        
		params.put("uname", uname);
		params.put("gender", gender);
		params.put("location", location);
		params.put("intro", intro);
		params.put("job", job);
		params.put("birth", birth);
		params.put("email", email);

		StringBuilder url=new StringBuilder().append(ApiUrls2.updateUserUrl).append(MyApplication.hashPairWithKey(MyApplication.userCenter.phone+"", "UpdateUser"));
		HttpClient2 client=new HttpClient2(context);
		client.postWithParams(url.toString(),
		 params, new UpdateUserHandler(this, callback,uname,gender,location,intro,job,birth,email));
	}
}
