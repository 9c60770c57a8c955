/*
 * Base dialog that applies the app's R.style.dialog theme and keeps the context and its resources
 * for subclasses.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.cn.selnevan.R;

public class BaseDialog extends Dialog {
	protected Resources resources;
	public Context context;

	public BaseDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		this.resources = context.getResources();
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
}
