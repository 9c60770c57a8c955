/*
 * Shows one pushed news item as text plus an optional web page. Creation sets the layout, initView
 * finds the top bar, text and web view, and initListener opens a loading dialog and starts a
 * PushNewsTask that is given this activity. showNews and closeDialog are public so code outside
 * the class can fill the views and dismiss the dialog.
 */
package com.cn.selnevan.util.push;

import app.ui.BackClickListener;
import app.ui.PushNewsTask;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.PushBaseActivity;
import com.cn.selnevan.view.MyTopBar;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

public class PushNewsActivity extends PushBaseActivity {

	WebView webView;
	protected TextView contentText;

	public ProgressDialog loadingDialog;
	private MyTopBar topBar;

	public static void closeDialog(PushNewsActivity activity, Dialog dialog) {
		activity.dismissDialog(dialog);
	}

	/** Shows the loaded news: its text, and its page when it has one. */
	public final void showNews(String content, String url) {
		contentText.setText(content);
		// A null or empty url leaves the web view as it is and changes only the text.
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.push_news_layout);
		// setContentView runs before super.onCreate, so the views already exist if the base class
		// calls initView from its own onCreate.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		topBar = (MyTopBar) findViewById(R.id.mytopbar);
		contentText = (TextView)findViewById(R.id.pushnews_content_textview);
		webView = (WebView)findViewById(R.id.webview);
		// This replaces the back handler that MyTopBar installs on the same layout, so back taps
		// go to BackClickListener instead of simply finishing.
		topBar.backLayout.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// The hardware back key goes to backToHome instead of the default finish.
		backToHome(this);
	}

	@Override
	protected final void initListener() {
		loadingDialog = ProgressDialog.show(PushNewsActivity.this, null,
				getString(R.string.loading));
		PushNewsTask task = new PushNewsTask(this);
		String[] params = {""};
		// An AsyncTask is started through the instrumentation helper so the run is traced; any
		// other task type is executed directly.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}


}
