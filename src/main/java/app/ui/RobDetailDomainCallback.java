package app.ui;

import com.cn.selnevan.fragment.rob.RobDetailWeb;

/**
 * Once the server domains are known, loads the snatch detail; on failure only ends the loading.
 */
public final class RobDetailDomainCallback implements ApiClient.TextCallback {
    final RobDetailWeb activity;

    public RobDetailDomainCallback(RobDetailWeb activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String response) {
        RobDetailWeb.reloadDetail(activity);
    }

    @Override
    public void onTextError(Throwable error, String response) {
        activity.setLoading(false);
    }
}
