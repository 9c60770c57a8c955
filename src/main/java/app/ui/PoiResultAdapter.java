/*
 * Feeds a list of map POIs to a ListView, showing one row per POI with its title and a labelled
 * address.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.cn.selnevan.R;

import java.util.List;

public final class PoiResultAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PoiItem> pois = null;

    public PoiResultAdapter(Context paramContext, List<PoiItem> paramList) {
        this.context = paramContext;
        this.pois = paramList;
        this.inflater = LayoutInflater.from(paramContext);
    }

    public final int getCount() {
        return this.pois.size();
    }

    /**
     * Returns the boxed position, not the PoiItem, so callers must read the POI from their own
     * list by position.
     */
    public final Object getItem(int paramInt) {
        return Integer.valueOf(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Recycled rows are reused, and only new ones are inflated. Because the parent is null, no
        // layout params from the list are applied to the inflated row.
        if (paramView == null)
            paramView = this.inflater.inflate(R.layout.poi_result_list, null);
        TextView textView1 = (TextView) paramView.findViewById(R.id.poiName);
        TextView textView2 = (TextView) paramView.findViewById(R.id.poiAddress);
        textView1.setText(this.pois.get(paramInt).getTitle());
        String str1 = this.pois.get(paramInt).getSnippet();
        // A POI without a snippet shows the china_ string instead, so the address line never ends
        // in the text "null".
        if (str1 == null) {
            str1 = this.context.getString(R.string.china_);
        }
        textView2.setText(this.context.getString(R.string.address) + str1);
        return paramView;
    }
}
