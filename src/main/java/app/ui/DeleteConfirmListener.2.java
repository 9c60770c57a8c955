package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.cn.selnevan.application.MyApplication;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final String listId;
    private final View itemView;
    private final int position;
    final PrivateLetterAdapter adapter;

    DeleteConfirmListener(PrivateLetterAdapter adapter, View itemView, String listId, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.listId = listId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked view is hidden before the server answers; on failure only a toast appears.
        this.itemView.setVisibility(View.GONE);
        if (this.adapter.requestHolder == null) {
            this.adapter.requestHolder = new PrivateLetterListHolder();
        }
        // After mid comes the user id, with the hash pair appended directly; both are built from
        // the signed-in user id.
        new HttpClient2().getWithUserAgent(new StringBuilder(String.valueOf(ApiUrls2.delAllMessageUrl)).append("&list_id=").append(this.listId).append(
            "&mid=").append(MyApplication.userCenter.userId).append(
            MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.userId), "delAllMessage")).toString(), (String) null,
            new ResponseCodeHandler(this.adapter.requestHolder, new DeleteCallback(this.adapter, this.position)));
    }
}
