/*
 * Click handler for rows of WaitPeopleAdapter2. When ScreenUtils.verboseEnabled is true, it opens
 * personal_main_activity for the clicked row's user, or shows the noinfo toast if that row has no
 * usable id. When the flag is false, it shows the login dialog instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.WaitPeopleBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class WaitItemClickListener implements View.OnClickListener {
	final WaitPeopleAdapter2 adapter;
		WaitItemClickListener(WaitPeopleAdapter2 adapter) {
			this.adapter = adapter;
		}
		@Override
		public final void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			boolean _isLoggedIn = ScreenUtils.verboseEnabled;
			if (_isLoggedIn) {
			// The bean comes from the tag that getView sets on contentLayout, the view this
			// listener is attached to.
			WaitPeopleBean bean = (WaitPeopleBean) view.getTag();
			// The lineName value passed as current_userid must pass StringUtils.isValid and must
			// differ from the one excluded literal.
			if (StringUtils.isValid(bean.lineName) && !"149/6UPgKaM=".equals(bean.lineName)) {
				Intent intent = new Intent();
				intent.putExtra("current_userid", bean.lineName);
				intent.setClass(view.getContext(),personal_main_activity.class);
				adapter.context.startActivity(intent);
			} else {
				Toast.makeText(adapter.context, R.string.noinfo, Toast.LENGTH_SHORT)
				.show();
			}
			} else {
				MyApplication.showLoginDialog((Context) adapter.context);
			}
		}
	}
