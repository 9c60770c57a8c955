/*
 * Toggles which share platform a new street view post will be sent to. Each tap first updates the
 * selection display for the tapped id, then stores the matching platform name on the activity, or
 * null to deselect. After a successful upload, the stored name decides whether the screen shares
 * or simply closes.
 */
package app.ui;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class ShareClickListener implements View.OnClickListener {
	final WriteStreetViewsActivity activity;
	public ShareClickListener(WriteStreetViewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		final int id = v.getId();
		WriteStreetViewsActivity.updateShareSelection(activity, id);
		// Tapping a platform selects it, tapping the selected one again clears it
		switch (id) {
		case R.id.share_wx_layout:
			// Example: if this platform's name is already stored, the tap stores null. If nothing
			// or another platform is stored, this platform's name replaces it, so one name at most
			// is held.
			WriteStreetViewsActivity.setPlatformName(activity,WriteStreetViewsActivity.getPlatformName(activity) != Wechat.NAME ? Wechat.NAME : null);
         break;
		case R.id.share_wxfriend_layout:
         WriteStreetViewsActivity.setPlatformName(activity,WriteStreetViewsActivity.getPlatformName(activity) != WechatMoments.NAME ? WechatMoments.NAME : null);
         break;
		case R.id.share_sina_layout:
			WriteStreetViewsActivity.setPlatformName(activity,WriteStreetViewsActivity.getPlatformName(activity) != SinaWeibo.NAME ? SinaWeibo.NAME : null);
			break;
		case R.id.share_qq_layout:
			WriteStreetViewsActivity.setPlatformName(activity,WriteStreetViewsActivity.getPlatformName(activity) != QQ.NAME ? QQ.NAME : null);
			break;
		}
	}
}
