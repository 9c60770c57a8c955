/*
 * Cache of bitmaps by string key. Each value is a SoftReference, which the garbage collector may
 * clear under memory pressure, so get() can return null.
 */
package app.ui;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BitmapCache {
    public HashMap<String, SoftReference<Bitmap>> bitmaps =
            new HashMap<String, SoftReference<Bitmap>>();
}
