package app.ui;

import android.view.View;

import com.cn.selnevan.base.PageKeys;
import com.cn.selnevan.personalcenter.userinfo.MyInvoteFriendAcitivty;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.ArrayList;

/**
 * A page of invited friends: a load-more page is appended, any other replaces the list; the
 * empty hint shows when there is nobody.
 */
public final class InviteFriendCallback implements ListCallback<UserCenter> {
    final MyInvoteFriendAcitivty activity;
    private final String refreshDirect;

    public InviteFriendCallback(MyInvoteFriendAcitivty activity, String refreshDirect) {
        this.activity = activity;
        this.refreshDirect = refreshDirect;
    }

    @Override
    public final void onResult(int code, String message, ArrayList<UserCenter> users) {
        activity.showLoading(false);
        MyInvoteFriendAcitivty.getListView(activity).onRefreshComplete();
        MyInvoteFriendAcitivty.enableRequest(activity);
        if (users != null) {
            if (PageKeys.LOAD_MORE.equals(refreshDirect) && MyInvoteFriendAcitivty.getDataList(activity) != null) {
                MyInvoteFriendAcitivty.getDataList(activity).addAll(users);
            } else {
                MyInvoteFriendAcitivty.setDataList(activity, users);
            }
        }
        ArrayList<UserCenter> list = MyInvoteFriendAcitivty.getDataList(activity);
        MyInvoteFriendAcitivty.getAdapter(activity).users = list;
        MyInvoteFriendAcitivty.getAdapter(activity).notifyDataSetChanged();
        MyInvoteFriendAcitivty.getEmptyView(activity).setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
