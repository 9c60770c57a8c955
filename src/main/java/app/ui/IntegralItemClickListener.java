/*
 * Row click handler for IntegralRangeAdapter. It uses the adapter's context to open
 * personal_main_activity, passing the bound bean's uid as the "current_userid" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.model.IntegralRangeBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class IntegralItemClickListener implements View.OnClickListener {
	
	final IntegralRangeAdapter adapter;
	private final IntegralRangeBean bean;

	IntegralItemClickListener(IntegralRangeAdapter adapter,
			IntegralRangeBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		adapter.context.startActivity(new Intent(adapter.context,
				personal_main_activity.class).putExtra(
				"current_userid", bean.uid));// 跳转到别人中心
	}
}
