package com.cn.selnevan.model;

import com.cn.selnevan.util.update.VersionInfoBean;

/**
 * 广告实体. One bean serves two uses: an advert of a banner or list (AdvertParser,
 * AdResponseHandler2), and the app configuration of the version response (AppConfigCallback),
 * kept as MyApplication.busAdBean. advert_id is the bean's key.
 */
public class BusAdBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;

    /** advert_id */
    public String advertId;
    /** typeid: id of the target item (event, product, news ...) */
    public String typeId;
    public String title;
    /** 图片地址 */
    public String pic;
    /** 0 ad page, 1 event, 2 product, 3 street event, 4 news, 5 shop, 6 rob */
    public int type;
    /** 跳转地址 */
    public String redirect;
    public String shareContent;
    public String shareParam;

    /** From the version response: "pushbug", crash reports are uploaded when set. */
    public boolean pushBugEnabled;
    /** "reddot": task and check-in badges are fetched when set. */
    public boolean redDotEnabled;
    /** "adloading": picture of the loading dialog, downloaded into the app folder at start. */
    public String adLoading;
    /** Local clock minus the server's "t", in seconds. */
    public int timeOffset;
    /** The start ("advert") image: title, pic, intro, redirect. */
    public String advertTitle;
    public String advertPic;
    public String advertIntro;
    public String advertRedirect;
    /** "updated": the server's bus-data versions of lines, stations, up/down and line stations. */
    public int lineValue;
    public int stValue;
    public int updownValue;
    public int lineStValue;
    public VersionInfoBean versionInfo;
    public String refCode;

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public String getAdId() {
        return advertId;
    }
}
