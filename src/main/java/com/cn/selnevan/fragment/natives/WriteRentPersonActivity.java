/*
 * Second step of the rental listing: collects the title, description, contact name and phone, the
 * chosen equipment and a source value, then posts them together with the house details that
 * WriteRentHouseActivity passed as intent extras. The photo paths from that page are not among the
 * posted parameters. They go, with an upload callback and a commit callback, to
 * HouseSubmitCallback, which is the callback for the post. origin starts as "1" and changes only
 * through setOrigin. The equipment choice lives in the adapter's selected list, which the
 * all-select toggle rewrites.
 */
package com.cn.selnevan.fragment.natives;

import app.ui.RentPersonTypeClickListener;
import app.ui.RentPersonCommitCallback;
import app.ui.RentPersonUploadCallback;
import app.ui.EquipmentAdapter;
import app.ui.ListingApi;
import app.ui.HouseSubmitCallback;
import app.ui.ApiClient;
import app.ui.ToastUtils;
import app.ui.AppUtils;
import app.ui.TradeUrls;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
 * 联系人信息
 */
public class WriteRentPersonActivity extends BaseActivity {

    /**
     * 标题输入框
     */
    private EditText titleEdit;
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
     * The layout is set before super.onCreate, so any view lookups made during the base class's
     * creation step find this layout's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.writerent_personinfo_layout);
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the form widgets, then opens the keyboard on the title field. The onClick branches
     * rely on setsGridView, allSelectText and fromLayout being set here.
     */
    @Override
    protected final void initView() {
        titleEdit = (EditText) findView(R.id.title_edittext);
        descEdit = (EditText) findView(R.id.desc_edittext);
        contactEdit = (EditText) findView(R.id.contact_edittext);
        contactTelEdit = (EditText) findView(R.id.contacttel_edittext);
        setsGridView = (GridView) findView(R.id.sets_gridview);
        allSelectText = (TextView) findView(R.id.allselect_tv);
        fromLayout = (LinearLayout) findView(R.id.from_layout);

        AppUtils.showSoftInput(this, titleEdit);
    }

    @Override
    protected final void initData() {
        allSelectText.setOnClickListener(this);
        findView(R.id.commit_tv).setOnClickListener(this);

        // Only the first two children of fromLayout get a listener, each given its index 0 or 1.
        // The layout needs at least two children, since getChildAt returns null past the end.
        for (int i = 0; i < 2; i++) {
            fromLayout.getChildAt(i).setOnClickListener(new RentPersonTypeClickListener(this, i));
        }
    }

    /**
     * The photo paths from the previous page are read here, and the equipment adapter is created
     * and attached. Commit reads both, so this must have run before any commit click.
     */
    @Override
    protected final void initListener() {
        pics = getIntent().getStringArrayListExtra("pics");
        adapter = new EquipmentAdapter(this);
        setsGridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.commit_tv:
                // Checks run in order and stop at the first empty field with a toast. Each value
                // is trimmed only for its check and is sent untrimmed.
                String title = titleEdit.getText().toString();
                if ("".equals(title.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_title);
                    return;
                }
                String desc = descEdit.getText().toString();
                if ("".equals(desc.trim())) {
                    ToastUtils.showToastRes(this, R.string.empty_desc);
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
                // 提交
                showLoading(true);
                ListingApi api = ListingApi.Holder.getInstance();
                // These keys match the extras that WriteRentHouseActivity put before starting this
                // page.
                String communityId = AppUtils.getStringExtra(getIntent(), "community_id");
                String districtId = AppUtils.getStringExtra(getIntent(), "district_id");
                String room = AppUtils.getStringExtra(getIntent(), "room");
                String hall = AppUtils.getStringExtra(getIntent(), "hall");
                String toilet = AppUtils.getStringExtra(getIntent(), "toilet");
                String houseSize = AppUtils.getStringExtra(getIntent(), "housesize");
                String floors = AppUtils.getStringExtra(getIntent(), "floors");
                String totalFloors = AppUtils.getStringExtra(getIntent(), "total_floors");
                String price = AppUtils.getStringExtra(getIntent(), "price");
                String rentType = AppUtils.getStringExtra(getIntent(), "renttype");
                String renovation = AppUtils.getStringExtra(getIntent(), "renovation");
                String orientations = AppUtils.getStringExtra(getIntent(), "orientations");
                List<String> selected = adapter.selected;
                RentPersonCommitCallback commitCallback = new RentPersonCommitCallback(this);
                RentPersonUploadCallback uploadCallback = new RentPersonUploadCallback(this);
                // Some server field names differ from the extra keys. For example, the "toilet"
                // extra is sent as "washs" and "housesize" is sent as "acreage".
                RequestParams params = new RequestParams();
                params.put("community_id", communityId);
                params.put("district_id", districtId);
                params.put("rooms", room);
                params.put("halls", hall);
                params.put("washs", toilet);
                params.put("acreage", houseSize);
                params.put("floor", floors);
                params.put("floor_total", totalFloors);
                params.put("price", price);
                params.put("rent_type", rentType);
                params.put("decoration", renovation);
                params.put("direction", orientations);
                params.put("name", title);
                params.put("intro", desc);
                params.put("contact", contact);
                params.put("telephone", contactTel);
                params.put("origin", origin);
                // The equipment ids sent are whatever the adapter's selected list holds at the
                // moment of the tap.
                params.put("equipments", selected);
                params.put("uid", MyApplication.userCenter.userId);
                params.put("key", MyApplication.hashPair("1", "house_add"));
                // Posts to houseAddUrl with a HouseSubmitCallback that holds the API instance, the
                // photo paths and both callbacks.
                new ApiClient(this).postWithParams(TradeUrls.houseAddUrl, params, new HouseSubmitCallback(api, this, pics, uploadCallback, commitCallback));
                break;
            case R.id.allselect_tv:
                // Flips the all-select state and its icon, then rewrites the adapter's selection.
                // If the selection list is null it is created first. When the state is on, the
                // list is cleared and filled with every id in adapter.ids; when off, it is
                // emptied. notifyDataSetChanged then redraws the grid.
                allSelected = !allSelected;
                AppUtils.setCompoundDrawable(this, 0, allSelectText, allSelected ? R.drawable.icon_allselect : R.drawable.icon_allselect_no);
                if (adapter.selected == null) {
                    adapter.selected = new ArrayList<>();
                }
                if (allSelected) {
                    adapter.selected.clear();
                    adapter.selected.addAll(adapter.ids);
                } else {
                    adapter.selected.clear();
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 是否全选
     */
    boolean allSelected;
    /**
     * 设施网格
     */
    private GridView setsGridView;
    /**
     * 设施适配器
     */
    private EquipmentAdapter adapter;
    /**
     * 全选文本控件
     */
    private TextView allSelectText;
    /**
     * 上一页传值
     */
    private List<String> pics;

    /**
     * This accessor and setOrigin let code outside the class reach fromLayout and set origin,
     * taking the activity as an argument.
     */
    public static LinearLayout getFromLayout(WriteRentPersonActivity writerentpersoninfoactivity) {
        return writerentpersoninfoactivity.fromLayout;
    }

    /**
     * 房源来源布局
     */
    private LinearLayout fromLayout;
    /**
     * 房源来源
     */
    private String origin = "1";

    public static void setOrigin(WriteRentPersonActivity writerentpersoninfoactivity, String s) {
        writerentpersoninfoactivity.origin = s;
    }
}
