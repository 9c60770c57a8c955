package app.ui;

import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.LineDetailActivity;

/**
 * Applies the list-or-map choice: the map choice switches the line screen to its map.
 */
public final class ModeConfirmListener implements DialogInterface.OnClickListener {
    final MapPageHost host;
    private final RadioButton listButton;
    final LineDetailActivity activity;

    public ModeConfirmListener(MapPageHost host, RadioButton listButton, LineDetailActivity activity) {
        this.host = host;
        this.listButton = listButton;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!listButton.isChecked()) {
            // The popup's label is not open here, so a detached one takes the new text.
            LineDetailActivity.dispatchClick(activity, R.id.map_layout, new TextView(activity));
        }
        dialog.dismiss();
    }
}
