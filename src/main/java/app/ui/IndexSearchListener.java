/*
 * Confirm callback that opens the bus search screen from the home fragment, using the fragment's
 * activity as the intent context.
 */
package app.ui;

import android.content.Intent;

import com.cn.selnevan.fragment.IndexFragment;
import com.cn.selnevan.fragment.search.BusSearchActivity;

public final class IndexSearchListener
    implements app.ui.DialogHolder.ConfirmCallback
{
    final IndexFragment owner;

    public IndexSearchListener(IndexFragment indexfragment)
    {
        owner = indexfragment;
    }

    @Override
    public final void onConfirm()
    {
        owner.startActivity(new Intent(owner.getActivity(), BusSearchActivity.class));
    }
}
