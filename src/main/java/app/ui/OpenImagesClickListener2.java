/*
 * Click handler that opens FullImagesActivity over a list of images, starting at the index
 * captured at construction.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.FullImagesActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class OpenImagesClickListener2 implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final ArrayList images;
    private final int selectedIndex;

    OpenImagesClickListener2(final CircleDynamicAdapter owner, final ArrayList images, final int selectedIndex) {
        this.owner = owner;
        this.images = images;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // A raw ArrayList resolves to the Serializable overload of putExtra, so each element must
        // also be serializable for the intent to carry the list.
        this.owner.context.startActivity(new Intent(this.owner.context, FullImagesActivity.class).putExtra("images", this.images).putExtra("select_index", this.selectedIndex));
    }
}
