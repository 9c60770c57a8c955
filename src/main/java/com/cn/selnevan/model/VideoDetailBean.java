package com.cn.selnevan.model;

import java.util.ArrayList;

/**
 * A live TV channel of the channel list: its streams, preview image and the current and next
 * programme (BusDataParser2.parseVideoList).
 */
public class VideoDetailBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String channelId;
    public String channelName;
    public ArrayList<String> flowUrls = new ArrayList<String>(); //播放地址
    public String imgUrl; //预览图
    public String sId;
    public String epgId;
    public String channelLogo; //台标
    public String nowEpgName; //当前节目
    public String nowEpgTime;
    public String nextEpgName; //下一节目
    public String nextEpgTime;
}
