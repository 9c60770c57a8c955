/*
 * Singleton that runs an in-app update download behind a modal progress dialog. startUpdate stores
 * the context, callback, URL and file name in fields, clears the stop flags, shows the dialog and
 * starts a DownloadTask. ProgressHandler reads downloadedSize and totalSize from the same instance
 * to move the bar. The dialog's negative button sets cancelled and stopped. progressBar and
 * sizeText exist only after startUpdate, so progress messages must come later.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;

public final class BusinessApi {
    public long downloadId;
    boolean cancelled;
    Context context;
    Handler callback;
    public static Intent installIntent;
    boolean stopped;
    String url;
    String fileName;
    int totalSize;
    int downloadedSize;
    ProgressBar progressBar;
    TextView sizeText;
    /**
     * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that first
     * calls Holder.getInstance. That thread must have a Looper, normally the main thread, or
     * construction throws.
     */
    Handler progressHandler = new ProgressHandler(this);

    public static final class Holder {
        private static final BusinessApi instance = new BusinessApi();

        public static BusinessApi getInstance() {
            return BusinessApi.Holder.instance;
        }
    }

    /**
     * Creates the fixed subfolder under external storage if it is missing, then an empty file in
     * it. An existing file is returned unchanged. Any exception, such as unmounted storage, gives
     * null.
     */
    static File createDownloadFile(String downloadFile) {
        File destFile = null;
        try {
            File baseDir = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/bushelper/");
            if (!baseDir.exists()) {
                baseDir.mkdir();
            }
            destFile = new File(baseDir + "/" + downloadFile);
            destFile.createNewFile();
        } catch (Exception ex) {
            ex.printStackTrace();
            destFile = null;
        }
        return destFile;
    }

    /**
     * The file name is the last path segment, so a URL ending in /files/app.apk saves as app.apk.
     * A null URL starts nothing.
     */
    public final void startUpdate(final Context context, final String url, final Handler callback) {
        if (url != null) {
            String downloadNameOnly = url.substring(url.lastIndexOf("/") + 1);
            startUpdate(context, url, downloadNameOnly, callback);
        }
    }

    public final void startUpdate(Context context, String url, String destFile, Handler callback) {
        this.context = context;
        this.callback = callback;
        this.url = url;
        this.fileName = destFile;
        stopped = false;
        cancelled = false;
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle(R.string.updating)
                .setIcon(android.R.drawable.ic_dialog_info);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        progressBar.setMax(100);
        sizeText = (TextView) v.findViewById(R.id.loadallsize);
        b.setView(v);
        // The dialog is not cancelable, so Back cannot close it; the negative button is the only
        // way to stop the download.
        b.setCancelable(false);
        b.setNegativeButton(R.string.no, new CancelDownloadListener(this, callback));
        Dialog progressDialog = b.create();
        progressDialog.show();
        DownloadTask task = new DownloadTask(this, progressDialog);
        if (!(task instanceof AsyncTask)) {
            task.execute(url, destFile);
        } else {
            NBSAsyncTaskInstrumentation.execute(task, url, destFile);
        }
    }
}
