/*
 * Routes a tap on a bonds row to a screen chosen by the bean's nameEn, passing the bean's name
 * and, for some targets, its url and id as Intent extras. The "check" target first tests the login
 * flag and otherwise starts login, and "webview" further picks its screen by popupWindow. A nameEn
 * matched by no branch starts nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.LifeServiceActivity;
import com.cn.selnevan.fragment.NoticeActivity;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.fragment.event.EventsIndexActivity;
import com.cn.selnevan.fragment.newmall.model.MallFragmentActivity;
import com.cn.selnevan.fragment.rob.RobMainActivity;
import com.cn.selnevan.fragment.streetviews.StreetsViewsIndexActivity;
import com.cn.selnevan.fragment.video.VideoFragmentActivity;
import com.cn.selnevan.model.BondsBean;
import com.cn.selnevan.njlife.NewsCenterIndexFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BondsClickListener implements View.OnClickListener {

	/**
	 * Supplies the Context used both to build each Intent and to start it.
	 */
	final BondsAdapter adapter;
	private final BondsBean bean;

	BondsClickListener(BondsAdapter adapter, BondsBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Fields are copied to locals once; only the webview branch uses id, popupWindow and
		// isNeedLogin.
		String name_en = bean.nameEn;
		String name = bean.name;
		String url = bean.url;
		int popupwindow = bean.popupWindow;
		int isNeedLogin = bean.isNeedLogin;
		String id = bean.id;
		// The literal comes first in each equals call, so a null nameEn matches no branch instead
		// of throwing.
		if ("check".equals(name_en)) {
			// ScreenUtils.verboseEnabled is read here as the logged-in state: false sends the user
			// to MyApplication.startLogin, true opens LifeServiceActivity with url, name and
			// name_en.
			boolean isLogin = ScreenUtils.verboseEnabled;
			if (!isLogin) {
				MyApplication.startLogin(adapter.context);
			} else {
				adapter.context.startActivity(new Intent(adapter.context, LifeServiceActivity.class).putExtra("url", url).putExtra("name", name)
						.putExtra("name_en", name_en));
			}
		} else if ("scape".equals(name_en)) { // 街景
			adapter.context.startActivity(new Intent(adapter.context, StreetsViewsIndexActivity.class).putExtra("name", name));
		} else if ("event".equals(name_en)) { // 活动
			adapter.context.startActivity(new Intent(adapter.context, EventsIndexActivity.class));
		} else if ("hot".equals(name_en)) { // 看点

		} else if ("tv".equals(name_en)) {
			adapter.context.startActivity(new Intent(adapter.context, VideoFragmentActivity.class).putExtra("name", name));
		} else if ("notice".equals(name_en)) {
			adapter.context.startActivity(new Intent(adapter.context, NoticeActivity.class).putExtra("name", name));
		} else if ("news".equals(name_en)) {
			adapter.context.startActivity(new Intent(adapter.context,NewsCenterIndexFragmentActivity.class).putExtra("name", name));
		} else if ("shop".equals(name_en)) {
			adapter.context.startActivity(new Intent(adapter.context, MallFragmentActivity.class)
			.putExtra("name", name));
		} else if ("life".equals(name_en)) { // 生活
			adapter.context.startActivity(new Intent(adapter.context,LifeServiceActivity.class).putExtra("url", url)
			.putExtra("name", name));
		} else if ("indiana".equals(name_en)) {
			adapter.context.startActivity(new Intent(adapter.context, RobMainActivity.class).putExtra("name", name));
		} else if ("webview".equals(name_en)) {
			// popupWindow 0 opens AdActivity with url, name, id, the isNeedLogin int and url again
			// as shareUrl; 1 opens EventsDetailActivity with url passed as "redirect"; any other
			// value does nothing.
			switch (popupwindow) {
			case 0: {
				Intent intent = new Intent(adapter.context,AdActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("name", name);
				intent.putExtra("id", id);
				intent.putExtra("isNeedLogin", isNeedLogin);
				intent.putExtra("shareUrl", url);
				adapter.context.startActivity(intent);
				break;
			}
			case 1: {
				Intent intent = new Intent(adapter.context, EventsDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("name", name);
				intent.putExtra("redirect", url);
				adapter.context.startActivity(intent);
				break;
			}
			default:
				break;
			}
		}

	}

}
