/*
 * Adapter with exactly one row holding a GridView of street scenes. When the streets list has
 * items it builds a StreetEventAdapter over that list and shows the grid; otherwise it hides the
 * grid and shows the empty text view.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.model.StreetScapeBean;

import java.util.List;

public final class StreetScapeAdapter extends BaseListAdapter {

    /**
     * Assigned from outside; null and empty both lead to the empty view.
     */
    public List<StreetScapeBean> streets;
    
    public StreetScapeAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return 1;// a single row holding the whole grid
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_streetlist_item, null);
        }

        GridView gridview = (GridView) getCachedView(convertView, R.id.streetgridview);
        View emptyView = getCachedView(convertView, R.id.emptydynamic_textview);

        if (streets != null && !streets.isEmpty()) {
            gridview.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // A new inner adapter is built on each bind and given the same list reference, so
            // changes to streets appear the next time this row is bound.
            StreetEventAdapter adapter = new StreetEventAdapter(context);
            adapter.items = streets;
            gridview.setAdapter(adapter);
        } else {
            gridview.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
