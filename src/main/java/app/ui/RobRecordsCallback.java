/*
 * Parses the list of recent winners. Each element of the "data" array becomes a RobResultBean, and
 * one congratulation line per winner is added to a single string. On success the ListCallback gets
 * code 0, that string in the message slot, and the list. Otherwise it gets -1, the server
 * "message" if it was read, and null.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抢宝记录回调 - 解析抢宝记录API返回的JSON数组。
 *
 * - 解析每条记录：用户ID、用户名、头像、时间、夺宝信息
 * - 拼接为带颜色用户名的提示文本
 */
final class RobRecordsCallback implements FormRequest.ResponseListener {

    final RobApi manager;
    private final ListCallback callback;

    RobRecordsCallback(RobApi manager, ListCallback callback) {
        this.manager = manager;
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
                    JSONArray array = json.getJSONArray("data");
                    final int length = array.length();
                    ArrayList<RobResultBean> resultList = new ArrayList<RobResultBean>();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < length; i++) {
                        JSONObject data = array.getJSONObject(i);
                        RobResultBean bean = new RobResultBean();
                        resultList.add(bean);

                        bean.uid = StringUtils.getUrl(data, "uid");
                        bean.time = StringUtils.getUrl(data, "time");
                        bean.snatch = StringUtils.getUrl(data, "snatch");
                        bean.userName = StringUtils.getUrl(data, "uname");

                        String avatar = StringUtils.getUrl(data, "avatar");
                        // Relative avatar paths get Config.staticImgUrl in front. Full http or
                        // https links stay as they are.
                        if (StringUtils.isValid(avatar) && !avatar.startsWith("http://") && !avatar.startsWith("https://")) {
                            avatar = Config.staticImgUrl + avatar;
                        }
                        bean.avatar = avatar;

                        // The user name is wrapped by AppUtils.wrapColorText in #e14f61 before it
                        // goes into the line.
                        sb.append("恭喜" + AppUtils.wrapColorText(bean.userName, "#e14f61") + "获得" + bean.snatch);
                        // Six tabs go between lines but not after the last one. Two winners give
                        // line one, six tabs, then line two. An empty array gives an empty string
                        // and an empty list.
                        if (i < length - 1) {
                            sb.append("\t\t\t\t\t\t");
                        }
                    }
                    if (callback != null) {
                        // Here the message argument carries the joined text, not a server message.
                        callback.onResult(0, sb.toString(), resultList);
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
