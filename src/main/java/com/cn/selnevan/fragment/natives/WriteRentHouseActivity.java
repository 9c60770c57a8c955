/*
 * Collects the house part of a rental listing (photos, community and district, room, hall and
 * toilet counts, size, floors, price, rent type, decoration and orientation) and checks it before
 * passing it on. Text fields are read only when next is tapped. The popup choices are held in
 * String fields that are written only through the static setters, and the community and district
 * ids are filled from the area page's result. When every check passes, the values go as intent
 * extras to WriteRentPersonActivity under request code 1000. When that page returns RESULT_OK,
 * this page also returns RESULT_OK and finishes, so success passes back along the chain.
 */
package com.cn.selnevan.fragment.natives;

import app.ui.PhotoPickerClickListener;
import app.ui.PhotoPickPopup;
import app.ui.RentImageRemoveListener;
import app.ui.RentPlateResultCallback;
import app.ui.RentSecondSelectListener;
import app.ui.RentThirdSelectListener;
import app.ui.RentFirstSelectListener;
import app.ui.RoomCountCallback;
import app.ui.ListingApi;
import app.ui.WheelDatePopup;
import app.ui.NativeSelectPopup;
import app.ui.StringUtils;
import app.ui.ToastUtils;
import app.ui.PhotoPicker;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.AppPaths;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 住房信息
 */
public class WriteRentHouseActivity extends BaseActivity {

    /**
     * 图片的容器
     */
    private LinearLayout picsLayout;
    /**
     * 小区名称
     */
    private TextView villageText;
    /**
     * 房间输入框
     */
    private EditText roomEdit;
    /**
     * 厅输入框
     */
    private EditText hallEdit;
    /**
     * 卫输入框
     */
    private EditText toiletEdit;
    /**
     * 房屋面积输入框
     */
    private EditText houseSizeEdit;
    /**
     * 价格输入框
     */
    private EditText priceEdit;
    /**
     * 租赁类型
     */
    private TextView rentTypeText;
    /**
     * 装修类型文本控件
     */
    private TextView renovationText;
    /**
     * 朝向文本控件
     */
    private TextView orientationText;
    /**
     * 添加图片按钮
     */
    private View addPicButton;
    /**
     * 图片选择浮层
     */
    private PhotoPickPopup picDialog;
    /**
     * 图片选择工具
     */
    private PhotoPicker imagePicker;
    /**
     * 片区ID
     */
    private String districtId;
    /**
     * 小区ID
     */
    private String communityId;
    /**
     * 租赁类型
     */
    private String rentType;
    /**
     * 装修类型
     */
    private String renovation;
    /**
     * 朝向
     */
    private String orientation;
    /**
     * 楼层
     */
    private String floors;
    /**
     * 总楼层
     */
    private String totalFloors;
    /**
     * 片区控件
     */
    private TextView areaText;
    /**
     * 已选图片
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The layout is set before super.onCreate, so any view lookups made during the base class's
     * creation step find this layout's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.writerent_houseinfo_layout);
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every widget used later. onClick, onActivityResult, addImage and the static getters
     * all read these fields without null checks, so this binding must come first.
     */
    @Override
    protected final void initView() {
        picsLayout = (LinearLayout) findView(R.id.picscontent_layout);
        villageText = (TextView) findView(R.id.village_edittext);
        roomEdit = (EditText) findView(R.id.room_edittext);
        hallEdit = (EditText) findView(R.id.hall_edittext);
        toiletEdit = (EditText) findView(R.id.toilet_edittext);
        houseSizeEdit = (EditText) findView(R.id.housesize_edittext);
        priceEdit = (EditText) findView(R.id.price_edittext);
        areaText = (TextView) findView(R.id.area_tv);
        floorsText = (TextView) findView(R.id.floors_tv);
        rentTypeText = (TextView) findView(R.id.renttype_tv);
        renovationText = (TextView) findView(R.id.renovation_tv);
        orientationText = (TextView) findView(R.id.orientations_tv);
        addPicButton = findView(R.id.addpic_btn);

        roomEdit.requestFocus();
    }

    /**
     * Sends clicks from the add-photo button, the community field, the three choice fields, the
     * floor field and the next button to onClick, which tells them apart by view id.
     */
    @Override
    protected final void initData() {
        addPicButton.setOnClickListener(this);
        villageText.setOnClickListener(this);
        rentTypeText.setOnClickListener(this);
        renovationText.setOnClickListener(this);
        orientationText.setOnClickListener(this);
        floorsText.setOnClickListener(this);
        findView(R.id.next_tv).setOnClickListener(this);
    }

    /**
     * The plate list is a static field on SecondaryActivity that other screens share. It is
     * requested from the server only while it is null or empty, so a list already loaded by any
     * screen is reused without a new request.
     */
    @Override
    protected final void initListener() {
        if (SecondaryActivity.plates == null || SecondaryActivity.plates.isEmpty())
            ListingApi.Holder.getInstance().loadPlateTypes(this, new RentPlateResultCallback(this));
    }

    /**
     * The soft keyboard is hidden on every click, before any popup or next page opens.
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
                picDialog = new PhotoPickPopup(this, new PhotoPickerClickListener(this));
                picDialog.showAtBottom(addPicButton);
                break;
            case R.id.village_edittext:
                // Opens the area search page with the current community name. Its result comes
                // back under request code 3001 and is unpacked in onActivityResult.
                startActivityForResult(new Intent(this, SelectHouseAreaActivity.class).putExtra("name", villageText.getText().toString()), 3001);
                break;
            case R.id.floors_tv:
                // The floor wheel popup is built once and reused on later taps, unlike the three
                // choice popups below, which are rebuilt on every tap.
                if (floorPopup == null) {
                    floorPopup = new WheelDatePopup(this, getString(R.string.floors), new RoomCountCallback(this));
                }
                floorPopup.showAtLocation(floorsText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.renttype_tv:
                // Each choice popup gets a title, a string array of options and a listener. The
                // fields rentType, renovation and orientation are written only through their
                // static setters, so the checks on next fail until those setters have stored a
                // valid value.
                new NativeSelectPopup(this, getString(R.string.rent_type), getResources().getStringArray(R.array.rent_type), new RentFirstSelectListener(this)).show(rentTypeText);
                break;
            case R.id.renovation_tv:
                new NativeSelectPopup(this, getString(R.string.decoration), getResources().getStringArray(R.array.decoration), new RentSecondSelectListener(this)).show(renovationText);
                break;
            case R.id.orientations_tv:
                new NativeSelectPopup(this, getString(R.string.orientation), getResources().getStringArray(R.array.orientation), new RentThirdSelectListener(this)).show(orientationText);
                break;
            case R.id.next_tv:
                // Checks run in a fixed order and stop at the first failure with a toast. The
                // order is photos, community name, district, the three counts, size, floors,
                // price, then rent type, decoration and orientation.
                if (pics == null || pics.isEmpty()) {
                    ToastUtils.showToastRes(this, R.string.empty_pics);
                    return;
                }
                String villageName = villageText.getText().toString();
                // A name made only of spaces counts as empty because it is trimmed first. The
                // district is checked on its own because typing a name does not set districtId;
                // only the 3001 result does.
                if ("".equals(villageName.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_village);
                    return;
                }
                if (!StringUtils.isValid(districtId)) {
                    ToastUtils.showToastRes(this, R.string.empty_area);
                    return;
                }
                String room = roomEdit.getText().toString();
                String hall = hallEdit.getText().toString();
                String toilet = toiletEdit.getText().toString();
                // All three counts must be filled, and any one left empty shows the same message.
                if ("".equals(room.trim()) || "".equals(hall.trim()) || "".equals(toilet.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_room);
                    return;
                }
                String housesize = houseSizeEdit.getText().toString();
                if ("".equals(housesize.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_housesize);
                    return;
                }
                // Both floor values must pass StringUtils.isValid. They are set only by setFloors
                // and setTotalFloors.
                if (!StringUtils.isValid(floors) || !StringUtils.isValid(totalFloors)) {
                    ToastUtils.showToastRes(this, R.string.empty_floors);
                    return;
                }
                String price = priceEdit.getText().toString();
                if ("".equals(price)) {
                    ToastUtils.showToastRes(this, R.string.empty_price);
                    return;
                }
                if (!StringUtils.isValid(rentType)) {
                    ToastUtils.showToastRes(this, R.string.empty_renttype);
                    return;
                }
                if (!StringUtils.isValid(renovation)) {
                    ToastUtils.showToastRes(this, R.string.empty_renttype);
                    return;
                }
                if (!StringUtils.isValid(orientation)) {
                    ToastUtils.showToastRes(this, R.string.empty_renttype);
                    return;
                }
                // These extra keys are the ones WriteRentPersonActivity reads back. pics is an
                // ArrayList<String> and is read there with getStringArrayListExtra, so renaming a
                // key or changing the list type must be done on both pages.
                Intent intent = new Intent(this, WriteRentPersonActivity.class);
                intent.putExtra("pics", pics);
                intent.putExtra("community_id", communityId);
                intent.putExtra("district_id", districtId);
                intent.putExtra("room", room);
                intent.putExtra("hall", hall);
                intent.putExtra("toilet", toilet);
                intent.putExtra("housesize", housesize);
                intent.putExtra("floors", floors);
                intent.putExtra("total_floors", totalFloors);
                intent.putExtra("price", price);
                intent.putExtra("renttype", rentType);
                intent.putExtra("renovation", renovation);
                intent.putExtra("orientations", orientation);
                // Request code 1000 routes the person page's result to onActivityResult, where a
                // successful result closes this page too.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK is dropped. So is a result the photo picker reports as
        // handled by returning true. In both cases super.onActivityResult is never reached.
        if (resultCode != RESULT_OK || (imagePicker != null && imagePicker.onActivityResult(requestCode, resultCode, data)))
            return;

        switch (requestCode) {
            case 3001:
                if (data != null) {
                    // The area page returns a NativePlateBean under "data". Its endStation becomes
                    // communityId and plateNumber becomes districtId, remark is shown as the
                    // community name and plateColor is shown in the area field.
                    NativePlateBean b = (NativePlateBean) data.getSerializableExtra("data");
                    communityId = b.endStation;
                    districtId = b.plateNumber;
                    villageText.setText(b.remark);
                    areaText.setText(b.plateColor);
                }
                break;
            case 1000:
                // The person page finished with RESULT_OK, so this page reports RESULT_OK to its
                // own caller and closes.
                setResult(RESULT_OK);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These static methods take the activity as an argument. They let code outside the class read
     * the private widgets, popup and picker, and write the choice and floor fields.
     */
    public static LinearLayout getPicsLayout(WriteRentHouseActivity activity) {
        return activity.picsLayout;
    }

    public static TextView getFloorsText(WriteRentHouseActivity activity) {
        return activity.floorsText;
    }

    public static TextView getRentTypeText(WriteRentHouseActivity activity) {
        return activity.rentTypeText;
    }

    public static TextView getRenovationText(WriteRentHouseActivity activity) {
        return activity.renovationText;
    }

    public static TextView getOrientationText(WriteRentHouseActivity activity) {
        return activity.orientationText;
    }

    public static View getAddPicButton(WriteRentHouseActivity activity) {
        return activity.addPicButton;
    }

    public static PhotoPickPopup getPicDialog(WriteRentHouseActivity activity) {
        return activity.picDialog;
    }

    public static PhotoPicker getImagePicker(WriteRentHouseActivity activity) {
        return activity.imagePicker;
    }

    public static void setRentType(WriteRentHouseActivity activity, String s) {
        activity.rentType = s;
    }

    public static void setRenovation(WriteRentHouseActivity activity, String s) {
        activity.renovation = s;
    }

    public static void setOrientation(WriteRentHouseActivity activity, String s) {
        activity.orientation = s;
    }

    public static void setFloors(WriteRentHouseActivity activity, String s) {
        activity.floors = s;
    }

    public static void setTotalFloors(WriteRentHouseActivity activity, String s) {
        activity.totalFloors = s;
    }

    /**
     * Returns the field itself, not a copy. Any change a caller makes to it changes both the photo
     * check on next and the paths sent to the next page.
     */
    public static ArrayList getPics(WriteRentHouseActivity activity) {
        return activity.pics;
    }

    /**
     * 添加一张图片，最多显示9张时隐藏添加按钮
     */
    public static void addImage(WriteRentHouseActivity activity, Bitmap bitmap, String s) {
        // A path already in the list is not added a second time, but a thumbnail is still inflated
        // whenever the container holds fewer than ten children.
        if (!activity.pics.contains(s)) {
            activity.pics.add(s);
        }
        if (activity.picsLayout.getChildCount() < 10) {
            View view = LayoutInflater.from(activity).inflate(R.layout.image_item, null);
            ((ImageView) view.findViewById(R.id.imageview)).setImageBitmap(bitmap);
            ImageView deleteButton = (ImageView) view.findViewById(R.id.delete_btn);
            activity.picsLayout.addView(view);
            // The delete button carries the path as its tag, and its listener is given the
            // thumbnail row view it was built with.
            deleteButton.setTag(s);
            deleteButton.setOnClickListener(new RentImageRemoveListener(activity, view));
        }
        // The add button is hidden only when exactly nine children are present. For example, after
        // the ninth thumbnail the count is 9 and the button becomes GONE; any other count,
        // including 10, shows it.
        activity.addPicButton.setVisibility(activity.picsLayout.getChildCount() == 9 ? View.GONE : View.VISIBLE);
    }

    /**
     * 楼层选择浮层
     */
    WheelDatePopup floorPopup;
    /**
     * 楼层控件
     */
    private TextView floorsText;
}
