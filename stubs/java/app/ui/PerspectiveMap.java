// Stand-in for zxing's perspective transform as the tree's QrDetector calls it in app.ui: wraps
// zxing core's PerspectiveTransform.
package app.ui;

import com.google.zxing.common.PerspectiveTransform;

/** The perspective mapping of a detected QR code onto its module grid (zxing's PerspectiveTransform). */
public final class PerspectiveMap {
    public final PerspectiveTransform transform;

    private PerspectiveMap(PerspectiveTransform transform) {
        this.transform = transform;
    }

    /** The mapping that takes the first four corners (x0, y0 ... x3, y3) to the other four. */
    public static PerspectiveMap quadToQuad(float x0, float y0, float x1, float y1, float x2, float y2,
            float x3, float y3, float x0p, float y0p, float x1p, float y1p, float x2p, float y2p,
            float x3p, float y3p) {
        return new PerspectiveMap(PerspectiveTransform.quadrilateralToQuadrilateral(x0, y0, x1, y1, x2, y2, x3, y3,
                x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p));
    }
}
