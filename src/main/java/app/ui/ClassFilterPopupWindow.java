package app.ui;

import android.app.Activity;

import com.cn.selnevan.fragment.natives.model.NativePlateBean;

import java.util.List;

/**
 * Filter drop-down over a plate list: second-hand categories, or the districts kept in the
 * native plates database when no list is given. Each plate's plateNumber is its value and its
 * plateColor its text.
 */
public final class ClassFilterPopupWindow extends FilterPopupWindow {

    public ClassFilterPopupWindow(Activity activity, String currentValue, List<NativePlateBean> plates, OptionSelectListener listener) {
        super(activity, currentValue, toOptions(activity, plates), listener);
    }

    static String[] toOptions(Activity activity, List<NativePlateBean> plates) {
        if (plates == null) {
            NativeDbHelper dbHelper = new NativeDbHelper(activity);
            dbHelper.db = dbHelper.getReadableDatabase();
            plates = dbHelper.loadPlates();
        }
        if (plates == null) {
            return new String[0];
        }
        String[] options = new String[plates.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = plates.get(i).plateNumber + ":" + plates.get(i).plateColor;
        }
        return options;
    }
}
