/*
 * Shows the signed-in user's profile as editable rows and sends each row tap to an editor.
 * Nickname, job, intro and email open ModifyUserInfoActivity with request 1001, and a RESULT_OK
 * return makes onActivityResult re-run initData so the rows are read again from
 * MyApplication.userCenter. Gender, birthday and area open popups, each given a callback that
 * holds this activity. An avatar tap creates photoPicker and opens a PhotoPickPopup, and photo
 * results 123 to 126 are decoded in onActivityResult and passed to photoListener. The public
 * static accessors and the static saveUserInfo and uploadFace helpers take the activity as a
 * parameter, so the app.ui callback classes can use its private views.
 */
package com.cn.selnevan.personalcenter.userinfo;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.AreaPickCallback;
import app.ui.AvatarCaptureCallback;
import app.ui.AvatarPickCallback;
import app.ui.BirthdayPickCallback;
import app.ui.CityPickerPopup;
import app.ui.DatePickerPopup;
import app.ui.GenderPickCallback;
import app.ui.ImageCaptureHelper;
import app.ui.PhotoPickPopup;
import app.ui.SaveUserInfoCallback;
import app.ui.SexSelectPopup;
import app.ui.UploadFaceCallback;
import app.ui.MiddleAvatarCallback;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.FileNotFoundException;

public class UserInfoDetailActivity extends BaseActivity {
    private ImageView avatarView;
    /**
     * invoteCodeView is filled in initData, but saveUserInfo never reads it and no accessor
     * returns it.
     */
    private TextView genderView, birthdayView, locationView, nicknameView, invoteCodeView, jobView, introView, emailView;

    /**
     * 头像选择的弹出
     */
    public PhotoPickPopup avatarDialog;

    /**
     * Each picker is built again on every tap of its row, so these fields only ever hold the most
     * recent popup.
     */
    private DatePickerPopup birthdayPicker;
    private SexSelectPopup genderPicker;
    private CityPickerPopup areaPicker;

    /**
     * These accessors return private fields of the given activity to code that holds only the
     * activity reference, such as the callbacks created in onClick.
     */
    public static SexSelectPopup getGenderPicker(UserInfoDetailActivity activity) {
        return activity.genderPicker;
    }

    public static ImageView getAvatarView(UserInfoDetailActivity activity) {
        return activity.avatarView;
    }

    public static TextView getBirthdayView(UserInfoDetailActivity activity) {
        return activity.birthdayView;
    }

    public static TextView getGenderView(UserInfoDetailActivity activity) {
        return activity.genderView;
    }

    public static ImageCaptureHelper getPhotoPicker(UserInfoDetailActivity activity) {
        return activity.photoPicker;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfoDetailActivity activity, final int gender, final String birthday,
                                    final String address) {
        // Nickname, intro, job and email are taken from the views as currently shown, while
        // gender, birthday and address come from the caller. SaveUserInfoCallback gets the same
        // three caller values, so a caller passes the newly picked values rather than the ones
        // still on screen.
        activity.showLoading(true);
        ApiClient.Holder.getInstance().updateUser(activity, activity.nicknameView.getText().toString(), gender,
                address, activity.introView.getText().toString(),
                activity.jobView.getText().toString(), birthday, activity.emailView.getText().toString(),
                new SaveUserInfoCallback(activity, gender, birthday, address));
    }

    public static TextView getLocationView(UserInfoDetailActivity activity) {
        return activity.locationView;
    }

    public static void uploadFace(UserInfoDetailActivity activity, final String photoPath) {
        activity.showLoading(true);
        // The shared ApiClient instance and an UploadFaceCallback are both wrapped in
        // MiddleAvatarCallback. A separate ApiClient built on this activity sends the
        // progress-reporting post.
        ApiClient userApi = ApiClient.Holder.getInstance();
        UploadFaceCallback callback = new UploadFaceCallback(activity);
        ApiClient client = new ApiClient(activity);
        RequestParams params = new RequestParams();
        try {
            // The file is sent as the multipart field "photodata".
            params.put("photodata", new File(photoPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The URL is uploadFaceUrl, then buildAction(phone, "upload_face"), then "&mid=" with the
        // user id. MyApplication.userCenter must be non-null here.
        client.postWithProgress(new StringBuilder(String.valueOf(ApiEndpoints.uploadFaceUrl))
                .append(MyApplication.hashPairWithKey(MyApplication.userCenter.phone, "upload_face"))
                .append(MyApplication.getUserParam("mid")).toString(),
                params, new MiddleAvatarCallback(userApi, callback));
    }

    /**
     * Null until the first avatar tap, and reused after that.
     */
    private ImageCaptureHelper photoPicker;
    // 拍照或拿照片
    private ImageCaptureHelper.ImageCaptureCallback photoListener = new AvatarCaptureCallback(this);

    @Override
    protected void onCreate(final Bundle bundle) {
        setContentView(R.layout.userinfo_detail_layout);
        super.onCreate(bundle);
    }

    @Override
    protected final void initView() {
        avatarView = (ImageView) findView(R.id.userimageview);
        nicknameView = (TextView) findView(R.id.nickname_tv);
        genderView = (TextView) findView(R.id.six_tv);
        birthdayView = (TextView) findView(R.id.birthday_tv);
        locationView = (TextView) findView(R.id.location_tv);
        jobView = (TextView) findView(R.id.work_tv);
        introView = (TextView) findView(R.id.usersign_tv);
        invoteCodeView = (TextView) findView(R.id.invotecode_tv);
        emailView = (TextView) findView(R.id.email_tv);

    }

    @Override
    protected final void initListener() {
        // The avatar and all the editable rows share this activity as their click listener, and
        // onClick branches on the view id.
        for (int id : new int[] {R.id.usernamelayout, R.id.userimage, R.id.invotecodelayout, R.id.genderlayout,
                R.id.bornlayout, R.id.arealayout, R.id.joblayout, R.id.emaillayout, R.id.introlayout}) {
            findView(id).setOnClickListener(this);
        }
    }

    @Override
    protected final void initData() {
        // If there is no signed-in user, the rows keep the text from the layout.
        UserCenter user = MyApplication.userCenter;
        if (null == user)
            return;
        // Each row is filled from userCenter. The avatar comes from address, birthday from
        // avatarUrl, job from hobby, intro from school, location from token, invite code from
        // company and email from city.
        imageLoader.displayImage(MyApplication.userCenter.address,
                avatarView, displayOptions);
        nicknameView.setText(user.nickname);
        birthdayView.setText(user.avatarUrl);
        jobView.setText(user.hobby);
        introView.setText(user.school);
        locationView.setText(user.token);
        invoteCodeView.setText(MyApplication.userCenter.company);
        emailView.setText(user.city);
        // user.age picks the gender label. A value of 1 shows male, 2 shows female, and any other
        // value leaves the current text unchanged.
        switch (user.age) {
            case 1:
                genderView.setText(R.string.male);
                break;
            case 2:
                genderView.setText(R.string.female);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = null;
        switch (v.getId()) {
            // 昵称
            case R.id.usernamelayout:
                // The four text rows all use request 1001 and differ only in modifyType: 0 is
                // nickname, 1 is job, 2 is intro and 3 is email. modifyValue carries the text the
                // row shows now, so the editor opens prefilled.
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("modifyType", 0);
                intent.putExtra("modifyValue", nicknameView.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            // 头像
            case R.id.userimage:
                // photoPicker is created once and then reused, because onActivityResult reads
                // helper.photoUri from this instance. Results 123 to 125 are ignored while it is
                // null.
                if (null == photoPicker) {
                    photoPicker = new ImageCaptureHelper(this);
                }
                // A new popup is built on each tap. Its AvatarPickCallback is bound to this
                // activity, so the pick can reach photoPicker through getPhotoPicker.
                avatarDialog = new PhotoPickPopup(this, new AvatarPickCallback(this));
                avatarDialog.showAtBottom(avatarView);
                break;
            // 邀请码
            case R.id.invotecodelayout:
                intent = new Intent(this, MyInvoteFriendAcitivty.class);
                startActivity(intent);
                break;

            case R.id.genderlayout: // 性别
                // Each picker popup is anchored on its own row's view and shown at the bottom,
                // centred horizontally, with no offset.
                genderPicker = new SexSelectPopup(this, new GenderPickCallback(this));
                genderPicker.showAtLocation(genderView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.bornlayout: // 生日
                // The second argument to DatePickerPopup is an empty string.
                birthdayPicker = new DatePickerPopup(this, "", new BirthdayPickCallback(this));
                birthdayPicker.showAtLocation(birthdayView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.arealayout: // 地区
                areaPicker = new CityPickerPopup(this, new AreaPickCallback(this));

                areaPicker.showAtLocation(locationView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // 工作
            case R.id.joblayout:
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("modifyType", 1);
                intent.putExtra("modifyValue", jobView.getText().toString());
                startActivityForResult(intent, 1001);
                break;

            case R.id.emaillayout:
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("modifyType", 3);
                intent.putExtra("modifyValue", emailView.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            // 签名
            case R.id.introlayout:
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("modifyType", 2);
                intent.putExtra("modifyValue", introView.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            // Only requests 123 to 126 from an existing photoPicker take the photo branch. Every
            // other code, including 1001, goes to the else branch. Nothing at all is handled
            // unless resultCode is RESULT_OK.
            if (null != photoPicker && (requestCode == 123
                    || requestCode == 124 || requestCode == 125 || requestCode == 126)) {
                // Local aliases for the picker and the listener that the cases below share.
                ImageCaptureHelper helper = photoPicker;
                ImageCaptureHelper.ImageCaptureCallback listener = photoListener;
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        case 123:
                            try {
                                // Decodes the image at helper.photoUri and hands its path and
                                // bitmap to photoListener. Any exception is printed and the result
                                // is dropped.
                                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(helper.activity
                                        .getContentResolver().openInputStream(helper.photoUri));
                                if (listener != null) {
                                    listener.onCaptured(helper.photoUri.getPath(), bitmap);
                                }
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        case 124:
                            {
                                // 裁剪拍到的照片
                                Uri uri = helper.photoUri;
                                // Case 124 asks the system crop activity for a 1:1 image of 600 by
                                // 600, saved as JPEG back to the same photoUri, with no bitmap in
                                // the result. The crop result comes back as request 125, which
                                // then decodes that file.
                                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                                cropIntent.setDataAndType(uri, "image/*");
                                cropIntent.putExtra("crop", "true");
                                cropIntent.putExtra("aspectX", 1);
                                cropIntent.putExtra("aspectY", 1);
                                cropIntent.putExtra("outputX", 600);
                                cropIntent.putExtra("outputY", 600);
                                cropIntent.putExtra("scale", true);
                                cropIntent.putExtra("output", uri);
                                cropIntent.putExtra("return-data", false);
                                cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                                cropIntent.putExtra("noFaceDetection", true);
                                helper.activity.startActivityForResult(cropIntent, 125);
                                break;
                            }
                        case 125:
                            try {
                                // Case 125 decodes the same way as 123 but catches only
                                // FileNotFoundException, so any other exception is not caught
                                // here.
                                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(helper.activity
                                        .getContentResolver().openInputStream(helper.photoUri));
                                if (listener != null) {
                                    listener.onCaptured(helper.photoUri.getPath(), bitmap);
                                }
                                return;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                        case 126:
                            try {
                                // Case 126 handles a gallery pick. It queries the "_data" column
                                // of the returned content Uri to get a file path, then decodes
                                // that file. Any failure, such as a null Intent, a null cursor or
                                // a missing column, is printed and the result is dropped.
                                Uri imageData = data.getData();
                                String[] projection = {"_data"};
                                Cursor cursor = helper.activity.getContentResolver()
                                        .query(imageData, projection, null, null, null);
                                cursor.moveToFirst();
                                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                                cursor.close();
                                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
                                if (listener != null) {
                                    listener.onCaptured(path, bitmap);
                                }
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        case 127:
                            break;
                        default:
                            return;
                    }
                    helper.photoUri.getPath();
                }
            } else {
                // For non-photo results, request 1001 from ModifyUserInfoActivity reloads every
                // row from userCenter. Only results on this branch are passed on to
                // BaseActivity.onActivityResult.
                switch (requestCode) {
                    case 1001:
                        initData();
                        break;

                    default:
                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
