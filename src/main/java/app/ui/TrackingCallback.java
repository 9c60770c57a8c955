package app.ui;

/** 监测回调：每次上报一个监测地址时收到该地址。 */
public interface TrackingCallback {
    void onTrack(String url);
}
