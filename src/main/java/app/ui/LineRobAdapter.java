/*
 * List adapter that shows one entry per LineRobInfo in the public lines list: line name, person
 * name, the bus_id label with the bus id, and the time range. Each bound row gets a
 * LineRobClickListener for its own item, which opens that line's detail screen.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.model.LineRobInfo;

import java.util.ArrayList;

public final class LineRobAdapter extends BaseListAdapter {

	/**
	 * Assigned from outside; a null list shows no rows rather than failing.
	 */
	public ArrayList<LineRobInfo> lines;
	public LineRobAdapter(Context context) {
		super(context);
	}

	@Override
	public final int getCount() {
		return lines == null ? 0 : lines.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myrobline_item, null);
		}

		TextView linename_tv = (TextView) getCachedView(convertView, R.id.linename_tv);
		TextView username_tv = (TextView) getCachedView(convertView, R.id.username_tv);
		TextView busid_tv = (TextView) getCachedView(convertView, R.id.busid_tv);
		TextView robtime_tv = (TextView) getCachedView(convertView, R.id.robtime_tv);

		LineRobInfo line=lines.get(position);
		linename_tv.setText(line.lineName);
		username_tv.setText(line.name);
		// Label and id are joined with no separator, so busId 12 shows as the bus_id text
		// immediately followed by 12.
		busid_tv.setText(new StringBuilder().append(getString2(R.string.bus_id)).append(line.busId).toString());
		robtime_tv.setText(line.timeRange);
		// A fresh listener per bind keeps a recycled row from opening the line it showed earlier.
		convertView.setOnClickListener(new LineRobClickListener(this, line));

		return convertView;
	}
}
