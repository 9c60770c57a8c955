/*
 * Click handler for one home-panel module tile. It records the click, then dispatches on the
 * module type to open the matching screen, often logging a Baidu statistics event under the
 * "index" category. Finally it reports the tile's statId to BondsService. Three types need a
 * signed-in user and send the user to login instead.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.LifeServiceActivity;
import com.cn.selnevan.fragment.NoticeActivity;
import com.cn.selnevan.fragment.circles.CirclesMainActivity;
import com.cn.selnevan.fragment.event.EventsIndexActivity;
import com.cn.selnevan.fragment.newmall.model.MallFragmentActivity;
import com.cn.selnevan.fragment.rob.RobMainActivity;
import com.cn.selnevan.fragment.streetviews.StreetsViewsIndexActivity;
import com.cn.selnevan.fragment.task.TaskActivity;
import com.cn.selnevan.fragment.video.VideoFragmentActivity;
import com.cn.selnevan.njlife.NewsCenterIndexFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pingan.pinganwifi.AppGlobal;

final class ModuleClickListener implements View.OnClickListener {
    final HomePanel parent;
    /**
     * Module key compared against the fixed strings in onClick; a value that matches none of them
     * opens nothing.
     */
    private final String type;
    private final String url;
    private final String name;
    /**
     * Consulted only when type matches no known module. A tag of "webview" opens url in
     * LifeServiceActivity.
     */
    private final String tag;
    /**
     * Action code sent to BondsService after each click, except pinganwifi clicks and login
     * redirects.
     */
    private final int statId;

    ModuleClickListener(HomePanel parent, String type, String url, String name, String tag, int statId) {
        this.parent = parent;
        this.type = type;
        this.url = url;
        this.name = name;
        this.tag = tag;
        this.statId = statId;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if ("check".equals(type)) {
            // When ScreenUtils.verboseEnabled is false, the user is sent to login, and the early
            // return also skips the statId report at the end.
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(this.parent.activity);
                return;
            } else {
                // Request code 30002 here, and 30001 for tasks, let the activity's result handler
                // tell which module screen returned. The name_en extra carries the type string
                // "check".
                this.parent.activity.startActivityForResult(new Intent(this.parent.activity, LifeServiceActivity.class).putExtra("url", url).putExtra("name", name).putExtra("name_en", type), 30002);
            }
        } else if ("scape".equals(type)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, StreetsViewsIndexActivity.class).putExtra("name", name));
            StatService.onEvent(this.parent.activity, "index", this.parent.activity.getString(R.string.statistics_index_streetviews));
        } else if ("event".equals(type)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, EventsIndexActivity.class).putExtra("name", name));
            StatService.onEvent(this.parent.activity, "index", this.parent.activity.getString(R.string.statistics_index_event));
        } else if ("task".equals(type)) {
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(this.parent.activity);
                return;
            } else {
                StatService.onEvent(this.parent.activity, "index", this.parent.activity.getString(R.string.statistics_index_assign));
                this.parent.activity.startActivityForResult(new Intent(this.parent.activity, TaskActivity.class).putExtra("name", name), 30001);
            }
        } else if ("hot".equals(type)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, CirclesMainActivity.class).putExtra("name", name));
            StatService.onEvent(this.parent.activity, "index", this.parent.activity.getString(R.string.statistics_index_hotdynamic));
        } else if ("tv".equals(type)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, VideoFragmentActivity.class).putExtra("name", name));
            StatService.onEvent(this.parent.activity, "index", this.parent.activity.getString(R.string.statistics_index_tv));
        } else if ("notice".equals(type)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, NoticeActivity.class).putExtra("name", name));
            StatService.onEvent(this.parent.activity, "index", this.parent.activity.getString(R.string.statistics_index_notice));
        } else if ("news".equals(type)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, NewsCenterIndexFragmentActivity.class).putExtra("name", name));
            StatService.onEvent(this.parent.activity, "index", this.parent.activity.getString(R.string.statistics_index_news));
        } else if ("shop".equals(type)) {
            // The shop, life and indiana types open their screens without a statistics event.
            this.parent.activity.startActivity(new Intent(this.parent.activity, MallFragmentActivity.class).putExtra("name", name));
        } else if ("life".equals(type)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, LifeServiceActivity.class).putExtra("url", url).putExtra("name", name));
        } else if ("indiana".equals(type)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, RobMainActivity.class).putExtra("name", name));
        } else if ("pinganwifi".equals(type)) {
            Activity activity = this.parent.activity;
            // Same login gate as check and task. Signed-in users go through AppGlobal.checkLogin,
            // and its LoginCallback2 starts the Wi-Fi login only if the SDK reports no login.
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(activity);
                return;
            } else {
                AppGlobal.getInstance().checkLogin(new LoginCallback2(activity));
            }
        } else if ("webview".equals(tag)) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, LifeServiceActivity.class).putExtra("url", url).putExtra("name", name));
        }
        // Pinganwifi clicks are not reported here; their not-logged-in path reports code 14 from
        // LoginRunnable instead.
        if (!"pinganwifi".equals(type)) {
            // Types that match nothing still reach this report, even though no screen was opened.
            BondsService.InstanceHolder.getInstance().reportAction(this.parent.activity, statId);
        }
    }
}
