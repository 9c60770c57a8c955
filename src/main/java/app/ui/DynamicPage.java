/*
 * Holder that pairs an OfflineCacheConfig header with a list of DataHolder items.
 */
package app.ui;

import java.util.List;

public final class DynamicPage {
    public OfflineCacheConfig header;
    public List<DataHolder> items;
}
