/*
 * Callback interface through which the POI picked from the search results is delivered.
 */
package app.ui;

import com.amap.api.services.core.PoiItem;

public interface PoiSelectListener {

    /**
     * 选中POI搜索结果时回调
     */
    void onPoiSelected(PoiItem item);
}
