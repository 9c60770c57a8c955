/*
 * Receives the loaded ad list, makes the CPM activity's image and title views visible, fills them
 * from the first ad only, and gives the image a click listener that carries that ad.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.web.CPMAdActivity;

import java.util.List;

public final class AdLoadCallback implements AdLoadListener {

	final CPMAdActivity activity;

    public AdLoadCallback(CPMAdActivity a) {
        this.activity = a;
    }

    @Override
	public final void onLoaded(List<AdItem> adList) {
        // A null or empty list changes nothing, the same as onFailed, so both views keep their
        // current visibility.
        if (adList != null && !adList.isEmpty()) {
            CPMAdActivity.getHzAdImage(activity).setVisibility(View.VISIBLE);
            CPMAdActivity.getHzAdTitle(activity).setVisibility(View.VISIBLE);
            final AdItem item = adList.get(0);
            // The adId field is the image loader's source, and the imageUrl field becomes the
            // title text.
            activity.imageLoader.displayImage(item.adId, CPMAdActivity.getHzAdImage(activity), activity.displayOptions);
            CPMAdActivity.getHzAdTitle(activity).setText(item.imageUrl);
            CPMAdActivity.getHzAdImage(activity).setOnClickListener(new AdClickListener2(this, item));
        }
	}

    @Override
	public final void onFailed() {
	}
}
