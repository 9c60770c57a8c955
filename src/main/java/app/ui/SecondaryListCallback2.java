/*
 * Receives a page of SecondaryBean items for MySecondaryFragment's grid and merges it into the
 * fragment's list, then ends the refresh animation, points the adapter at the result and marks
 * loading finished. The empty view is shown whenever the resulting list is null or empty.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.cn.selnevan.personalcenter.userinfo.fragment.MySecondaryFragment;

import java.util.ArrayList;

public final class SecondaryListCallback2 implements
        ListCallback<SecondaryBean> {

	final MySecondaryFragment fragment;
    /**
     * The pull mode string captured when the request was made; only MODE_LOAD_MORE appends.
     */
    private final String mode;

    public SecondaryListCallback2(MySecondaryFragment fragment, String mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onResult(int type, String error,
            ArrayList<SecondaryBean> data) {
        fragment.showLoading(false);
        
        MySecondaryFragment.getGridView(fragment).onRefreshComplete();

        // loading more appends to the current list, any other mode replaces it
        if (MySecondaryFragment.MODE_LOAD_MORE.equals(mode)) {
            // A null or empty load-more page leaves the existing items in place, so an exhausted
            // feed does not blank the grid.
            if (data != null && !data.isEmpty()) {
                if (MySecondaryFragment.getItemList(fragment) == null) {
                    MySecondaryFragment.setItemList(fragment, new ArrayList<SecondaryBean>());
                }
                MySecondaryFragment.getItemList(fragment).addAll(data);
            }
        } else {
            // A null page here clears the list, which then shows the empty view below.
            MySecondaryFragment.setItemList(fragment, data);
        }
        
        // The adapter gets the fragment's list object itself, so later appends reach it after
        // notifyDataSetChanged.
        MySecondaryFragment.getAdapter(fragment).items = MySecondaryFragment.getItemList(fragment);
        MySecondaryFragment.getAdapter(fragment).notifyDataSetChanged();

        // Runs on every result, data or not, so the fragment's load state is updated even after a
        // failed request.
        MySecondaryFragment.markLoadFinished(fragment);
        MySecondaryFragment.getEmptyView(fragment).setVisibility(MySecondaryFragment.getItemList(fragment) == null || MySecondaryFragment.getItemList(fragment).isEmpty() ? View.VISIBLE : View.GONE);
    }
}
