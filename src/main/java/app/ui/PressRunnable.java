/*
 * Ends a list item's pressed feedback. It clears the pressed state of the item view and of the
 * list, posts the stored ExtendableListView.g runnable unless ExtendableListView.b returns true
 * for the list, and finally calls ExtendableListView.a with 0.
 */
package app.ui;

import android.view.View;

import com.etsy.android.grid.ExtendableListView;

public final class PressRunnable implements Runnable {
    final ExtendableListView list;
    private final ExtendableListView.g pressedRunnable;
    private final View pressedView;

    public PressRunnable(ExtendableListView list, View pressedView, ExtendableListView.g pressedRunnable) {
        this.list = list;
        this.pressedView = pressedView;
        this.pressedRunnable = pressedRunnable;
    }

    @Override
    public final void run() {
        this.pressedView.setPressed(false);
        this.list.setPressed(false);
        if (!ExtendableListView.b(list))
            this.list.post(this.pressedRunnable);
        ExtendableListView.a(this.list, 0);
    }
}
