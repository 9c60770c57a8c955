/*
 * Turns a Base64 string into a Drawable and offers a shared instance that is created the first
 * time it is asked for.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public final class ImageDecoder {
    private static ImageDecoder instance;
    private static boolean initialized = true;

    /**
     * Decodes with default Base64 flags and wraps the bitmap in a BitmapDrawable. A null input or
     * bad Base64 throws inside the try, so the method returns null instead of failing.
     */
    public static Drawable decodeDrawable(String base64Data) {
        BitmapDrawable drawable = null;
        try {
            byte[] decoded = Base64.decode(base64Data.getBytes(), 0);
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(decoded, 0, decoded.length);
            drawable = new BitmapDrawable(bitmap);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ImageDecoder getInstance() {
        // The instance is created on the first call, without locking.
        if (instance == null) {
            instance = new ImageDecoder();
        }
        return instance;
    }
}
