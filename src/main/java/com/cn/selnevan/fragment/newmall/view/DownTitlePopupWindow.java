/*
 * A two-tab category header that opens a drop-down PopupWindow of goods types beneath itself.
 * Tapping the first tab lists firstLevelTypes, with a second list beside it showing
 * displayedTypes, the children of the selected primary entry. Tapping the second tab shows a
 * single list of secondLevelTypes. The popup is built once and reused, with its content view
 * replaced on each open. Item clicks, dismissal and row rendering are handled by outside listener
 * and adapter classes that are passed this view and can use the static accessors. selectedIndex
 * records which tab is open so resetTitleArrow can restore that tab's look, and selectedPosition
 * remembers the chosen primary entry.
 */
package com.cn.selnevan.fragment.newmall.view;

import app.ui.GoodsTypeAdapter;
import app.ui.PopupDismissListener;
import app.ui.PrimaryItemClickListener;
import app.ui.PrimaryTypeAdapter;
import app.ui.SecondaryItemClickListener;
import app.ui.SecondaryTypeAdapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class DownTitlePopupWindow extends LinearLayout implements View.OnClickListener{

    private LinearLayout titleLayout;
    private LinearLayout firstTitleLayout;
    private TextView firstTitleText;
    private LinearLayout secondTitleLayout;
    private TextView secondTitleText;

    /**
     * Three slots, but the constructor fills only 0 and 1, so setTitleText needs an index of 0 or
     * 1.
     */
    private TextView[] titleViews = new TextView[3];

    private Context context;
    /**
     * Tab currently opened, 0 for the first title and 1 for the second; set at the start of
     * showPopup.
     */
    private int selectedIndex;
    /**
     * Index into firstLevelTypes of the chosen primary type; onClick uses it to pick which
     * children to show, and showPopup copies it into firstAdapter for the highlight.
     */
    private int selectedPosition;
    private PopupWindow popupWindow;

    /**
     * 列表数据
     */
    private List<GoodsTypeBean> displayedTypes = new ArrayList<>();
    public ArrayList<GoodsTypeBean> firstLevelTypes;
    public ArrayList<GoodsTypeBean> secondLevelTypes;

    public GoodsTypeAdapter firstAdapter;
    private GoodsTypeAdapter secondAdapter;

    /**
     * Public so outside handlers can report choices through it; stays null until something assigns
     * it.
     */
    public OnTitleSelectListener listener;

    public DownTitlePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // attachToRoot is true, so the header layout becomes this view's own content and the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.popupwindow_down_title, this, true);

        titleLayout = (LinearLayout) findViewById(R.id.titleLL);

        firstTitleLayout = (LinearLayout) findViewById(R.id.titleFirstLL);
        firstTitleText = (TextView) findViewById(R.id.titleFirstTxt);

        secondTitleLayout = (LinearLayout) findViewById(R.id.titleSecondLL);
        secondTitleText = (TextView) findViewById(R.id.titleSecondTxt);

        titleViews[0] = firstTitleText;
        titleViews[1] = secondTitleText;

        firstTitleLayout.setOnClickListener(this);
        secondTitleLayout.setOnClickListener(this);
    }

    public static PopupWindow getPopupWindow(DownTitlePopupWindow that) {
        return that.popupWindow;
    }

    public static GoodsTypeAdapter getFirstAdapter(DownTitlePopupWindow that) {
        return that.firstAdapter;
    }

    public static ArrayList getFirstLevelTypes(DownTitlePopupWindow that) {
        return that.firstLevelTypes;
    }

    public static ArrayList getSecondLevelTypes(DownTitlePopupWindow that) {
        return that.secondLevelTypes;
    }

    public static void setDisplayedTypes(DownTitlePopupWindow that, List displayedTypes) {
        that.displayedTypes = displayedTypes;
    }

    public static OnTitleSelectListener getListener(DownTitlePopupWindow that) {
        return that.listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.titleFirstLL:
                showPopup(0);
                // Runs after showPopup so that secondAdapter exists and gets notified; the size
                // check skips the refresh when selectedPosition falls outside the primary list.
                if(firstLevelTypes!=null&&!firstLevelTypes.isEmpty()&&firstLevelTypes.size()>selectedPosition)
                    updateList(firstLevelTypes.get(selectedPosition).children);
                break;
            case R.id.titleSecondLL:
                // The second tab does not refresh displayedTypes, and its layout hides the
                // secondary list anyway.
                showPopup(1);
                break;
        }
    }

    public interface OnTitleSelectListener{
        void onPrimarySelected(GoodsTypeBean typeBean);
        void onSecondarySelected(GoodsTypeBean typeBean);
    }

    public static void setTitleText(DownTitlePopupWindow popupWindow, int index, GoodsTypeBean typeBean){
        popupWindow.titleViews[index].setText(typeBean.name);
    }

    /**
     * Reverts whichever tab selectedIndex points to back to black text and a down arrow, undoing
     * what showPopup applied.
     */
    public static void resetTitleArrow(DownTitlePopupWindow that){
        Drawable drawableDown = that.getContext().getResources().getDrawable(R.drawable.popup_arrow_down);
        switch (that.selectedIndex) {
            case 0:
                that.firstTitleText.setTextColor(that.context.getResources().getColor(R.color.black));
                that.firstTitleText.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableDown,null);
                break;
            case 1:
                that.secondTitleText.setTextColor(that.context.getResources().getColor(R.color.black));
                that.secondTitleText.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableDown,null);
                break;
        }
    }
    public static void setSelectedPosition(DownTitlePopupWindow that,int position){
        that.selectedPosition = position;
    }
    public static int getSelectedPosition(DownTitlePopupWindow that){
        return that.selectedPosition;
    }
    /**
     * 显示菜单
     * @param index 下拉菜单的类型
     */
    private void showPopup(int index) {
        selectedIndex = index;

        Drawable drawableUp = getContext().getResources().getDrawable(R.drawable.popup_arrow_up);
        // Grey text and an up arrow mark the opened tab until resetTitleArrow reverts it.
        switch (selectedIndex) {
            case 0://一级类目
                firstTitleText.setTextColor(context.getResources().getColor(R.color.Grey));
                firstTitleText.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableUp,null);
                break;
            case 1://二级类目
                secondTitleText.setTextColor(context.getResources().getColor(R.color.Grey));
                secondTitleText.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableUp,null);
                break;
        }
        View view = View.inflate(context, R.layout.popupwindow_down_title_list, null);
        ListView firstListView,secondListView;

        // Both modes inflate the same layout but swap roles. For index 0, downTitleLv holds the
        // primary list and downSecondLv the secondary. For index 1, downSecondLv holds the primary
        // list, filled from secondLevelTypes, and downTitleLv is hidden.
        if (index == 0) {
            firstListView = (ListView) view.findViewById(R.id.downTitleLv);
            secondListView = (ListView) view.findViewById(R.id.downSecondLv);
            secondListView.setVisibility(VISIBLE);
        } else {
            secondListView = (ListView) view.findViewById(R.id.downTitleLv);
            secondListView.setVisibility(GONE);
            firstListView = (ListView) view.findViewById(R.id.downSecondLv);
            firstListView.setVisibility(VISIBLE);
        }

        // A fresh adapter pair is created on every open; the secondary one wraps displayedTypes,
        // which updateList changes in place.
        firstAdapter = new PrimaryTypeAdapter(this,context,index == 0?firstLevelTypes:secondLevelTypes);
        firstListView.setAdapter(firstAdapter);
        firstListView.setOnItemClickListener(new PrimaryItemClickListener(this,index));

        secondAdapter = new SecondaryTypeAdapter(this,context, displayedTypes);
        secondListView.setAdapter(secondAdapter);
        secondListView.setOnItemClickListener(new SecondaryItemClickListener(this,index));

        // Built only on the first open and kept afterwards; later opens just swap the content view
        // set below.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
        // Only the first-tab popup gets the stored highlight position.
        if(index==0)
        {
            firstAdapter.selectedPosition = selectedPosition;
            firstAdapter.notifyDataSetChanged();
        }

        popupWindow.setContentView(view);
        // Anchors the popup directly under the whole title bar with no offset.
        popupWindow.showAsDropDown(titleLayout, 0, 0);
        popupWindow.update();
    }
    /**
     * 更新列表数据
     * @param listData
     */
    private void updateList(List<GoodsTypeBean> listData) {
        // Refills the same list object instead of replacing it, so the secondary adapter built in
        // showPopup sees the new items; listData must not be displayedTypes itself, because the
        // clear runs first.
        displayedTypes.clear();
        displayedTypes.addAll(listData);
        // Null before the first showPopup, in which case the new data simply waits for the next
        // open.
        if (secondAdapter != null) {
            secondAdapter.notifyDataSetChanged();
        }
    }
    public static void refreshList(DownTitlePopupWindow that,List<GoodsTypeBean> data){
        that.updateList(data);
    }

}
