/*
 * Static helpers for working with time values: they turn text into comparable dates or into
 * seconds, cut one field out of a comma-separated string, and start a ServiceTimeTask whose result
 * comes back through ServiceTimeCallback. The helpers share no state, so each can be called on its
 * own. The instance fields are set only by the constructor.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class TimeUtil {
    public Context context;
    public String value;
    public TimeUtil(Context paramContext) {
        this.context = paramContext;
    }
    public interface ServiceTimeCallback {
        public void onServiceTime(String paramString);
    }

    /**
     * Runs a ServiceTimeTask that carries the callback, passing it one empty-string argument
     * through the instrumentation wrapper's execute.
     */
    public static void requestServiceTime(ServiceTimeCallback paramServiceTimeCallback) {
        ServiceTimeTask localTask = new ServiceTimeTask(paramServiceTimeCallback);
        String[] arrayOfString = new String[1];
        arrayOfString[0] = "";
        if (!(localTask instanceof AsyncTask)) {
            localTask.execute(arrayOfString);
            return;
        }
        NBSAsyncTaskInstrumentation.execute((AsyncTask)localTask, arrayOfString);
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isDateNotBefore(String paramString1, String paramString2) {
        boolean bool = true;
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            int i = localSimpleDateFormat.parse(paramString1).compareTo(localSimpleDateFormat.parse(paramString2));
            if (i >= 0) {
                return bool;
            }
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the text between the first delimiter and the next comma, or null when the delimiter
     * is absent. Example: "x=1,b=2,c" with "b=" is cut to "b=2,c", the comma is found at 3, and
     * "2" is returned. A comma must follow the delimiter; otherwise substring receives -1 and
     * throws StringIndexOutOfBoundsException.
     */
    public static String extractBetween(String paramString1, String delimeter) {
        String result = null;
        int i = paramString1.indexOf(delimeter);
        if (-1 != i) {
            paramString1 = paramString1.substring(i);
            int j = paramString1.indexOf(',');
            result = paramString1.substring(delimeter.length(), j);
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static int parseDurationSeconds(String paramString) {
        int i = 0;
        if ((paramString != null) && (-1 != paramString.indexOf(":"))) {
            String[] arrayOfString = paramString.split(":");
            if (arrayOfString.length > 1) {
                int j = Integer.parseInt(arrayOfString[0]);
                int k = Integer.parseInt(arrayOfString[1]);
                if (arrayOfString.length > 2) {
                    i = Integer.parseInt(arrayOfString[2]);
                }
                i += j * 3600 + k * 60;
            }
        }
        return i;
    }
}
