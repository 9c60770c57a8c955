/*
 * Receives the outcome of an ad load for one home-panel item. On failure it falls back to binding
 * that item as a normal news entry from its JSON. On success it fills the item's title, image and
 * label views from the first ad, and it makes the whole item view open that ad through
 * AdClickListener4.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.CpmSwitchBean;

import java.util.List;

import org.json.JSONObject;

final class AdLoadCallback3 implements AdLoadListener {
    AdLoadCallback3(HomePanel parent, TextView titleView, ImageView adImage, TextView labelView, View homeItem, JSONObject adData, Context context, CpmSwitchBean adBean) {
        this.parent = parent;
        this.titleView = titleView;
        this.adImage = adImage;
        this.labelView = labelView;
        this.clickView = homeItem;
        this.adData = adData;
        this.context = context;
        this.adBean = adBean;
    }

    public final void onFailed() {
        System.out.println("SohuAdSDK_onFail");
        try {
            // Exceptions from the fallback bind are only printed, so they do not propagate back
            // into the ad SDK's callback.
            parent.bindNewsItem(this.clickView, this.adData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onLoaded(List<AdItem> adList) {
        // A null or empty list leaves the views untouched and sets no click listener, so the item
        // keeps whatever it showed before.
        if ((adList != null) && (!adList.isEmpty())) {
            AdItem ad = adList.get(0);
            titleView.setText(ad.imageUrl);
            parent.imageLoader.displayImage(ad.adId, this.adImage, parent.imageOptions);
            labelView.setText(R.string.ad);
            this.clickView.setOnClickListener(new AdClickListener4(this, this.context, ad, this.adBean));
        }
    }

    final HomePanel parent;

    private final TextView titleView;
    private final ImageView adImage;
    private final TextView labelView;
    private final View clickView;
    private final JSONObject adData;
    private final Context context;
    private final CpmSwitchBean adBean;
}
