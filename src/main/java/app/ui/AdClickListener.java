/*
 * Handles a tap on one banner page. It optionally reports the click, then opens the screen chosen
 * by the advert's numeric type and passes the advert's fields as intent extras. Types 0 to 6 each
 * map to one destination activity, and any other type opens nothing. The pager's tag, when
 * present, is forwarded only for type 0.
 */
package app.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.cn.selnevan.fragment.shops.ShopDetailWeb;
import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AdClickListener implements View.OnClickListener {
	private final BusAdBean ad;
	private final ViewPager pager;
	final AdBannerView owner;
	
	AdClickListener(AdBannerView bannerView, BusAdBean bean, ViewPager viewPager) {
		owner = bannerView;
		ad = bean;
		pager = viewPager;
	}

	@Override
	public final void onClick(View view) {
		// Reports the tap to the monitoring instrumentation before any branching.
		NBSEventTrace.onClickEvent(view);
		if (owner.trackClicks) {
			// Action code 1 is passed as given. Reporting happens only after a caller has set
			// trackClicks.
			BondsService.InstanceHolder.getInstance().reportAction(owner.context, 1);
		}
		AdBannerView owner = this.owner;
		BusAdBean ad = this.ad;
		String s;
		// A pager without a tag yields no "type" extra. Otherwise the tag's string form is used,
		// so a pager tagged "top" sends type="top".
		if (pager.getTag() == null) {
			s = null;
		} else {
			s = pager.getTag().toString();
		}
		// Type 0 opens AdActivity with the redirect URL, the title, the key, the selected flag as
		// the login requirement and the note as the share URL. Types 1 to 6 pass typeId as the
		// item id, mostly alongside the redirect URL.
		switch (ad.type) {
		case 0:
			Intent intent = new Intent(owner.context, AdActivity.class);
			intent.putExtra("url", ad.redirect);
			intent.putExtra("name", ad.title);
			intent.putExtra("id", ad.getKey());
			intent.putExtra("isNeedLogin", ad.selected);
			intent.putExtra("shareUrl", ad.note);
			if (s != null) {
				intent.putExtra("type", s);
			}
			owner.context.startActivity(intent);
			return;
		case 1:
			Intent eventIntent = new Intent(owner.context, EventsDetailActivity.class);
			eventIntent.putExtra("id", ad.typeId);
			eventIntent.putExtra("name", ad.title);
			eventIntent.putExtra("imageUrl", ad.pic);
			eventIntent.putExtra("redirect", ad.redirect);
			owner.context.startActivity(eventIntent);
			return;
		case 2:
			Intent productIntent = new Intent(owner.context, ProductDetailWap.class);
			owner.context.startActivity(productIntent.putExtra("id", ad.typeId)
					.putExtra("RedirectUrl", ad.redirect));
			return;
		case 3:
			Intent streetIntent = new Intent(owner.context, StreetsEventsActivity.class);
			streetIntent.putExtra("ActivityId", ad.typeId);
			owner.context.startActivity(streetIntent);
			return;
		case 4:
			Intent newsIntent = new Intent(owner.context, NewsDetailActivity.class);
			owner.context.startActivity(newsIntent.putExtra("id", ad.typeId)
					.putExtra("imageUrl", ad.pic).putExtra("title", ad.title)
					.putExtra("redirecturl", ad.redirect));
			return;
		case 5:
			Intent shopIntent = new Intent(owner.context, ShopDetailWeb.class);
			owner.context.startActivity(shopIntent.putExtra("id", ad.typeId).putExtra(
					"redirecturl", ad.redirect));
			return;
		case 6:
			Intent robIntent = new Intent(owner.context, RobDetailWeb.class);
			owner.context.startActivity(robIntent.putExtra("id", ad.typeId).putExtra(
					"redirecturl", ad.redirect));
			return;
		}
	}
}
