/*
 * Opens FullImagesActivity from the SngDetail screen with the given list of image URLs as the
 * "images" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.FullImagesActivity;
import com.cn.selnevan.njlife.SngDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener {
    final SngDetailCallback callback;
    private final ArrayList images;

    ImageClickListener(SngDetailCallback sngdetailcallback, ArrayList arraylist) {
        callback = sngdetailcallback;
        images = arraylist;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // SngDetailCallback passes one shared list to every page. By click time it holds every
        // non-video image URL, not only those before this page.
        SngDetail sngdetail = callback.detail;
        SngDetail sngdetail1 = callback.detail;
        Intent intent = (new Intent(sngdetail1, FullImagesActivity.class)).putExtra("images", images);
        sngdetail.startActivity(intent);
    }
}
