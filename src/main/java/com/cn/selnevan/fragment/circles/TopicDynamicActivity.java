package com.cn.selnevan.fragment.circles;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragmentActivity;
import com.cn.selnevan.fragment.circles.fragment.CircleFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class TopicDynamicActivity extends BaseFragmentActivity {
	/** 标题 */
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that findViewById in initView can find the
		// title.
		setContentView(R.layout.activity_main_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		titleView = (TextView) this.findViewById(R.id.content_title_textview);
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListener() {
		// The "topic" extra is used both as the title and as the argument to the fragment that
		// shows the posts.
		String topicName = getIntent().getStringExtra("topic");
		titleView.setText(topicName);

		CircleFragment fragment = new CircleFragment(topicName);
		// The fragment is put in R.id.content only after the title view is found in initView. It
		// replaces one restored after recreation, which has lost its topic.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}
}
