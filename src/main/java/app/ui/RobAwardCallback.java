/*
 * Parses the join-history reply for a snatch item. It writes the counts, redirect link and
 * thumbnail into the RobBean passed in, then builds one RobAwardBean per entry of the
 * "watercourse" array and hands the list to the ListCallback. Success and failure both report code
 * 0; a failure is marked by a null list and carries the server's "msg" text if it was read.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.model.RobAwardBean;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 参与流水回调 - 解析抢宝的参与流水记录。
 *
 * - 解析每条流水的时间、夺宝次数、夺宝号码
 * - 更新参与次数、剩余次数、跳转链接和缩略图
 */
public final class RobAwardCallback implements FormRequest.ResponseListener {

    final RobApi manager;
    private final RobBean bean;
    private final ListCallback callback;

    /**
     * The bean belongs to the caller and is changed in place, so the caller sees the new counts
     * through its own reference.
     */
    public RobAwardCallback(RobApi manager, RobBean bean, ListCallback callback) {
        this.manager = manager;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        String msg = null;
        if (StringUtils.isValid(response)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(response);
                boolean success = StringUtils.getBoolean(json, "success");
                msg = StringUtils.getUrl(json, "msg");
                if (success) {
                    JSONObject data = json.getJSONObject("data");
                    bean.joinedTimes = StringUtils.getInt(data, "joinedTimes");
                    bean.leftTimes = StringUtils.getInt(data, "leftTimes");
                    // totalTimes is derived: 3 joined plus 7 left gives 10.
                    bean.totalTimes = bean.joinedTimes + bean.leftTimes;
                    bean.redirectUrl = StringUtils.getUrl(data, "redirectUrl");

                    String thumb = StringUtils.getUrl(data, "thumb");
                    bean.thumb = thumb;
                    if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                        bean.thumb = Config.staticImgUrl + thumb;
                    }
                    // If this array is missing, the bean fields above are already written. The
                    // exception then skips the list, and the callback gets null.
                    JSONArray waterArray = data.getJSONArray("watercourse");

                    final int length = waterArray.length();
                    ArrayList<RobAwardBean> resultList = new ArrayList<RobAwardBean>();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonData = waterArray.getJSONObject(i);
                        RobAwardBean result = new RobAwardBean();
                        resultList.add(result);

                        result.ctime = StringUtils.getUrl(jsonData, "ctime");
                        result.snatchTimes = StringUtils.getUrl(jsonData, "snatchTimes");
                        // The server key is spelled "snatchTagid", while the field is snatchTagId.
                        result.snatchTagId = StringUtils.getUrl(jsonData, "snatchTagid");
                    }

                    if (callback != null) {
                        callback.onResult(0, null, resultList);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            // Reached on empty input, a false success flag, or any parse error.
            callback.onResult(0, msg, null);
        }
    }
}
