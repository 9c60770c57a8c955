/*
 * Shows a description page chosen by the intent's flag, fetched from a URL picked by the same
 * flag, and for flags 0 and 3 shows a button to continue. flag indexes the parallel arrays
 * descStringIds and requestUrls, so it must lie in 0..3 or initListener throws. The button opens
 * SignUpActivity for flag 0 and ApplyManagerActivity otherwise. When that screen returns
 * RESULT_OK, this one reports RESULT_OK and closes.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiUrls;
import app.ui.LineDataService;
import app.ui.SignUpConfirmCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 报名详情
 *
 */
public class SignUpConfirmActivity extends BaseActivity {

    private TextView titleView,descView, signupDescView, signupButton;
    private String lineId;
    private View loadingView;
    private int flag;

    /**
     * Title strings indexed by flag, in the same order as requestUrls.
     */
    private int[] descStringIds = new int[]{R.string.apply_desc,
            R.string.linebus_desc,
            R.string.manager_text,
            R.string.applyamanager};

    /**
     * Flags 2 and 3 fetch the same MANAGER_DESC_URL but keep different titles.
     */
    private String[] requestUrls = new String[]{
            ApiUrls.SIGN_UP_DESC_URL, ApiUrls.LINE_BUS_DESC_URL,
            ApiUrls.MANAGER_DESC_URL,ApiUrls.MANAGER_DESC_URL};

    public static TextView getSignupDescView(SignUpConfirmActivity activity) {
        return activity.signupDescView;
    }

    public static View getLoadingView(SignUpConfirmActivity activity) {
        return activity.loadingView;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.signup_confirm_layout);
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected final void initView() {
		titleView = findView(R.id.content_title_textview);
		signupDescView = findView(R.id.signupdesc_tv);
		signupButton = findView(R.id.signup_tv);
		descView = findView(R.id.titledescs_tv);
		loadingView = findView(R.id.loading);
	}
	
	@Override
	protected final void initData() {
		signupButton.setOnClickListener(this);
	}

	@Override
	protected final void initListener() {
		lineId = getIntent().getStringExtra("line_id");
		// A missing extra defaults to 0, the sign-up case.
		flag = getIntent().getIntExtra("flag", 0);
		// Only flags 0 and 3 get the continue button; the others only show text.
		signupButton.setVisibility(0 == flag || 3 == flag ? View.VISIBLE : View.GONE);
		titleView.setText(descStringIds[flag]);
		// Flag 3 labels the description with manager_text, the same label as flag 2, rather than
		// its own title. A full-width colon is appended.
		descView.setText(getString(3 == flag ? R.string.manager_text : descStringIds[flag]) + "：");
		showLoading(true);
		loadingView.setVisibility(View.VISIBLE);

		LineDataService.SingletonHolder.getInstance().requestUrl(this, requestUrls[flag], new SignUpConfirmCallback(this));
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v); 
	     switch (v.getId()){
            case R.id.signup_tv:
                // The button is only visible for flags 0 and 3, so the non-zero branch here is
                // reached with flag 3. Request code 1000 is what onActivityResult checks.
                startActivityForResult(new Intent(this, 0 == flag?SignUpActivity.class : ApplyManagerActivity.class)
                        .putExtra("line_id", lineId), 1000);
                break;
        }
    }

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only a successful return is passed on; a cancelled result leaves this page open.
		if(Activity.RESULT_OK == resultCode){
			switch (requestCode) {
			case 1000:
				setResult(Activity.RESULT_OK);
				finish();
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
