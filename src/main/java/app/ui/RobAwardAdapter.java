/*
 * Shows a snatch's award records, one row per RobAwardBean with time, times joined and award
 * codes. A null or empty list still yields one row, left with the layout's own texts.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.model.RobAwardBean;

import java.util.ArrayList;

public final class RobAwardAdapter extends BaseListAdapter {
    public ArrayList<RobAwardBean> awards;

    public RobAwardAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        // Returning 1 for a null or empty list keeps a single placeholder row visible. getView
        // then skips the bean lookup for position 0.
        return (this.awards == null || this.awards.isEmpty()) ? 1 : this.awards.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflating with a null parent drops the root's layout params from the XML.
            view = this.inflater.inflate(R.layout.myrobaward_item_layout, null);
        }
        TextView timeText = (TextView) getCachedView(view, R.id.robtime_tv);
        TextView joinNumText = (TextView) getCachedView(view, R.id.joinnum_tv);
        TextView robCodeText = (TextView) getCachedView(view, R.id.awardcode_tv);
        if (!(this.awards == null || this.awards.isEmpty())) {
            RobAwardBean bean = this.awards.get(position);
            if (StringUtils.isValid(bean.ctime)) {
                // Splits a "date time" value onto two lines by turning its space into a newline.
                timeText.setText(bean.ctime.replace(" ", "\n"));
            }
            joinNumText.setText(bean.snatchTimes);
            if (StringUtils.isValid(bean.snatchTagId)) {
                // Comma-separated tag ids are shown one per line.
                robCodeText.setText(bean.snatchTagId.replace(",", "\n"));
            }
        }
        return view;
    }
}
