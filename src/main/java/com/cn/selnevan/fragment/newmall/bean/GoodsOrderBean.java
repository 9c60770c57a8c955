package com.cn.selnevan.fragment.newmall.bean;

import com.cn.selnevan.model.BusBaseBean;

/**
 * One row of the order list (physical goods or coupon orders), as GoodsOrderListCallback
 * reads it; the detail screens receive it through the "data" extra.
 */
public class GoodsOrderBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String orderId; //订单编号
    public String thumb; //商品图片
    public String name; //商品名称
    public String goodsId; //商品ID
    public String userId;
    public String payTime; //支付时间
    public String amount; //数量
    public String spec; //规格
    public String orderUrl; //商品页面地址
    public String price; //单价
    public String pay; //实付
    public int priceUnit; //0积分 1智慧币 2元
}
