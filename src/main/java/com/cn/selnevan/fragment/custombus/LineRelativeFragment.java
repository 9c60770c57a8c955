/*
 * Shows a menu of custom-line entries and opens a screen for the tapped one, dispatching in
 * onClick on the view id. The bus and manager description entries open SignUpConfirmActivity with
 * flag 1 or 2 without any check. The five other entries first check ScreenUtils.verboseEnabled and
 * open the login screen when it is false. Login starts through startLogin rather than for a
 * result, so this fragment does not react when the user comes back.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ScreenUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 线路相关的界面
 */
public class LineRelativeFragment extends BaseFragment {

    /**
     * Entry that opens SignUpConfirmActivity with flag 1.
     */
    private View busDescView;
    private View mySignupLineView; // 我报名的定制线路
    private View myPayBusView; // 我购买的车票
    private View modifyApplyInfoView; // 修改我报名的线路信息
    private View managerHistoryView; // 车长历史
    /**
     * Opens SignUpConfirmActivity with flag 2.
     */
    private View managerTextView; // 车长描述
    private View checkBusInfoView; // 查票

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.linerelative_layout, container,
                false);
        busDescView = findView(R.id.busdesc_tv);
        mySignupLineView = findView(R.id.mysignupline_tv);
        myPayBusView = findView(R.id.mypaybus_tv);
        modifyApplyInfoView = findView(R.id.modifyapplyinfo_tv);

        managerTextView = findView(R.id.managertext_tv);
        managerHistoryView = findView(R.id.managerhistory_tv);
        checkBusInfoView = findView(R.id.checkbusinfo_tv);
        // All seven entries share this fragment as their click listener.
        busDescView.setOnClickListener(this);
        mySignupLineView.setOnClickListener(this);
        myPayBusView.setOnClickListener(this);
        modifyApplyInfoView.setOnClickListener(this);

        managerTextView.setOnClickListener(this);
        managerHistoryView.setOnClickListener(this);
        checkBusInfoView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.busdesc_tv:
            startActivity(new Intent(getActivity(), SignUpConfirmActivity.class)
                    .putExtra("flag", 1));
            break;
        case R.id.mysignupline_tv:
            // The same guard is repeated for each personal entry: break leaves the switch after
            // login starts, so the target screen is not opened.
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(getActivity());
                break;
            }
            startActivity(new Intent(getActivity(), MyApplyLineActivity.class));
            break;
        case R.id.mypaybus_tv:
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(getActivity());
                break;
            }
            startActivity(new Intent(getActivity(), MyBuyTiketActivity.class));
            break;
        case R.id.modifyapplyinfo_tv:
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(getActivity());
                break;
            }
            startActivity(new Intent(getActivity(),
                    ModifyApplyInfoActivity.class));
            break;
        case R.id.managertext_tv:
            // This needs no login, like the bus description entry.
            startActivity(new Intent(getActivity(), SignUpConfirmActivity.class)
                    .putExtra("flag", 2));
            break;
        case R.id.managerhistory_tv:
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(getActivity());
                break;
            }
            // 车长管理历史
            startActivity(new Intent(getActivity(),
                    MyApplyManagerActivity.class));
            break;
        case R.id.checkbusinfo_tv:
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(getActivity());
                break;
            }
            // 查票
            startActivity(new Intent(getActivity(),
                    CheckLineTiketActivity.class));
            break;
        default:
            break;
        }
    }

}
