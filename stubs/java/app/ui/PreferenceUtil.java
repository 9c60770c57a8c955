// Stand-in for the MMA tracking SDK's preference helper (absent from app.ui): the SharedPreferences
// file of the given name, private to the app.
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

final class PreferenceUtil {
    static SharedPreferences getPreferences(Context context, String name) {
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
