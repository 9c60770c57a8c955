/*
 * Handles the confirm button of a download dialog by starting an update of the given path through
 * the business API instance, which reports to the web activity's handler.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.cn.selnevan.base.BaseWebActivity;

public final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    
    private final String path;
    
     final BaseWebActivity activity;

    private final Context context;
    
    public ConfirmDownloadListener(BaseWebActivity activity, Context context, String path) {
        this.activity = activity;
        this.context = context;
        this.path = path;
    }
    
    /**
     * Runs for any button wired to this listener; the which argument is not checked.
     */
    public final void onClick(DialogInterface dialog, int which) {
        BusinessApi.Holder.getInstance().startUpdate(this.context, this.path, BaseWebActivity.getHandler(activity));
    }
}
