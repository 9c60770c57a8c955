/*
 * Turns a JSON push payload into a screen or service launch. The numeric type field picks the
 * target, and the other fields are read once and passed as extras. Activities are always started
 * from the application context. A payload with no type or an unknown type launches nothing. A
 * parse or lookup error is printed and swallowed.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.NoticeDetailActivity;
import com.cn.selnevan.fragment.circles.CircleMsgActivity;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.cn.selnevan.fragment.shops.ShopDetailWeb;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.njlife.NewsListActivity;
import com.cn.selnevan.service.LocalService;
import com.cn.selnevan.service.UpBusAlarmService;
import com.cn.selnevan.util.push.PushNewsActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class PushRouter {
    public static void handlePushAction(Context mContext, String jsonVlue) {
        try {
            // Expects the text of a JSON object; malformed text or an array throws and lands in
            // the catch at the end.
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(jsonVlue);
            if (jsonObj.has("type")) {
                // Every field is read before the switch, whether or not the chosen case uses it.
                // flag only matters for type 20.
                int type = StringUtils.getInt(jsonObj, "type");
                String redirectUrl = StringUtils.getUrl(jsonObj, "redirecturl");
                String url = StringUtils.getUrl(jsonObj, "url");
                String id = StringUtils.getUrl(jsonObj, "id");
                String imageUrl = StringUtils.getUrl(jsonObj, "imageUrl");
                String title = StringUtils.getUrl(jsonObj, "title");
                int flag = StringUtils.getInt(jsonObj, "flag");
                Intent intent = new Intent();
                // Needed because activities are started from the application context rather than
                // an Activity, which Android allows only with a new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                switch (type) {
                    // Type 10 opens PushNewsActivity with no extras.
                    case 10: {
                        intent.setClass(mContext.getApplicationContext(),
                                PushNewsActivity.class);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    // break and return end the method the same way, because nothing follows the
                    // switch.
                    break;

                    case 11: {
                        // Type 11 opens NoticeDetailActivity only when StringUtils.isValid accepts
                        // url; otherwise nothing is shown.
                        if (StringUtils.isValid(url)) {
                            intent.putExtra("url", url);
                            intent.setClass(mContext.getApplicationContext(),
                                    NoticeDetailActivity.class);
                            mContext.getApplicationContext().startActivity(intent);
                        }
                    }
                    break;

                    case 12: {
                        intent.setClass(mContext.getApplicationContext(), AdActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("id", id);
                        // Type 12 passes type as the string "1", not as an int.
                        intent.putExtra("type", "1");
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    // Type 19 opens the news list for id, the same target type 20 falls back to.
                    case 19: {
                        intent.setClass(
                                mContext.getApplicationContext(),
                                NewsListActivity.class
                        ).putExtra("id", id);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    case 20: {
                        // flag 0 opens the news detail with id, image URL, title and redirect URL,
                        // and sets ispush to true. Any other flag opens the news list for that id,
                        // as type 19 does.
                        if (flag == 0) {
                            intent.putExtra("id", id)
                                    .putExtra("imageUrl", imageUrl)
                                    .putExtra("title", title)
                                    .putExtra("redirecturl", redirectUrl)
                                    .putExtra("ispush", true);
                            intent.setClass(mContext.getApplicationContext(),
                                    NewsDetailActivity.class);
                            mContext.getApplicationContext().startActivity(intent);
                        } else {
                            intent.setClass(
                                    mContext.getApplicationContext(),
                                    NewsListActivity.class
                            ).putExtra("id", id);
                            mContext.getApplicationContext().startActivity(intent);
                        }
                    }
                    return;

                    case 21: {
                        intent.setClass(mContext.getApplicationContext(),
                                ProductDetailWap.class);
                        // Unlike the other cases, id is read with getString, which throws when the
                        // key is absent, so such a payload opens nothing. The redirect extra here
                        // is keyed RedirectUrl, with this capitalisation.
                        intent.putExtra("id", jsonObj.getString("id"))
                                .putExtra("RedirectUrl", redirectUrl);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    // Types 22, 23 and 24 send the same two extras, id and redirecturl, to the
                    // events, shop and rob detail screens.
                    case 22: {
                        intent.setClass(mContext.getApplicationContext(),
                                EventsDetailActivity.class);
                        intent.putExtra("id", id)
                                .putExtra("redirecturl", redirectUrl);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    case 23: {
                        intent.setClass(mContext.getApplicationContext(),
                                ShopDetailWeb.class);
                        intent.putExtra("id", id)
                                .putExtra("redirecturl", redirectUrl);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    case 24: {
                        intent.setClass(mContext.getApplicationContext(),
                                RobDetailWeb.class);
                        intent.putExtra("id", id)
                                .putExtra("redirecturl", redirectUrl);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    case 30: {
                        intent.setClass(mContext.getApplicationContext(),
                                DynamicContentActivity.class);
                        // Type 30 sends the id under the key postid.
                        intent.putExtra("postid", id)
                                .putExtra("redirecturl", redirectUrl);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    // Types 31 and 32 open the same screen and differ only in tab_type, 0 or 1.
                    case 31: {
                        intent.setClass(mContext.getApplicationContext(),
                                CircleMsgActivity.class).putExtra("tab_type", 0);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    case 32: {
                        intent.setClass(mContext.getApplicationContext(),
                                CircleMsgActivity.class).putExtra("tab_type", 1);
                        mContext.getApplicationContext().startActivity(intent);
                    }
                    return;

                    // The two service types build a new Intent without the new-task flag and pass
                    // the type itself as an int extra.
                    case 999999: {
                        mContext.getApplicationContext().startService(
                                new Intent(mContext, LocalService.class).putExtra("type", type)
                        );
                    }
                    return;

                    case 999998: {
                        mContext.getApplicationContext().startService(
                                new Intent(mContext, UpBusAlarmService.class).putExtra("type", type)
                        );
                    }
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
