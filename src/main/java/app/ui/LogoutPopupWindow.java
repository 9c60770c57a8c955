/*
 * Full-width logout confirmation popup. It inflates its layout and styles the item container. It
 * wires a cancel button, a logout button that calls the caller's listener, and a touch handler on
 * the whole view that closes the popup when a touch ends above the content.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.view.ShapeLinearlayout;

public final class LogoutPopupWindow extends PopupWindow {
    public interface LogoutListener {
        void onLogout();
    }

    public LogoutPopupWindow(Context context, LogoutListener listener) {
        super();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.logoutpopupwindow, null);
        ((ShapeLinearlayout) view.findViewById(R.id.item)).applyShape(Color.WHITE, 128.0F, android.widget.LinearLayout.VERTICAL, context.getResources().getColor(R.color.gray_3));
        view.findViewById(R.id.cancel).setOnClickListener(new PopupCancelClickListener(this));
        view.findViewById(R.id.logout).setOnClickListener(new PopupLogoutClickListener(this, listener));
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Outside touches are off, so closing the popup by tapping above the content is left to
        // PopupTouchListener2.
        this.setOutsideTouchable(false);
        // The semi-transparent dark drawable fills the popup area around the content.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setFocusable(true);
        // The touch listener goes on the same inflated view that was set as content, so touch y
        // values share that view's coordinates.
        view.setOnTouchListener(new PopupTouchListener2(this, view));
    }
}
