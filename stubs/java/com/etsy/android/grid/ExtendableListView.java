// Stand-in for the Etsy AndroidStaggeredGrid's ExtendableListView: here a ListView (Android's
// scrolling, recycling and clicks), with the saved state and the press/click pieces that the
// library's flattened inner classes (app.ui.PressRunnable, app.ui.SavedStateCreator) call.
package com.etsy.android.grid;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import app.ui.SavedStateCreator;

public class ExtendableListView extends ListView {

    static final int TOUCH_MODE_IDLE = 0;

    private int touchMode = TOUCH_MODE_IDLE;
    private boolean dataChanged;

    public ExtendableListView(Context context) {
        super(context);
    }

    public ExtendableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** True when the adapter's data changed since the last layout. */
    public static boolean b(ExtendableListView list) {
        return list.dataChanged;
    }

    /** Sets the touch mode (TOUCH_MODE_IDLE once a press is over). */
    public static void a(ExtendableListView list, int touchMode) {
        list.touchMode = touchMode;
    }

    @Override
    protected void handleDataChanged() {
        dataChanged = true;
        super.handleDataChanged();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        dataChanged = false;
    }

    /** Performs the click of the item at a position (posted once a press ends). */
    public final class g implements Runnable {
        int position;

        public g(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            if (dataChanged || getAdapter() == null || position >= getAdapter().getCount()) {
                return;
            }
            View view = getChildAt(position - getFirstVisiblePosition());
            if (view != null) {
                performItemClick(view, position, getAdapter().getItemId(position));
            }
        }
    }

    /** The list's saved state: the ListView's own state plus the first visible position. */
    public static class ListSavedState extends View.BaseSavedState {
        @SuppressWarnings({"rawtypes", "unchecked"})
        public static final Parcelable.Creator<ListSavedState> CREATOR = new SavedStateCreator();

        int firstPosition;

        ListSavedState(Parcelable superState) {
            super(superState);
        }

        public ListSavedState(Parcel in) {
            super(in);
            firstPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(firstPosition);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        ListSavedState state = new ListSavedState(super.onSaveInstanceState());
        state.firstPosition = getFirstVisiblePosition();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof ListSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ListSavedState saved = (ListSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setSelection(saved.firstPosition);
    }
}
