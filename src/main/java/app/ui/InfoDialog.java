/*
 * Info dialog with feedback, cancel, close and on/off switch controls. Each control gets a
 * listener that holds this dialog and reads its context and switchOn state. The listeners are
 * attached in onCreate, so they exist only once the dialog has been shown.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;

public final class InfoDialog extends Dialog {
    Context context;
    /**
     * Starts on; InfoSwitchClickListener flips it and stores the opposite in preferences.
     */
    boolean switchOn = true;

    public InfoDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the Back key and a touch outside the dialog close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.infodialog);
        findViewById(R.id.dialog_content);

        /**
         * 意见反馈
         * */

        View feedback = findViewById(R.id.feedback_tv);
        feedback.setOnClickListener(new FeedbackClickListener(this));

        //取消
        findViewById(R.id.cancel)
                .setOnClickListener(new DismissClickListener2(this));
        //关闭
        findViewById(R.id.close_btn)
                .setOnClickListener(new CloseClickListener2(this));

        // The whole switch row takes the click, while the icon inside it is handed to the listener
        // so its drawable can be swapped.
        View switchView = findViewById(R.id.switchview);
        ImageView switchIcon = (ImageView) findViewById(R.id.infoswitch);
        /**
         * 开关
         * */
        switchView
                .setOnClickListener(new InfoSwitchClickListener(this, switchIcon));

    }
}
