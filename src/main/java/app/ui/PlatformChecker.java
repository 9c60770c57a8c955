package app.ui;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.tencent.qq.QQ;

/**
 * Platforms that share through their own client app, so no edit page is shown for them.
 */
final class PlatformChecker {

    static boolean isClientSharePlatform(String name) {
        return Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name) || QQ.NAME.equals(name);
    }
}
