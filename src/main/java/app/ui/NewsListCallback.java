/*
 * Parses a news home response into one container NewsBean whose headList and newsList hold child
 * beans, then reports it to an ApiCallback. The "data" object must exist, while its "head" and
 * "list" arrays are each optional. Head entries get id, title, redirect URL and big thumb; list
 * entries get id, title, redirect URL, thumb, source, time and type. Empty text or any parse
 * exception reports code -1 without a bean.
 */
package app.ui;

import com.cn.selnevan.njlife.model.NewsBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsListCallback implements ApiClient.TextCallback {
    final FansApi api;
    private final ApiCallback callback;

    public NewsListCallback(FansApi fansapi, ApiCallback beancallback) {
        api = fansapi;
        callback = beancallback;
    }

    @Override
    public final void onText(String s) {
        // Empty or invalid text goes straight to the error path without parsing.
        if (StringUtils.isValid(s)) {
            try {
                JSONObject jsonobject1 = NBSJSONObjectInstrumentation.init(s);
                // "data" is required. Without it getJSONObject throws, and the catch reports it
                // through the error path, so the callback gets -1.
                JSONObject jsonobject2 = jsonobject1.getJSONObject("data");
                // The container bean only groups the two child lists; its own fields stay unset.
                NewsBean newsbean = new NewsBean();
                // A missing head key leaves headList null. An empty head array does too, because
                // the list is created only when the first entry arrives.
                if (jsonobject2.has("head")) {
                    JSONArray jsonarray1 = jsonobject2.getJSONArray("head");
                    int i = jsonarray1.length();
                    int j = 0;
                    // Entries are visited in array order, so headList keeps the server's order.
                    do {
                        boolean flag2 = j >= i;
                        if (flag2) {
                            break;
                        }
                        JSONObject jsonobject3 = jsonarray1.getJSONObject(j);
                        NewsBean newsbean1 = new NewsBean();
                        if (newsbean.headList == null) {
                            ArrayList arraylist1 = new ArrayList();
                            newsbean.headList = arraylist1;
                        }
                        ArrayList arraylist2 = newsbean.headList;
                        arraylist2.add(newsbean1);
                        String s1 = StringUtils.getUrl(jsonobject3, "newsId");
                        newsbean1.newsId = s1;
                        // Titles come from the newsTitle key here, not from title as in the detail
                        // response.
                        String s2 = StringUtils.getUrl(jsonobject3, "newsTitle");
                        newsbean1.title = s2;
                        String s3 = StringUtils.getUrl(jsonobject3, "redirectUrl");
                        newsbean1.redirectUrl = s3;
                        String s4 = StringUtils.getUrl(jsonobject3, "bigThumb");
                        newsbean1.bigThumb = s4;
                        // relative image paths get the image host in front
                        if (StringUtils.isValid(s4) && !s4.startsWith("http://") && !s4.startsWith("https://")) {
                            // Example: bigThumb "a/b.jpg" becomes Config.staticImgUrl + "a/b.jpg".
                            StringBuilder stringbuilder1 = new StringBuilder(
                                    String.valueOf(Config.staticImgUrl));
                            String s5 = stringbuilder1.append(s4).toString();
                            newsbean1.bigThumb = s5;
                        }
                        j++;
                    } while (true);
                }
                // The same lazy rule as for head applies: newsList stays null when list is absent
                // or empty.
                if (jsonobject2.has("list")) {
                    JSONArray jsonarray = jsonobject2.getJSONArray("list");
                    int k = jsonarray.length();
                    int l = 0;
                    do {
                        boolean flag = l >= k;
                        if (flag)
                            break;
                        JSONObject jsonobject = jsonarray.getJSONObject(l);
                        NewsBean newsbean2 = new NewsBean();
                        if (newsbean.newsList == null) {
                            ArrayList arraylist = new ArrayList();
                            newsbean.newsList = arraylist;
                        }
                        ArrayList arraylist3 = newsbean.newsList;
                        arraylist3.add(newsbean2);
                        String s6 = StringUtils.getUrl(jsonobject, "newsId");
                        newsbean2.newsId = s6;
                        String s7 = StringUtils.getUrl(jsonobject, "newsTitle");
                        newsbean2.title = s7;
                        String s8 = StringUtils.getUrl(jsonobject, "redirectUrl");
                        newsbean2.redirectUrl = s8;
                        // List rows use the thumb key and field, while head rows use bigThumb. The
                        // same relative-path prefix rule applies to both.
                        String s9 = StringUtils.getUrl(jsonobject, "thumb");
                        newsbean2.thumb = s9;
                        if (StringUtils.isValid(s9) && !s9.startsWith("http://") && !s9.startsWith("https://")) {
                            StringBuilder stringbuilder = new StringBuilder(
                                    String.valueOf(Config.staticImgUrl));
                            String s12 = stringbuilder.append(s9).toString();
                            newsbean2.thumb = s12;
                        }
                        String s10 = StringUtils.getUrl(jsonobject, "source");
                        newsbean2.source = s10;
                        String s11 = StringUtils.getUrl(jsonobject, "time");
                        newsbean2.time = s11;
                        int i1 = StringUtils.getInt(jsonobject, "type");
                        newsbean2.type = i1;
                        l++;
                    } while (true);
                }
                // Success reports code 0, a null message and the container, even when both child
                // lists are null.
                if (callback != null) {
                    callback.onResult(0, null, newsbean);
                }
            } catch (Exception exception) {
                // A failure in any entry drops everything parsed so far, so no partial container
                // is reported.
                exception.printStackTrace();
                onTextError(exception, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String s) {
        // Whatever the cause, the error report is code -1 with a null message and bean.
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
