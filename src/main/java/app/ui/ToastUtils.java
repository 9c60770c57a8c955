/*
 * Toast helpers that take either a string or a resource id. The plain toasts use LENGTH_LONG at
 * the default position; the centred ones use LENGTH_SHORT at the screen centre with no offset.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {

    public static void showToast(Context context, String hint) {
        Toast.makeText(context, hint, Toast.LENGTH_LONG).show();
    }

    public static void showToastRes(Context context, int id) {
        Toast.makeText(context, id, Toast.LENGTH_LONG).show();
    }

    public static void showCenteredToastRes(Context context, int hintId) {
        Toast toast = Toast.makeText(context, hintId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenteredToast(Context context, String hint) {
        Toast toast = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
