/*
 * Renders search results from the public results list as single text rows. Each row's TextView is
 * cached in a SparseArray stored as the row's tag, and a new SearchResultClickListener is attached
 * on every bind so a tap opens line or station details.
 */
package app.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.search.adapter.SearchBean;
import com.cn.selnevan.model.LineBean;

import java.util.ArrayList;

/** Search result list adapter. */
public final class SearchResultAdapter extends BaseListAdapter
{
	public SearchResultAdapter(Context context)
	{
		super(context);
	}
	
	public ArrayList<SearchBean> results;

	@Override
	public int getCount() 
	{
		// A null results list shows as empty rather than failing.
		return results == null ? 0 : results.size();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = inflater.inflate(R.layout.search_item, null);

		// The tag cache, keyed by view id, spares a findViewById call when a row is recycled.
		SparseArray<View> cachedView = (SparseArray<View>) convertView.getTag();
		if (cachedView == null)
		{
			cachedView = new SparseArray<View>();
			convertView.setTag(cachedView);
		}

		View textView = cachedView.get(R.id.searchresult_textview);
		if (textView == null)
		{
			textView = convertView.findViewById(R.id.searchresult_textview);
			cachedView.put(R.id.searchresult_textview, textView);
		}

		TextView lineName = (TextView) textView;
		SearchBean bean = results.get(position);
		// Line results get a suffix. A LineBean shows its two ends, e.g. 12(A->B), and other beans
		// show stationName2, e.g. 12(X). Any other kind shows only the name.
		if("line".equals(bean.lineName2))
		{
			if(bean instanceof LineBean)
			{
				LineBean lineBean = (LineBean)bean;
				lineName.setText(bean.name + "(" + lineBean.startStation + "->" + lineBean.endStation + ")");
			}
			else
			{
				lineName.setText(bean.name + "(" + bean.stationName2 + ")");
			}
		}
		else
		{
			lineName.setText(bean.name);
		}

		convertView.setOnClickListener(new SearchResultClickListener(this, bean));
		return convertView;
	}
}
