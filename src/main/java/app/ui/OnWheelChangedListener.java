/*
 * Callback that is given the new current item index when the wheel selection changes.
 */
package app.ui;

public interface OnWheelChangedListener {
    void onChanged(int currentItem);
}
