/*
 * Serializable ad-slot settings: an on/off flag, ad id, display count, refresh interval, a URL and
 * a size that defaults to "320x48".
 */
package com.cn.selnevan.model;

import java.io.Serializable;

/**
 * cpm开关实体
 */
public class CpmSwitchBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 是否开启 */
    public boolean enabled;
    /** 广告id */
    public String adId;
    /** 广告展示次数 */
    public int displayCount;
    /** 广告展示频率 */
    public int refreshInterval;
    /** 广告尺寸 */
    public String adSize = "320x48";
    public String adUrl;
}
