/*
 * Dialog button handler that sends the activity back, just as a back key press would, no matter
 * which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;

/**
 * 对话框按钮点击后返回上一页。
 */
public final class LineSelectBackClickListener implements DialogInterface.OnClickListener {

    final LineSelectSiteActivity activity;

    public LineSelectBackClickListener(LineSelectSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
