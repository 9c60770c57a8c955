// Stand-in for the MMA tracking SDK's configuration loader (absent from app.ui): the SDK's
// configuration (DynamicPage: offline-cache settings and tracked companies) comes from no server
// here, so it is an empty one: no company is tracked.
package app.ui;

import android.content.Context;

import java.util.ArrayList;

public final class WelcomeLoader {
    public static DynamicPage load(Context context) {
        DynamicPage page = new DynamicPage();
        page.header = new OfflineCacheConfig();
        page.items = new ArrayList<DataHolder>();
        return page;
    }
}
