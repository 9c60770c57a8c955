package app.ui;

import com.cn.selnevan.model.WaitPeopleBean;

import java.util.List;

/**
 * Shows the people waiting at the station and asks again 10 s later.
 */
public final class WaitDataCallback implements FormRequest.ResponseListener {
    final AvatarResources helper;

    public WaitDataCallback(AvatarResources helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(String response) {
        List<WaitPeopleBean> list = AdvertParser.parseWaitPeople(response);
        helper.showWaitPeople(list);
        if (helper.handler != null) {
            helper.handler.removeCallbacks(helper.refreshTask);
            helper.handler.postDelayed(helper.refreshTask, 10 * 1000L);
        }
    }
}
