/*
 * Turns the gold configuration reply into one RobStatusCallback.onStatus call. A readable reply
 * gives status 0 with the enable flag, free count and score from "data". Empty or unparseable text
 * gives -1 with false and zeros.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 金币配置回调 - 解析返回的金币/机会配置。
 *
 * - 解析开关状态（enable）
 * - 提取免费机会次数和积分
 */
final class GoldConfigCallback implements ApiClient.TextCallback {

    final RobApi manager;
    private final RobApi.RobStatusCallback listener;

    GoldConfigCallback(RobApi manager, RobApi.RobStatusCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onText(String t) {
        if (StringUtils.isValid(t)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(t);
                JSONObject data = json.getJSONObject("data");
                if (listener != null) {
                    // Any nonzero "enable" counts as switched on, so 1 or 2 both give true. No
                    // success flag is checked, so a readable "data" object is enough for status 0.
                    listener.onStatus(0, StringUtils.getInt(data, "enable") != 0, StringUtils.getInt(data, "free"),
                            StringUtils.getInt(data, "score"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onTextError(Throwable t, String strMsg) {
        if (listener != null) {
            listener.onStatus(-1, false, 0, 0);
        }
    }
}
