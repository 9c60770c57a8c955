/*
 * Click handler that toggles one equipment id in the adapter's shared selected list and then
 * redraws the list.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class EquipmentToggleListener implements View.OnClickListener {
    final EquipmentAdapter adapter;
    private final String name;

    EquipmentToggleListener(EquipmentAdapter equipmentAdapter, String string) {
        adapter = equipmentAdapter;
        name = string;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (adapter.selected == null) {
            // Created on the first click, because the adapter starts without a selection list.
            adapter.selected = new ArrayList<>();
        }
        // The first click adds the id and the next one removes it, so this path never puts a
        // duplicate in the list.
        if (adapter.selected.contains(name)) {
            adapter.selected.remove(name);
        } else {
            adapter.selected.add(name);
        }
        adapter.notifyDataSetChanged();
    }
}
