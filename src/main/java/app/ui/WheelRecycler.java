/*
 * Keeps the wheel's child views for reuse. recycleItems strips children outside the visible range
 * into one of two lists, and pollView hands the first stored view back out.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

public final class WheelRecycler {
    public List<View> recycledViews;
    public List<View> cachedViews;
    private WheelView wheelView;

    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Children of layout are taken to stand for consecutive indexes starting at firstItem. The
     * returned value is the index of the first child that remains.
     */
    public final int recycleItems(LinearLayout layout, int firstItem, IntRange range) {
        int index = firstItem;
        // i advances only when a child is kept, because removing at i shifts the next child into
        // position i.
        for (int i = 0; i < layout.getChildCount();) {
            if (!(index >= range.start && index <= range.getEnd())) {
                View view = layout.getChildAt(i);
                int count = wheelView.itemsRange.getEnd();
                // On a non-cyclic wheel, indexes below 0 or at or beyond itemsRange.getEnd() go to
                // cachedViews; every other removed view goes to recycledViews.
                if ((index < 0 || index >= count) && (!wheelView.cyclic)) {
                    cachedViews = addToList(view, cachedViews);
                } else {
                    recycledViews = addToList(view, recycledViews);
                }
                layout.removeViewAt(i);
                // Example: firstItem 5, range 7 to 9, and children for 5, 6 and 7. Both 5 and 6
                // are removed at position 0, so the method returns 7.
                if (i == 0) {
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }

    /**
     * The list is created lazily, so both lists stay null until first used; callers must store the
     * returned list.
     */
    private static List<View> addToList(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        cache.add(view);
        return cache;
    }

    /**
     * Returns null for a null or empty list; otherwise removes and returns the head.
     */
    public static View pollView(List<View> cache) {
        View view = null;
        if (cache != null && cache.size() > 0) {
            view = cache.get(0);
            cache.remove(0);
        }
        return view;
    }
}
