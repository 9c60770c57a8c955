/*
 * Two-step bitmap decode helper. newBoundsOptions makes options that decode only the size.
 * applySampleSize then reads the measured outWidth and outHeight and turns those same options into
 * a downsampled full decode.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapOptionsUtil {
    public static BitmapFactory.Options newBoundsOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    public static void applySampleSize(BitmapFactory.Options options, int maxPixels) {
        double width = options.outWidth;
        double height = options.outHeight;
        // Side-length ratio that brings the pixel count under maxPixels, where -1 means no limit.
        // For 2000x1500 and 480000: 3000000/480000 = 6.25, square root 2.5, rounded up to 3.
        int sampleRatio = maxPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxPixels));
        if (128 >= sampleRatio && maxPixels == -1) {
            sampleRatio = 1;
        }
        // Ratios up to 8 round up to a power of two, so 3 becomes 4. Larger ratios round up to a
        // multiple of 8, so 10 becomes 16 and 17 becomes 24.
        int powerOfTwo = sampleRatio <= 8
                ? highestPowerOfTwo(sampleRatio)
                : (sampleRatio + 8 - 1) / 8 * 8;
        options.inSampleSize = powerOfTwo;
        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;
    }

    /**
     * Doubles from 1 until it reaches value, so it returns the smallest power of two not below
     * value. Inputs of 1 or less give 1.
     */
    private static int highestPowerOfTwo(int value) {
        int result;
        for (result = 1; result < value; result <<= 1) {}
        return result;
    }
}
