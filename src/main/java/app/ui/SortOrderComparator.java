package app.ui;

import com.cn.selnevan.fragment.search.adapter.SearchBean;

import java.util.Comparator;

/**
 * Orders search history by its stored sequence (F_CLICKCOUNT), newest entry first.
 */
public final class SortOrderComparator implements Comparator<SearchBean> {
    @Override
    public int compare(SearchBean a, SearchBean b) {
        return b.sortIndex - a.sortIndex;
    }
}
