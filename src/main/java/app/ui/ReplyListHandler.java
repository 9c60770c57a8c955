/*
 * Parses a post's reply list into DynamicReplyBean objects and hands the list to a ReplyCallback.
 * Each entry of the "data" array becomes a bean with fields read by key, plus mention ids and
 * names from an optional "at" array. A blank reply or any parse exception goes to onTextError,
 * which passes null. Callers can thus tell a failure (null) from a post with no replies (an empty
 * list).
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReplyListHandler implements ApiClient.TextCallback {
	private final String dynamicId;
	private final BusApiClient.ReplyCallback callback;
	final BusApiClient owner;

	public ReplyListHandler(BusApiClient busApiClient, String dynamicIdValue, BusApiClient.ReplyCallback listener) {
		owner = busApiClient;
		dynamicId = dynamicIdValue;
		callback = listener;
	}

	@Override
	public final void onText(String json) {
		if (StringUtils.isValid(json)) {
			try {
				// getJSONArray throws if "data" is missing, so that case ends in onTextError
				// rather than giving an empty list.
				JSONArray jsonArray = NBSJSONObjectInstrumentation.init(json).getJSONArray("data");
				int length = jsonArray.length();
				ArrayList<DynamicReplyBean> replies = new ArrayList<>();

				for (int index = 0; index < length; ++index) {
					JSONObject jsonObject = jsonArray.getJSONObject(index);
					DynamicReplyBean bean = new DynamicReplyBean();
					// The bean is added before it is filled, but an exception midway discards the
					// whole list through the catch anyway.
					replies.add(bean);
					// Every bean gets the post id given at construction, not an id from the entry;
					// the entry's own id goes to replyId.
					bean.id = dynamicId;
					bean.avatarUrl = StringUtils.getUrl(jsonObject, "avatar");
					bean.content = StringUtils.getUrl(jsonObject, "content");
					bean.praiseCount = StringUtils.getInt(jsonObject, "digg_count");
					bean.praiseState = StringUtils.getInt(jsonObject, "is_digg");
					bean.replyId = StringUtils.getUrl(jsonObject, "id");
					bean.createTime = StringUtils.getUrl(jsonObject, "time");
					bean.userId = StringUtils.getUrl(jsonObject, "uid");
					bean.toUid = StringUtils.getUrl(jsonObject, "to_uid");
					bean.targetName = StringUtils.getUrl(jsonObject, "to_uname");
					bean.nickname = StringUtils.getUrl(jsonObject, "uname");
					if (jsonObject.has("at")) {
						JSONArray atArray = jsonObject.getJSONArray("at");

						// mentionUserIds and mentionNames are filled in step, so index i of each comes from
						// the same "at" entry.
						for (int atIndex = 0; atIndex < atArray.length(); ++atIndex) {
							JSONObject atObject = atArray.getJSONObject(atIndex);
							String uid = StringUtils.getUrl(atObject, "uid");
							String uname = StringUtils.getUrl(atObject, "uname");
							// The mention lists stay null when "at" is absent or empty, so readers
							// must null-check them.
							if (bean.mentionUserIds == null) {
								bean.mentionUserIds = new ArrayList<>();
							}

							bean.mentionUserIds.add(uid);
							if (bean.mentionNames == null) {
								bean.mentionNames = new ArrayList<>();
							}

							bean.mentionNames.add(uname);
						}
					}
				}

				if (callback != null) {
					callback.onReplies(replies);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				onTextError(exception, null);
			}
		} else {
			onTextError(null, null);
		}
	}

	@Override
	public final void onTextError(Throwable error, String text) {
		if (callback != null) {
			callback.onReplies(null);
		}

	}
}
