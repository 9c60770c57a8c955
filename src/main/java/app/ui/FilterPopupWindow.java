package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Drop-down of the rent and second-hand list filters. Each option is a "value:text" entry (the
 * format of the filter string arrays); the current value is shown highlighted. A tap closes the
 * drop-down and reports value, text and position.
 */
public class FilterPopupWindow extends PopupWindow {

    public interface OptionSelectListener {
        void onSelect(String value, String text, int position);
    }

    public FilterPopupWindow(Activity activity, String currentValue, String[] options, final OptionSelectListener listener) {
        super(activity);
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        scrollView.addView(list);
        int padding = AppUtils.dipToPx(activity, 12f);
        for (int i = 0; options != null && i < options.length; i++) {
            int index = options[i].indexOf(":");
            final String value = options[i].substring(0, index);
            final String text = options[i].substring(index + 1);
            final int position = i;
            TextView option = new TextView(activity);
            option.setText(text);
            option.setPadding(padding, padding, padding, padding);
            option.setTextColor(value.equals(currentValue) ? Color.rgb(255, 150, 0) : Color.BLACK);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(value, text, position);
                    }
                }
            });
            list.addView(option);
        }
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
