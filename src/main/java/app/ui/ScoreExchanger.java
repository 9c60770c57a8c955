/*
 * Holds the task and payment callback interfaces and a single shared instance, created when
 * SingletonHolder is first loaded. exchange sends one GET request and leaves the reply to an
 * AddScoreCallback bound to this instance.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.TaskModel;

public final class ScoreExchanger {

    public static interface TaskCallback {

        /**
         *
         * @param tasks nullable
         */
        void onTasks(TaskModel tasks);
    }

    public static interface PaymentCallback {

        void onSuccess(String msg);

        void onError(int current, int total);
    }

    public static final class SingletonHolder {

        private static final ScoreExchanger INSTANCE = new ScoreExchanger();

        public static ScoreExchanger getInstance() {
            return INSTANCE;
        }
    }

    public final void exchange(String mid, int score) {
        // The URL joins changeUrl, the mid argument, "&type=" with the score argument, the user's
        // mid parameter and the hashPairWithKey result for the phone number and "change".
        String url = new StringBuilder(String.valueOf(ApiEndpoints.changeUrl)).append(mid).append("&type=").append(score)
                .append(MyApplication.getUserParam("mid"))
                .append(MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.phone), "change"))
                .toString();

        new ApiClient().getWithUserAgent(url, null,
                new AddScoreCallback(this));
    }

}
