/*
 * Media scanner client for the single-image viewer. When the activity's scanner connects, it asks
 * for the saved file to be scanned as image/jpeg, and it disconnects that scanner once the scan
 * completes.
 */
package app.ui;

import android.net.Uri;

import com.cn.selnevan.fragment.FullImageActivity;

public final class FullImageMediaScanClient
    implements android.media.MediaScannerConnection.MediaScannerConnectionClient
{
    final FullImageActivity activity;
    private final String filePath;

    FullImageMediaScanClient(FullImageActivity fullimageactivity, String s)
    {
        activity = fullimageactivity;
        filePath = s;
    }

    @Override
    public final void onMediaScannerConnected()
    {
        // activity.mediaScanner must already hold the connection that was built with this client.
        activity.mediaScanner.scanFile(filePath, "image/jpeg");
    }

    @Override
    public final void onScanCompleted(String s, Uri uri)
    {
        activity.mediaScanner.disconnect();
    }
}
