/*
 * Holds an activity and a file Uri for a captured photo, fixed at construction as temp_ plus the
 * current milliseconds with .jpg in AppPaths.tempDir, plus the capture callback interface.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public final class ImageCaptureHelper
{

    public Uri photoUri;
    public Activity activity;

    public ImageCaptureHelper(Activity activity)
    {
        this.activity = activity;
        photoUri = Uri.fromFile(new File(AppPaths.tempDir,"temp_"+System.currentTimeMillis()+".jpg"));  
    }

    public static interface ImageCaptureCallback
    {
        void onCaptured(String photoName,Bitmap photo);
    }

}
