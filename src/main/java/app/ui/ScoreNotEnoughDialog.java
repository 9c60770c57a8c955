/*
 * Dialog that shows the current point total and offers three buttons: close, recharge and task.
 * Each button is wired to its own listener, and each of those listeners dismisses the dialog.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.view.ShapeRelativeLayout;

public final class ScoreNotEnoughDialog extends BaseDialog {
	public int score;

	public ScoreNotEnoughDialog(Context paramContext, int paramInt) {
		super(paramContext);
		this.score = paramInt;
	}

	protected final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Besides the close button, the back key and taps outside the panel also close the dialog.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.scorenotenough_dialog);
		ShapeRelativeLayout localShapeRelativeLayout = (ShapeRelativeLayout) findViewById(R.id.dialog_main);
		localShapeRelativeLayout.applyDefaultShape();
		ViewGroup.LayoutParams localLayoutParams = localShapeRelativeLayout.getLayoutParams();
		// The width is the screen's maxWidth minus dipToPx(50). For example, with maxWidth 1080
		// and dipToPx returning 150, the panel is 930 px wide.
		localLayoutParams.width = (ScreenUtils.maxWidth - AppUtils.dipToPx(super.context, 50.0F));
		localShapeRelativeLayout.setLayoutParams(localLayoutParams);
		((TextView) findViewById(R.id.myscore_tv)).setText(super.context.getString(R.string.myscore) + MyApplication.counter + super.context.getString(R.string.Integral));
		findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.recharge_btn).setOnClickListener(new RechargeClickListener2(this));
		findViewById(R.id.doassign_btn).setOnClickListener(new TaskClickListener(this));
	}
}
