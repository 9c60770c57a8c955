// Stand-in for zxing's result point callback as the tree's QrDetector calls it in app.ui.
package app.ui;

/** Told of each possible alignment point that the QR detector finds. */
public interface PointFoundCallback {
    void foundPossibleResultPoint(ImagePoint point);
}
