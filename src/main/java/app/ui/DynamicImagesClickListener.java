/*
 * Opens FullImagesActivity with the post's whole image list and the tapped slot's index under
 * select_index, so the viewer opens on that image. Tapping the third slot passes index 2.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.FullImagesActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class DynamicImagesClickListener implements View.OnClickListener {
   private final ArrayList images;
   final CircleDynamicAdapter2 adapter;
   private final int index;

   DynamicImagesClickListener(CircleDynamicAdapter2 adapter, ArrayList images, int index) {
      this.adapter = adapter;
      this.images = images;
      this.index = index;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      Intent intent = (new Intent(this.adapter.context, FullImagesActivity.class)).putExtra("images", this.images).putExtra("select_index", this.index);
      this.adapter.context.startActivity(intent);
   }
}
