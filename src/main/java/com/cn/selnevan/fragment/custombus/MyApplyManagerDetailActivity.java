/*
 * Shows one manager application. It reads the application id from the launching intent, shows the
 * loading state and posts a signed request for that record. The reply goes through
 * ApplyManagerCallback to a MyApplyManagerDetailCallback holding this activity. The static getters
 * give outside code the name, id, phone, status and card-image views that the layout provides.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiUrls;
import app.ui.ApplyManagerCallback;
import app.ui.FormRequest;
import app.ui.LineDataService;
import app.ui.MyApplyManagerDetailCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 经理申请（详情）
 */
public class MyApplyManagerDetailActivity extends BaseActivity {

    private TextView usernameView, useridView, usertelView, statusView;
    private ImageView cardImageView;
    private String applyId;

    public static TextView getUsernameView(MyApplyManagerDetailActivity activity) {
        return activity.usernameView;
    }

    public static TextView getUseridView(MyApplyManagerDetailActivity activity) {
        return activity.useridView;
    }

    public static TextView getUsertelView(MyApplyManagerDetailActivity activity) {
        return activity.usertelView;
    }

    public static ImageView getCardImageView(MyApplyManagerDetailActivity activity) {
        return activity.cardImageView;
    }

    public static TextView getStatusView(MyApplyManagerDetailActivity activity) {
        return activity.statusView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.applymanage_detail_layout);
        // The layout is set first, so it is in place before the base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        usernameView =findView(R.id.username_edittext);
        useridView =findView(R.id.userid_edittext);
        usertelView =findView(R.id.usertel_edittext);
        cardImageView = findView(R.id.usercard_imageview);
        statusView = findView(R.id.applymanagerstatus_tv);
    }

    @Override
    protected final void initData() {
        
    }

    @Override
    protected final void initListener() {
        // The id comes from the "id" extra. If the extra is absent, applyId is null and is
        // concatenated below as the text "null".
        applyId = (getIntent().getStringExtra("id"));
        showLoading(true);

        // The signing entry joins name and value, e.g. id 42 gives "id42", and the same id goes
        // into the query string as ?id=42.
        new FormRequest(this).postWithSignature(new String[]{"id" + applyId},
                ApiUrls.APPLY_MANAGER_DETAIL_URL + "?id=" + applyId,
                new ApplyManagerCallback(LineDataService.SingletonHolder.getInstance(),
                        new MyApplyManagerDetailCallback(this)));
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v); 
    }
}
