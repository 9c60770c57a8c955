/*
 * Saves the full-size image being shown. It takes the file the image loader cached for the image
 * URL and copies it with AppUtils.copyFileToCache. On success it shows a toast and starts a media
 * scan of the copy through a new MediaScannerConnection; otherwise it shows a failure toast.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.FullImageActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;

public final class SaveImageClickListener
    implements android.view.View.OnClickListener
{
    final FullImageActivity activity;

    public SaveImageClickListener(FullImageActivity fullimageactivity)
    {
        activity = fullimageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        File file = FullImageActivity.getImageLoader(activity).getDiskCache().get(FullImageActivity.getImageUrl(activity));
        String path = AppUtils.copyFileToCache(FullImageActivity.getImageUrl(activity), file);
        // Success is judged only by whether the returned path passes StringUtils.isValid.
        if (StringUtils.isValid(path))
        {
            ToastUtils.showToastRes(activity, R.string.save_ok);
            FullImageActivity fullimageactivity = activity;
            FullImageActivity fullimageactivity1 = activity;
            // The connection is stored on the activity before connect() because the client's
            // callbacks read activity.mediaScanner to scan and to disconnect.
            fullimageactivity.mediaScanner = new MediaScannerConnection(fullimageactivity1, new FullImageMediaScanClient(fullimageactivity, path));
            fullimageactivity.mediaScanner.connect();
            return;
        } else
        {
            ToastUtils.showToastRes(activity, R.string.save_no);
            return;
        }
    }
}
