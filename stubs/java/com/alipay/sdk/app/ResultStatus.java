// Stand-in for the Alipay SDK's ResultStatus: the result codes (g) and memos (h) that a payment or
// sign-in answers with; only the unpaid ones are here.
package com.alipay.sdk.app;

public enum ResultStatus {
    CANCELED(6001, "用户取消"),
    PARAMS_ERROR(4001, "参数错误");

    public final int g;
    public final String h;

    ResultStatus(int code, String memo) {
        this.g = code;
        this.h = memo;
    }

    /** The status of a code; an unknown code counts as canceled. */
    public static ResultStatus a(int code) {
        for (ResultStatus status : values()) {
            if (status.g == code) {
                return status;
            }
        }
        return CANCELED;
    }
}
