/*
 * Static helpers for formatting timestamps, reading the app's version name, and storing one
 * Java-serialized object per file in app-private storage. readObject and writeObject pair up by
 * file name: what writeObject stores, readObject returns when asked for a matching class.
 */
package com.pingan.wifi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SerialStore {

    public static String cachedValue;

    public static String formatTime(long timestamp){
        // A new formatter per call means callers on different threads share no SimpleDateFormat
        // state; the default time zone applies.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.CHINESE);
        Date date = new Date(timestamp);
        return formatter.format(date);
    }
    public static String getVersionName(Context context){
        PackageManager pm = context.getPackageManager();
        try
        {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String ver = pi.versionName;
            return ver;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // Returns an empty string, not null, when the package lookup fails.
        return "";
    }

    @SuppressWarnings("unchecked")
    public static <T> T readObject(Context context, String fileName, Class<T> clazz){
        ObjectInputStream objInputStream = null;
        try {
            File file = context.getFileStreamPath(fileName);
            objInputStream = new ObjectInputStream(new FileInputStream(file));
            Object obj = objInputStream.readObject();
            // A missing file, unreadable data or an object of another class all yield null; close
            // errors are ignored.
            if(obj != null && clazz.isInstance(obj)){
                return (T)obj;
            }
        } catch (Exception e){
            System.out.println("Exception=" + e);
        }finally{
            if(objInputStream != null){
                try {
                    objInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    public static boolean writeObject(Context context, String fileName, Serializable obj){
        ObjectOutputStream objOutputStream = null;
        try {
            File file = context.getFileStreamPath(fileName);
            // FileOutputStream without append replaces any earlier content, so each file holds
            // exactly one object.
            objOutputStream = new ObjectOutputStream(new FileOutputStream(file));
            objOutputStream.writeObject(obj);
            objOutputStream.flush();
            // True only after writeObject and flush succeed; any exception, including a
            // non-serializable field, gives false.
            return true;
        } catch (Exception e) {
            System.out.println("Exception=" + e);
        }finally{
            if(objOutputStream != null){
                try {
                    objOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }
}
