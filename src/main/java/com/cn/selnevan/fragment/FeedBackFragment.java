/*
 * Feedback form fragment. onCreateView inflates the layout, styles the submit area and the top-bar
 * post icon, and registers this fragment as the submit listener. onClick checks that the content
 * is not empty, hides the keyboard, shows the progress bar and posts the trimmed fields with a
 * signature key. FeedBackSubmitCallback receives the fragment and can use getProgressBar and
 * resetForm to hide progress, clear the form and go back.
 */
package com.cn.selnevan.fragment;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.DisplayUtil;
import app.ui.FeedBackSubmitCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.personalcenter.view.TopbarView;
import com.cn.selnevan.view.MyProgressBar;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class FeedBackFragment extends BaseFragment {

	private TopbarView topBar;
	private TextView usernameEdit, phoneEdit, contentEdit;
	private StatelistLinearlayout submitLayout;
	private TextView postButton;
	private MyProgressBar progressBar;
	MyApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root layout's own layout parameters are not applied.
		View view = inflater.inflate(R.layout.feedback, null);
		app = (MyApplication) getActivity().getApplication();
		topBar = (TopbarView) view.findViewById(R.id.top_bar);
		topBar.setTitle(R.string.feedback);
		topBar.showBackButton();
		topBar.findViewById(R.id.back_button1);

		// 提交反馈
		submitLayout = (StatelistLinearlayout) view
				.findViewById(R.id.submit_layout);
		// White when idle, bgcolor when pressed; applyStateList combines the two shapes into the
		// state drawable.
		submitLayout.setNormalShape(Color.WHITE, 0, Color.TRANSPARENT,
				Color.TRANSPARENT).setPressedShape(
				getResources().getColor(R.color.bgcolor), 0, Color.TRANSPARENT,
				Color.TRANSPARENT).applyStateList();
		// The post button is turned into an icon-only square whose side comes from getIconSizePx.
		postButton = (TextView) view.findViewById(R.id.top_bar_post);
		postButton.setVisibility(View.VISIBLE);
		postButton.setText("");
		postButton.setBackgroundResource(R.drawable.icon_certain);
		postButton.getLayoutParams().width = DisplayUtil
				.getIconSizePx(getActivity());
		postButton.getLayoutParams().height = DisplayUtil
				.getIconSizePx(getActivity());
		usernameEdit = (TextView) view.findViewById(R.id.usernameet);
		phoneEdit = (TextView) view.findViewById(R.id.phoneet);
		contentEdit = (TextView) view.findViewById(R.id.contentet);
		progressBar = (MyProgressBar) view.findViewById(R.id.myprogressbar);
		progressBar.setMessage(R.string.on_upload);

		submitLayout.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.submit_layout:
			// Content is trimmed first, so text made only of whitespace counts as empty and shows
			// the hint toast.
			if (!"".equals(contentEdit.getText().toString().trim())) {
				AppUtils.hideSoftInputIfShown(getActivity());
				progressBar.setVisibility(View.VISIBLE);

				ApiClient client = new ApiClient(getActivity());

				// The key is built from the trimmed phone and "Feedback", so an empty phone is
				// still signed.
				String sign = AppPaths.encodeSignature(
						phoneEdit.getText().toString().trim(), "Feedback");
				// 添加后续参数
				RequestParams params = new RequestParams();
				params.put("username", usernameEdit.getText().toString().trim());
				params.put("phone", phoneEdit.getText().toString().trim());
				params.put("content", contentEdit.getText().toString().trim());
				params.put("version", MyApplication.appVersion);
				// 设置安卓终端标记
				params.put("client", 1);
				params.put("key", sign);

				// This branch has no break, so after the request is sent control falls into
				// default and super.onClick(v) also runs.
				client.postWithParams(ApiEndpoints.feedbackUrl,
						params, new FeedBackSubmitCallback(
								FeedBackFragment.this));

			} else {
				Toast.makeText(getActivity(), R.string.say_hint,
						Toast.LENGTH_SHORT).show();
				break;
			}

		// Reached by other views and after a sent submission; an empty submission breaks out
		// before this.
		default:
			super.onClick(v);
			break;
		}

	}

	public static MyProgressBar getProgressBar(FeedBackFragment fragment) {
		return fragment.progressBar;
	}

	/**
	 * Clears all three inputs, then calls onBack.
	 */
	public static void resetForm(FeedBackFragment fragment) {
		fragment.usernameEdit.setText(null);
		fragment.phoneEdit.setText(null);
		fragment.contentEdit.setText(null);
		fragment.onBack();
	}
}
