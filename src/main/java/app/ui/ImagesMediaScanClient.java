/*
 * Media scanner client for the multi-image viewer. When the activity's scanner connects, it asks
 * for a scan of the given path as image/jpeg, and it disconnects the same scanner when the scan
 * completes.
 */
package app.ui;

import android.net.Uri;

import com.cn.selnevan.fragment.FullImagesActivity;

public final class ImagesMediaScanClient
    implements android.media.MediaScannerConnection.MediaScannerConnectionClient
{
    final FullImagesActivity activity;
    private final String filePath;

    public ImagesMediaScanClient(FullImagesActivity fullimagesactivity, String s)
    {
        activity = fullimagesactivity;
        filePath = s;
    }

    @Override
    public final void onMediaScannerConnected()
    {
        // activity.mediaScanner must already be the connection that this client was registered
        // with.
        activity.mediaScanner.scanFile(filePath, "image/jpeg");
    }

    @Override
    public final void onScanCompleted(String s, Uri uri)
    {
        activity.mediaScanner.disconnect();
    }
}
