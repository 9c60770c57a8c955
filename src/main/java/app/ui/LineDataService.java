/*
 * Holds the callback interfaces that the line handlers report through, and issues two signed form
 * posts via FormRequest. Each post is answered by a callback object that receives this service and
 * the caller's LineCallback.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public final class LineDataService {

    public interface IntPairCallback {
        void onResult(int i1, int i2);
    }

    public interface IntIndexCallback {
        void onIndex(int index);

        void onIndexRange(int startId, int endId);
    }

    public interface LineCallback {
        void onResult(int code, String msg, BusBaseBean data);
    }

    public interface LineListCallback {
        void onLoaded(ArrayList<BusBaseBean> items);
    }

    /**
     * The instance is created when SingletonHolder is first initialised, which the JVM does once,
     * on first use such as getInstance.
     */
    public static final class SingletonHolder {
        private static final LineDataService INSTANCE = new LineDataService();

        public static LineDataService getInstance() {
            return INSTANCE;
        }
    }

    public void requestUserLines(Context context, LineCallback callback) {
        String[] params = new String[]{
                MyApplication.appendUserId("user_id")
        };

        String url = ApiConfig.baseUrl + MyApplication.buildUserParam("user_id", "?");
        new FormRequest(context);
        // A FormRequest is constructed with the context just before each static postWithSignature
        // call; the instance itself is not kept.
        FormRequest.postWithSignature(params, url, new UserInfoCallback2(this, callback));
    }

    public void requestUrl(Context context, String url, LineCallback callback){
        new FormRequest(context);

        // No form parameters are sent; the caller's URL is passed straight to the post.
        FormRequest.postWithSignature(new String[0], url, new JoinedStringCallback(this, callback));
    }
}
