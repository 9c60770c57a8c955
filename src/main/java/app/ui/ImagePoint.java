package app.ui;

/**
 * A point in the scanned image (the centre of a finder or alignment pattern), in pixels.
 */
public class ImagePoint {
    public final float x;
    public final float y;

    public ImagePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Euclidean distance between two points.
     */
    public static float distance(ImagePoint a, ImagePoint b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
