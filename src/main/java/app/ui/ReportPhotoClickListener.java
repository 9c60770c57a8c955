/*
 * Handles the photo popup on the report screen, closing the popup and hiding the soft keyboard
 * first. The camera button starts a capture into a timestamp-named file under the bushelper folder
 * of external storage. The album button opens a picker suited to the Android version.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.report.ReportErr;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 报错页面中照片选择按钮点击监听器
 * 处理拍照和相册选择的逻辑
 */
public final class ReportPhotoClickListener implements View.OnClickListener {
    final ReportErr report;

    public ReportPhotoClickListener(ReportErr report) {
        this.report = report;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ReportErr.getPopupWindow(this.report).dismiss();
        AppUtils.hideSoftInputIfShown(this.report);
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // 拍照
                ReportErr.setPendingText(this.report, String.valueOf(System.currentTimeMillis()));
                ReportErr.setLastError(Environment.getExternalStorageDirectory() + "/bushelper/" + ReportErr.getPendingText(this.report) + "temp.jpg");
                ReportErr.setCameraUri(this.report, Uri.parse("file://" + ReportErr.getLastError()));
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The output extra tells the camera app to write the full image to that Uri.
                captureIntent.putExtra("output", ReportErr.getCameraUri(this.report));
                this.report.startActivityForResult(captureIntent, 1);
                break;
            case R.id.btn_pick_photo:
                // 相册选择
                if (Build.VERSION.SDK_INT < 19) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("image/*");
                    this.report.startActivityForResult(intent, 5);
                } else {
                    Intent albumIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    albumIntent.addCategory("android.intent.category.OPENABLE");
                    albumIntent.setType("image/jpeg");
                    this.report.startActivityForResult(albumIntent, 7);
                }
                break;
            default:
                break;
        }
    }
}
