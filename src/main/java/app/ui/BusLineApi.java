/*
 * Entry point for bus-line network calls. Each load method builds a request URL, sends it through
 * FormRequest or ApiClient, and passes the raw response to a handler class in this package, which
 * parses it and reports through a callback. The callback interfaces declared here are the
 * contracts those handlers call. toCircleDynamicBean and notifyPolylineEmpty are static helpers
 * shared with the handlers. One shared instance lives in InstanceHolder.
 */
package app.ui;

import android.content.Context;

import com.amap.api.maps.model.Polyline;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.line.model.LineAwardBean;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公交线路相关的各种接口调用
 */
public final class BusLineApi {
    public String nonce = CryptoUtils.randomString(32);
    public String signature = CryptoUtils.interleave(nonce, CryptoUtils.randomString(64));

    /**
     * INSTANCE is created when InstanceHolder is first loaded, so getInstance returns the same
     * object on every call, and JVM class initialization creates it once even with concurrent
     * callers.
     */
    public static final class InstanceHolder {
        private static final BusLineApi INSTANCE = new BusLineApi();

        public static BusLineApi getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 抢线信息回调接口
     */
    public interface RobInfoCallback {
        /**
         * Receives the rob infos keyed by bus id, or null when the request or parsing failed.
         */
        void onRobInfosLoaded(Map<String, LineRobInfo> robInfos);
    }

    /**
     * 路线覆盖物回调接口
     */
    public interface PolylineCallback {
        /**
         * Receives the polyline already added to the map, or null when no route could be drawn.
         */
        void onPolylineLoaded(Polyline polyline);
    }

    /**
     * Shared failure path for route loading: it reports null so the caller knows nothing was
     * drawn, and a null callback is ignored.
     */
    public static void notifyPolylineEmpty(PolylineCallback callback) {
        if (callback != null) {
            callback.onPolylineLoaded(null);
        }
    }

    public interface SubmitCallback {
        /**
         * result is 0 when the response parsed and -1 on failure; status carries the server's
         * message code, or -1 on failure.
         */
        void onSubmitResult(int result, int status, String message, String title, String content, String linkUrl, String qrUrl);
    }

    public interface StringCallback {
        void onStringLoaded(String result);
    }

    /**
     * 加载线路上乘客的基本信息(头像、生日、性别、签名、用户id、用户名)，取第1页，每页10个
     *
     * @param context  上下文对象
     * @param stopId   公交id
     * @param fellowId  线路id
     */
    public void loadRiders(
            Context context,
            String stopId,
            String fellowId,
            ListCallback<UserCenter> callback
            ) {
        // The same query parameters as name+value strings with no separator. For example, stopId
        // "12" and fellowId "7" give "busId12", "lineId7", "page1", "per_page10". These go to
        // getWithSignature together with the full URL.
        String[] str_arr = new String[]{"busId" + stopId, "lineId" + fellowId, "page1", "per_page10"};
        StringBuilder url = new StringBuilder();
        // Page and page size are fixed at 1 and 10.
        url.append(ApiUrls.ridersUrl).append("?busId=").append(stopId)
                .append("&lineId=").append(fellowId).append("&per_page=10&page=1");
        FormRequest request = new FormRequest(context);
        request.getWithSignature(ApiUrls.baseUrl, str_arr, url.toString(), new RidersListHandler(this, callback));
    }

    //json转CircleDynamicBean
    static CircleDynamicBean toCircleDynamicBean(JSONObject item) throws Exception {
        // Copies fixed JSON keys into bean fields, with scalars read through
        // StringUtils.getUrl/getInt. If an images, digg or at key is present but not an array,
        // getJSONArray throws out of this method, and the caller then fails the whole page.
        CircleDynamicBean circleDynamicBean = new CircleDynamicBean();
        circleDynamicBean.id = StringUtils.getUrl(item, "post_id");
        circleDynamicBean.userId = StringUtils.getUrl(item, "post_uid");
        circleDynamicBean.nickname = StringUtils.getUrl(item, "post_time");
        circleDynamicBean.praiseState = StringUtils.getInt(item, "reply_count");
        circleDynamicBean.content = StringUtils.getUrl(item, "weiba_id");
        circleDynamicBean.createTime = StringUtils.getUrl(item, "content");
        circleDynamicBean.coverUrl = StringUtils.getUrl(item, "location");
        circleDynamicBean.type = StringUtils.getInt(item, "digg_count");
        circleDynamicBean.status = StringUtils.getInt(item, "is_digg");
        circleDynamicBean.categoryName = StringUtils.getUrl(item, "weiba_name");
        circleDynamicBean.remark = StringUtils.getUrl(item, "uname");
        circleDynamicBean.extra = StringUtils.getUrl(item, "avatar");
        circleDynamicBean.summary = StringUtils.getUrl(item, "url");
        circleDynamicBean.replyCount = StringUtils.getInt(item, "is_relay");
        circleDynamicBean.avatarUrl = StringUtils.getUrl(item, "append");
        circleDynamicBean.address = StringUtils.getUrl(item, "from_uname");
        // When is_relay reads as 0, address takes the uname value already stored in remark instead
        // of from_uname.
        if (circleDynamicBean.replyCount == 0) {
            circleDynamicBean.address = circleDynamicBean.remark;
        }
        circleDynamicBean.linkUrl = StringUtils.getUrl(item, "from_uid");
        circleDynamicBean.title = StringUtils.getUrl(item, "from_post_id");
        circleDynamicBean.location = StringUtils.getUrl(item, "append_image");

        if (item.has("images")) {
            JSONArray imageArray = item.getJSONArray("images");
            for (int j = 0; j < imageArray.length(); j++) {
                circleDynamicBean.addImageUrl(imageArray.getString(j));
            }
        }
        if (item.has("digg")) {
            JSONArray praiserArray = item.getJSONArray("digg");
            for (int k = 0; k < praiserArray.length(); k++) {
                JSONObject itemUser = praiserArray.getJSONObject(k);
                // One UserCenter per digg entry, filled only with uid (phone) and avatar
                // (address).
                UserCenter center = new UserCenter();
                circleDynamicBean.addUser(center);
                center.phone = StringUtils.getUrl(itemUser, "uid");
                center.address = StringUtils.getUrl(itemUser, "avatar");
            }
        }
        if (item.has("at")) {
            JSONArray praiserArray = item.getJSONArray("at");
            int praiserCount = praiserArray.length();
            if (praiserCount > 0) {
                for (int l = 0; l < praiserCount; l++) {
                    JSONObject itemUser = praiserArray.getJSONObject(l);
                    circleDynamicBean.addPraiser(StringUtils.getUrl(itemUser, "uid"), StringUtils.getUrl(itemUser, "uname"));
                }
            }
        }
        return circleDynamicBean;
    }

    public void loadLineAward(
            Context context,
            String taxiId,
            String orderId,
            ResultCallback<LineAwardBean> callback
            ) {
        // bagUrl followed by the bus and line ids, the user parameter, and the device id and
        // latitude/longitude read from MyApplication at call time, then the hashPairWithKey
        // output.
        StringBuilder url = new StringBuilder();
        url.append(ApiEndpoints.bagUrl);
        url.append("&bus_id=").append(taxiId).append("&line_id=").append(orderId);
        url.append(MyApplication.getUserParam("mid")).append("&user_code=")
                .append(MyApplication.deviceId).append("&lat=").append(MyApplication.latitude).append("&lon=")
                .append(MyApplication.longitude).append(MyApplication.hashPairWithKey("1", "getBag"));
        ApiClient client = new ApiClient(context);
        // LineAwardResponseHandler reports the server code and text, plus the award only when the
        // code is 0, or -1 on failure.
        client.requestText(url.toString(), new LineAwardResponseHandler(this, callback));
    }
}
