package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;

/**
 * A new avatar was taken (and cropped) or picked: it is shown at once and uploaded.
 */
public final class AvatarCaptureCallback implements ImageCaptureHelper.ImageCaptureCallback {
    final UserInfoDetailActivity activity;

    public AvatarCaptureCallback(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCaptured(String photoName, Bitmap photo) {
        if (photo != null) {
            UserInfoDetailActivity.getAvatarView(activity).setImageBitmap(photo);
        }
        UserInfoDetailActivity.uploadFace(activity, photoName);
    }
}
