/*
 * Collects a name, an 11-character phone number and a gender to sign the user up for a line, and
 * posts them as a signed request. initData routes the gender and submit buttons to onClick and
 * puts text watchers on both inputs. initListener reads line_id from the intent and asks
 * LineDataService for the user's lines through a SignUpLoadCallback. updateSubmitState enables and
 * recolours the submit button from the inputs, and onClick checks the same rules again before
 * sending. The chosen gender sits in a static field that every instance shares.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiUrls;
import app.ui.AppUtils;
import app.ui.ErrorCodeCallback;
import app.ui.FormRequest;
import app.ui.LineDataService;
import app.ui.SignUpLoadCallback;
import app.ui.SignUpSubmitCallback;
import app.ui.SignUpTextWatcher;
import app.ui.SignUpTextWatcherTwo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 报名
 */
public class SignUpActivity extends BaseActivity {

    public static String maleLabel,femaleLabel;
    /**
     * Static, so every instance of this screen shares the value and it outlives any one screen;
     * onClick stores 1 for the male button and 2 for the female one.
     */
    public static int gender=1;

    private EditText nameInput, telInput;
    private ImageView maleButton, femaleButton;
    private View submitButton;

    private String lineId;

    public static EditText getNameInput(SignUpActivity activity) {
        return activity.nameInput;
    }

    public static EditText getTelInput(SignUpActivity activity) {
        return activity.telInput;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.signup_layout);
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected final void initView() {
		nameInput = findView(R.id.username_edittext);
		telInput = findView(R.id.usertel_edittext);
		maleButton = findView(R.id.male_btn);
		femaleButton = findView(R.id.female_btn);
		submitButton = findView(R.id.signup_tv);
	}
	
	@Override
	protected final void initData() {
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		nameInput.addTextChangedListener(new SignUpTextWatcher(this));
		telInput.addTextChangedListener(new SignUpTextWatcherTwo(this));
	}

	@Override
	protected final void initListener() {
		lineId = getIntent().getStringExtra("line_id");
		showLoading(true);
		LineDataService.SingletonHolder.getInstance().requestUserLines(this,  new SignUpLoadCallback(this));
	}

    /**
     * Enables submit only when the trimmed name is non-empty and the phone text is exactly 11
     * characters. For example, "13800000000" passes, while a 10-digit number or "138 0000 0000"
     * does not.
     */
    public static void updateSubmitState(SignUpActivity instance) {
        String name = instance.nameInput.getText().toString();
        String tel = instance.telInput.getText().toString();
        // The length test uses the untrimmed text, so spaces count toward the 11 characters.
        boolean enable = !"".equals(name.trim()) && !"".equals(tel.trim())
                && (tel.length() == 11);

        instance.submitButton.setEnabled(enable);
        // The background follows the enabled state, active shape versus grey shape.
        instance.submitButton.setBackgroundResource(enable ? R.drawable.signupbtn_shape
                : R.drawable.signupbtn_grey_shape);
    }


    @Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v); 
	     switch (v.getId()){
            case R.id.signup_tv:
            	final String name = nameInput.getText().toString();
        		final String tel = telInput.getText().toString();
        		// Repeats the enable rules with one toast per failing field. The name is checked
        		// first, so when both fields are empty only the name message shows.
        		if("".equals(name.trim())){
        			Toast.makeText(this, R.string.empty_user_name, Toast.LENGTH_SHORT).show();
        			return;
        		}
        		if(("".equals(tel.trim())) || tel.length() != 11){
        			Toast.makeText(this, R.string.empty_usertel, Toast.LENGTH_SHORT).show();
        			return;
        		}
        		
        		showLoading(true);

                int sx = gender;

                // Signing entries run each name and value together, e.g. "sex1" or
                // "mobile13800000000". The name is URL-encoded here just as in the posted fields,
                // so both carry the same text.
                String[] pams = new String[]{
                        "line_id" + lineId,
                        "mobile" + tel,
                        "name" + AppUtils.urlEncode(name),
                        "sex" + sx,
                        "user_id" + MyApplication.userCenter.userId};

                // The posted form fields repeat the same five values under their plain names.
                RequestParams p = new RequestParams();
                p.put("line_id", lineId);
                p.put("mobile", tel);
                p.put("name", AppUtils.urlEncode(name));
                p.put("sex", sx);
                p.put("user_id", MyApplication.userCenter.userId);

                // The reply passes through ErrorCodeCallback with the shared service, then to
                // SignUpSubmitCallback, which receives the raw name and phone.
                new FormRequest(this).postSigned(p,
                        pams,
                        ApiUrls.SIGN_UP_URL,
                        new ErrorCodeCallback(LineDataService.SingletonHolder.getInstance(),
                                new SignUpSubmitCallback(this, name, tel)));
                break;

            // The gender buttons only change the shared value and repaint; nothing is sent until
            // submit.
            case R.id.male_btn:
                gender = 1;
                updateGenderButtons();
                break;

            case R.id.female_btn:
                gender = 2;
                updateGenderButtons();
                break;
        }
    }

    /**
     * Static wrapper so outside code can repaint the buttons from the shared gender value.
     */
    public static void refreshGender(SignUpActivity instance) {
        instance.updateGenderButtons();
    }

    private void updateGenderButtons() {
        // Gender 1 lights the male button and 2 the female one; any other value greys both.
        maleButton.setBackgroundResource(1 == gender ? R.drawable.btn_male : R.drawable.btn_malegray);
        femaleButton.setBackgroundResource(2 == gender ? R.drawable.btn_female : R.drawable.btn_femalegray);
    }
}
