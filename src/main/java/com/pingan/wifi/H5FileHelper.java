package com.pingan.wifi;

import android.content.Context;

import java.io.File;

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
