/*
 * Turns the reply to a join request into a RobResultBean with the snatch number, item details, pay
 * amount and counts, and passes it to the ResultCallback. No success flag is read: any reply whose
 * "data" object parses gives code 0 with the server's "msg". Empty input or a parse error gives
 * -1.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 抢宝结果回调 - 解析参与结果。
 *
 * - 解析抢宝编号、名称、描述、跳转链接、支付金额、缩略图
 * - 提取参与次数和剩余次数
 */
final class RobResultCallback implements FormRequest.ResponseListener {

    final RobApi manager;
    private final String robId;
    private final ResultCallback callback;

    RobResultCallback(RobApi manager, String robId, ResultCallback callback) {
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
                msg = StringUtils.getUrl(json, "msg");
                JSONObject data = json.getJSONObject("data");
                RobResultBean bean = new RobResultBean();
                // The id comes from the caller, not from the reply.
                bean.id = robId;
                bean.snatchNo = StringUtils.getUrl(data, "snatchNo");
                bean.name = StringUtils.getUrl(data, "name");
                bean.description = StringUtils.getUrl(data, "description");
                bean.redirectUrl = StringUtils.getUrl(data, "redirectUrl");
                bean.payAmount = StringUtils.getUrl(data, "payAmount");
                // The thumb is stored as returned, without the Config.staticImgUrl prefix the
                // other callbacks add.
                bean.thumb = StringUtils.getUrl(data, "thumb");
                bean.joinedTimes = StringUtils.getInt(data, "joinedTimes");
                bean.leftTimes = StringUtils.getInt(data, "leftTimes");
                // Derived total: 2 joined and 8 left give totalTimes 10.
                bean.totalTimes = bean.joinedTimes + bean.leftTimes;
                if (callback != null) {
                    callback.onResult(0, msg, bean);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(code, msg, null);
        }
    }
}
