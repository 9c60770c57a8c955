package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery for an upload form. The image is
 * copied into dir, decoded down to at most maxPixels pixels and handed to the callback with its
 * file path. The activity passes its onActivityResult through here first.
 */
public final class PhotoPicker {
    static final int REQUEST_TAKE_PHOTO = 3021;
    static final int REQUEST_PICK_PHOTO = 3022;

    /** 最近一次成功上传的图片路径，同一张图片不再重复提交 */
    public static String lastPath;

    public interface BitmapCallback {
        void onImagePicked(Bitmap bitmap, String imagePath);
    }

    final Activity activity;
    private final String dir;
    private final int maxPixels;
    private BitmapCallback callback;
    private File cameraFile;
    /** 当前选中图片的本地路径 */
    public String imagePath;

    public PhotoPicker(Activity activity, String dir, int maxPixels) {
        this.activity = activity;
        this.dir = dir;
        this.maxPixels = maxPixels;
    }

    public void takePhoto(BitmapCallback callback) {
        this.callback = callback;
        new File(dir).mkdirs();
        cameraFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void pickImage(BitmapCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * True when the result belongs to this picker. A cancelled or unreadable pick gives the
     * callback nothing.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        File file = cameraFile;
        if (requestCode == REQUEST_PICK_PHOTO) {
            file = data == null || data.getData() == null ? null : copyToDir(data.getData());
        }
        Bitmap bitmap = file == null ? null : decode(file.getPath());
        if (bitmap != null) {
            imagePath = file.getPath();
            if (callback != null) {
                callback.onImagePicked(bitmap, imagePath);
            }
        }
        return true;
    }

    private File copyToDir(Uri uri) {
        new File(dir).mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes with the smallest power-of-two sample size that keeps the image within maxPixels.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (maxPixels > 0 && (long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
