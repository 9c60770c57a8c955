/*
 * Dialog button listener that treats any button press as a back press on the
 * DynamicContentActivity, whichever button was chosen.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;

public final class BackPressDialogListener implements DialogInterface.OnClickListener {
  final DynamicContentActivity activity;

  public BackPressDialogListener(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    activity.onBackPressed();
  }
}
