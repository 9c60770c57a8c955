/*
 * Click listener for one welfare list row: it opens MyFuliDetailActivity with the current user id,
 * the item's redirect URL, the item's id and the item itself as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.personalcenter.MyFuli;
import com.cn.selnevan.personalcenter.MyFuliDetailActivity;
import com.cn.selnevan.personalcenter.model.FuliModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class MyFuliItemClickListener implements View.OnClickListener {

    final MyFuli.FuliAdapter holder;
    private final FuliModel item;
    private final int position;

    public MyFuliItemClickListener(MyFuli.FuliAdapter holder, FuliModel item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.setClass(MyFuli.FuliAdapter.getActivity(holder), MyFuliDetailActivity.class);
        intent.putExtra("user_id", MyFuli.getCurrentUserId(MyFuli.FuliAdapter.getActivity(holder)));
        intent.putExtra("redirecturl", item.redirectUrl);
        // The id is read from the adapter's items at the stored position rather than from item, so
        // position must still index the adapter's current list when the click arrives.
        intent.putExtra("fuli_id", holder.items.get(position).fuliId).putExtra("data", item);
        MyFuli.FuliAdapter.getActivity(holder).startActivity(intent);
    }
}
