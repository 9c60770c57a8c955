// Stand-in for the bundled zxing scanner screen (com.zxing.CaptureActivity): shows the camera
// preview and decodes its frames with zxing core until a code is found. A picture can also be
// handed in: the Intent extra EXTRA_PICTURE (a Bitmap), or decodePicture(Bitmap) on the running
// screen (how a test gives it the picture, as the camera is a device). With the extra
// "iscustomresult" true it returns the text as RESULT_OK with the extra "value"; otherwise it
// shows the text and opens it when it is a web address.
package com.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Extra: a Bitmap to decode instead of the camera's picture. */
    public static final String EXTRA_PICTURE = "picture";
    /** Extra: true to hand the text back to the caller (extra "value") instead of showing it. */
    public static final String EXTRA_CUSTOM_RESULT = "iscustomresult";
    /** Extra of the result: the decoded text. */
    public static final String EXTRA_VALUE = "value";

    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView previewView;
    private TextView statusView;
    private Camera camera;
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        previewView = new SurfaceView(this);
        root.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        statusView = new TextView(this);
        statusView.setGravity(Gravity.CENTER);
        statusView.setText("将二维码放入框内，即可自动扫描");
        root.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        previewView.getHolder().addCallback(this);
        Object picture = getIntent().getParcelableExtra(EXTRA_PICTURE);
        if (picture instanceof Bitmap) {
            decodePicture((Bitmap) picture);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    /** Decodes a picture (as the camera would give it); returns the text found, or null. */
    public String decodePicture(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private String decode(LuminanceSource source) {
        if (decoded) {
            return null;
        }
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            statusView.setText("未识别到二维码");
            return null;
        } finally {
            reader.reset();
        }
        decoded = true;
        closeCamera();
        handleText(result.getText());
        return result.getText();
    }

    private void handleText(String text) {
        if (getIntent().getBooleanExtra(EXTRA_CUSTOM_RESULT, false)) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_VALUE, text));
            finish();
            return;
        }
        statusView.setText(text);
        if (text.startsWith("http://") || text.startsWith("https://")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
            finish();
        }
    }

    // The camera: its preview frames go to decode until one holds a code.

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (decoded) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            statusView.setText("无法打开相机");
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (data == null || decoded) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
