/*
 * Turns a fans-list response text into FansModel objects for a FansCallback. onText unwraps a JSON
 * object whose "paramz" field holds JSON text, whose "files" field holds a JSON array as text,
 * then maps each entry. A missing layer or a parse exception goes to onTextError, which reports
 * null. So the callback gets either the full list or null, never a partial list.
 */
package app.ui;

import com.cn.selnevan.njlife.model.FansModel;
import com.cn.selnevan.njlife.model.attachModel;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FansListCallback implements ApiClient.TextCallback {
    final FansApi api;
    private final FansApi.FansCallback callback;

    public FansListCallback(FansApi fansapi, FansApi.FansCallback fanscallback) {
        api = fansapi;
        callback = fanscallback;
    }

    @Override
    public final void onText(String s) {
        boolean flag;
        // Empty or invalid text skips parsing and falls through to the final onTextError call.
        if (StringUtils.isValid(s)) {
            try {
                JSONObject jsonobject = NBSJSONObjectInstrumentation.init(s);
                // getUrl reads a string field. Each nested layer arrives as text and is parsed
                // again, so paramz and files must themselves be valid JSON text.
                String s1 = StringUtils.getUrl(jsonobject, "paramz");
                if (StringUtils.isValid(s1)) {
                    JSONObject jsonobject1 = NBSJSONObjectInstrumentation.init(s1);
                    String s2 = StringUtils.getUrl(jsonobject1, "files");
                    if (StringUtils.isValid(s2)) {
                        JSONArray jsonarray = NBSJSONArrayInstrumentation.init(s2);
                        int i = jsonarray.length();
                        ArrayList<FansModel> arraylist = new ArrayList<>();
                        int j = 0;
                        // The model is added to the list before its fields are filled. If an entry
                        // throws midway, control jumps to the catch and the whole list is dropped.
                        do {
                            flag = j < i;
                            if (!flag)
                                break;
                            FansModel fansmodel = new FansModel();
                            arraylist.add(fansmodel);
                            JSONObject jsonobject2 = jsonarray.getJSONObject(j);
                            // Response keys map onto model fields as they stand: for example,
                            // author goes to content and id goes to userName. ItemClickListener
                            // later sends userName as the detail id.
                            String content = StringUtils.getUrl(jsonobject2, "author");
                            fansmodel.content = content;
                            String address = StringUtils.getUrl(jsonobject2, "ugroup");
                            fansmodel.address = address;
                            String remark = StringUtils.getUrl(jsonobject2, "ucity");
                            fansmodel.remark = remark;
                            String title = StringUtils.getUrl(jsonobject2, "date");
                            fansmodel.title = title;
                            fansmodel.likeCount = StringUtils.getInt(jsonobject2, "level");
                            fansmodel.userName = StringUtils.getUrl(jsonobject2, "id");
                            fansmodel.phone = StringUtils.getUrl(jsonobject2, "summary");
                            fansmodel.createTime = StringUtils.getUrl(jsonobject2, "title");
                            String s9 = StringUtils.getUrl(jsonobject2, "attachs");
                            if (StringUtils.isValid(s9)) {
                                JSONArray myimages = NBSJSONArrayInstrumentation.init(s9);
                                int l = myimages.length();
                                // only the first attachment is kept
                                if (l > 1)
                                    l = 1;
                                // attachments is set only when attachs is valid text. Example:
                                // three attachments give l = 1, so there is one attachModel whose
                                // url is the fixed resource host followed by the first logo path.
                                ArrayList vector = new ArrayList();
                                fansmodel.attachments = vector;
                                for (int i1 = 0; i1 < l; i1++) {
                                    attachModel attachmodel = new attachModel();
                                    StringBuilder stringbuilder = new StringBuilder("http://paipairesource.jstv.com");
                                    JSONObject imgJson = myimages.getJSONObject(i1);
                                    // getString throws if logo is absent, which fails the whole
                                    // response.
                                    String logoUrl = imgJson.getString("logo");
                                    String url = stringbuilder.append(logoUrl).toString();
                                    attachmodel.url = url;
                                    fansmodel.attachments.add(attachmodel);
                                }
                            }
                            j++;
                        } while (true);
                        if (callback != null) {
                            callback.onFansLoaded(arraylist);
                        }
                        // Success returns here, so the trailing error call below is not reached.
                        return;
                    } else {
                        onTextError(null, null);
                        return;
                    }
                } else {
                    onTextError(null, null);
                    return;
                }
            } catch (Exception exception) {
                // A parse failure is printed and then falls out of the if to the onTextError call.
                exception.printStackTrace();
            }
        }
        onTextError(null, null);
    }

    @Override
    public final void onTextError(Throwable throwable, String s) {
        if (callback != null)
            callback.onFansLoaded(null);
    }
}
