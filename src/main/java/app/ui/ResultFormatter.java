/*
 * Builds result strings of the form resultStatus={code};memo={text};result={text}. The latest one
 * is kept in a shared static field that the cancel listeners write before they wake waiters on
 * PayClient.lock.
 */
package app.ui;

import com.alipay.sdk.app.ResultStatus;

public final class ResultFormatter {
    public static String lastResult;

    /**
     * Passes the constant's g to ResultStatus.a, then formats the returned status's g and h with
     * an empty result.
     */
    public static String buildParamsErrorResult()
    {
        ResultStatus status = ResultStatus.PARAMS_ERROR;
        status = ResultStatus.a(status.g);
        return formatResult(status.g, status.h, "");
    }

    public static String buildCanceledResult() {
        ResultStatus status = ResultStatus.CANCELED;
        status = ResultStatus.a(status.g);
        return formatResult(status.g, status.h, "");
    }

    /**
     * Example: formatResult(1, "m", "") gives "resultStatus={1};memo={m};result={}". Braces inside
     * the text are not escaped.
     */
    public static String formatResult(int paramInt, String paramString1, String paramString2)
    {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("resultStatus={").append(paramInt).append("};");
        localStringBuilder.append("memo={").append(paramString1).append("};");
        localStringBuilder.append("result={").append(paramString2).append("}");
        return localStringBuilder.toString();
    }
}
