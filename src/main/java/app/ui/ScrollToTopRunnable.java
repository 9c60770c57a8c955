/*
 * Scrolls the rental list back to its first row; the load callback posts it after a full reload,
 * so it runs after the adapter refresh.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.RentalActivity;

final class ScrollToTopRunnable implements Runnable {
    ScrollToTopRunnable(SecondaryBeanLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        RentalActivity.getListView(this.loader.activity).getRefreshableView().setSelection(0);
    }


    final SecondaryBeanLoadCallback loader;
}
