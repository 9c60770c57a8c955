// Stand-in for the Etsy AndroidStaggeredGrid's StaggeredGridView: an ExtendableListView (a
// ListView) that lays the adapter's items out in columns, side by side row after row, each item
// keeping its own height. Columns come from the column_count attributes (default 2), the space
// around items from item_margin and the grid's padding from grid_padding*.
package com.etsy.android.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.cn.selnevan.R;

public class StaggeredGridView extends ExtendableListView {

    private int columnCount = 2;
    private int itemMargin;

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaggeredGridView, defStyle, 0);
            int count = a.getInteger(R.styleable.StaggeredGridView_column_count, 0);
            boolean landscape = context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            int byOrientation = a.getInteger(landscape ? R.styleable.StaggeredGridView_column_count_landscape
                    : R.styleable.StaggeredGridView_column_count_portrait, 0);
            itemMargin = a.getDimensionPixelSize(R.styleable.StaggeredGridView_item_margin, 0);
            setPadding(a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingLeft, getPaddingLeft()),
                    a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingTop, getPaddingTop()),
                    a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingRight, getPaddingRight()),
                    a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingBottom, getPaddingBottom()));
            a.recycle();
            if (count > 0) {
                columnCount = count;
            } else if (byOrientation > 0) {
                columnCount = byOrientation;
            }
        }
        setDividerHeight(0);
    }

    /** Adds a header view above the columns (the library's addHeaderView). */
    public void a(View header) {
        addHeaderView(header);
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new ColumnsAdapter(adapter, columnCount, itemMargin));
    }

    /** Groups the items of the given adapter into rows of columnCount cells. */
    private static final class ColumnsAdapter extends BaseAdapter {
        private final ListAdapter items;
        private final int columns;
        private final int margin;

        ColumnsAdapter(ListAdapter items, int columns, int margin) {
            this.items = items;
            this.columns = columns;
            this.margin = margin;
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return (items.getCount() + columns - 1) / columns;
        }

        @Override
        public Object getItem(int row) {
            return items.getItem(row * columns);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int row) {
            return false;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            LinearLayout rowView = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            if (rowView == null || rowView.getChildCount() != columns) {
                rowView = new LinearLayout(parent.getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                rowView.setGravity(Gravity.TOP);
                for (int i = 0; i < columns; i++) {
                    LinearLayout cell = new LinearLayout(parent.getContext());
                    cell.setOrientation(LinearLayout.VERTICAL);
                    cell.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
                    rowView.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                }
            }
            for (int i = 0; i < columns; i++) {
                LinearLayout cell = (LinearLayout) rowView.getChildAt(i);
                View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                cell.removeAllViews();
                int position = row * columns + i;
                if (position < items.getCount()) {
                    View item = items.getView(position, old, cell);
                    cell.addView(item);
                }
            }
            return rowView;
        }
    }
}
