/*
 * Refreshes ShowLocalActivity's list from LocalService.distances on message 0. It then uses a
 * separate thread to queue message 1, which moves the selection to the end of the list.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.personalcenter.settings.ShowLocalActivity;
import com.cn.selnevan.service.LocalService;

public final class ShowLocalHandler extends Handler {
    final ShowLocalActivity activity;

    public ShowLocalHandler(ShowLocalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // The adapter is pointed at the shared LocalService.distances list itself, not at a
            // copy made here.
            activity.adapter.items = LocalService.distances;
            activity.adapter.notifyDataSetChanged();
            new ScrollToEndThread(this).start();
            break;
        case 1:
            // setSelection is given getCount(), one past the last index; for 10 items it receives
            // 10.
            activity.listView.setSelection(activity.adapter.getCount());
            break;

        default:
            break;
        }
        super.handleMessage(msg);
    }
}
