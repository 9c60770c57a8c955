/*
 * Order confirmation screen for one mall product: it reads the product, chosen standard, quantity
 * and converted price from the launching intent, lets the user pick express delivery or self
 * pickup and toggle a points deduction, and shows the resulting totals. refreshPrice computes
 * payIntegral, payGold and shortfall, and the delivery buttons call it again so those fields
 * follow the selection. The pay button checks for a delivery address, then either opens
 * PayActivity when shortfall is set or shows a confirmation dialog. Static helpers such as
 * submitOrder, openResultPage and the accessors take the activity as an argument, so separate
 * listener and callback classes can read and drive its private state. A RESULT_OK from the result
 * page closes this screen and passes the same data on.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.AddressDetailCallback;
import app.ui.AddressLoadCallback;
import app.ui.ApiClient;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.ConfirmDialogListener;
import app.ui.ConfirmationCheckListener;
import app.ui.CouponSelectCallback;
import app.ui.FormRequest;
import app.ui.MallDataSource;
import app.ui.MoneyFetcher;
import app.ui.PayResultCallback;
import app.ui.ProfileRefreshCallback;
import app.ui.ScreenUtils;
import app.ui.ShopUrls;
import app.ui.StringUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.mall.PayActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.mall.bean.ProductDetailBean;
import com.cn.selnevan.fragment.user.MyAddressActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.math.BigDecimal;

public class ConfirmationOrderActivity extends BaseActivity {
    public Dialog loadingDialog;
    /**
     * 1 means express delivery and 2 self pickup; it stays 0 when the product offers no delivery
     * choice, and then no postage is added and no contact details are sent with the order.
     */
    private int sendType; //发货方式
    /**
     * All arrive as intent extras in initListener; count is parsed by refreshPrice, and in the
     * priceType 1 branch a null or non-numeric value makes new BigDecimal throw.
     */
    private String standardId, standardName, number, count, productPrice;  //number（购买数量），count（折合智慧币数额）
    private ProductDetailBean productDetail;
    /**
     * payIntegral and payGold are the points and coin amounts sent with the order and passed to
     * the result page; null means that currency is not used.
     */
    String unitText, payIntegral = null, payGold = null;
    private String shortfall, totalPrice;  //shortfall（额外需要智慧币数量），totalPrice（总共需要智慧币数量）
    /**
     * Hold the flags refreshPrice last received.
     */
    public boolean isExpressSelected, isIntegralChecked;
    private LinearLayout priceLayout;
    private View sendTypeLayout, expressLayout, doorSelfLayout, userAddressLayout, selfGetLayout, emptyAddressTv, //address未获取时
                 postLayout,   //不配送的商品没有快递运费
                 switchLayout, deductionLayout;
    private ImageView expressImageView, pickupImageView, goodOrderImg;//发货方式ImageView
    private TextView nameTv, phoneNumberTv, addressTv, //收货人信息
                     selfGetTelTv, selfGetAddressTv, goodInformationTv, goldTv, standardTv, productNumTv, //自取地址，商品信息
                     myIntegralTv, myGoldTv, maxIntegralTv, maxGoldTv, //我的积分，我的智慧币,最多可用积分及智慧币
                     productPriceTv, postageTv, deductionTv, totalPriceTv, needPayTv, //商品金额，运费，抵扣，总价，应付
                     productPriceUnitTv, postageUnitTv, deductionUnitTv, totalPriceUnitTv, needPayUnitTv, //前面TextView的共同单位：积分，智慧币
                     notEnoughTv, replaceTv, payBuyTv,  unitTv; //余额不足提示、智慧币兑换提示、支付按钮、单位
    /**
     * Maps any string StringUtils.isValid rejects to an empty string and returns the rest
     * unchanged.
     */
    public static String validOrEmpty(String s) {
        if (!StringUtils.isValid(s)) return "";
        return s;
    }
    private ToggleButton switchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.confirmationorder_activity);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        priceLayout = (LinearLayout) findView(R.id.price_layout);
        // Alpha 180 out of 255 makes the price bar's background drawable partly transparent
        // without touching its child views.
        priceLayout.getBackground().setAlpha(180);
        sendTypeLayout = findView(R.id.sendtypelayout);
        expressLayout = findView(R.id.express_layout);
        doorSelfLayout = findView(R.id.doorSelf_layout);
        expressImageView = (ImageView) findView(R.id.express_imageview);
        pickupImageView = (ImageView) findView(R.id.pickup_imageview);
        userAddressLayout = findView(R.id.useraddress_layout);
        selfGetLayout = findView(R.id.selfget_layout);
        emptyAddressTv = findView(R.id.empty_address_tv);
        nameTv = (TextView) findView(R.id.name_tv);
        phoneNumberTv = (TextView) findView(R.id.phonenumber_tv);
        addressTv = (TextView) findView(R.id.address_tv);
        selfGetTelTv = (TextView) findView(R.id.selfget_tel_tv);
        selfGetAddressTv = (TextView) findView(R.id.selfget_address_tv);
        goodOrderImg = (ImageView) findView(R.id.good_order_img);
        goodInformationTv = (TextView) findView(R.id.good_information);
        goldTv = (TextView) findView(R.id.gold_tv);
        standardTv = (TextView) findView(R.id.standard_tv);
        productNumTv = (TextView) findView(R.id.productnum_tv);
        myGoldTv = (TextView) findView(R.id.mygold_tv);
        myIntegralTv = (TextView) findView(R.id.myintegral_tv);
        switchLayout = findView(R.id.switchlayout);
        switchBtn = (ToggleButton) findView(R.id.switch_btn);
        maxIntegralTv = (TextView) findView(R.id.maxintegral_tv);
        maxGoldTv = (TextView) findView(R.id.maxgold_tv);
        deductionLayout = findView(R.id.deductionlayout);
        productPriceTv = (TextView) findView(R.id.productprice_tv);
        postLayout = findView(R.id.postlayout);
        postageTv = (TextView) findView(R.id.postage_tv);
        deductionTv = (TextView) findView(R.id.deduction_tv);
        totalPriceTv = (TextView) findView(R.id.totalprice_tv);
        unitTv = (TextView) findView(R.id.unit_tv);
        productPriceUnitTv = (TextView) findView(R.id.productpriceunit_tv);
        postageUnitTv = (TextView) findView(R.id.postageunit_tv);
        deductionUnitTv = (TextView) findView(R.id.deductionunit_tv);
        totalPriceUnitTv = (TextView) findView(R.id.totalpriceunit_tv);
        needPayUnitTv = (TextView) findView(R.id.needpayunit_tv);
        notEnoughTv = (TextView) findView(R.id.notenough_tv);
        replaceTv = (TextView) findView(R.id.replace_tv);
        needPayTv = (TextView) findView(R.id.needpay_tv);
        payBuyTv = (TextView) findView(R.id.paybuy);
    }

    @Override
    protected final void initData() {
        // Clicks on all of these are handled by this activity's onClick; the toggle has its own
        // listener class.
        emptyAddressTv.setOnClickListener(this);
        userAddressLayout.setOnClickListener(this);
        expressLayout.setOnClickListener(this);
        doorSelfLayout.setOnClickListener(this);
        payBuyTv.setOnClickListener(this);
        switchBtn.setOnCheckedChangeListener(new ConfirmationCheckListener(ConfirmationOrderActivity.this));
        MoneyFetcher.fetch(ConfirmationOrderActivity.this, null, new ProfileRefreshCallback(ConfirmationOrderActivity.this));
    }

    @Override
    protected final void initListener() {
        // productDetail is dereferenced right after this, so the "data" extra must be present.
        productDetail = (ProductDetailBean) getIntent().getSerializableExtra("data");
        standardId = getIntent().getStringExtra("standardId");
        standardName = getIntent().getStringExtra("standardName");
        number = getIntent().getStringExtra("number");
        count = getIntent().getStringExtra("count");
        productPrice = getIntent().getStringExtra("productPrice");
        // The deduction switch row is hidden for priceType 0 or when minCount is 0 or less.
        switchLayout.setVisibility(productDetail.priceType == 0 || productDetail.minCount <= 0 ? View.GONE : View.VISIBLE);
        // stock 0 is the case that offers delivery; maxCount then picks the options: 0 shows both
        // express and pickup, 1 only express, 2 only pickup.
        if (productDetail.stock == 0){
            sendTypeLayout.setVisibility(View.VISIBLE);
            expressLayout.setVisibility(productDetail.maxCount == 0 || 1 == productDetail.maxCount ? View.VISIBLE : View.GONE);
            doorSelfLayout.setVisibility(productDetail.maxCount == 0 || 2 == productDetail.maxCount ? View.VISIBLE : View.GONE);
            // setSendType turns maxCount 0 into 1, so when both options are offered express is
            // preselected.
            setSendType(productDetail.maxCount);
        }else {
            // Without a delivery choice both the address and pickup panels are hidden and sendType
            // stays 0.
            sendTypeLayout.setVisibility(View.GONE);
            userAddressLayout.setVisibility(View.GONE);
            selfGetLayout.setVisibility(View.GONE);
        }
        deductionLayout.setVisibility(productDetail.minCount > 0 ? View.VISIBLE : View.GONE);
        // The unit label comes from unitNameResIds by priceType and is copied into every price
        // unit view below.
        unitText = getString(ProductDetailBean.unitNameResIds.get(productDetail.priceType));
        selfGetTelTv.setText(productDetail.specification);
        selfGetAddressTv.setText(productDetail.origin);
        imageLoader.displayImage(productDetail.detail, goodOrderImg, displayOptions);
        goodInformationTv.setText(productDetail.subtitle);
        goldTv.setText(productPrice);
        standardTv.setText(standardName);
        productNumTv.setText(number);
        // Pickup-only products show zero postage; otherwise brand is shown as the postage amount.
        postageTv.setText(productDetail.maxCount == 2 ? "0" : productDetail.brand);
        productPriceTv.setText(count);
        productPriceUnitTv.setText(unitText);
        totalPriceUnitTv.setText(unitText);
        deductionUnitTv.setText(unitText);
        unitTv.setText(unitText);
        needPayUnitTv.setText(unitText);
        // MyApplication.zoomFactor is the coin balance and MyApplication.counter the points
        // balance shown here; refreshPrice reads the same two values.
        myGoldTv.setText(new StringBuilder().append(MyApplication.zoomFactor).toString());
        myIntegralTv.setText(new StringBuilder().append(MyApplication.counter).toString());
        // Points are deducted in blocks of 200, so the switch starts on and is usable only when
        // the product allows a deduction and the user holds at least one full block.
        switchBtn.setChecked(productDetail.minCount > 0 && MyApplication.counter >= 200);
        switchBtn.setEnabled(productDetail.minCount > 0 && MyApplication.counter >= 200);
        // First calculation: delivery counts only when sendType is 1, and the deduction starts on
        // for every priceType 1 product.
        refreshPrice(sendType == 1, productDetail.priceType == 1);
        // The default address is requested only while ScreenUtils.verboseEnabled is set; the
        // request is signed with the euid, keyed by the user's phone, and AddressDetailCallback
        // receives the reply.
        if (ScreenUtils.verboseEnabled) {
            final ApiClient apiClient = ApiClient.Holder.getInstance();
            final AddressLoadCallback addressLoadCallback
                    = new AddressLoadCallback(ConfirmationOrderActivity.this);
            String signData = MyApplication.getEuid();
            String url = ShopUrls.defaultAddrPath + "?euid=" + MyApplication.userCenter.phone;
            new FormRequest(ConfirmationOrderActivity.this).getWithSignature(
                    Config.testGoodsUrl, new String[]{signData}, url,
                    new AddressDetailCallback(apiClient, addressLoadCallback));
        }
    }

    /**
     * Recomputes the price views and the shared payIntegral, payGold and shortfall fields; deliver
     * adds postage only together with sendType 1, and integral affects the amounts only in the
     * priceType 1 branch.
     */
    private void refreshPrice(boolean deliver, boolean integral) {
        // The postage row shows only for delivery with a non-empty postage other than the text
        // "0".
        postLayout.setVisibility(deliver && StringUtils.isValid(productDetail.brand) && !"0".equals(productDetail.brand) ? View.VISIBLE : View.GONE);
        isExpressSelected = deliver;
        isIntegralChecked = integral;
        // Cleared first so that a branch which finds no shortfall, or skips the calculation,
        // leaves it null.
        shortfall = null;
        if (productDetail.priceType == 1) {
            // Usable points are the smaller of the balance and minCount, rounded down to whole
            // 200-point blocks worth one coin each; e.g. 650 points with minCount 500 gives 500,
            // counter 2, integralNum 400 and a deduction of -2.
            int minCount = MyApplication.counter >= productDetail.minCount ? productDetail.minCount : MyApplication.counter;
            int counter = minCount / 200;
            int integralNum = counter * 200;
            if (integral) {
                deductionTv.setText("-" + counter);
                payIntegral = new StringBuilder().append(integralNum).toString();
            } else {
                deductionTv.setText("0");
                payIntegral = null;
            }
            maxIntegralTv.setText(new StringBuilder().append(integralNum).toString());
            maxGoldTv.setText(new StringBuilder().append(counter).toString());
            BigDecimal myGold = new BigDecimal(new StringBuilder().append(MyApplication.zoomFactor).toString());
            // count must be a numeric string here, since new BigDecimal throws on null or
            // non-numeric text.
            BigDecimal productBd = new BigDecimal(count);
            // Postage is added only when express is the current sendType and the caller also
            // passed deliver as true.
            if (sendType == 1 && deliver && StringUtils.isValid(productDetail.brand)) {
                productBd = productBd.add(new BigDecimal(productDetail.brand));
            }
            // Without the deduction the total is price plus postage; with it, counter coins are
            // subtracted. Any part above the coin balance becomes shortfall, e.g. price 30,
            // postage 5, counter 2 and 20 coins give a total of 33 and a shortfall of 13.
            if (!integral) {
                totalPrice = String.valueOf(productBd);
                BigDecimal annotated = productBd.subtract(myGold);
                if (annotated.doubleValue() > 0) shortfall = String.valueOf(annotated);
            } else {
                BigDecimal integralBd = new BigDecimal(new StringBuilder().append(counter).toString());
                totalPrice = String.valueOf(productBd.subtract(integralBd));
                BigDecimal annotated = new BigDecimal(totalPrice).subtract(myGold);
                if (annotated.doubleValue() > 0) shortfall = String.valueOf(annotated);
            }
            // In this branch the whole total, after any deduction, is paid in coins.
            payGold = totalPrice;
            totalPriceTv.setText(totalPrice);
            needPayTv.setText(totalPrice);
        } else {
            // The other priceType branch, priced in points: if count is missing or not a number
            // nothing here is updated, so the views keep their previous values and shortfall stays
            // null.
            if (StringUtils.isValid(count)
                && (AppUtils.isDigits(count) || AppUtils.isDecimal(count))) {
                // The cast truncates a decimal count, e.g. 999.9 becomes 999 points.
                int integralNum = (int) Double.parseDouble(count);
                // Balance below the price: the product is paid in coins instead, with whole points
                // blocks taken off.
                if (MyApplication.counter < integralNum) {
                    // integralVal is the price in coins with partial blocks rounded up: 1000
                    // points gives 5, 1001 gives 6.
                    int integralVal = integralNum % 200 == 0 ? integralNum / 200 : integralNum / 200 +1;
                    // counter is how many full 200-point blocks the balance covers; each is spent
                    // as 200 points in payIntegral.
                    int counter = MyApplication.counter / 200;
                    if (counter > 0) {
                        payIntegral = new StringBuilder().append(counter * 200).toString();
                    } else payIntegral = null;
                    // resevered is the coin value of those blocks plus the coin balance.
                    BigDecimal resevered  = new BigDecimal(new StringBuilder().append(counter).toString())
                            .add(new BigDecimal(new StringBuilder().append(MyApplication.zoomFactor).toString()));//预留积分和智慧币
                    BigDecimal annotated;
                    // With express postage the total reads as points plus postage, and annotated
                    // adds the postage to the coin price.
                    if (sendType == 1 && deliver && StringUtils.isValid(productDetail.brand)) {
                        totalPriceTv.setText(
                                new StringBuilder().
                                        append(count).append(getString(R.string.unit_intrgal)).
                                        append("+").append(productDetail.brand).toString());
                        totalPriceUnitTv.setText(R.string.unit_coin);
                        annotated = new BigDecimal(new StringBuilder().append(integralVal).toString())
                                .add(new BigDecimal(productDetail.brand));
                    } else {
                        totalPriceTv.setText(count);
                        totalPriceUnitTv.setText(R.string.unit_intrgal);
                        annotated = new BigDecimal(new StringBuilder().append(integralVal).toString());
                    }
                    // Worked example without postage: count 1000, 450 points and 3 coins give
                    // integralVal 5, counter 2, payIntegral 400, resevered 5 and shortage 5 - 2 -
                    // 5 = -2, so shortfall stays null and payGold is 3.
                    BigDecimal shortage = annotated.subtract(new BigDecimal(new StringBuilder().append(counter).toString())).subtract(resevered);
                    notEnoughTv.setVisibility(View.VISIBLE);
                    payGold = "" + annotated.subtract(new BigDecimal(new StringBuilder().append(counter).toString()));
                    // The message wording depends on whether shortage is positive; both quote
                    // annotated, the coin price including any postage.
                    if (shortage.doubleValue() > 0.0) { //智慧币和积分余额不足
                        shortfall = String.valueOf(shortage);
                        notEnoughTv.setText(getString(R.string.scoreandgold_notenough)
                                + annotated + getString(R.string.notenough_suffix));
                    }else {
                        shortfall = null;
                        notEnoughTv.setText(getString(R.string.score_notenough)
                                + annotated + getString(R.string.notenough_suffix));
                    }
                    needPayTv.setText(new StringBuilder().append(payGold).toString());
                    needPayUnitTv.setText(R.string.unit_coin);
                    // The substitution note shows only when at least one points block is applied.
                    if (counter > 0) {
                        replaceTv.setVisibility(View.VISIBLE);
                        replaceTv.setText(getString(R.string.hasuse) +(counter * 200) + getString(R.string.hasuse_2)
                                + counter + getString(R.string.unit_coin));
                    } else replaceTv.setVisibility(View.GONE);
                } else {
                    // Balance covers the price: points pay for the product, and postage, if any,
                    // is paid separately in coins.
                    if (sendType == 1 && deliver
                            && StringUtils.isValid(productDetail.brand)
                            && !"0".equals(productDetail.brand)) {
                        payGold = productDetail.brand;
                        payIntegral = count;
                        totalPriceTv.setText(
                                new  StringBuilder().
                                        append(count).append(getString(R.string.unit_intrgal)).
                                        append("+").append(productDetail.brand).toString());
                        totalPriceUnitTv.setText(R.string.unit_coin);
                        needPayTv.setText(new StringBuilder().append(count)
                                .append(getString(R.string.unit_intrgal)).append("+").append(productDetail.brand)
                                .append(getString(R.string.unit_coin)).toString());
                        needPayUnitTv.setText(null);//智慧币、积分差开显示,此处清除智慧币显示
                        // Only the postage can exceed the coin balance here, so it alone sets
                        // shortfall.
                        BigDecimal annotated = new BigDecimal(productDetail.brand).subtract(new BigDecimal(MyApplication.zoomFactor));
                        if (annotated.doubleValue() > 0) {
                            shortfall = String.valueOf(annotated);
                        }
                    } else {
                        // No postage: the order is paid entirely in points and payGold is null.
                        payGold = null;
                        payIntegral = count;
                        needPayTv.setText(count);
                        needPayUnitTv.setText(R.string.unit_intrgal);
                        totalPriceTv.setText(count);
                        totalPriceUnitTv.setText(R.string.unit_intrgal);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to the NBSEventTrace agent before it is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.express_layout: {
                setSendType(1);
                // The deduction flag comes from the switch only while its row is shown, so a
                // hidden row never applies a deduction.
                refreshPrice(true, switchLayout.isShown() && switchBtn.isChecked());
                break;
            }
            case R.id.doorSelf_layout: {
                setSendType(2);
                refreshPrice(false, switchLayout.isShown() && switchBtn.isChecked());
                break;
            }
            case R.id.paybuy: { //支付下单
                // Express orders need an address; addressTv is filled by onActivityResult from the
                // address list.
                if (1 == sendType && !StringUtils.isValid(addressTv.getText().toString())) {
                    AlertDialog.Builder emptyAddressAlert = new AlertDialog.Builder(ConfirmationOrderActivity.this);
                    emptyAddressAlert.setTitle(R.string.prompt).
                            setMessage(R.string.empty_address).
                            setIcon(android.R.drawable.ic_dialog_alert);
                    emptyAddressAlert.setPositiveButton(R.string.ok, null).show();
                } else {
                    // A shortfall sends the user to PayActivity with payGold as the amount; a
                    // RESULT_OK for request 20000 then fetches the balances again.
                    if (shortfall != null) {
                        startActivityForResult(new Intent (ConfirmationOrderActivity.this, PayActivity.class)
                                .putExtra("count", new StringBuilder().append(payGold).toString()), 20000 );
                    }else {
                        AlertDialog.Builder confirm = new AlertDialog.Builder(ConfirmationOrderActivity.this);
                        confirm.setTitle(R.string.prompt).setIcon(android.R.drawable.ic_dialog_alert).
                                setMessage(R.string.buy_confirm);
                        confirm.setPositiveButton(R.string.ok, new ConfirmDialogListener(ConfirmationOrderActivity.this)).
                                setNegativeButton(R.string.cancel, null).show();
                    }
                }
                break;
            }
            // Both the empty-address prompt and the filled address panel open the address list for
            // request 1112.
            case R.id.empty_address_tv://转往地址列表
            case R.id.useraddress_layout: {
                startActivityForResult(new Intent(this, MyAddressActivity.class), 1112);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Applies a delivery mode: 1 express, 2 pickup, with 0 treated as express, and switches the
     * icons and the address or pickup panel to match. It does not recompute prices, so callers in
     * this class follow it with refreshPrice.
     */
    private void setSendType(int type) {
        if (type == 0) type = 1;
        sendType = type;
        expressImageView.setBackgroundResource(1 == type ? R.drawable.ic_deliver_selected : R.drawable.ic_deliver_normal);
        pickupImageView.setBackgroundResource(2 == type ? R.drawable.ic_deliver_selected : R.drawable.ic_deliver_normal);
        userAddressLayout.setVisibility(1 == type ? View.VISIBLE : View.GONE);
        selfGetLayout.setVisibility(2 == type ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the product's web detail page, passing title as the id and category as the redirect
     * URL.
     */
    public void onGoodsDetail (View v) {
        startActivity(new Intent(ConfirmationOrderActivity.this, ProductDetailWap.class).putExtra("id", productDetail.title).putExtra("RedirectUrl", productDetail.category));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super.onActivityResult is reached only in that
        // case.
        if (resultCode == RESULT_OK) {//如果返回数据
            switch (requestCode) {
                // Filling addressTv here is what lets the pay button pass its address check for
                // express orders.
                case 1112: {//从 地址列表 取得的地址
                    if (data != null) {
                        emptyAddressTv.setVisibility(View.GONE);
                        nameTv.setText(data.getStringExtra("userName"));
                        phoneNumberTv.setText(data.getStringExtra("userTel"));
                        addressTv.setText(data.getStringExtra("address"));
                    }
                    break;
                }
                // Return from PayActivity: balances are fetched again with PayResultCallback.
                case 20000: {//刷新积分数额
                    MoneyFetcher.fetch(ConfirmationOrderActivity.this, null, new PayResultCallback(ConfirmationOrderActivity.this));
                    break;
                }
                // Return from the result page: its data is handed back to this screen's caller and
                // the screen closes.
                case 20002: {
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**提交订单后，根据服务返回结果拼装数据转到成功、失败页面
     * @param payType 成功，失败类型
     * @param msg 失败原因（如有）
     * @param mallBean 订单数据
     */
    public static void openResultPage(ConfirmationOrderActivity context, int payType, String msg, BusBaseBean mallBean) {
        // Builds the result-page extras from current state and on-screen texts, so the price
        // strings carry their unit label appended; express carries the postage only for sendType 1
        // and is empty otherwise.
        Intent intent = new Intent()
                .putExtra("data", context.productDetail)
                .putExtra("standardName", context.standardName)
                .putExtra("produtPrice", new StringBuilder() //折合支付价格，结合单位（智慧币， 积分）
                        .append(context.goldTv.getText().toString())
                        .append(context.unitTv.getText().toString()).toString())
                .putExtra("count", new StringBuilder()//商品本身价格
                        .append(context.productPriceTv.getText().toString())
                        .append(context.productPriceUnitTv.getText().toString()).toString())
                .putExtra("productNum", context.number)
                .putExtra("express", 1 == context.sendType ? context.productDetail.brand : "")//运费（没有为空）
                .putExtra("payGold", context.payGold)//智慧币数量
                .putExtra("payIntegral", context.payIntegral);//实际付款积分
        intent.putExtra("standardId", context.standardId)
                .putExtra("phonenumber", context.phoneNumberTv.getText().toString())//手机
                .putExtra("address", context.addressTv.getText().toString())//收货地址
                .putExtra("name", context.nameTv.getText())//联系人
                .putExtra("sendType", context.sendType);
        intent.putExtra("resultBean", mallBean).putExtra("tag", context.getIntent().getStringExtra("tag"));
        intent.putExtra("msg", msg);

        // payType 0 opens the success page and any other value the failure page; both use request
        // 20002, whose RESULT_OK closes this screen.
        if (payType == 0)
            intent.setClass(context, PaymentResultActivity.class);//0成功
        else
            intent.setClass(context, PaymentFaildActivity.class);//其他失败
        context.startActivityForResult(intent, 20002);//转往结果页面
    }

    /**
     * 向服务器请求下单
     */
    public static void submitOrder(final ConfirmationOrderActivity context) {
        // The dialog is kept in loadingDialog, where the static dismissDialog helper can later be
        // given it.
        context.loadingDialog = showProgressDialog(context, context.getString(R.string.doing));
        final MallDataSource mallModelImpl = MallDataSource.Holder.getInstance();
        // title is sent as the product ID; phone, address and name are sent only for express and
        // as empty strings otherwise, and CouponSelectCallback receives the reply.
        mallModelImpl.placeOrder(context,
                context.productDetail.title,  //商品ID
                context.number,//购买数量
                context.payIntegral,//使用积分
                context.payGold,//使用智慧币
                context.standardId,
                1 == context.sendType ? context.phoneNumberTv.getText().toString() : "", //手机
                1 == context.sendType ? context.addressTv.getText().toString() : "", //收货地址
                1 == context.sendType ? context.nameTv.getText().toString() : "", //联系人
                context.sendType,  //发货方式
                new CouponSelectCallback(context));
    }
    /**
     * Lets outside classes rerun the private price calculation.
     */
    public static void refreshPriceFor(ConfirmationOrderActivity context, boolean deliver, boolean integral) {
        context.refreshPrice(deliver, integral);
    }
    /**
     * Delegates to the instance's own dismissDialog with the given dialog.
     */
    public static void dismissDialog(ConfirmationOrderActivity context, Dialog loadingDialog) {
        context.dismissDialog(loadingDialog);
    }
    /**
     * These getters expose private views and state to listener and callback classes that receive
     * the activity as an argument.
     */
    public static View getEmptyAddressTv(ConfirmationOrderActivity context) {
        return context.emptyAddressTv;
    }
    public static TextView getNameTv(ConfirmationOrderActivity context) {
        return context.nameTv;
    }
    public static TextView getPhoneNumberTv(ConfirmationOrderActivity context) {
        return context.phoneNumberTv;
    }
    public static TextView getAddressTv(ConfirmationOrderActivity context) {
        return context.addressTv;
    }
    public static TextView getMyGoldTv(ConfirmationOrderActivity context) {return context.myGoldTv;}
    public static TextView getMyIntegralTv(ConfirmationOrderActivity context) {
        return context.myIntegralTv;
    }
    /**
     * Null when the balances covered the last computed total or the calculation was skipped.
     */
    public static String getShortfall(ConfirmationOrderActivity context) {
        return context.shortfall;
    }
    /**
     * 0, 1 or 2, with the meanings given at the field.
     */
    public static int getSendType(ConfirmationOrderActivity context) {
        return context.sendType;
    }
}
