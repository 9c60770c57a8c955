/*
 * Holds the process-wide initialized flag and the single object that serves as the initialization
 * monitor.
 */
package app.ui;

public final class SdkInitState {

    /**
     * SDK 初始化流程执行完成后为true
     */
    public static boolean initialized = false;

    private SdkInitState() {
    }

    public static SdkInitState INSTANCE = new SdkInitState();

    public static SdkInitState getInstance() {
        return INSTANCE;
    }
}
