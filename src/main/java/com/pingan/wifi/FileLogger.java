/*
 * Process-wide logger that appends messages to a date-prefixed text file in a directory on
 * external storage. getInstance creates it once, opening the writer and starting a background
 * HandlerThread. log only posts a LogWriteTask to that thread, so writes happen off the caller's
 * thread and in posting order.
 */
package com.pingan.wifi;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger {

    private static FileLogger instance;

    private static String logDirName = "/Wifilog/";
    private static String logFileName = "WifiSDK.txt";

    private Handler handler;
    private HandlerThread handlerThread;

    BufferedWriter writer;

    private FileLogger(){
        // The prefix has the yyyy-MM-dd- form and is fixed at creation, so all later messages go
        // to that same file.
        String fileNameMiddle = new SimpleDateFormat("yyyy-MM-dd-").format(new Date());

        handlerThread = new HandlerThread("BackgroundHandler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        File sdcard = Environment.getExternalStorageDirectory();
        File dir = new File(sdcard + logDirName);
        try {
            if (!dir.exists())
                dir.mkdir();
            File logFile = new File(dir, fileNameMiddle + logFileName);
            if (!logFile.exists())
                logFile.createNewFile();
            // Append mode keeps earlier content; the writer stays open for the object's lifetime.
            writer = new BufferedWriter(new FileWriter(logFile, true));
        }catch (IOException e){
            Log.w(e.getMessage(), e);
            // Any file error aborts construction, so getInstance throws instead of returning a
            // logger.
            throw new RuntimeException(e);
        }
    }

    public final static FileLogger getInstance(){
        if(instance == null){
            instance = new FileLogger();
        }
        return instance;
    }

    public final void log(String msg){
        handler.post(new LogWriteTask(this, msg));
    }
}
