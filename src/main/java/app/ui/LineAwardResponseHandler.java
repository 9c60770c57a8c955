/*
 * Parses the line-award response. The message object gives code and text, and only when code is 0
 * is the data object read into a LineAwardBean. On a parsed response the callback gets the server
 * code and text, with a null bean for any non-zero code. Invalid text or a parse exception reports
 * -1 with null text and bean.
 */
package app.ui;

import com.cn.selnevan.fragment.line.model.LineAwardBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 解析线路奖励结果，回调状态码、提示信息与奖励信息，失败时回调-1
 */
final class LineAwardResponseHandler implements ApiClient.TextCallback {
	final BusLineApi api;
    private final ResultCallback<LineAwardBean> callback;
    
    LineAwardResponseHandler(BusLineApi api, ResultCallback<LineAwardBean> callback) {
		this.api = api;
		this.callback = callback;
	}

    @Override
	public final void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(text);
                JSONObject message = jsonObject.getJSONObject("message");
                int code = StringUtils.getInt(message, "code");
                String message_txt = StringUtils.getUrl(message, "text");
                LineAwardBean lineAward = null;
                // A non-zero code is passed through as is, so callers see the server's own code,
                // not -1.
                if (code == 0) {// 获取奖励成功
                    // If data is missing while code is 0, this throws and the result becomes -1.
                    JSONObject data = jsonObject.getJSONObject("data");
                    lineAward = new LineAwardBean();
                    lineAward.gold = StringUtils.getUrl(data, "gold");
                    lineAward.awardId = StringUtils.getUrl(data, "name");
                    String uri = StringUtils.getUrl(data, "pic");
                    lineAward.awardImage = uri;
                    if (StringUtils.isValid(uri) && !uri.startsWith("http://") && !uri.startsWith("https://")) {
                    	lineAward.awardImage = Config.downloadUrl + uri;
                    }
                    lineAward.awardDesc = StringUtils.getUrl(data, "score");
                    lineAward.awardCount = StringUtils.getInt(data, "type");
                }
                if (callback != null) {
                    callback.onResult(code, message_txt, lineAward);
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
	public final void onTextError(Throwable throwable, String text) {
    	if (callback != null)
			callback.onResult(-1, null, null);
	}

}
