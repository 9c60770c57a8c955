package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;

import java.util.List;

/**
 * Grid cells of street views: the picture, its address and praise count. A tap opens the
 * street view's detail.
 */
public final class StreetEventAdapter extends BaseListAdapter {
    public List<StreetScapeBean> items;

    public StreetEventAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView != null ? convertView : inflater.inflate(R.layout.streetview_grid_item, null);
        final StreetScapeBean bean = items.get(position);
        ImageView imageView = getCachedView(itemView, R.id.imageview);
        imageLoader.displayImage(bean.location, imageView, imageOptions);
        ((TextView) getCachedView(itemView, R.id.address_tv)).setText(bean.coordinate);
        ((TextView) getCachedView(itemView, R.id.count_tv)).setText(bean.city);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, StreetsViewsDetail.class).putExtra("id", bean.id));
            }
        });
        return itemView;
    }
}
