/*
 * Runnable that writes one message to FileLogger's shared writer on the logger's background
 * thread, and a stack trace when a throwable is set.
 */
package com.pingan.wifi;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

final class LogWriteTask implements Runnable {

    final FileLogger owner;
    private String message;
    private Throwable throwable;

    public LogWriteTask(FileLogger logger, String msg){
        owner = logger;
        message = msg;
        throwable = null;
    }

    public final void run(){
        String fMsg = message;
        Throwable fThrowable = throwable;
        try {
            owner.writer.write(fMsg);
            owner.writer.newLine();
            if (fThrowable != null) {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                fThrowable.printStackTrace(printWriter);
                String content = stringWriter.toString();
                printWriter.close();
                owner.writer.write(content);
                owner.writer.newLine();
            }
            // Flushing per message puts each line on disk without closing the long-lived writer.
            owner.writer.flush();
        }catch (Exception e){
            // Write failures are only logged as warnings; the message is dropped and later tasks
            // still run.
            Log.w("WifiSdk", e.getMessage());
        }
    }
}
