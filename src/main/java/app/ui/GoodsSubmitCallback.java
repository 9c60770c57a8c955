/*
 * Handles the server reply to a goods submission. On code 0 it reads data.goods_id and starts the
 * picture uploads at index 0 with a fresh failure list and the given listener. Any other code goes
 * to failureCallback with the server's code and msg. Blank text or a parse error reports code -1
 * through onTextError.
 */
package app.ui;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class GoodsSubmitCallback implements ApiClient.TextCallback {
	final ListingApi host;
	private final Context context;
	private final List goodsIds;
	private final ListingApi.UploadListener listener;
	private final ResultCallback failureCallback;

	public GoodsSubmitCallback(ListingApi host, Context ctx, List ids, ListingApi.UploadListener lsnr, ResultCallback cb) {
		this.host = host;
		context = ctx;
		goodsIds = ids;
		listener = lsnr;
		failureCallback = cb;
	}

	@Override
	public final void onText(String json) {
		if(StringUtils.isValid(json)) {
			try {
				JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
				int code = StringUtils.getInt(jsonObj, "code");
				String msg = StringUtils.getUrl(jsonObj, "msg");
				// On success failureCallback is not called here; the outcome is left to
				// uploadSecondPics and the listener.
				if(code == 0) {
					JSONObject data = jsonObj.getJSONObject("data");
					String goodsId = StringUtils.getUrl(data, "goods_id");
					ArrayList<String> failedIds = new ArrayList<String>();
					host.uploadSecondPics(context, goodsId, 0, goodsIds, failedIds, listener);
				} else if(failureCallback != null) {
					failureCallback.onResult(code, msg, null);
				}
			} catch(Exception e) {
				e.printStackTrace();
				onTextError(e, null);
			}
		} else {
			onTextError(null, null);
		}
	}

	@Override
	public final void onTextError(Throwable t, String result) {
		if(failureCallback != null) {
			failureCallback.onResult(-1, null, null);
		}
	}
}
