/*
 * Shows the bus line search history, one row per LineBean in the public lines list, as the line
 * name followed by the direction description in brackets. The row itself opens the line through
 * LineHistoryClickListener, while the delete area gets a LineItemClickListener; both hold the bean
 * bound to that row.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.LineBean;

import java.util.List;

public final class LineHistoryAdapter extends BaseBusAdapter {

	protected Context context;
	public Handler handler;
	public List<LineBean> lines;

	public LineHistoryAdapter(Context context) {
		this.context = context;
	}

	public final int getCount() {
		return lines == null ? 0 : lines.size();
	}

	public final View getView(int position, View v, ViewGroup parent) {
		HistoryHolder holder;
		if (v == null) {
			holder = new HistoryHolder();
			v = LayoutInflater.from(context).inflate(R.layout.linesearchhistory_item, null);
			holder.lineNameText = (TextView) v.findViewById(R.id.linename_textview);
			holder.deleteLayout = (LinearLayout) v.findViewById(R.id.delete_imageview_layout);
			v.setTag(holder);
		} else
			holder = (HistoryHolder) v.getTag();

		LineBean bean = lines.get(position);
		// For lineName "12" and directionDesc "East" this shows "12 (East)"; a null field prints
		// as "null".
		String content = bean.lineName + " (" + bean.directionDesc + ")";
		holder.lineNameText.setText(content);
		v.setBackgroundResource(R.drawable.list_selector);
		v.setOnClickListener(new LineHistoryClickListener(this, bean));
		holder.deleteLayout.setOnClickListener(new LineItemClickListener(this, bean));

		return v;
	}

	final class HistoryHolder {
		TextView lineNameText;
		LinearLayout deleteLayout;
	}

}
