package app.ui;

/** Told of each possible alignment point that the QR detector finds. */
public interface PointFoundCallback {
    void foundPossibleResultPoint(ImagePoint point);
}
