/*
 * Copies a loaded ad's share target, share parameter and title into the ad screen's state and its
 * title view. A null ad leaves the screen untouched.
 */
package app.ui;

import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.model.BusAdBean;

public final class AdDataCallback implements AdManager.AdLoadListener {
    
     final AdActivity activity;
    
    public AdDataCallback(AdActivity activity) {
        this.activity = activity;
    }
    
    public final void onAdLoaded(BusAdBean adBean) {
        if(adBean != null) {
        	AdActivity.setShareTarget(this.activity, adBean.redirect);
        	AdActivity.setAdTitle(this.activity, adBean.title);
            
        	AdActivity.setShareTarget(this.activity, adBean.shareContent);
        	AdActivity.setShareParam(this.activity, adBean.shareParam);
        	AdActivity.getTitleView(this.activity).setText(adBean.title);
        }
    }
}
