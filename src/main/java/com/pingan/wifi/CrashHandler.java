/*
 * Process-wide handler for uncaught exceptions. Once register installs the singleton as the
 * default handler, each uncaught throwable is logged, its stack trace is extended with
 * pseudo-frames holding the device model, OS release and build fingerprint, the full trace is
 * logged as text, and the app is asked to exit.
 */
package com.pingan.wifi;

import android.os.Build;

import com.pingan.pinganwifi.basic.BasicApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录日志.
 * 
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    private static CrashHandler instance = new CrashHandler();

    private CrashHandler()
    {
    }

    public static CrashHandler getInstance()
    {
        return instance;
    }

    public final void register()
    {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex)
    {
        Logger.warn("uncaughtException", ex);
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        final StackTraceElement[] stackFrames =
                ex.getStackTrace();
        // Append device information to the stack trace
        final StackTraceElement[] newFrames =
                new StackTraceElement[stackFrames.length + 3];
        // Three extra slots follow the real frames; e.g. a 10-frame trace becomes 13, with model
        // at index 10, release at 11 and fingerprint at 12.
        System.arraycopy(stackFrames, 0, newFrames, 0, stackFrames.length);
        newFrames[stackFrames.length + 0] =
                new StackTraceElement("Android", "MODEL", Build.MODEL, -1);
        newFrames[stackFrames.length + 1] =
                new StackTraceElement("Android", "VERSION",
                        Build.VERSION.RELEASE, -1);
        newFrames[stackFrames.length + 2] =
                new StackTraceElement("Android", "FINGERPRINT",
                        Build.FINGERPRINT, -1);

        // setStackTrace changes the throwable itself, so anything reading it afterwards also sees
        // the device frames.
        ex.setStackTrace(newFrames);
        ex.printStackTrace(pw);
        final String stack = sw.toString();
        pw.close();
        Logger.info("uncaughtException2 " + stack);

        BasicApplication.exitApp();
    }
}
