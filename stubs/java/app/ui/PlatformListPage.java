// Stand-in for the share SDK's platform-list page (OnekeyShare's page that ShareSender loads by
// name for either theme): a dialog with one row per platform that the ShareSDK stand-in hands out
// (Wechat, WechatMoments, SinaWeibo, QQ), less the hidden ones. A tap on a row closes it and hands
// that platform with the share fields back through the theme callback, which shares on it; the
// ShareSDK stand-in answers that share with cancel. The edit page of a named platform is the same
// dialog with that platform alone: no text is edited.
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;

final class PlatformListPage extends GuideHost {
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME};

    @Override
    void show(Context context, Intent intent) {
        ArrayList<Platform> platforms = new ArrayList<Platform>();
        for (String name : PLATFORMS) {
            if (hiddenPlatforms == null || !hiddenPlatforms.containsKey(name)) {
                platforms.add(ShareSDK.getPlatform(name));
            }
        }
        showEditPage(context, platforms);
    }

    @Override
    void showEditPage(Context context, ArrayList<Platform> platforms) {
        Dialog dialog = new Dialog(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (Platform platform : platforms) {
            if (platform == null) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(platform.getName());
            row.setPadding(40, 30, 40, 30);
            row.setOnClickListener(view -> {
                dialog.dismiss();
                HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
                shareData.put(platform, shareParamsMap);
                if (themeShareCallback != null) {
                    themeShareCallback.doShare(shareData);
                }
            });
            rows.addView(row);
        }
        dialog.setContentView(rows);
        dialog.show();
    }
}
