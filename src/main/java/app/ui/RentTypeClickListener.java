/*
 * Sets the poster type in WriteSecondaryActivity when one of the two options is tapped. It hides
 * the soft keyboard, swaps the background of the from layout, and stores the type as a string.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class RentTypeClickListener implements View.OnClickListener {
    final WriteSecondaryActivity activity;
    private final int type;

    public RentTypeClickListener(WriteSecondaryActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AppUtils.hideSoftInputIfShown(activity);
        WriteSecondaryActivity.getFromLayout(activity)
                .setBackgroundResource(type == 0 ? R.drawable.img_from_bisness : R.drawable.img_from_person);
        // Type 0 stores "2" with img_from_bisness as the background; any other type stores "1"
        // with img_from_person.
        WriteSecondaryActivity.setPosterType(activity, type == 0 ? "2" : "1");
    }
}
