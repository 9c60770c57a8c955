/*
 * Tints a collect list row while it is pressed and treats a horizontal swipe as a toggle for that
 * row's delete text. The row's ViewHolder comes from the view tag, and the activity stores the
 * swipe's start and end X between events. The activity tracks one delete text as selected. A swipe
 * first closes that one if it is showing; otherwise it opens or closes the swiped row's own delete
 * text.
 */
package app.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 收藏列表项触摸监听
public final class CollectTouchListener implements View.OnTouchListener {
	final MyCollectActivity activity;

	public CollectTouchListener(MyCollectActivity a) {
		this.activity = a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		int action = event.getAction();
		// The view must carry a MyCollectActivity.ViewHolder tag, or this cast fails.
		MyCollectActivity.ViewHolder holder = (MyCollectActivity.ViewHolder) v.getTag();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.linearlayoutbg));
			MyCollectActivity.setTouchStartX(activity, event.getX());
			break;
		case MotionEvent.ACTION_MOVE:
			holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.linearlayoutbg));
			break;
		case MotionEvent.ACTION_CANCEL:
		// Cancel is handled like up, so an interrupted gesture still restores the white background
		// and can still count as a swipe.
		case MotionEvent.ACTION_UP:
			MyCollectActivity.setTouchEndX(activity, event.getX());
			holder.itemLayout.setBackgroundColor(Color.WHITE);
			// Only horizontal distance counts. Example: down at x=100 and up at x=140 gives 40 >
			// 30, a swipe; up at x=120 gives 20, so the event falls through and returns false.
			if (Math.abs(MyCollectActivity.getTouchEndX(activity) - MyCollectActivity.getTouchStartX(activity)) > 30.0F) { // 横向滑动
				if (MyCollectActivity.getSelectedTextView(activity) != null && MyCollectActivity.getSelectedTextView(activity).isShown()) {
					MyCollectActivity.getSelectedTextView(activity).startAnimation(MyCollectActivity.getSlideOutAnimation(activity));
					MyCollectActivity.getSelectedTextView(activity).setVisibility(View.GONE);
				} else {
					if (holder.deleteText.isShown()) {
						holder.deleteText.startAnimation(MyCollectActivity.getSlideOutAnimation(activity));
						holder.deleteText.setVisibility(View.GONE);
					} else {
						MyCollectActivity.setSelectedTextView(activity, holder.deleteText);
						holder.deleteText.startAnimation(MyCollectActivity.getSlideInAnimation(activity));
						holder.deleteText.setVisibility(View.VISIBLE);
					}
				}
				// Returning true consumes the up event, so the view's own click handling does not
				// also run after a swipe.
				return true;
			}
			break;
		default:
			holder.itemLayout.setBackgroundColor(Color.WHITE);
			break;
		}
		// All other outcomes return false, so the view still processes the touch and its click
		// listener can fire.
		return false;
	}
}
