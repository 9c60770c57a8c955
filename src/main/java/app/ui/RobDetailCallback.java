/*
 * Builds a new RobBean from the snatch detail reply. The id comes from the caller; the name,
 * price, state, counts and thumbnail come from "data". Success goes to the ResultCallback as code
 * 0 with the bean. Empty input, a false "success" flag or a parse error all give code -1, with the
 * "message" text if it was read.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.model.RobBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 抢宝详情回调 - 解析抢宝详情API返回的JSON。
 *
 * - 解析抢宝基本信息：ID、名称、价格、剩余次数、参与次数
 * - 处理图片URL补全
 */
public final class RobDetailCallback implements FormRequest.ResponseListener {

    final RobApi manager;
    private final String robId;
    private final ResultCallback callback;

    public RobDetailCallback(RobApi manager, String robId, ResultCallback callback) {
        this.manager = manager;
        this.robId = robId;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        int code = -1;
        String msg = null;
        if (StringUtils.isValid(response)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(response);
                boolean success = StringUtils.getBoolean(json, "success");
                msg = StringUtils.getUrl(json, "message");
                if (success) {
                    JSONObject data = json.getJSONObject("data");
                    RobBean bean = new RobBean();

                    // The id is not read from the reply; it is the constructor argument.
                    bean.id = robId;
                    bean.name = StringUtils.getUrl(data, "name");
                    bean.price = StringUtils.getUrl(data, "price");
                    bean.redirectUrl = StringUtils.getUrl(data, "redirectUrl");
                    bean.snatchState = StringUtils.getInt(data, "snatchState");
                    // The server keys leftCount and joinedCount fill leftTimes and joinedTimes,
                    // and their sum becomes totalTimes: 4 and 6 give 10.
                    bean.leftTimes = StringUtils.getInt(data, "leftCount");
                    bean.joinedTimes = StringUtils.getInt(data, "joinedCount");
                    bean.totalTimes = bean.leftTimes + bean.joinedTimes;

                    String thumb = StringUtils.getUrl(data, "thumb");
                    // A relative thumb path gets Config.staticImgUrl in front. Full http or https
                    // links pass through unchanged.
                    if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                        thumb = Config.staticImgUrl + thumb;
                    }
                    bean.thumb = thumb;

                    if (callback != null) {
                        callback.onResult(0, null, bean);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(code, msg, null);
        }
    }
}
