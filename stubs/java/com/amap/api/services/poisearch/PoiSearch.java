// Stand-in for AMap search's PoiSearch: finds places by keyword, category codes and city, one page
// at a time, optionally within a radius of a point, by asking the search server
// (GET /poi on restapi.amap.example, see SearchClient). searchPOI() answers at once;
// searchPOIAsyn() answers on the main thread through OnPoiSearchListener (rCode 0 when found).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** What to look for: keywords, category codes ("050000|060000"), city; page 0 is the first. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle to search in: centre, radius in metres, and whether nearer places come first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public PoiResult searchPOI() throws AMapException {
        final Query q = query;
        final SearchBound b = bound;
        StringBuilder url = new StringBuilder("/poi?keywords=").append(SearchClient.encode(q.getQueryString()))
                .append("&types=").append(SearchClient.encode(q.getCategory()))
                .append("&city=").append(SearchClient.encode(q.getCity()))
                .append("&page=").append(q.getPageNum())
                .append("&offset=").append(q.getPageSize());
        if (b != null && b.getCenter() != null) {
            url.append("&location=").append(SearchClient.encode(b.getCenter().toString()))
                    .append("&radius=").append(b.getRange())
                    .append("&sortrule=").append(b.isDistanceSort() ? "distance" : "weight");
        }
        JSONObject reply = SearchClient.get(url.toString());
        ArrayList<PoiItem> items = new ArrayList<PoiItem>();
        JSONArray pois = reply.optJSONArray("pois");
        if (pois != null) {
            for (int i = 0; i < pois.length(); i++) {
                JSONObject poi = pois.optJSONObject(i);
                if (poi == null) {
                    continue;
                }
                PoiItem item = new PoiItem(poi.optString("id"), SearchClient.point(poi),
                        poi.optString("name"), poi.has("address") ? poi.optString("address") : null);
                item.setTypeDes(poi.optString("type", null));
                item.setDistance(poi.optInt("distance", -1));
                items.add(item);
            }
        }
        int count = reply.optInt("count", items.size());
        int pageSize = Math.max(1, q.getPageSize());
        int pageCount = (count + pageSize - 1) / pageSize;
        return new PoiResult(q, b, items, pageCount);
    }

    public void searchPOIAsyn() {
        SearchClient.runAsync(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code = AMapException.CODE_OK;
                try {
                    result = searchPOI();
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                final PoiResult answer = result;
                final int rCode = code;
                SearchClient.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(answer, rCode);
                        }
                    }
                });
            }
        });
    }
}
