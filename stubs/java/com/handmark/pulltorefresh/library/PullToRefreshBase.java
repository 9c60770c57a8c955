// Stand-in for Android-PullToRefresh's PullToRefreshBase: a LinearLayout that holds the wrapped
// (refreshable) view with a small label above and below it. Dragging the wrapped view past its
// start or end, or setRefreshing(), starts a refresh and calls the listener; onRefreshComplete()
// ends it. Reads the ptrMode attribute (disabled 0, pullFromStart 1, pullFromEnd 2, both 3,
// manualOnly 4) from R.styleable.PullToRefresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED(0), PULL_FROM_START(1), PULL_FROM_END(2), BOTH(3), MANUAL_REFRESH_ONLY(4);

        private final int value;

        Mode(int value) {
            this.value = value;
        }

        static Mode mapIntToValue(int value) {
            for (Mode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return PULL_FROM_START;
        }

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told while the user drags the view (this fork's own listener). */
    public interface OnPullViewScrollListener {
        void onPullViewScroll();
    }

    public OnPullViewScrollListener onPullViewScrollListener;

    private final T refreshableView;
    /** The loading labels above and below the wrapped view. */
    public final TextView mHeaderLayout;
    public final TextView mFooterLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private CharSequence lastUpdatedLabel;
    private final int touchSlop;
    private float initialY;
    private float lastY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Mode initialMode = Mode.PULL_FROM_START;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
                initialMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 1));
            }
            a.recycle();
        }
        mHeaderLayout = createLabel(context);
        mFooterLayout = createLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMode(initialMode);
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(View.GONE);
        return label;
    }

    /** Creates the wrapped view; attrs are those of this layout. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first content, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last content, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    /** Children given in the layout go into the wrapped view, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        this.currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                lastUpdatedLabel = label;
                updateLabels();
            }
        };
    }

    /** Starts a refresh from the start, as a pull down would, and calls the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            if (!mode.showHeaderLoadingLayout() && mode.showFooterLoadingLayout()) {
                currentMode = Mode.PULL_FROM_END;
            } else {
                currentMode = Mode.PULL_FROM_START;
            }
            startRefreshing();
        }
    }

    /** Ends the refresh: the labels go away and a new pull may start. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            state = State.RESET;
            updateLabels();
        }
    }

    private void startRefreshing() {
        state = State.REFRESHING;
        updateLabels();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void updateLabels() {
        TextView active = currentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        TextView other = active == mHeaderLayout ? mFooterLayout : mHeaderLayout;
        other.setVisibility(View.GONE);
        if (state == State.RESET) {
            active.setVisibility(View.GONE);
            return;
        }
        String text;
        if (state == State.REFRESHING) {
            text = "正在载入...";
        } else if (state == State.RELEASE_TO_REFRESH) {
            text = "放开以刷新";
        } else {
            text = currentMode == Mode.PULL_FROM_END ? "上拉加载更多" : "下拉刷新";
        }
        if (lastUpdatedLabel != null && lastUpdatedLabel.length() > 0) {
            text = text + "\n" + lastUpdatedLabel;
        }
        active.setText(text);
        active.setVisibility(View.VISIBLE);
    }

    /** Shows (or hides) the loading label above the wrapped view without starting a refresh. */
    public final void showHeader(boolean show) {
        if (show) {
            mHeaderLayout.setText(lastUpdatedLabel != null && lastUpdatedLabel.length() > 0
                    ? "正在载入...\n" + lastUpdatedLabel : "正在载入...");
            mHeaderLayout.setVisibility(View.VISIBLE);
        } else if (!(isRefreshing() && currentMode != Mode.PULL_FROM_END)) {
            mHeaderLayout.setVisibility(View.GONE);
        }
    }

    private int pullThreshold() {
        return Math.max(touchSlop * 4, getHeight() / 6);
    }

    /** Starts a drag once the finger moved past the slop towards a side that may be pulled. */
    private void startDragIfPulled(float y) {
        float dy = y - initialY;
        if (Math.abs(dy) > touchSlop) {
            if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                currentMode = Mode.PULL_FROM_START;
                beingDragged = true;
            } else if (dy < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                currentMode = Mode.PULL_FROM_END;
                beingDragged = true;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY());
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfPulled(event.getY());
                }
                if (beingDragged) {
                    lastY = event.getY();
                    float pulled = Math.abs(lastY - initialY);
                    state = pulled >= pullThreshold() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    updateLabels();
                    if (onPullViewScrollListener != null) {
                        onPullViewScrollListener.onPullViewScroll();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH && event.getAction() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        state = State.RESET;
                        updateLabels();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
