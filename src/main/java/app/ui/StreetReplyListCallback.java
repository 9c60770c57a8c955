/*
 * Builds a list of StreetReplyBean from a street comment reply for a ListCallback. Each "data"
 * element becomes one bean. Each bean is added before its fields are set, so the list follows the
 * array's order. Code 0 carries the list. An invalid reply, or an exception on any element, gives
 * a single -1 with a null list. A null listCallback drops both outcomes.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetReplyBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreetReplyListCallback implements FormRequest.ResponseListener {

    final StreetViewService apiContext;

    private final ListCallback listCallback;

    public StreetReplyListCallback(StreetViewService apiContext, ListCallback listCallback) {
        this.apiContext = apiContext;
        this.listCallback = listCallback;
    }

    @Override
    public final void onResponse(String response) {
        ArrayList<StreetReplyBean> list;
        if (StringUtils.isValid(response)) {
            try {
                JSONArray array = NBSJSONObjectInstrumentation.init(response).getJSONArray("data");

                final int N = array.length();
                list = new ArrayList<>();
                for (int i = 0; i < N; i++) {
                    JSONObject item = array.getJSONObject(i);                    
                    StreetReplyBean model = new StreetReplyBean();

                    list.add(model);

                    // Ids, user fields and content are copied as strings, with "euid" going to
                    // userId and "uname" to userName.
                    model.id = StringUtils.getUrl(item, "StreetReviewID");
                    model.streetScapeId = StringUtils.getUrl(item, "StreetScapeID");
                    model.userId = StringUtils.getUrl(item, "euid");
                    model.userName = StringUtils.getUrl(item, "uname");
                    model.avatar = StringUtils.getUrl(item, "avatar");
                    model.content = StringUtils.getUrl(item, "content");
                    
                    String time = StringUtils.getUrl(item, "commentTime");
                    // Same "T" and "." trimming as the detail date. A value with "T" but no "."
                    // keeps its time part as it is.
                    if (StringUtils.isValid(time) && time.contains("T")) {
                        // replaceAll takes "T" as a regex, which still matches only that letter,
                        // and it replaces every "T" in the value, not just the separator.
                        time = time.replaceAll("T", " ");
                        if (time.lastIndexOf(".") >= 0) {
                            time = time.substring(0, time.lastIndexOf("."));
                        }
                    }
                    model.createTime = time;
                }

                if (listCallback != null) {
                    listCallback.onResult(0, null, list);
                }
                // Returning here limits the -1 report at the end to failures.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }            
        }
        
        if (listCallback != null) {
            listCallback.onResult(-1, null, null);
        }
    }

}
