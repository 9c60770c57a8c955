package app.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The avatar popup: "take photo" opens the camera into the helper's file (124, then cropped as
 * 125), "pick photo" opens the gallery (126).
 */
public final class AvatarPickCallback implements View.OnClickListener {
    final UserInfoDetailActivity activity;

    public AvatarPickCallback(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.avatarDialog.dismiss();
        switch (v.getId()) {
        case R.id.btn_take_photo:
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, UserInfoDetailActivity.getPhotoPicker(activity).photoUri);
            activity.startActivityForResult(capture, 124);
            break;
        case R.id.btn_pick_photo:
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            activity.startActivityForResult(pick, 126);
            break;
        default:
            break;
        }
    }
}
