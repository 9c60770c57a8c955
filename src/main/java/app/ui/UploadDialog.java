package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteRentPersonActivity;
import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Some pictures of a new listing did not upload: the user may send them again (kind 1 a house,
 * 0 a second-hand item) or leave; the listing itself is already posted either way.
 */
public final class UploadDialog {

    public static void show(final Activity activity, final int kind, final String id, final List<String> failedPaths) {
        new AlertDialog.Builder(activity).setTitle(R.string.prompt)
                .setMessage("有" + failedPaths.size() + "张图片上传失败，是否重新上传？")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListingApi api = ListingApi.Holder.getInstance();
                        if (kind == 1) {
                            api.uploadHousePics(activity, id, 0, failedPaths, new ArrayList<String>(),
                                    new RentPersonUploadCallback((WriteRentPersonActivity) activity));
                        } else {
                            api.uploadSecondPics(activity, id, 0, failedPaths, new ArrayList<String>(),
                                    new SecondaryUploadCallback((WriteSecondaryActivity) activity));
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }).setCancelable(false).show();
    }
}
