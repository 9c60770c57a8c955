package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.MyRobAwardActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a fixed picture when the snatch picture cannot be loaded.
 */
public final class RobAwardImageCallback extends SimpleImageLoadingListener {
    final MyRobAwardActivity activity;

    public RobAwardImageCallback(MyRobAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView) view).setImageResource(R.drawable.icon_gongjiao);
    }
}
