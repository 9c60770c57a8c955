/*
 * Opens SngDetail for one fans-list row, sending that row's userName as the "fid" extra.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.njlife.SngDetail;
import com.cn.selnevan.njlife.model.FansModel;
import com.cn.selnevan.njlife.sng_main_fragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    final com.cn.selnevan.njlife.sng_main_fragment.FansAdapter adapter;
    /**
     * The row index is fixed when the listener is made. It must still be in range of adapter.data
     * when clicked, because the list is read at click time.
     */
    private final int position;

    public ItemClickListener(com.cn.selnevan.njlife.sng_main_fragment.FansAdapter fansadapter, int i) {
        adapter = fansadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Bundle bundle = new Bundle();
        ArrayList<FansModel> datadata = adapter.data;
        int i = position;
        FansModel fansmodel = datadata.get(i);
        String s = fansmodel.userName;
        bundle.putString("fid", s);
        Intent intent = new Intent();
        // Both the intent's context and the activity starter come from the adapter's owning
        // fragment, so that fragment must be attached to an activity.
        intent.setClass(com.cn.selnevan.njlife.sng_main_fragment.FansAdapter.getFragment(adapter).getActivity(), SngDetail.class);
        intent.putExtras(bundle);
        com.cn.selnevan.njlife.sng_main_fragment.FansAdapter.getFragment(adapter).startActivity(intent);
    }
}
