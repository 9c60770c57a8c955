/*
 * Turns a horizontal swipe on a conversation row into showing or hiding that row's delete panel,
 * using the adapter's shared downX, upX and swipedLayout fields.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 实现滑动删除功能
 */
final class SwipeDeleteTouchListener implements View.OnTouchListener {
    final PrivateLetterAdapter adapter;

    SwipeDeleteTouchListener(PrivateLetterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        int action = event.getAction();
        View deleteLayout = adapter.getCachedView(view, R.id.deletechoosetv);

        // Returning true on up or cancel consumes the event, so the row's click listener does not
        // also fire. Returning false lets a plain tap through to ChatOpenListener.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.upX = event.getX();
                // Any panel already open is closed first, whichever row it is on, and nothing else
                // happens for this gesture.
                if (adapter.swipedLayout != null && adapter.swipedLayout.isShown()) {
                    // 已有滑出的删除区域，关闭它
                    adapter.swipedLayout.startAnimation(adapter.slideOutAnim);
                    adapter.swipedLayout.setVisibility(View.GONE);
                    adapter.swipedLayout = null;
                    return true;
                }
                // Horizontal travel over 30 pixels counts as a swipe. For example, down at 100 and
                // up at 150 moves 50 and toggles the panel, while up at 120 moves 20 and is
                // treated as a tap.
                if (Math.abs(adapter.upX - adapter.downX) > 30.0F) {
                    if (deleteLayout.isShown()) {
                        // 关闭当前条目的删除区域
                        deleteLayout.startAnimation(adapter.slideOutAnim);
                        deleteLayout.setVisibility(View.GONE);
                        adapter.swipedLayout = null;
                        return true;
                    }
                    adapter.swipedLayout = deleteLayout;
                    // 打开当前条目的删除区域
                    deleteLayout.startAnimation(adapter.slideInAnim);
                    deleteLayout.setVisibility(View.VISIBLE);
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Only the down position is recorded; move events fall through untouched.
                adapter.downX = event.getX();
                break;
        }
        return false;
    }
}
