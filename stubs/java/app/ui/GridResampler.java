// Stand-in for zxing's grid sampler as the tree's QrDetector calls it in app.ui: samples the
// code's modules with zxing core's GridSampler.
package app.ui;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.GridSampler;

/** Samples a detected QR code's modules out of the image (zxing's GridSampler). */
public final class GridResampler {
    private static final GridResampler instance = new GridResampler();

    public static GridResampler getInstance() {
        return instance;
    }

    /** The dimensionX by dimensionY module grid that transform maps out of image. */
    public BitGrid sample(BitGrid image, int dimensionX, int dimensionY, PerspectiveMap transform)
            throws NotFoundException {
        return new BitGrid(GridSampler.getInstance().sampleGrid(image.matrix, dimensionX, dimensionY,
                transform.transform));
    }
}
