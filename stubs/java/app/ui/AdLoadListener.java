// Stand-in for the Sohu news ad SDK's load listener (flattened into app.ui as AdLoadListener).
package app.ui;

import java.util.List;

public interface AdLoadListener {
    void onLoaded(List<AdItem> items);

    void onFailed();
}
