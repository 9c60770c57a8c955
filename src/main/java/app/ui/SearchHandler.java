package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.search.BusSearchActivity;

public final class SearchHandler extends Handler {
    final BusSearchActivity activity;

    public SearchHandler(BusSearchActivity paramBusSearchActivity) {
        this.activity = paramBusSearchActivity;
    }

    /**
     * Only what 0 is handled. It creates the AdManager2 on first use, then loads the search ad
     * into the activity's ad bar.
     */
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                break;
            default:
                return;
        }
        if (BusSearchActivity.getAdController(this.activity) == null)
            BusSearchActivity.setAdController(this.activity, new AdManager2());
        BusSearchActivity.getAdController(this.activity).loadJdAd(this.activity, AppConfig.jdSearch, BusSearchActivity.getAdBar(this.activity));
    }
}
