// Stand-in for zxing's bit matrix as the tree's QrDetector calls it in app.ui: wraps zxing core's
// BitMatrix.
package app.ui;

import com.google.zxing.common.BitMatrix;

/**
 * A black-and-white image for the QR detector (QrDetector): zxing's BitMatrix with its size as
 * fields.
 */
public final class BitGrid {
    public final BitMatrix matrix;
    public final int width;
    public final int height;

    public BitGrid(BitMatrix matrix) {
        this.matrix = matrix;
        this.width = matrix.getWidth();
        this.height = matrix.getHeight();
    }

    /** Whether the pixel at (x, y) is black. */
    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
