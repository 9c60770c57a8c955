/*
 * Builds the station "more" popup from the station_more layout: report and map share the caller's
 * click listener, while cancel and releases above the panel close it.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.view.ShapeLinearlayout;
import com.cn.selnevan.fragment.view.StatelistTextview;

public final class StationMorePopup extends PopupWindow {

    public StationMorePopup(Activity activity, android.view.View.OnClickListener onclicklistener) {
        super(activity);
        contentView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                .inflate(R.layout.station_more, null);
        reportButton = (StatelistTextview) contentView.findViewById(R.id.report_textview);
        mapButton = (StatelistTextview) contentView.findViewById(R.id.map_textview);
        cancelButton = (StatelistTextview) contentView.findViewById(R.id.cancel_textview);
        popupLayout = (ShapeLinearlayout) contentView.findViewById(R.id.popitem1);
        // Every shape gets the same (-1, 8F, 0, 0) arguments; only the cancel button's pressed
        // state swaps -1 for the green_1 color.
        popupLayout.applyShape(-1, 8F, 0, 0);
        reportButton.setNormalShape(-1, 8F, 0, 0).setPressedShape(-1, 8F, 0, 0).applyStateList();
        mapButton.setNormalShape(-1, 8F, 0, 0).setPressedShape(-1, 8F, 0, 0).applyStateList();
        cancelButton.setNormalShape(-1, 8F, 0, 0).setPressedShape(activity.getResources().getColor(R.color.green_1), 8F, 0, 0)
                .applyStateList();
        reportButton.setOnClickListener(onclicklistener);
        mapButton.setOnClickListener(onclicklistener);
        cancelButton.setOnClickListener(new PopupCancelListener(this));
        setContentView(contentView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and is as
        // tall as its content.
        setWidth(-1);
        setHeight(-2);
        // Focusable lets the popup take key input, such as back, while shown.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Every touch in contentView goes to PopupTouchListener, which consumes them all.
        contentView.setOnTouchListener(new PopupTouchListener(this));
    }

    /**
     * Package-visible because PopupTouchListener looks up pop_layout through it.
     */
    View contentView;
    private StatelistTextview reportButton;
    private StatelistTextview mapButton;
    private StatelistTextview cancelButton;
    private ShapeLinearlayout popupLayout;
}
