/*
 * Binds SecondaryBean items to rent_item rows, filling the image and five text fields from the
 * bean. Loads the image with ImageLoadListener supplying a placeholder. Attaches
 * DetailClickListener to the row and DeleteClickListener to its delete view. deleteListener is
 * reached only after the dialog is confirmed. Callers set items, deleteMode and deleteListener
 * directly.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;

import java.util.ArrayList;

/** 出租列表适配器 */
public final class SecondaryAdapter extends BaseListAdapter {
	public ArrayList<SecondaryBean> items;
	public boolean deleteMode;
	public DeleteListener deleteListener;

	public SecondaryAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public final int getCount() {
		// A null items list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.rent_item, null);
		}
		ImageView imgView = (ImageView)getCachedView(convertView, R.id.house_imageview);
		TextView titleView = (TextView)getCachedView(convertView, R.id.housename_tv);
		TextView addressView = (TextView)getCachedView(convertView, R.id.housesize_tv);
		TextView timeView = (TextView)getCachedView(convertView, R.id.time_tv);
		TextView priceView = (TextView)getCachedView(convertView, R.id.price_tv);
		TextView fromView = (TextView)getCachedView(convertView, R.id.from_tv);
		View deleteView = getCachedView(convertView, R.id.delete_tv);
		// Read on every bind, so a change to deleteMode shows as rows are rebound.
		deleteView.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
		SecondaryBean bean = items.get(pos);
		imageLoader.displayImage(bean.imageUrl, imgView, imageOptions, new ImageLoadListener(this));
		titleView.setText(bean.name);
		addressView.setText(bean.place);
		timeView.setText(bean.time);
		priceView.setText(bean.price);
		fromView.setText(bean.origin);
		// New listeners on every bind, so a recycled row acts on its current bean and position.
		convertView.setOnClickListener(new DetailClickListener(this, bean));
		deleteView.setOnClickListener(new DeleteClickListener(this, pos, bean));
		return convertView;
	}

	/** 删除监听器 */
	public interface DeleteListener {
		void onDelete(int position, String id);
	}
}
