/*
 * Collects reply text for a post, or for one of its replies, and sends it to the server.
 * initListener reads the post id from the launching intent, plus the target reply id, user id and
 * name when there is a target. @-mentions and #topic# tags come back from picker screens through
 * onActivityResult, which appends them to the text and collects the picked friends' ids. Commit
 * builds one URL from all of this and hands it to ApiClient, with ReplySendCallback handling the
 * response. The counter handler and text watcher are built from this activity, and static
 * accessors expose its private views and handler to other classes.
 */
package com.cn.selnevan.fragment.circles;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.ApiMessageHandler;
import app.ui.AppUtils;
import app.ui.BusApiClient;
import app.ui.StringUtils;
import app.ui.ReplyCounterHandler;
import app.ui.ReplySendCallback;
import app.ui.ReplyTextWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.circles.model.FriendBean;
import com.cn.selnevan.model.BusBBSBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 回复动态
 * 
 */
public class DyanmicReplyActivity extends BaseActivity {

	private EditText contentEditText;
	private TextView textNumTextView;
	private String postId, replyToId, toUserId, toUserName;
	/**
	 * Comma-terminated list of picked friend ids, sent as the at parameter; picking ids 12 then 34
	 * gives "12,34,". It only grows.
	 */
	private StringBuffer atUserIds = new StringBuffer();
	private Handler handler = new ReplyCounterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.writenewdynamicreply_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		TextView cancelTextView = (TextView) findView(R.id.cancel_tv);
		TextView commitTextView = (TextView) findView(R.id.commit_tv);

		contentEditText = (EditText) findView(R.id.content_edittext);
		textNumTextView = (TextView) findView(R.id.textnum_tv);

		cancelTextView.setOnClickListener(this);
		commitTextView.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		contentEditText.addTextChangedListener(new ReplyTextWatcher(this));
	}

	@Override
	protected final void initListener() {
		postId = getIntent().getStringExtra("id");
		replyToId = getIntent().getStringExtra("to_reply_id");
		toUserId = getIntent().getStringExtra("to_uid");
		toUserName = getIntent().getStringExtra("to_uname");
		// The name is absent when the post's own reply button opens this screen, since that passes
		// only id, so the layout's hint stays.
		if (toUserName != null) {
			contentEditText.setHint(getString(R.string.reply) + toUserName);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		String content;
		switch (v.getId()) {
		case R.id.cancel_tv:
			this.onBackPressed();
			break;
		case R.id.commit_tv: // 发表回复
			content = contentEditText.getText().toString();
			// Whitespace-only text is ignored with no message, and nothing is sent.
			if (!"".equals(content.trim())) {// 判断内容不能为空
				showLoading(true);
				BusApiClient circleApi = BusApiClient.SingletonHolder.getInstance();
				// The reply-target part is added only when to_reply_id is valid, so a plain post
				// reply ends in "&id=<post>...&at=" with no to_reply_id or to_uid. Only the
				// content is URL-encoded; the other values are appended raw.
				String url = ApiEndpoints.addReplyUrl
						+ "&content="
						+ AppUtils.urlEncode(content)
						+ "&id="
						+ postId
						+ MyApplication.getUserParam("mid")
						+ MyApplication.hashPairWithKey(
								String.valueOf(MyApplication.userCenter.phone),
								"addReply")
						+ (StringUtils.isValid(replyToId) ? "&to_reply_id="
								+ replyToId + "&to_uid=" + toUserId : "")
						+ "&at=" + atUserIds.toString();
				new ApiClient(this).request(url, (String) null,
						new ApiMessageHandler(circleApi, new ReplySendCallback(
								this)));
			}
			break;
		case R.id.at_btn:
			// Request code 11 marks the friend picker and 12 the topic picker; onActivityResult
			// switches on these codes.
			startActivityForResult(new Intent(this, CallFriendActivity.class),
					11);
			break;
		case R.id.topic_btn:
			startActivityForResult(
					new Intent(this, CircleTopicActivity.class), 12);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 11: // 选取了某个好友
				if (data != null) {
					FriendBean friend = (FriendBean) data
							.getSerializableExtra("friend");
					// The id is kept here because the text carries only " @<nickname> ".
					atUserIds.append(friend.userId).append(",");
					contentEditText
							.setText(contentEditText.getText().toString()
									+ " @" + friend.nickname + " ");
					// Puts the cursor after the appended tag, since setText resets the selection
					// to the start.
					contentEditText.setSelection(contentEditText.getText()
							.toString().length());
				}
				break;
			case 12: // 选取了某个话题
				if (data != null) {
					BusBBSBean topic = (BusBBSBean) data
							.getSerializableExtra("topic");
					contentEditText.setText(contentEditText.getText()
							.toString()
							+ " #" + topic.name + "# ");
					contentEditText.setSelection(contentEditText.getText()
							.toString().length());
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static EditText getContentEditText(DyanmicReplyActivity activity) {
		return activity.contentEditText;
	}

	public static TextView getTextNumTextView(DyanmicReplyActivity activity) {
		return activity.textNumTextView;
	}

	public static Handler getHandler(DyanmicReplyActivity activity) {
		return activity.handler;
	}

}
