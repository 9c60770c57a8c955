package app.ui;

import android.app.Activity;
import android.view.View;

import com.cn.selnevan.fragment.natives.model.NativePlateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry of a plate list (second-hand categories, or the districts kept in the native
 * plates database when no list is given) from the bottom select popup. Entries show their
 * plateColor text.
 */
public final class PlatePicker implements SelectListener {

    public interface PlateCallback {
        void onPlateSelected(NativePlateBean bean);
    }

    private final List<NativePlateBean> plates;
    private final PlateCallback callback;
    private final NativeSelectPopup popup;

    public PlatePicker(Activity activity, String title, List<NativePlateBean> plates, PlateCallback callback) {
        if (plates == null) {
            NativeDbHelper dbHelper = new NativeDbHelper(activity);
            dbHelper.db = dbHelper.getReadableDatabase();
            plates = dbHelper.loadPlates();
        }
        this.plates = plates == null ? new ArrayList<NativePlateBean>() : plates;
        this.callback = callback;
        String[] items = new String[this.plates.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = i + ":" + this.plates.get(i).plateColor;
        }
        popup = new NativeSelectPopup(activity, title, items, this);
    }

    public void show(View view) {
        popup.show(view);
    }

    @Override
    public void onSelect(String key, String value) {
        if (callback != null) {
            callback.onPlateSelected(plates.get(Integer.parseInt(key)));
        }
    }
}
