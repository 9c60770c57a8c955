package com.cn.selnevan.model;

import java.util.List;

/**
 * One programme of a channel's EPG day (BusDataParser2.parseEpgList); epgList is the whole day
 * the programme belongs to.
 */
public class EPGChannelDetailModel extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String epgId;
    public String channelId;
    public String channelName;
    public String epgName; //节目名
    public String epgAllName;
    public String epgDate; //日期
    public String epgTime; //开始时间
    public String eId;
    public List<String> flowUrls; //播放地址
    public String imgUrl;
    public List<EPGChannelDetailModel> epgList;
}
