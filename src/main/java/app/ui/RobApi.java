/*
 * Builds the network calls for the snatch feature and routes each reply to a handler class that
 * wraps the caller's callback, so every result arrives asynchronously and nothing is returned.
 * List, award, detail and join calls go through FormRequest.getWithSignature with
 * Config.apiBaseUrl, an array of key-and-value strings joined with no separator, and the full
 * query URL. The free-status, invite, code and score calls go through ApiClient.get2, appending
 * MyApplication.hashPairWithKey with an action name and the "mid" user parameter. The instance
 * holds no fields, and callers share it through RobApiHolder.getInstance.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public final class RobApi {
    public final void loadList(Context context, int index, boolean loggedIn, RobBeanListCallback listener) {
        String userIdParam;
        // The signed key array mirrors the query string. Index 3 gives "pageIndex3" here and
        // "pageIndex=3" in the URL. The third slot is filled only after the login check below.
        String[] paramKeys = new String[3];
        paramKeys[0] = "pageIndex" + index;
        paramKeys[1] = "pageSize10";
        String userParamKey = "euid";
        // A logged-in call leaves the user id out of both the key array and the URL. Otherwise
        // appendUserIdOrDefault fills the key slot and getUserParamOrDefault supplies the URL
        // suffix.
        if (loggedIn) {
            userIdParam = "";
        } else {
            userIdParam = MyApplication.appendUserIdOrDefault(userParamKey);
        }
        paramKeys[2] = userIdParam;
        // Picks loggedInListUrl or listUrl by login state. Page size is fixed at 10 to match the
        // "pageSize10" key, so index 3 yields "?pageIndex=3&pageSize=10" before the user suffix.
        StringBuilder append = new StringBuilder(String.valueOf(loggedIn ? RobUrls.loggedInListUrl : RobUrls.listUrl)).append("?pageIndex=").append(index).append("&pageSize=10");
        if (loggedIn) {
            userIdParam = "";
        } else {
            userIdParam = MyApplication.getUserParamOrDefault(userParamKey);
        }
        new FormRequest(context).getWithSignature(Config.apiBaseUrl, paramKeys, append.append(userIdParam).toString(), new RobListResponseHandler(this, listener));
    }

    public final void loadAwards(Context context, int page, int size, ListCallback<RobResultBean> listener) {
        // For page 1 and size 20 the keys are "pageIndex1" and "pageSize20", while the URL lists
        // them in the other order: "?pageSize=20&pageIndex=1".
        new FormRequest(context).getWithSignature(Config.apiBaseUrl, new String[]{"pageIndex" + page, "pageSize" + size}, new StringBuilder(String.valueOf(RobUrls.awardsUrl)).append("?pageSize=").append(size).append("&pageIndex=").append(page).toString(), new RobRecordsCallback(this, listener));
    }

    public final void loadDetail(Context context, String robId, ResultCallback<RobResultBean> listener) {
        // robId is also given to RobWinnerCallback, so the reply handler knows which snatch it
        // belongs to.
        new FormRequest(context).getWithSignature(Config.apiBaseUrl, new String[]{"snatchId" + robId, MyApplication.appendUserIdOrDefault("euid")}, new StringBuilder(String.valueOf(RobUrls.detailUrl)).append("?snatchId=").append(robId).append(MyApplication.getUserParamOrDefault("euid")).toString(), new RobWinnerCallback(this, robId, listener));
    }

    public final void joinRob(Context context, String robId, String count, ResultCallback<RobResultBean> listener) {
        // count is a String and goes into both the "buyTimes" key and the query exactly as given.
        new FormRequest(context).getWithSignature(Config.apiBaseUrl, new String[]{"buyTimes" + count, "snatchId" + robId, MyApplication.appendUserIdOrDefault("euid")}, new StringBuilder(String.valueOf(RobUrls.joinUrl)).append("?buyTimes=").append(count).append("&snatchId=").append(robId).append(MyApplication.getUserParamOrDefault("euid")).toString(), new RobResultCallback(this, robId, listener));
    }

    public final void checkFree(Context context, RobStatusCallback listener) {
        // No request is made unless ScreenUtils.verboseEnabled is set.
        if (ScreenUtils.verboseEnabled) {
            new ApiClient(context).get2(new StringBuilder(String.valueOf(ApiEndpoints.userFreeUrl)).append(MyApplication.hashPairWithKey("1", "getUserFree")).append(MyApplication.getUserParam("mid")).toString(), new GoldConfigCallback(this, listener));
        } else {
            // The listener is called at once on the caller's thread. RobMainStatsCallback then
            // disables the choice and skips the count update, and RobDetailRefreshCallback ignores
            // the call because code is not 0.
            listener.onStatus(-1, false, 0, 0);
        }
    }

    public final void invite(Context context, String id, String name, ResultCallback<BusBaseBean> listener) {
        // id and name go into the query as given, while postCode passes its code through
        // AppUtils.urlEncode.
        new ApiClient(context).get2(new StringBuilder(String.valueOf(ApiEndpoints.inviteUrl)).append("&code=").append(id).append("&invitee=").append(name).append(MyApplication.hashPairWithKey(MyApplication.userCenter.userId, "invite")).append(MyApplication.getUserParam("mid")).toString(), new SimpleResultCallback2(this, listener));
    }

    /** Redeems an invite code for free snatch chances; the new free count comes back as the bean's lineName. */
    public final void postCode(Context context, String code, ResultCallback<BusBaseBean> listener) {
        // The hash pair is keyed by userCenter.userId with the action "postCode", so the user
        // center must be populated before this call.
        new ApiClient(context).get2(new StringBuilder(String.valueOf(ApiEndpoints.postCodeUrl)).append("&code=").append(AppUtils.urlEncode(code)).append(MyApplication.hashPairWithKey(MyApplication.userCenter.userId, "postCode")).append(MyApplication.getUserParam("mid")).toString(), new BusResponseHandler(this, listener));
    }

    /** Exchanges score for one free snatch chance; the new free count comes back as the bean's lineName. */
    public final void scoreToFree(Context context, ResultCallback<BusBaseBean> listener) {
        // Takes no input beyond the current user: the signature pairs userCenter.userId with
        // "scoreToFree".
        new ApiClient(context).get2(new StringBuilder(String.valueOf(ApiEndpoints.scoreToFreeUrl)).append(MyApplication.hashPairWithKey(MyApplication.userCenter.userId, "scoreToFree")).append(MyApplication.getUserParam("mid")).toString(), new BusResponseHandler(this, listener));
    }

    /**
     * RobListResponseHandler calls this with the parsed list on success and with null on any
     * failure.
     */
    public interface RobBeanListCallback {
        void onList(ArrayList<RobBean> list);
    }

    /**
     * The single instance is created when RobApiHolder is first initialized, which happens on the
     * first getInstance call.
     */
    public static final class RobApiHolder {
        private static final RobApi instance = new RobApi();

        public static RobApi getInstance() {
            return instance;
        }
    }

    /**
     * Code 0 marks success. RobMainStatsCallback shows count as the free number and passes number
     * to setChoiceCount, and checkFree sends -1, false, 0, 0 when it skips the request.
     */
    public interface RobStatusCallback {
        void onStatus(int code, boolean enabled, int count, int number);
    }
}
