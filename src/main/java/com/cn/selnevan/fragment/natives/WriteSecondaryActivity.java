/*
 * Collects a second-hand goods listing (photos, title, price, category, description, district and
 * plate, address, contact and a poster type), checks it and posts it in a single step. The
 * category and area are chosen in PlatePicker popups. categoryId, districtId and plateId are
 * written only through the static setters, and posterType starts as "2" and changes only through
 * setPosterType. Photo paths gathered by addImage are not among the posted parameters; they go to
 * GoodsSubmitCallback with the upload and commit callbacks. The category list is the static
 * SecondaryActivity.plates, which is requested on start only while it is empty.
 */
package com.cn.selnevan.fragment.natives;

import app.ui.RentTypeClickListener;
import app.ui.SecondaryPlateCallback;
import app.ui.PhotoOptionClickListener;
import app.ui.PlateSelectCallback;
import app.ui.PlateDetailSelectCallback;
import app.ui.RemoveTagClickListener;
import app.ui.SecondaryCommitCallback;
import app.ui.SecondaryUploadCallback;
import app.ui.ListingApi;
import app.ui.GoodsSubmitCallback;
import app.ui.PlatePicker;
import app.ui.ApiClient;
import app.ui.StringUtils;
import app.ui.ToastUtils;
import app.ui.PhotoPickPopup;
import app.ui.PhotoPicker;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.TradeUrls;
import app.ui.AppPaths;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写二手信息
 */
public class WriteSecondaryActivity extends BaseActivity {

    /**
     * 图片的容器
     */
    private LinearLayout picsLayout;
    /**
     * 新增图片的按钮
     */
    private View addPicButton;
    /**
     * 标题输入框
     */
    private EditText titleEdit;
    /**
     * 售价输入框
     */
    private EditText priceEdit;
    /**
     * 描述输入框
     */
    private EditText descEdit;
    /**
     * 联系人输入框
     */
    private EditText contactEdit;
    /**
     * 联系人电话输入框
     */
    private EditText contactTelEdit;
    /**
     * 二手分类
     */
    private TextView classText;
    /**
     * 片区选择
     */
    private TextView areaText;
    /**
     * 地址输入框
     */
    private EditText addressEdit;
    /**
     * 片区ID
     */
    private String districtId;
    /**
     * 房源来源布局
     */
    private LinearLayout fromLayout;
    /**
     * 发布者类型
     */
    private String posterType = "2";
    /**
     * 分类ID
     */
    private String categoryId;
    /**
     * 细分片区
     */
    private String plateId;
    /**
     * 已选图片
     */
    private List<String> pics = new ArrayList<>();

    /**
     * These static accessors and setters take the activity as an argument. They let code outside
     * the class read the popup, picker and widgets, and write the poster type and the chosen ids.
     */
    public static PhotoPickPopup getPicDialog(WriteSecondaryActivity writesecondaryactivity) {
        return writesecondaryactivity.picDialog;
    }

    /**
     * 图片选择浮层
     */
    private PhotoPickPopup picDialog;

    public static PhotoPicker getImagePicker(WriteSecondaryActivity writesecondaryactivity) {
        return writesecondaryactivity.imagePicker;
    }

    /**
     * 图片选择工具
     */
    private PhotoPicker imagePicker;

    public static void setPosterType(WriteSecondaryActivity writesecondaryactivity, String s) {
        writesecondaryactivity.posterType = s;
    }

    public static void setCategoryId(WriteSecondaryActivity writesecondaryactivity, String s) {
        writesecondaryactivity.categoryId = s;
    }

    public static void setDistrictId(WriteSecondaryActivity writesecondaryactivity, String s) {
        writesecondaryactivity.districtId = s;
    }

    public static void setPlateId(WriteSecondaryActivity writesecondaryactivity, String s) {
        writesecondaryactivity.plateId = s;
    }

    /**
     * The layout is set before super.onCreate, so any view lookups made during the base class's
     * creation step find this layout's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.writesecondary_layout);
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every widget used by onClick and addImage, then opens the keyboard on the title field.
     */
    @Override
    protected final void initView() {
        picsLayout = (LinearLayout) findView(R.id.picscontent_layout);
        addPicButton = findView(R.id.addpic_btn);
        titleEdit = (EditText) findView(R.id.title_edittext);
        priceEdit = (EditText) findView(R.id.price_edittext);
        descEdit = (EditText) findView(R.id.desc_edittext);
        contactEdit = (EditText) findView(R.id.contact_edittext);
        contactTelEdit = (EditText) findView(R.id.contacttel_edittext);
        classText = (TextView) findView(R.id.class_tv);
        areaText = (TextView) findView(R.id.area_tv);
        addressEdit = (EditText) findView(R.id.address_edittext);
        fromLayout = (LinearLayout) findView(R.id.from_layout);

        AppUtils.showSoftInput(this, titleEdit);
    }

    /**
     * Sends add-photo, category, area and commit clicks to onClick. The first two children of
     * fromLayout get a RentTypeClickListener with index 0 or 1, so the layout needs at least two
     * children.
     */
    @Override
    protected final void initData() {
        addPicButton.setOnClickListener(this);
        classText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        findView(R.id.commit_tv).setOnClickListener(this);

        for (int i = 0; i < 2; i++) {
            fromLayout.getChildAt(i).setOnClickListener(new RentTypeClickListener(this, i));
        }
    }

    /**
     * Requests the plate types only while the shared static list is null or empty, so a list
     * already loaded by any screen is reused.
     */
    @Override
    protected final void initListener() {
        if (SecondaryActivity.plates == null || SecondaryActivity.plates.isEmpty())
            ListingApi.Holder.getInstance().loadPlateTypes(this, new SecondaryPlateCallback(this));
    }

    /**
     * The soft keyboard is hidden on every click, before any popup opens or the post starts.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AppUtils.hideSoftInputIfShown(this);
        switch (view.getId()) {
            case R.id.addpic_btn:
                // The picker is created on first use and then reused. Its third argument is
                // ScreenUtils.maxWidth multiplied by itself.
                if (imagePicker == null)
                    imagePicker = new PhotoPicker(this, AppPaths.tempDir, ScreenUtils.maxWidth * ScreenUtils.maxWidth);
                // A new photo popup is built on every tap, and the field keeps the most recent one
                // for getPicDialog.
                picDialog = new PhotoPickPopup(this, new PhotoOptionClickListener(this));
                picDialog.showAtBottom(addPicButton);
                break;
            case R.id.class_tv:
                // The category picker needs the shared plate list. If the list has not arrived
                // yet, the user gets a toast and no popup opens.
                if (SecondaryActivity.plates == null || SecondaryActivity.plates.isEmpty()) {
                    ToastUtils.showToastRes(this, R.string.notype);
                    return;
                }
                new PlatePicker(this, getString(R.string.category), SecondaryActivity.plates, new PlateSelectCallback(this)).show(classText);
                break;
            case R.id.area_tv:
                // The area picker is given null instead of a list, and its selection comes back
                // through PlateDetailSelectCallback.
                new PlatePicker(this, getString(R.string.area), null, new PlateDetailSelectCallback(this)).show(areaText);
                break;
            case R.id.commit_tv:
                // Checks run in a fixed order and stop at the first failure with a toast: photos,
                // title, price, category, description, district, address, contact, then phone.
                // plateId is not checked before sending.
                if (pics == null || pics.isEmpty()) {
                    ToastUtils.showToastRes(this, R.string.empty_pics);
                    return;
                }
                String title = titleEdit.getText().toString();
                if ("".equals(title.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_title);
                    return;
                }
                String price = priceEdit.getText().toString();
                if ("".equals(price.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_price);
                    return;
                }
                // categoryId and districtId are set only through setCategoryId and setDistrictId,
                // so these checks fail until the matching setter has stored a valid value.
                if (!StringUtils.isValid(categoryId)) {
                    ToastUtils.showToastRes(this, R.string.empty_seondarytype);
                    return;
                }
                String desc = descEdit.getText().toString();
                if ("".equals(desc.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_desc);
                    return;
                }
                if (!StringUtils.isValid(districtId)) {
                    ToastUtils.showToastRes(this, R.string.empty_area);
                    return;
                }
                String address = addressEdit.getText().toString();
                if ("".equals(address.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_nativeaddress);
                    return;
                }
                String contact = contactEdit.getText().toString();
                if ("".equals(contact.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_contact);
                    return;
                }
                String contactTel = contactTelEdit.getText().toString();
                if ("".equals(contactTel.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_contacttel);
                    return;
                }
                // 提交信息
                showLoading(true);
                // Each commit builds fresh commit and upload callbacks bound to this activity.
                ListingApi api = ListingApi.Holder.getInstance();
                SecondaryCommitCallback commitCallback = new SecondaryCommitCallback(this);
                SecondaryUploadCallback uploadCallback = new SecondaryUploadCallback(this);
                // Photos are not part of this request. They go to GoodsSubmitCallback together
                // with the upload and commit callbacks.
                RequestParams params = new RequestParams();
                params.put("name", title);
                params.put("category_id", categoryId);
                params.put("price", price);
                params.put("intro", desc);
                params.put("district_id", districtId);
                params.put("plate_id", plateId);
                params.put("address", address);
                params.put("contact", contact);
                params.put("telephone", contactTel);
                params.put("poster_type", posterType);
                params.put("uid", MyApplication.userCenter.userId);
                params.put("key", MyApplication.hashPair("1", "second_add"));
                // Posts to secondAddUrl. GoodsSubmitCallback is given the API instance, the photo
                // paths and both callbacks for the response.
                new ApiClient(this).postWithParams(TradeUrls.secondAddUrl, params, new GoodsSubmitCallback(api, this, pics, uploadCallback, commitCallback));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo picker's results are handled here. A non-OK result, or one the picker
        // reports as handled, returns before super; any other result goes to
        // super.onActivityResult.
        if (resultCode != RESULT_OK || (imagePicker != null && imagePicker.onActivityResult(requestCode, resultCode, data)))
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes affect both the photo check on
     * commit and the paths handed to the submit callback.
     */
    public static List getPics(WriteSecondaryActivity writesecondaryactivity) {
        return writesecondaryactivity.pics;
    }

    public static View getAddPicButton(WriteSecondaryActivity writesecondaryactivity) {
        return writesecondaryactivity.addPicButton;
    }

    public static LinearLayout getPicsLayout(WriteSecondaryActivity writesecondaryactivity) {
        return writesecondaryactivity.picsLayout;
    }

    public static TextView getClassText(WriteSecondaryActivity sellHouseInfoActivity) {
        return sellHouseInfoActivity.classText;
    }

    public static TextView getAreaText(WriteSecondaryActivity sellHouseInfoActivity) {
        return sellHouseInfoActivity.areaText;
    }

    public static LinearLayout getFromLayout(WriteSecondaryActivity writesecondaryactivity) {
        return writesecondaryactivity.fromLayout;
    }

    /**
     * 添加一张图片，最多显示9张时隐藏添加按钮
     */
    public static void addImage(WriteSecondaryActivity writesecondaryactivity, Bitmap bitmap, String s) {
        // A path already in the list is not added a second time, but a thumbnail is still inflated
        // whenever the container holds fewer than ten children.
        if (!writesecondaryactivity.pics.contains(s)) {
            writesecondaryactivity.pics.add(s);
        }
        if (writesecondaryactivity.picsLayout.getChildCount() < 10) {
            View view = LayoutInflater.from(writesecondaryactivity).inflate(R.layout.image_item, null);
            ((ImageView) view.findViewById(R.id.imageview)).setImageBitmap(bitmap);
            ImageView deleteButton = (ImageView) view.findViewById(R.id.delete_btn);
            writesecondaryactivity.picsLayout.addView(view);
            // The delete button carries the path as its tag, and RemoveTagClickListener is given
            // the thumbnail row view it was built with.
            deleteButton.setTag(s);
            deleteButton.setOnClickListener(new RemoveTagClickListener(writesecondaryactivity, view));
        }
        // The add button is hidden only when exactly nine children are present. For example, after
        // the ninth thumbnail the count is 9 and the button becomes GONE; any other count,
        // including 10, shows it.
        writesecondaryactivity.addPicButton.setVisibility(writesecondaryactivity.picsLayout.getChildCount() == 9 ? View.GONE : View.VISIBLE);
    }

}
