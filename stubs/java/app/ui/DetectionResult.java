// Stand-in for zxing's detector result as the tree's QrDetector returns it in app.ui: the sampled
// grid and its points.
package app.ui;

/** What the QR detector returns: the sampled code grid and the points it was found by. */
public final class DetectionResult {
    public final BitGrid bits;
    public final ImagePoint[] points;

    public DetectionResult(BitGrid bits, ImagePoint[] points) {
        this.bits = bits;
        this.points = points;
    }
}
