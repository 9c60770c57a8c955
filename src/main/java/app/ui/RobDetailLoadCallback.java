/*
 * Handles the loaded snatch detail: it clears the loading state, stores the bean on RobDetailWeb,
 * then refreshes the view. Code and message are ignored, and the result must be a RobBean or null
 * for the cast to succeed.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.cn.selnevan.fragment.rob.model.RobBean;

public final class RobDetailLoadCallback implements ResultCallback {
    final RobDetailWeb detailWeb;

    public RobDetailLoadCallback(RobDetailWeb activity) {
        this.detailWeb = activity;
    }

    @Override
    public final void onResult(int code, String str, Object obj) {
        RobBean bean = (RobBean) obj;
        this.detailWeb.setLoading(false);
        // The bean is stored before updateView so that the refresh reads the new data.
        RobDetailWeb.setRobBean(this.detailWeb, bean);
        RobDetailWeb.updateView(this.detailWeb);
    }
}
