/*
 * Unchecked exception carrying a numeric error code and an optional message. Constructors without
 * a code default to ERROR_SYSTEM (4000). getErrorMessage prefers an explicit non-empty message and
 * otherwise maps the code to a fixed Chinese text, with the system-error text for codes it does
 * not list.
 */
package com.pingan.wifi;

import android.text.TextUtils;

/**
 * 网络请求的异常类，所有网络请求异常均通过此类域返回
 * 
 */
public final class WifiException extends RuntimeException {

    private static final long serialVersionUID = -8869898975546668251L;

    /**
     * 系统错误的异常错误码
     * */
    public static final int ERROR_SYSTEM = 4000;

    /**
     * 网络异常的异常错误码
     * */
    public static final int ERROR_IO = 1000;

    /**
     * 钓鱼AP的异常错误码
     * */
    public static final int ERROR_AP_FISH = 5000;
    /**
     * ap返回数据异常的异常错误码
     * */
    public static final int ERROR_AP_RETURN_DATA = 5001;
    /**
     * ap 登陆失败的异常错误码
     * */
    public static final int ERROR_AP_LOGIN_FAILED = 5002;
    /**
     * ap登出失败的异常错误码
     * */
    public static final int ERROR_AP_LOGOUT_FAILED = 5003;
    /**
     * ap 登陆 == 缺少参数的异常错误码
     * */
    public static final int ERROR_AP_PARAMETER = 5004;

    /**
     * ap 登陆 == 未登陆的异常错误码
     * */
    public static final int ERROR_AP_NO_LOGIN = 5005;
    /**
     * ap登陆，超时异常的错误码
     * */
    public static final int ERROR_AP_LOGIN_TIMEOUT = 5006;

    private int errorCode;
    private String errorMessage;

    public WifiException() {
        this(ERROR_SYSTEM);
    }

    public WifiException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The cause becomes getMessage through the cause's toString, but errorMessage stays null, so
     * getErrorMessage uses the code's text.
     */
    public WifiException(int errorCode, Exception e) {
        super(e);
        this.errorCode = errorCode;
    }
    
    /**
     * Only this constructor, and the String one that chains to it, stores errorMessage.
     */
    public WifiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public WifiException(Exception e) {
        this(ERROR_SYSTEM, e);
    }

    public WifiException(String errorMessage) {
        this(ERROR_SYSTEM, errorMessage);
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        // TextUtils.isEmpty treats null and the empty string alike, so both fall through to the
        // code-based text.
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        } else {
            switch (this.errorCode) {
                case ERROR_IO:
                    return "网络异常";
                case ERROR_AP_RETURN_DATA:
                    return "AP返回数据异常";
                case ERROR_AP_LOGIN_FAILED:
                    return "登录失败";
                case ERROR_AP_LOGOUT_FAILED:
                    return "登出失败";
                case ERROR_AP_PARAMETER:
                    return "登陆参数错误";
                case ERROR_AP_NO_LOGIN:
                    return "未登陆";
                case ERROR_AP_FISH:
                    return "钓鱼AP";
                case ERROR_AP_LOGIN_TIMEOUT:
                    return "登陆超时";
                // ERROR_SYSTEM and any unlisted code land here; e.g. new
                // WifiException(42).getErrorMessage() returns the system-error text.
                default:
                    return "系统错误";
            }
        }
    }
}
