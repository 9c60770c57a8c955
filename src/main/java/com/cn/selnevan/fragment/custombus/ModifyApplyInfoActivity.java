/*
 * Lets the user edit the name, 11-character phone and gender used for their line sign-ups, reusing
 * the sign-up layout with a different title. initData shows the loading state and asks
 * LineDataService for the user's lines, handing the reply to ModifyApplyInfoLoadCallback. The
 * static getters, setGender and refreshGenderButtons give outside code access to the fields and
 * the gender. updateSubmitButton gates the submit button, and the submit click checks the same
 * rules again before posting a signed form.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiConfig;
import app.ui.AppUtils;
import app.ui.FormRequest;
import app.ui.LineDataService;
import app.ui.ModifyApplyInfoLoadCallback;
import app.ui.ModifyApplyInfoSubmitCallback;
import app.ui.ErrorCodeCallback;
import app.ui.ModifyApplyTextWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 修改报名线路的信息
 */
public class ModifyApplyInfoActivity extends BaseActivity {
    private TextView titleView;
    private EditText nameEdit;
    private EditText telEdit;
    private ImageView maleBtn;
    private ImageView femaleBtn;
    private View submitView;
    /**
     * 1 means male and 2 female, as set by the two gender buttons; the value starts at 1.
     */
    private int gender = 1;

    public static EditText getNameEdit(ModifyApplyInfoActivity act) {
        return act.nameEdit;
    }

    public static EditText getTelEdit(ModifyApplyInfoActivity act) {
        return act.telEdit;
    }

    /**
     * Stores the gender only; call refreshGenderButtons afterwards so the buttons show it.
     */
    public static void setGender(ModifyApplyInfoActivity modifyApplyLineActivity,
            int gender) {
        modifyApplyLineActivity.gender = gender;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.signup_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        titleView = (TextView) findView(R.id.content_title_textview);
        titleView.setText(R.string.modifyapply_info);
        nameEdit = (EditText) findView(R.id.username_edittext);
        telEdit = (EditText) findView(R.id.usertel_edittext);
        maleBtn = (ImageView) findView(R.id.male_btn);
        femaleBtn = (ImageView) findView(R.id.female_btn);
        submitView = findView(R.id.signup_tv);
    }

    @Override
    protected final void initData() {
        // The loading state stays on until the load callback handles the reply to
        // requestUserLines.
        setLoading(true);
        LineDataService dataService = LineDataService.SingletonHolder
                .getInstance();
        dataService.requestUserLines(this, new ModifyApplyInfoLoadCallback(
                this));
    }

    @Override
    protected final void initListener() {
        maleBtn.setOnClickListener(this);
        femaleBtn.setOnClickListener(this);
        submitView.setOnClickListener(this);
        nameEdit.addTextChangedListener(new ModifyApplyTextWatcher(this));
        telEdit.addTextChangedListener(new ModifyApplyTextWatcher(this));
    }

    /**
     * okCode stays 0 only when the trimmed name and phone are both non-empty and the untrimmed
     * phone is exactly 11 characters. A ten-digit phone, for example, makes okCode 1, so the
     * button is disabled with the grey shape; one more digit enables it with the normal shape.
     */
    public static void updateSubmitButton(ModifyApplyInfoActivity act) {
        String name = act.nameEdit.getText().toString();
        String tel = act.telEdit.getText().toString();
        int okCode = 0;
        if ("".equals(name.trim()) || "".equals(tel.trim())
                || tel.length() != 11)
            ++okCode;
        act.submitView.setEnabled(!(okCode != 0));
        act.submitView.setBackgroundResource(0 == okCode ? R.drawable.signupbtn_shape
                : R.drawable.signupbtn_grey_shape);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.signup_tv:// 提交修改
            String name = nameEdit.getText().toString();
            String tel = telEdit.getText().toString();
            // These are the same rules as updateSubmitButton, with the name checked first; each
            // failure shows its own toast and stops before any request.
            if ("".equals(name.trim())) {
                Toast.makeText(this, R.string.empty_user_name,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            if ("".equals(tel.trim()) || tel.length() != 11) {
                Toast.makeText(this, R.string.empty_usertel, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            // Loading is shown before the request goes out, and the submit callback receives this
            // activity.
            setLoading(true);
            LineDataService dataService = LineDataService.SingletonHolder
                    .getInstance();
            String usertel = tel;
            int sex = gender;
            ModifyApplyInfoSubmitCallback callback = new ModifyApplyInfoSubmitCallback(
                    this);
            // 认证参数
            String[] keys = new String[] { "name" + AppUtils.urlEncode(name),
                    "mobile" + usertel, "sex" + sex,
                    MyApplication.appendUserId("user_id") };
            String url = new StringBuilder(String.valueOf(ApiConfig.modifyApplyUrl))
                    .append("?name=").append(AppUtils.urlEncode(name))
                    .append("&mobile=").append(usertel).append("&sex=")
                    .append(sex).append(MyApplication.getUserParam("user_id"))
                    .toString();
            // The form carries the URL-encoded name, the raw phone, the gender, and the phone from
            // MyApplication.userCenter as user_id. The signature keys use the same name, phone and
            // gender values, each name joined directly to its value.
            RequestParams params = new RequestParams();
            params.put("name", AppUtils.urlEncode(name));
            params.put("mobile", tel);
            params.put("sex", sex);
            params.put("user_id", MyApplication.userCenter.phone);
            FormRequest request = new FormRequest(this);
            // Posted to modifyApplyUrl with both the params and the keys; ErrorCodeCallback wraps
            // the shared LineDataService and the submit callback.
            FormRequest.postSigned(params, keys, ApiConfig.modifyApplyUrl,
                    new ErrorCodeCallback(dataService, callback));
            break;
        case R.id.male_btn:// 点击男
            // Changing the gender redraws both buttons at once.
            gender = 1;
            updateGenderButtons();
            break;
        case R.id.female_btn:// 点击女
            gender = 2;
            updateGenderButtons();
            break;
        default:
            break;
        }
    }

    /**
     * Static route to updateGenderButtons for code outside this class.
     */
    public static void refreshGenderButtons(ModifyApplyInfoActivity act) {
        act.updateGenderButtons();
    }

    /**
     * Only the button matching the gender shows its active drawable: male for 1, female for 2. Any
     * other value greys both buttons.
     */
    private void updateGenderButtons() {
        maleBtn.setBackgroundResource(1 == gender ? R.drawable.btn_male
                : R.drawable.btn_malegray);
        femaleBtn.setBackgroundResource(2 == gender ? R.drawable.btn_female
                : R.drawable.btn_femalegray);
    }
}
