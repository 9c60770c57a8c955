/*
 * Receives the loaded bonus list, turns off the list screen's loading state, puts the list into
 * the adapter and asks it to redraw.
 */
package app.ui;

import com.cn.selnevan.fragment.BonusListActivity;
import com.cn.selnevan.model.BondsBean;

import java.util.ArrayList;

public final class BonusListCallback implements BondsService.BondsCallback {
    
     final BonusListActivity activity;
    
    public BonusListCallback(BonusListActivity activity) {
        this.activity = activity;
    }

    public final void onBondsLoaded(ArrayList<BondsBean> bonds) {
        this.activity.setLoading(false);
        // The list object is assigned directly, so the adapter shows exactly what the loader
        // passed.
        BonusListActivity.getAdapter(this.activity).bonds = bonds;
        BonusListActivity.getAdapter(this.activity).notifyDataSetChanged(); 
    }
}
