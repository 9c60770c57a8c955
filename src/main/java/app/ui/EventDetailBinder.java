/*
 * Binds a freshly loaded event to the detail screen. It ends the pull-to-refresh, stores the event
 * in the activity, then sets the status, price, join and favourite views from it. Status 0 shows
 * the join text and hides the off button, while any other status hides join text and labels the
 * off button. The web page loads only when no redirect id is held yet, and the share fields are
 * rewritten on every load.
 */
package app.ui;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.fragment.event.EventsBean;
import com.cn.selnevan.fragment.event.EventsDetailActivity;

public final class EventDetailBinder implements EventApi.EventCallback {
    final EventsDetailActivity activity;

    public EventDetailBinder(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEventLoaded(final EventsBean event) {
        activity.refreshWebView.onRefreshComplete();

        EventsDetailActivity.getShareLayout(activity).setVisibility(View.VISIBLE);
        EventsDetailActivity.getCollectLayout(activity).setVisibility(View.VISIBLE);
        // Stored before any view is set, because every later line reads activity.eventsBean rather
        // than the parameter.
        activity.eventsBean = event;

        EventsDetailActivity.getOffButton(activity).setVisibility(activity.eventsBean.status != 0 ? View.VISIBLE : View.GONE);
        EventsDetailActivity.getPriceLayout(activity).setVisibility(View.VISIBLE);
        EventsDetailActivity.getJoinText(activity).setVisibility(activity.eventsBean.status != 0 ? View.GONE : View.VISIBLE);
        // Codes 1 to 4 set the off button label; 0 and unknown codes leave the label it already
        // had.
        switch (activity.eventsBean.status) {
        case 0:// 正常状态
            break;
        case 1:// 过期
            EventsDetailActivity.getOffButton(activity).setText(R.string.event_status_over);
            break;
        case 2:// 下架过期
            EventsDetailActivity.getOffButton(activity).setText(R.string.event_status_offshelves);
            break;
        case 3:// 未开始
            EventsDetailActivity.getOffButton(activity).setText(R.string.event_status_unbegin);
            break;
        case 4:// 已删除
            EventsDetailActivity.getOffButton(activity).setText(R.string.event_status_delete);
            break;
        default:
            break;
        }

        // Runs only while no redirect id is held, so later binds do not reload the page. For
        // example, with redirectUrl set and no id yet, it loads Config.baseUrlC with that id and
        // the user id.
        if (!StringUtils.isValid(EventsDetailActivity.getRedirectId(activity)) && StringUtils.isValid(activity.eventsBean.redirectUrl)) {
            EventsDetailActivity.setRedirectId(activity, activity.eventsBean.redirectUrl);
            activity.webView.loadUrl(AppUtils.buildUrlWithUid(Config.baseUrlC, EventsDetailActivity.getRedirectId(activity)));
        }

        EventsDetailActivity.setScore(activity, activity.eventsBean.price);

        // The analytics event fires only while the share url is still null, which holds on the
        // first bind because the share url is set a few lines below.
        if (EventsDetailActivity.getShareUrl(activity) == null) {
            StatService.onEvent(activity, "event", activity.eventsBean.name);
        }
        EventsDetailActivity.getRequestGoidText(activity).setText(activity.eventsBean.price);
        EventsDetailActivity.getPriceUnitText(activity).setText(activity.eventsBean.priceText);

        EventsDetailActivity.setShareUrl(activity, activity.eventsBean.name);
        EventsDetailActivity.setShareText(activity, activity.eventsBean.thumbUrl);
        EventsDetailActivity.setNeedAddress(activity, activity.eventsBean.isProvideAddress);

        // A third-party url turns the join text into a details label and leaves its background
        // alone. Otherwise it shows "joined" on grey or "join" on red.
        if (StringUtils.isValid(activity.eventsBean.thirdPartyUrl)) {
            EventsDetailActivity.getJoinText(activity).setText(R.string.event_detail);
        } else {
            EventsDetailActivity.getJoinText(activity).setText(activity.eventsBean.isJoin ? R.string.has_joined : R.string.join);
            EventsDetailActivity.getJoinText(activity).setBackgroundColor(
                    activity.eventsBean.isJoin ? activity.getColorById(R.color.gray_9) : activity.getColorById(R.color.red_4));
        }

        EventsDetailActivity.getFavImage(activity).setBackgroundResource(activity.eventsBean.isFavourite ? R.drawable.icon_fav_red : R.drawable.icon_unfav_grey);
        // The raw follow count is also stored in the view's tag, next to the label that has the
        // people suffix.
        EventsDetailActivity.getCollectNumText(activity).setText(activity.eventsBean.followCount + activity.getString(R.string.people_num));
        EventsDetailActivity.getCollectNumText(activity).setTag(activity.eventsBean.followCount);
    }
}
