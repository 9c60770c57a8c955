/*
 * Shows the outcome of a finished purchase using values passed in the launching Intent: the result
 * message, product picture and text, spec, quantity, price, postage, a combined payment amount,
 * and an optional coupon section with one row per child coupon. initView binds the widgets.
 * initData posts to the two market fragments' static handlers and hooks up the two buttons.
 * initListener fills the widgets from the extras and keeps the product bean and a source tag in
 * fields. onClick then uses those fields to open the order list or to go back to shopping.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.CouponRuleClickListener;
import app.ui.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.mall.bean.ProductDetailBean;
import com.cn.selnevan.fragment.newmall.bean.CouponBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;

public class PaymentResultActivity extends BaseActivity {

    private TextView resultText;

    private ImageView goodsImage;

    private TextView goodsInfoText;

    private TextView goldText;

    private TextView standardText;

    private TextView productNumText;

    private TextView commodityPriceText;

    private TextView postageText;

    private TextView postageLabel;

    private TextView payMoneyText;

    private View checkMyOrderText;//查看我的订单

    private View continueShoppingText;//继续购物

    /**
     * Set in initListener from the "data" extra; onClick reads its title, category and stock, so
     * it must be filled before any click is handled.
     */
    ProductDetailBean productDetail;

    /**
     * Copied from the "tag" extra; when it equals "LifeMarketFragment", continue shopping goes
     * back to the caller instead of opening a new mall screen.
     */
    private String sourceTag ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.payment_results_layout);

        super.onCreate(savedInstanceState);
    }

    /**
     * Looks up every widget used later; initData and initListener dereference these fields, so
     * this lookup has to run before them.
     */
    @Override
    protected final void initView() {
        resultText = (TextView) getView(R.id.result_tv);
        payMoneyText = (TextView) getView(R.id.paymoney);
        goodsImage = (ImageView) getView(R.id.good_order_img);
        goodsInfoText = (TextView) getView(R.id.good_information);
        goldText = (TextView) getView(R.id.gold_tv);
        standardText = (TextView) getView(R.id.standard_tv);
        productNumText = (TextView) getView(R.id.productnum_tv);
        commodityPriceText = (TextView) getView(R.id.commodityprice_text);
        postageText = (TextView) getView(R.id.postage_text);
        postageLabel = (TextView) getView(R.id.four_text);
        checkMyOrderText = getView(R.id.checkmyorder_text);
        continueShoppingText = getView(R.id.continue_shopping_text);
    }

    @Override
    protected final void initData() {

        // Sends empty message 0 to each of the two market fragments' static handlers; the null
        // checks skip any fragment whose handler is not currently set.
        if (LifeMarketFragment.handler != null) {
            LifeMarketFragment.handler.sendEmptyMessage(0);
        }
        if (LifeMarketFragment_2.handler != null) {
            LifeMarketFragment_2.handler.sendEmptyMessage(0);
        }
        // Both buttons route to this activity's onClick, which dispatches on view id.
        checkMyOrderText.setOnClickListener(this);
        continueShoppingText.setOnClickListener(this);
    }

    @Override
    protected final void initListener() {
        // Kept in a field so the continue-shopping branch of onClick can compare it later.
        sourceTag= getIntent().getStringExtra("tag");
        String result = getIntent().getStringExtra("msg");
        // A missing or invalid message leaves result_tv with the text the layout gives it.
        if (StringUtils.isValid(result)) {
            resultText.setText(result);
        }
        // productDetail is dereferenced right below and in onClick, so the launching Intent must
        // carry a ProductDetailBean under "data".
        productDetail = (ProductDetailBean)getIntent().getSerializableExtra("data");
        //显示图片
        imageLoader.displayImage(productDetail.detail, goodsImage, displayOptions);
        //显示商品信息
        goodsInfoText.setText(productDetail.subtitle);
        //显示金币
        goldText.setText(getIntent().getStringExtra("produtPrice"));
        //显示商品价格
        commodityPriceText.setText(getIntent().getStringExtra("count"));
        //显示规格
        standardText.setText(getIntent().getStringExtra("standardName"));
        //显示商品数目
        productNumText.setText(getIntent().getStringExtra("productNum") + getString(R.string.unit_num_2));
        //显示邮费  运费
        String express = getIntent().getStringExtra("express");
        // The postage label and value are shown together only when an express amount is present,
        // e.g. "10" is shown as 10 followed by the coin unit; otherwise both are hidden.
        if (StringUtils.isValid(express)) {
            postageText.setVisibility(View.VISIBLE);
            postageLabel.setVisibility(View.VISIBLE);
            postageText.setText(express + getString(R.string.unit_coin));
        } else {
            postageLabel.setVisibility(View.GONE);
            postageText.setVisibility(View.GONE);
        }
        String payGold = getIntent().getStringExtra("payGold");
        String payIntegral = getIntent().getStringExtra("payIntegral");
        // Builds the paid amount from points and gold, leaving out any part that is missing or
        // exactly "0": payIntegral "50" with payGold "20" gives "50<points unit>+20<coin unit>",
        // payGold "20" alone gives "20<coin unit>", and neither leaves pay null.
        String pay = null;
        //显示支付金额
        if (StringUtils.isValid(payIntegral) && !"0".equals(payIntegral)) {
            pay = payIntegral + getString(R.string.unit_intrgal);
        }
        if (StringUtils.isValid(payGold) && !"0".equals(payGold)) {
            if (StringUtils.isValid(pay)) {
                pay += "+" + payGold + getString(R.string.unit_coin);
            }else {
                pay = payGold + getString(R.string.unit_coin);
            }
        }
        payMoneyText.setText(pay);
        //显示优惠券
        Serializable couponBean = getIntent().getSerializableExtra("resultBean");
        // The coupon section keeps its layout default unless a "resultBean" extra is present, and
        // that extra must be a CouponBean for the cast below.
        if (couponBean != null) {
            CouponBean thisCoupon = (CouponBean) couponBean;

            LinearLayout linearLayout = (LinearLayout) getView(R.id.couponlayout);
            linearLayout.setVisibility(View.VISIBLE);
            TextView timeText = (TextView) getView(R.id.time_tv);
            // Shows the validity range as the deadline label, startTime, the "to" string, then
            // endTime.
            timeText.setText(getString(R.string.deathline_time) + thisCoupon.startTime + getString(R.string.to) + thisCoupon.endTime);

            LinearLayout couponContent = (LinearLayout) getView(R.id.coupon_content);
            // Rows are rebuilt only when child coupons exist; removeAllViews drops whatever
            // coupon_content held before the new rows are added.
            if (thisCoupon.children != null && !thisCoupon.children.isEmpty()) {
                couponContent.removeAllViews();
                int size = thisCoupon.children.size();
                LayoutInflater from = LayoutInflater.from(this);
                for (int i = 0; i < size; i++) {
                    View couponitemview = from.inflate(R.layout.coupon_item, null);
                    couponContent.addView(couponitemview);
                    CouponBean couponBean1 = thisCoupon.children.get(i);
                    TextView indexText = (TextView) couponitemview.findViewById(R.id.couponindex_tv);//优惠券序号
                    TextView couponNumText = (TextView) couponitemview.findViewById(R.id.couponnum_tv);//优惠券编号
                    ImageView qrcodeImage = (ImageView) couponitemview.findViewById(R.id.qrcode_imageview);//优惠券二维码
                    // Numbering is 1-based, so child 0 is labelled with the coupon name followed
                    // by " 1".
                    indexText.setText(getString(R.string.coupon_name) + " " + (i + 1));
                    String couponNum = couponBean1.couponId;
                    couponNumText.setText(couponBean1.couponId);
                    View line = couponitemview.findViewById(R.id.line);
                    // The divider is hidden only on the last row, e.g. with 3 children rows 0 and
                    // 1 keep it and row 2 loses it.
                    if (i == size - 1) {
                        line.setVisibility(View.GONE);
                    }
                    // Each QR image gets its own listener carrying that child's couponId.
                    qrcodeImage.setOnClickListener(new CouponRuleClickListener(this, couponNum));
                }
            }
        }
    }

    /**
     * Dispatches on view id; the cases read productDetail and sourceTag, both filled in
     * initListener.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.goodsinfo_layout://商品信息
                startActivity(new Intent(this, ProductDetailWap.class).putExtra("id", productDetail.title).putExtra("RedirectUrl",productDetail.category));
                break;
            case R.id.checkmyorder_text://查看我的订单

                startActivity(new Intent(this, MyOrderFragmentActivity.class).putExtra("GoodsTypeId",productDetail.stock));
                break;
            case R.id.continue_shopping_text://继续购物
                // When opened from LifeMarketFragment, returns goback=true to the caller and
                // leaves through the normal back path instead of starting another mall screen.
                if("LifeMarketFragment".equals(sourceTag)){
                    setResult(Activity.RESULT_OK,new Intent().putExtra("goback",true));
                    this.onBackPressed();
                    return;
                }
                // Otherwise opens MallFragmentActivity titled with the Lifesupermarket string,
                // then sets the same goback result and finishes this screen.
                startActivity(new Intent(this, MallFragmentActivity.class)
                        .putExtra("name", getString(R.string.Lifesupermarket)));
                setResult(Activity.RESULT_OK,new Intent().putExtra("goback",true));
                finish();
                break;
        }
    }
}
