package com.pingan.wifi;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * H5文件存放帮助类，WIFI的H5资源文件都存放在该模块下，并作为H5的根目录
 * 
 */
public final class H5FileHelper {

    /**
     * 获取H5存放的地址
     * 
     * @param context
     * @return
     */
    public static File getH5Root(Context context) {
        // getExternalFilesDir returns null without external storage. new File(null, "wwwRoot") is
        // then the relative path "wwwRoot". No directory is created here.
        return new File(context.getExternalFilesDir("h5Root"), "wwwRoot");
    }

    /**
     * 获取list.html的文件
     * 
     * @param context
     * @return
     */
    public static File getWwwListFile(Context context) {
        return new File(getH5Root(context), "list.html");
    }

    /**
     * The app ships list.html and login.html (which list.html links to) in assets/wwwRoot: each is
     * copied into the H5 root when it is not there.
     */
    public static File installWwwListFile(Context context) {
        install(context, getWwwLoginFile(context));
        return install(context, getWwwListFile(context));
    }

    private static File install(Context context, File page) {
        if (!page.exists()) {
            page.getParentFile().mkdirs();
            try {
                InputStream in = context.getAssets().open("wwwRoot/" + page.getName());
                OutputStream out = new FileOutputStream(page);
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                Logger.warn(page.getName() + " not installed", e);
            }
        }
        return page;
    }

    public static File getPluginListFile(Context context) {
        return new File(getPluginDir(context), "list.html");
    }

    /**
     * 获取login.html的文件
     * 
     * @param context
     * @return
     */
    public static File getWwwLoginFile(Context context) {
        return new File(getH5Root(context), "login.html");
    }

    /**
     * @return Temp login page for plugin aw.
     */
    public static File getPluginLoginFile(final Context context) {
        return new File(getPluginDir(context), "login.html");
    }

    /**
     * @return Plugin dir for temp aw json plugin.
     */
    private static File getPluginDir(final Context context) {
        // Same h5Root parent as wwwRoot, so list.html and login.html each exist in two separate
        // places.
        return new File(context.getExternalFilesDir("h5Root"), "plugin");
    }

}
