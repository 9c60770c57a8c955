package com.cn.selnevan.fragment.newmall.bean;

import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**
 * Order detail as OrderDetailCallback reads it. Each coupon code of the order is a child bean in
 * codes holding only code and state.
 */
public class OrderDetailBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String orderId; //订单编号
    public String thumbUrl;
    public String startTime; //有效期开始
    public String endTime; //有效期结束
    public String payTime; //支付时间
    public double gold; //智慧币
    public int integral; //积分
    public String spec; //规格
    public String expressTime;
    public String expressName;
    public String expressNo;
    public String address;
    public String name;
    public String phone;
    public String takeAddress; //自提地址
    public String takePhone;
    public String price;
    public int priceUnit;
    public int expressType; //发货方式
    public String amount; //数量
    public String goodsId;
    public String redirectUrl;
    public ArrayList<OrderDetailBean> codes = new ArrayList<OrderDetailBean>(); //券码
    public String code;
    public int state; //券码状态
}
