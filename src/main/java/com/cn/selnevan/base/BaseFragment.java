package com.cn.selnevan.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.ui.LoadingDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Root of the app's support fragments: the shared image loader with display options like
 * BaseActivity's, the loading dialog, back and click tracing.
 */
public class BaseFragment extends Fragment implements View.OnClickListener, PageKeys, LoadingHost {
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions displayOptions;
	/** The view a subclass builds in onCreateView. */
	public View rootView;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		displayOptions = builder.cacheOnDisk(true).build();
	}

	/** Shows (true) or hides (false) the app's loading dialog over the host activity. */
	public void setLoading(boolean loading) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
		}
		loadingDialog.setLoading(loading);
	}

	/** Looks a view up in rootView, which the subclass sets in onCreateView. */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	/** Hooks of fragments that hold child fragments; the subclasses that have them override them. */
	public void showFragment(Fragment fragment) {
	}

	public void replaceFragment(Fragment fragment) {
	}

	public void switchFragment(Fragment from, Fragment to) {
	}

	/** Closes a dialog the fragment opened; a null dialog is ignored. */
	public static void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/** Leaves the fragment's screen as the back key would. */
	public void onBack() {
		getActivity().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Records the click for tracing, as BaseActivity does.
		NBSEventTrace.onClickEvent(v);
	}
}
