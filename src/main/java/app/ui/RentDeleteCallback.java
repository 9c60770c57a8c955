/*
 * Handles the result of deleting one rent item in MyRentFragment: it hides the loading indicator,
 * toasts success or failure, and on success removes the item at the stored position from the
 * adapter's list and updates the empty view.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.userinfo.fragment.MyRentFragment;

public final class RentDeleteCallback implements ResultCallback {

    /**
     * Index into the adapter's items captured when the delete began; it is used as-is, so the list
     * must keep the same order until the result arrives.
     */
    private final int position;
    
    final MyRentFragment fragment;

    public RentDeleteCallback(MyRentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResult(int type, String error, Object data) {
        fragment.showLoading(false);

        if (type != 0) {
            // On failure the server text is shown when StringUtils.isValid accepts it, otherwise
            // the delete_no string.
            ToastUtils.showToast(fragment.getActivity(), !StringUtils.isValid(error) ? fragment.getString(R.string.delete_no) : error);
        } else {
            ToastUtils.showToastRes(fragment.getActivity(), R.string.delete_ok);
        }
        
        if (type == 0 && MyRentFragment.getAdapter(fragment) != null) {
            SecondaryAdapter adapter = MyRentFragment.getAdapter(fragment);
            View emptyView = MyRentFragment.getEmptyView(fragment);
            if (adapter.items != null && !adapter.items.isEmpty()) {
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                // Rechecked after the removal, e.g. deleting the only item leaves an empty list
                // and makes the empty view visible.
                emptyView.setVisibility(adapter.items != null && !adapter.items.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
