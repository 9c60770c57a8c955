package app.ui;

import com.cn.selnevan.fragment.IndexFragment;

public final class IndexCallback
    implements UpdateState.UpdateCallback
{
    final IndexFragment owner;

    public IndexCallback(IndexFragment indexfragment)
    {
        owner = indexfragment;
    }

    @Override
    public final void onUpdated()
    {
        // Each update notification reruns the fragment's update check.
        IndexFragment.checkUpdate(owner);
    }
}
