/*
 * Shows POI search results in a dialog list and reports the chosen one to a PoiSelectListener. The
 * constructor builds the adapter over the given list. onCreate attaches that adapter and a
 * PoiItemClickListener, and the listener reads pois and callback back from this dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.cn.selnevan.R;

import java.util.List;

public final class PoiResultDialog extends Dialog implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    protected PoiSelectListener callback;
    public Context context;
    List<PoiItem> pois;

    private PoiResultAdapter adapter;

    private PoiResultDialog(Context paramContext) {
        // The private constructor only sets the platform dialog theme, and the public constructor
        // chains to it.
        super(paramContext, android.R.style.Theme_Dialog);
    }

    public PoiResultDialog(Context paramContext, List<PoiItem> paramList) {
        this(paramContext);
        this.pois = paramList;
        this.context = paramContext;
        this.adapter = new PoiResultAdapter(paramContext, paramList);
    }

    protected final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.routesearch_list_poi);
        ListView localListView = (ListView) findViewById(R.id.ListView_nav_search_list_poi);
        localListView.setAdapter(this.adapter);
        localListView.setOnItemClickListener(new PoiItemClickListener(this));
    }

    /**
     * These are empty because row clicks go to the separate PoiItemClickListener set in onCreate,
     * not to these interface methods.
     */
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    }

    public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    }

    public final void onNothingSelected(AdapterView<?> paramAdapterView) {
    }

    /**
     * Call this before any row is tapped, because the click listener calls the callback without a
     * null check.
     */
    public final void setCallback(PoiSelectListener paramPoiSelectListener) {
        this.callback = paramPoiSelectListener;
    }
}
