/*
 * List adapter that shows the remark of each plate in plates and reports a tapped plate to
 * listener through PlateItemClickListener. Both fields are public and set from outside; a null
 * plates list shows no rows.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;

import java.util.ArrayList;

public final class PlateListAdapter extends BaseListAdapter {
    public ResultCallback<NativePlateBean> listener;
    public ArrayList<NativePlateBean> plates;

    public PlateListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return plates == null ? 0 : plates.size();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.housearea_item, null);
        }
        TextView name = (TextView) getCachedView(view, R.id.housearea_tv);
        NativePlateBean plate = plates.get(position);
        // Rows show remark, which PlateListResponseHandler fills from "community_name".
        name.setText(plate.remark);
        // A new listener is bound each time, so a recycled row reports the plate it now shows.
        view.setOnClickListener(new PlateItemClickListener(this, plate));
        return view;
    }
}
