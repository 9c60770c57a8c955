// Stand-in for AMap search's AMapException: a failed search with the SDK's error code
// (27 network error, 32 invalid key, 1 any other error), which the listeners receive as rCode.
package com.amap.api.services.core;

public class AMapException extends Exception {
    private static final long serialVersionUID = 1L;

    public static final int CODE_OK = 0;
    public static final int CODE_OTHER = 1;
    public static final int CODE_NETWORK = 27;
    public static final int CODE_INVALID_KEY = 32;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
