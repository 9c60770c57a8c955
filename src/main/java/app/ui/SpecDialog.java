package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;

/**
 * Shown instead of the order screen when a product is bought without being logged in: it says
 * so, and its button opens the login screen.
 */
public final class SpecDialog extends BaseDialog {

    public SpecDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView message = new TextView(context);
        message.setText(R.string.un_login);
        layout.addView(message);
        Button loginButton = new Button(context);
        loginButton.setText(R.string.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                MyApplication.startLogin(context);
            }
        });
        layout.addView(loginButton);
        setContentView(layout);
    }
}
