/*
 * Singleton access to the fans API, built when Holder is first initialized, plus the callback
 * interface that receives a parsed fans list.
 */
package app.ui;

import com.cn.selnevan.njlife.model.FansModel;

import java.util.ArrayList;

public final class FansApi {
    public static final class Holder {
        private static final FansApi INSTANCE = new FansApi();

        public static FansApi getInstance() {
            return INSTANCE;
        }
    }

    public interface FansCallback {
        void onFansLoaded(ArrayList<FansModel> arraylist);
    }
}
