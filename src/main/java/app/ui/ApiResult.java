/*
 * Plain mutable holder for a call's outcome: a success flag, a message and string parameters.
 */
package app.ui;

import java.util.Map;

/**
 * 返回结果。
 */
public final class ApiResult {
    public boolean success;
    public String message;
    public Map<String, String> params;
}
