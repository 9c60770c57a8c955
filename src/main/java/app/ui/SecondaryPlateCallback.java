/*
 * Stores the loaded plate list in the static SecondaryActivity.plates whatever the code. An error
 * report from a handler that passes a null list therefore resets it to null.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.SecondaryActivity;
import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;

import java.util.ArrayList;

public final class SecondaryPlateCallback implements ListCallback<NativePlateBean> {
    final WriteSecondaryActivity activity;

    public SecondaryPlateCallback(WriteSecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, ArrayList<NativePlateBean> plates) {
        SecondaryActivity.plates = plates;
    }
}
