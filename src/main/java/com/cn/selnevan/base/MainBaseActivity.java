package com.cn.selnevan.base;

import app.ui.LoadingDialog;

import android.app.Activity;
import android.view.View;

import com.cn.selnevan.R;

/**
 * Root of the app's plain activities: view lookup, the back action of the title bar and the
 * loading dialog. BaseActivity adds the image loader and the init hooks on top of it.
 */
public class MainBaseActivity extends Activity implements PageKeys, LoadingHost {
	private LoadingDialog loadingDialog;

	public View getView(int id) {
		return findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// Unchecked cast: a T that does not match the view's class throws at the call site.
		return (T) findViewById(id);
	}

	/** Target of the title bar's back area. */
	public void onBack(View view) {
		onBackPressed();
	}

	/** Shows or hides the back area of the title bar (content_title_layout) and wires it to onBack. */
	public void initTitleBar(boolean showBack) {
		View backLayout = findViewById(R.id.back_layout);
		if (backLayout != null) {
			backLayout.setVisibility(showBack ? View.VISIBLE : View.GONE);
			backLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBack(v);
				}
			});
		}
	}

	/** Shows (true) or hides (false) the app's loading dialog. */
	public void setLoading(boolean loading) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setLoading(loading);
	}
}
