/*
 * Shared holder for the update callback type and the last update time.
 */
package app.ui;

public final class UpdateState {

    public interface UpdateCallback {
        public void onUpdated();
    }

    public static long lastUpdateTime;
}
