/*
 * Grid adapter for local image paths; each image_item cell shows a thumbnail and a delete button
 * whose taps are reported through OnDeleteListener with that cell's position.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.selnevan.R;

import java.util.List;

public final class ImageGridAdapter extends BaseListAdapter {
	public interface OnDeleteListener {
		void onDelete(final int position);
	}

	public List<String> paths;
	public OnDeleteListener deleteListener;

	public ImageGridAdapter(Context paramContext) {
		super(paramContext);
	}

	@Override
	public final int getCount() {
		return this.paths == null ? 0 : this.paths.size();
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.image_item, null);

		final View localView1 = getCachedView(convertView, R.id.imageitem);
		final ImageView localImageView = (ImageView) getCachedView(convertView,
				R.id.imageview);
		final View localView2 = getCachedView(convertView, R.id.delete_btn);

		imageLoader.displayImage("file://" + this.paths.get(position), localImageView,
				imageOptions);

		ViewGroup.LayoutParams localLayoutParams = localView1.getLayoutParams();
		// Each cell is a third of ScreenUtils.maxWidth less 20 dp; with maxWidth 1080 and 20 dp
		// converting to 60 px, the cell is 300 px tall.
		localLayoutParams.height = ScreenUtils.maxWidth / 3
				- AppUtils.dipToPx(context, 20.0F);
		localView1.setLayoutParams(localLayoutParams);

		// A new listener on every bind keeps the reported position in step with the recycled cell.
		localView2.setOnClickListener(new ImageDeleteClickListener(this,
				position));

		return convertView;
	}
}
