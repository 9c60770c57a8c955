// Stand-in for the MMA tracking SDK's callback type (absent from app.ui): TrackingManager2 hands
// each tracking URL it shows or clicks to it.
package app.ui;

public interface TrackingCallback {
    void onTrack(String url);
}
