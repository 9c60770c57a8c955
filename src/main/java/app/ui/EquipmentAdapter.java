/*
 * List adapter that shows equipment names from resource arrays as tags the user can toggle. Names
 * and ids come from two parallel string arrays read in the constructor and are matched by
 * position. The selected list holds the chosen ids; EquipmentToggleListener edits it on each click
 * and then asks the adapter to redraw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EquipmentAdapter extends BaseListAdapter {
    public ArrayList<String> ids;
    public ArrayList<String> names;
    /**
     * Null until the first toggle or until it is set from outside; null is treated as nothing
     * selected.
     */
    public List<String> selected;

    public EquipmentAdapter(Context context) {
        super(context);
        // The equipments_id and equipments arrays need the same length, since getView reads both
        // lists at the same position.
        String[] ids = context.getResources().getStringArray(R.array.equipments_id);
        String[] names = context.getResources().getStringArray(R.array.equipments);
        this.names = new ArrayList<>();
        this.names.addAll(Arrays.asList(names));
        this.ids = new ArrayList<>();
        this.ids.addAll(Arrays.asList(ids));
    }

    @Override
    public final int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.houseset_item, null);
        }
        TextView name = (TextView) getCachedView(view, R.id.setsname_tv);
        String equipmentName = names.get(position);
        String equipmentId = ids.get(position);
        name.setText(equipmentName);
        // 1 when the id is absent from selected and 0 when present. A selected tag gets the red
        // background with white text (-1), and an unselected one gets grey with rgb(147,147,147)
        // text.
        int unselected = (selected == null || !selected.contains(equipmentId)) ? 1 : 0;
        name.setBackgroundResource(unselected != 0 ? R.drawable.shape_corner_grey4 : R.drawable.shape_corner_red);
        name.setTextColor(unselected != 0 ? Color.rgb(147, 147, 147) : -1);
        // A new listener is made on every bind, so a recycled row always toggles the id of the
        // position it now shows.
        view.setOnClickListener(new EquipmentToggleListener(this, equipmentId));
        return view;
    }
}
