/*
 * Parses the winner reply for a snatch item into a RobResultBean. The countdown comes from the top
 * level; the winning number, win count, winner name, item name, thumbnail, link and counts come
 * from "data". Success is passed on as code 0 with no message. Empty input, a false "success" flag
 * or a parse error give -1, with the "message" text if it was read.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 抢宝中奖回调 - 解析获奖者信息。
 *
 * - 解析中奖号码、中奖次数、获奖者、名称、缩略图、剩余时间
 * - 提取参与次数和剩余次数
 */
final class RobWinnerCallback implements FormRequest.ResponseListener {

    final RobApi manager;
    private final String robId;
    private final ResultCallback callback;

    RobWinnerCallback(RobApi manager, String robId, ResultCallback callback) {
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
                // leftTime is read before the success check, and from the top-level object rather
                // than from "data".
                final int leftTime = StringUtils.getInt(json, "leftTime");
                if (success) {
                    JSONObject data = json.getJSONObject("data");
                    RobResultBean bean = new RobResultBean();
                    bean.id = robId;
                    bean.leftTime = leftTime;
                    // The server's winNo and winPerson go into snatchNo and userName.
                    bean.snatchNo = StringUtils.getUrl(data, "winNo");
                    bean.winTimes = StringUtils.getUrl(data, "winTimes");
                    bean.userName = StringUtils.getUrl(data, "winPerson");
                    bean.name = StringUtils.getUrl(data, "name");
                    String thumb = StringUtils.getUrl(data, "thumb");
                    // Relative thumbs get Config.staticImgUrl in front. Absolute http or https
                    // links are kept.
                    if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                        thumb = Config.staticImgUrl + thumb;
                    }
                    bean.thumb = thumb;
                    // This key starts with a capital R, unlike the redirectUrl key the other
                    // replies use.
                    bean.redirectUrl = StringUtils.getUrl(data, "RedirectUrl");
                    bean.joinedTimes = StringUtils.getInt(data, "joinedTimes");
                    bean.leftTimes = StringUtils.getInt(data, "leftTimes");
                    // Derived total: 5 joined and 3 left give totalTimes 8.
                    bean.totalTimes = bean.joinedTimes + bean.leftTimes;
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
