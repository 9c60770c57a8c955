/*
 * Receives a page of SecondaryBean items for MyRentFragment and merges it into the fragment's
 * list, then ends the pull-to-refresh animation, points the adapter at the result and marks
 * loading finished. The empty view is shown whenever the resulting list is null or empty.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.cn.selnevan.personalcenter.userinfo.fragment.MyRentFragment;

import java.util.ArrayList;

public final class RentListCallback implements
        ListCallback<SecondaryBean> {

    /**
     * The pull mode string captured when the request was made; only MODE_LOAD_MORE appends.
     */
    private final String mode;
    
    final MyRentFragment fragment;

    public RentListCallback(MyRentFragment fragment, String mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onResult(int type, String error,
            ArrayList<SecondaryBean> data) {
        fragment.showLoading(false);
        
        MyRentFragment.getListView(fragment).onRefreshComplete();
        
        // loading more appends to the current list, any other mode replaces it
        if (MyRentFragment.MODE_LOAD_MORE.equals(mode)) {
            // A null or empty load-more page leaves the existing list untouched, so an exhausted
            // feed does not blank the screen.
            if (data != null && !data.isEmpty()) {
                if (MyRentFragment.getRentList(fragment) == null) {
                    MyRentFragment.setRentList(fragment, new ArrayList<SecondaryBean>());
                }
                MyRentFragment.getRentList(fragment).addAll(data);
            }
        } else {
            // A null page here clears the list, which then shows the empty view below.
            MyRentFragment.setRentList(fragment, data);
        }
        // The adapter gets the fragment's list object itself, so later appends reach it after
        // notifyDataSetChanged.
        MyRentFragment.getAdapter(fragment).items = MyRentFragment.getRentList(fragment);
        MyRentFragment.getAdapter(fragment).notifyDataSetChanged();

        // Runs on every result, data or not, so the fragment's load state is updated even after a
        // failed request.
        MyRentFragment.markLoadFinished(fragment);
        MyRentFragment.getEmptyView(fragment).setVisibility(
                MyRentFragment.getRentList(fragment) == null
                        || MyRentFragment.getRentList(fragment).isEmpty() ? View.VISIBLE : View.GONE);
    }
}
