/*
 * Image-load listener for PrisedPeopleAdapter avatars; when a load fails it decodes the
 * icon_gongjiao drawable through the adapter's resources and sets it on the target view, which
 * must therefore be an ImageView.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class PrisedAvatarLoadListener extends ImageLoadListenerBase {
	final PrisedPeopleAdapter adapter;

	PrisedAvatarLoadListener(PrisedPeopleAdapter paramPrisedPeopleAdapter) {
		this.adapter = paramPrisedPeopleAdapter;
	}

	@Override
	public final void onLoadingFailed(String paramString, View paramView,
			FailReason paramFailReason) {
		((ImageView) paramView)
				.setImageBitmap(NBSBitmapFactoryInstrumentation
						.decodeResource(this.adapter.resources,
								R.drawable.icon_gongjiao));
	}
}
