/*
 * Binds each BondsBean in the public bonds list to an inflated bonds_item row, loading its image
 * through the inherited imageLoader with imageOptions and showing its name and description.
 * Tapping a row hands that row's bean to a BondsClickListener.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BondsBean;

import java.util.ArrayList;

public final class BondsAdapter extends BaseListAdapter {

	public ArrayList<BondsBean> bonds;

	public BondsAdapter(Context context) {
		super(context);
	}

	public final int getCount() {
		return bonds == null ? 0 : bonds.size();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = inflater.inflate(R.layout.bonds_item, null);

		ImageView bondsimageview = (ImageView) getCachedView(view, R.id.bondsimageview);
		TextView bondsnametv = (android.widget.TextView) getCachedView(view, R.id.bondsname_tv);
		TextView bondsdescstv = (android.widget.TextView) getCachedView(view, R.id.bondsdesc_tv);

		// bonds is read without a null check; the list asks for rows only up to getCount, which is
		// 0 while bonds is null.
		BondsBean bean = bonds.get(position);
		imageLoader.displayImage(bean.imageUrl, bondsimageview, imageOptions);
		bondsnametv.setText(bean.name);
		bondsdescstv.setText(bean.desc);
		view.setOnClickListener(new BondsClickListener(this, bean));
		return view;
	}
}
