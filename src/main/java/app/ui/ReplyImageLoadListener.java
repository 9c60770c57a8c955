/*
 * Image-load listener for the post image in CircleReplyAdapter rows; on failure it decodes
 * image_group_load_f through the adapter's resources and sets it on the view, which must be an
 * ImageView. ImageLoadListenerBase handles all other load events.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ReplyImageLoadListener extends ImageLoadListenerBase {
	final CircleReplyAdapter adapter;

	ReplyImageLoadListener(CircleReplyAdapter paramCircleReplyAdapter) {
		this.adapter = paramCircleReplyAdapter;
	}

	@Override
	public final void onLoadingFailed(String paramString,
			View paramView, FailReason paramFailReason) {
		((ImageView) paramView)
				.setImageBitmap(NBSBitmapFactoryInstrumentation
						.decodeResource(this.adapter.resources,
								R.drawable.image_group_load_f));
	}
}
