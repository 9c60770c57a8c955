package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cn.selnevan.R;

/**
 * Bottom menu of the street view detail: save the picture, report it, or cancel. A tap above
 * the menu closes it.
 */
public final class SharePopupWindow extends PopupWindow {
    final View contentView;

    public SharePopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.streetview_more_popup, null);
        contentView.findViewById(R.id.savepic_textview).setOnClickListener(listener);
        contentView.findViewById(R.id.complain_textview).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && event.getY() < contentView.findViewById(R.id.pop_layout).getTop()) {
                    dismiss();
                }
                return true;
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
