/*
 * Callback pair marking when wheel scrolling begins and when it ends.
 */
package app.ui;

public interface OnWheelScrollListener {
    void onScrollingStarted();

    void onScrollingFinished();
}
