/*
 * Turns the private-letter list response into PrivateLetterModel objects and passes them to a load
 * callback. The text is parsed as a JSON object whose data value is itself JSON array text. Any
 * failure along the way ends in onTextError, which reports null, so the callback receives either a
 * list or null.
 */
package app.ui;

import com.cn.selnevan.privateletter.PrivateLetterModel;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrivateLetterListParser implements ApiClient.TextCallback {
    private final PrivateLetterListHolder.ListLoadCallback callback;
    final PrivateLetterListHolder holder;

    public PrivateLetterListParser(PrivateLetterListHolder holder, PrivateLetterListHolder.ListLoadCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onText(String responseText) {
        if (StringUtils.isValid(responseText)) {
            try {
                // The value getUrl returns for data is parsed again as an array, so data must hold
                // array text.
                String dataKey = StringUtils.getUrl(NBSJSONObjectInstrumentation.init(responseText), "data");
                if (StringUtils.isValid(dataKey)) {
                    List<PrivateLetterModel> messageList = new ArrayList<PrivateLetterModel>();
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(dataKey);
                    int arrayLength = jsonArray.length();
                    for (int i = 0; i < arrayLength; i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        // Entries whose last_message_from_uid isValid rejects are skipped. For
                        // example, three entries with one blank sender id yield a list of two.
                        String fromUid = StringUtils.getUrl(itemObject, "last_message_from_uid");
                        if (StringUtils.isValid(fromUid)) {
                            PrivateLetterModel message = new PrivateLetterModel();
                            // Keys land in differently named members: list_id in senderName,
                            // last_message in avatarUrl, to_avatar in messageId, mid in title,
                            // to_uid in content, to_name in receiverId and last_message_from_uname
                            // in status.
                            message.senderName = StringUtils.getUrl(itemObject, "list_id");
                            message.avatarUrl = StringUtils.getUrl(itemObject, "last_message");
                            message.senderId = fromUid;
                            // getLong, getInt and getString throw when a key is missing, which
                            // aborts the whole page through the catch rather than skipping the
                            // entry.
                            message.sendTime = itemObject.getLong("last_ctime");
                            message.unreadFlag = itemObject.getInt("new");
                            message.messageId = itemObject.getString("to_avatar");
                            message.title = itemObject.getString("mid");
                            message.content = StringUtils.getUrl(itemObject, "to_uid");
                            message.receiverId = itemObject.getString("to_name");
                            message.status = itemObject.getString("last_message_from_uname");
                            messageList.add(message);
                        }
                    }
                    // An array with no usable entries still reaches the callback as an empty list,
                    // not null.
                    if (this.callback != null) {
                        this.callback.onListLoaded(messageList);
                        return;
                    }
                    return;
                }
                onTextError(null, null);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onTextError(null, null);
    }

    @Override
    public final void onTextError(Throwable throwable, String errorMessage) {
        if (this.callback != null) {
            this.callback.onListLoaded(null);
        }
    }
}
