// Stand-in for ShareSDK's Tencent QQ platform: its name; sharing answers as Platform does (cancel).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
