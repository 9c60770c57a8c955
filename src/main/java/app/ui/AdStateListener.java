/*
 * Callbacks for the lifecycle stages start, stop, pause, resume and destroy.
 */
package app.ui;

public interface AdStateListener {
    void onStart();
    void onStop();
    void onPause();
    void onResume();
    void onDestroy();
}
