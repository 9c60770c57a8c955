/*
 * Serializable third-party ad with a title, description, image and link addresses, a display
 * tracking URL, a click URL and an advert id.
 */
package com.cn.selnevan.model;

import java.io.Serializable;

/**
 * 第三方组件广告实体
 */
public class ThirdAdBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 标题 */
    public String title;
    /** 内容 */
    public String description;
    /** 图片地址 */
    public String imageUrl;
    /** 链接地址 */
    public String linkUrl;
    /** 展示统计地址 */
    public String trackUrl;
    public String advertId;
    /** 点击地址 */
    public String clickUrl;
}
