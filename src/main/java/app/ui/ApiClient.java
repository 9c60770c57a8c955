/*
 * Sends the app's HTTP GET and POST requests through AsyncHttpClient and hands each reply to a
 * handler class, which turns the body bytes into text or JSON and calls one of the callback
 * interfaces declared here. Every request method builds a new AsyncHttpClient, so no connection
 * state is shared between calls; only postCancellable keeps its client in a field. The overloaded
 * request, get2 and requestText methods only forward to getText, getJson, getWithUserAgent or
 * postWithParams. The account methods at the end build form fields or query strings from
 * MyApplication state, send them through a fresh ApiClient and let a dedicated callback class
 * handle the answer.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.cn.selnevan.model.BusBaseBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;

public final class ApiClient {
    /**
     * Stored by the one-argument constructor; null for instances made with the no-argument
     * constructor, including the Holder singleton.
     */
    Context context;
    /**
     * Set only by postCancellable, to the client of its latest request; every other method keeps
     * its client local.
     */
    public AsyncHttpClient httpClient;
    public final int connectTimeout = 20000;
    /**
     * Timeouts are in milliseconds; postWithParams applies socketTimeout, while getWithUserAgent
     * passes the same 20000 directly.
     */
    public final int socketTimeout = 20000;

    public ApiClient() {
    }

    public ApiClient(Context ctx) {
        context = ctx;
    }

    public final void postText(String url, RequestParams params,
            TextCallback textCallback) {
        // A non-null form gets the client flag plus the device, version and location values held
        // in MyApplication before posting; with null params the request goes out with no form at
        // all.
        if (Uri.parse(url) != null) {
            AsyncHttpClient client = new AsyncHttpClient();
            if (params != null) {
                params.put("client", "1");
                params.put("imei", MyApplication.deviceId);
                params.put("ver", MyApplication.appVersion);
                params.put("lat", MyApplication.latitude);
                params.put("lon", MyApplication.longitude);
            }

            client.post(url, params, new TextResponseHandler(this, textCallback));
        } else if (textCallback != null) {
            // The error callback gets no throwable and no body, the same shape as a network
            // failure that returned no body.
            textCallback.onTextError((Throwable)null, (String)null);
        }

    }

    public final void postWithProgress(String url, RequestParams params,
            ProgressCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new ProgressResponseHandler(this, callback));
    }

    public final void postCancellable(String url, RequestParams params,
            ProgressCallback progressCallback) {
        // Replaces any earlier client in the field, so the field only ever refers to the most
        // recent call.
        httpClient = new AsyncHttpClient();
        AppUtils.noop();
        // Unlike postText, this sets client to "android" and adds no device or location fields;
        // params must not be null here.
        params.put("client", "android");
        httpClient.post(url, params, new ProgressTextHandler(this, progressCallback));
    }

    public final void getWithUserAgent(String url, String userAgent,
            TextCallback textCallback) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The header is only added for a valid user agent; with null, as getText passes, no
        // User-Agent header is set here.
        if (StringUtils.isValid(userAgent)) {
            client.addHeader("User-Agent", userAgent);
        }

        client.setTimeout(20000);
        client.get(url, new TextHandler(this, textCallback));
    }

    public final void getText(String url, TextCallback textCallback) {
        // A URL without a host, such as a relative path, is rejected before any request is made
        // and reported through onTextError with nulls.
        if (Uri.parse(url).getHost() != null) {
            getWithUserAgent(url, null, textCallback);
        } else {
            textCallback.onTextError(null, null);
        }

    }

    public final void getJson(String url, JsonCallback callback) {
        // Both checks must pass, a valid string and a parsed host; otherwise a non-null callback
        // gets onJsonError(null, null) and nothing is sent.
        if (StringUtils.isValid(url)
                && Uri.parse(url).getHost() != null) {
            new AsyncHttpClient().get(url, new JsonResponseHandler(this, callback));
        } else if (callback != null) {
            callback.onJsonError(null, null);
        }

    }

    /**
     * GET of a JSON reply; the callback gets null when the request or the parse fails.
     */
    public final void get2(String url, JsonCallback callback) {
        getJson(url, callback);
    }

    /**
     * Text counterpart of the get2 above; overload resolution picks between them by the callback
     * type.
     */
    public final void get2(String url, TextCallback callback) {
        getText(url, callback);
    }

    /**
     * POST of the given form; a ProgressCallback also gets the upload progress.
     */
    public final void postWithParams(String url, RequestParams params, TextCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(socketTimeout);
        // A ProgressCallback is also a TextCallback, so this check routes it to the handler that
        // also reports upload progress; any other callback gets only text or an error.
        if (callback instanceof ProgressCallback) {
            client.post(url, params, new ProgressResponseHandler(this, (ProgressCallback) callback));
        } else {
            client.post(url, params, new TextHandler(this, callback));
        }
    }

    /**
     * The request overloads differ only in argument types and forward unchanged; the TextCallback
     * and JsonCallback overloads choose between GET as text and GET as JSON.
     */
    public final void request(String url, String userAgent, TextCallback callback) {
        getWithUserAgent(url, userAgent, callback);
    }

    public final void request(String url, TextCallback callback) {
        getText(url, callback);
    }

    public final void request(String url, JsonCallback callback) {
        getJson(url, callback);
    }

    public final void request(String url, RequestParams params, TextCallback callback) {
        postWithParams(url, params, callback);
    }

    public final void requestWithData(String url, String userAgent, TextCallback callback) {
        getWithUserAgent(url, userAgent, callback);
    }

    public final void requestText(String url, TextCallback callback) {
        getText(url, callback);
    }

    /**
     * Extends TextCallback so one object receives both the reply and the byte counts written so
     * far against the total.
     */
    public interface ProgressCallback extends TextCallback {
        void onProgress(int written, int total);
    }

    public interface TextCallback {
        void onText(String text);

        void onTextError(Throwable throwable, String text);
    }

    /**
     * JsonResponseHandler reports both request and parse failures through onJson(null), so
     * implementations receive a null object on failure.
     */
    public interface JsonCallback {
        void onJson(JSONObject json);

        void onJsonError(Throwable throwable, String text);
    }

	public static final class Holder {
		/**
		 * Created when Holder is first used, through the no-argument constructor, so the shared
		 * instance has no Context.
		 */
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
		// The query is built by plain appending, so the endpoint string must already end in a
		// query for &phone= to join it; the hashPairWithKey result follows the phone number
		// directly.
		String url=new StringBuilder().append(ApiEndpoints.sendVailcodeUrl)
		.append("&phone=")
		.append(phone).append(MyApplication.hashPairWithKey(phone, "sendVailcode")).toString();
		ApiClient client=new ApiClient(context);
		// The request goes through a new ApiClient bound to the caller's context, while this
		// instance is handed to RegisterCodeCallback along with the caller's callback.
		client.getWithUserAgent(url, null, new RegisterCodeCallback(this, callback));
	}

	/**
	 * 自动登录
	 * @param callback 
	 */
	public final void autoLogin(Context context, ApiCallback callback) {
		// Both values come from stored user preferences; if either is missing nothing is sent and
		// the callback is never called.
		String phone = MyApplication.getUserInfoPreference(context, "u_phone");
		String pwd = MyApplication.getUserInfoPreference(context, "u_pass");
		if (phone != null && pwd != null) {
			// A stored value of 11 characters or fewer is passed through Md5Util.md5 first and a
			// longer one is sent as it is, so a 6-character password is hashed while a
			// 32-character string is not.
			login(context, phone, (pwd.length() <= 11 ? Md5Util.md5(pwd):pwd), callback);
		}
	}
	
	public final void login(Context context, String phone, String postLoginPwd,
			ApiCallback callback) {

		RequestParams params = new RequestParams();
		params.put("phone", phone);
		 params.put("password", postLoginPwd);
		 // The key is derived from the phone and the fixed action name, so it changes with the
		 // phone number.
		 params.put("key", MyApplication.hashPair(phone, "login"));
		 params.put("user_code",
		 MyApplication.deviceId);
		 params.put("client", 1);
		 ApiClient client=new ApiClient(context);
		 // LoginSuccessCallback receives the phone and the password exactly as sent, together with
		 // the context and the caller's callback.
		 client.postWithParams(ApiEndpoints.loginUrl,
		 params, new LoginSuccessCallback(this, phone, postLoginPwd, context,
		 callback));
	}
	
	public final void updateUser(Context context, String uname, int gender,
			String location, String intro,String job,String birth,String email,
			ObjectCallback callback) {
		RequestParams params = new RequestParams();
		// Reads MyApplication.userCenter, so a user must already be loaded before this is called.
		params.put("user_id", MyApplication.userCenter.phone);
	        
		params.put("uname", uname);
		params.put("gender", gender);
		params.put("location", location);
		params.put("intro", intro);
		params.put("job", job);
		params.put("birth", birth);
		params.put("email", email);

		// phone+"" converts the phone to a String before hashing, and the result is appended
		// straight to the update endpoint.
		StringBuilder url=new StringBuilder().append(ApiEndpoints.updateUserUrl).append(MyApplication.hashPairWithKey(MyApplication.userCenter.phone+"", "UpdateUser"));
		ApiClient client=new ApiClient(context);
		// UpdateUserHandler receives every submitted field alongside the callback, so it has them
		// when the reply arrives.
		client.postWithParams(url.toString(),
		 params, new UpdateUserHandler(this, callback,uname,gender,location,intro,job,birth,email));
	}
}
