package app.ui;

import android.content.Context;

import com.cn.selnevan.fragment.natives.model.NativePlateBean;

import java.util.ArrayList;
import java.util.List;

/** The districts of the native plates database, loaded once by PlateLoadTask. */
final class PlateCache {
    static List<NativePlateBean> cachedPlates;
    static List<NativePlateBean> published = new ArrayList<NativePlateBean>();

    private PlateCache() {
    }

    static List<NativePlateBean> loadPlates(Context context, String platesId) {
        NativeDbHelper dbHelper = new NativeDbHelper(context);
        dbHelper.db = dbHelper.getReadableDatabase();
        return dbHelper.loadPlates();
    }

    static void publish(List<NativePlateBean> plates) {
        published = plates;
    }
}
