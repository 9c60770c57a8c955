/*
 * Gives a StatelistLinearlayout no fill when idle and the bgcolor fill when pressed, then applies
 * that state list to it.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;

public final class StatelistStyler {

    public static void applyStyle(StatelistLinearlayout layout, Context context) {
        layout.setNormalShape(0, 0.0F, 0, 0)
                .setPressedShape(context.getResources().getColor(R.color.bgcolor), 0.0F, 0, 0)
                .applyStateList();
    }
}
