/*
 * Process-wide crash handler. It writes the throwable's full trace, plus every cause, as an
 * ErrorBean to the report path fixed in the constructor, then ends the process. A throwable
 * without a message is instead passed to the handler that was installed before. appName,
 * appVersion and channel are static, so they must be assigned before a crash to appear in the
 * report.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.model.ErrorBean;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
    Thread.UncaughtExceptionHandler defaultHandler;
    public static String appName;
    public static String appVersion;
    public static String channel;
    public static String uploadUrl;
    private Context context;

    /**
     * Installs itself as the default handler, keeping the previous one. The report goes to
     * /data/data/<package>/databases/<appName>.txt, the file that the next start uploads
     * (AdLoadCallbackImpl); appName (the device id) must be set first.
     */
    public CrashHandler(Context context) {
        this.context = context;
        uploadUrl = "/data/data/" + context.getPackageName() + "/databases/" + appName + ".txt";
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // Stays true unless the throwable has no message. A null throwable writes no report but
        // still ends the process below.
        boolean error = true;
        if (ex != null) {
            if (ex.getLocalizedMessage() != null) {
                final StringWriter writer = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                Throwable cause = ex.getCause();

                // Follows getCause until it returns null, printing each cause's trace after the
                // top-level one.
                for (; cause != null; cause = cause.getCause()) {
                    cause.printStackTrace(printWriter);
                }

                final String result = writer.toString();
                printWriter.close();
                ErrorBean errorBean = new ErrorBean();
                // Fields are filled as follows: errorCode gets appName, errorMessage gets
                // appVersion, errorDetail gets channel, data gets the network type, requestUrl
                // gets the carrier name, and timestamp gets the message and trace.
                errorBean.errorCode = appName;
                errorBean.errorMessage = appVersion;
                errorBean.errorDetail = channel;
                errorBean.data = NetworkUtils.getInstance().getActiveNetworkType(context);
                errorBean.requestUrl = AppUtils.getCarrierName(context);
                errorBean.timestamp = new StringBuilder()
                        .append("Exeption=").append(ex.getLocalizedMessage())
                        .append(" \nstack_trace=").append(result).toString();

                AppUtils.writeObjectToFile(uploadUrl, errorBean);

            } else {
                error = false;
            }
        }

        // Only a message-less throwable with a previous handler is delegated. Every other case
        // waits 1.5 s, kills its own process and exits with status 10.
        if (!error && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {

            try {
                Thread.sleep(1500L);
            } catch (InterruptedException exception) {
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
