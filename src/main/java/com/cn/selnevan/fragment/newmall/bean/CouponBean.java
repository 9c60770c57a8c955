/*
 * Serializable coupon record returned by the server, able to hold nested child coupons.
 */
package com.cn.selnevan.fragment.newmall.bean;

import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**服务器返回的优惠券数据结构
 */
public class CouponBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String couponId; //优惠券ID
    public String couponName; //优惠券名字
    public String couponValue; //优惠券面值
    public String startTime; //有效期开始
    public String endTime; //有效期结束
    /**
     * Created empty, so reading it before any assignment gives an empty list, not null.
     */
    public ArrayList<CouponBean> children = new ArrayList<>(); //子项
}
