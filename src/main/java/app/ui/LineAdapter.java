/*
 * Fills linelist_item rows from the CustomLineBean objects in the public items list, showing
 * stations, a colored name, a status label, the start time and the price. Each row builds one
 * LineDetailClickListener. It is attached to the name, status, time and price texts and to the
 * row, so a tap on any of them opens CustomLineDetailActivity with that line.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;
import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public final class LineAdapter extends BaseListAdapter {

    /**
     * Indexed by status minus one, so only statuses 1 to 3 have a label.
     */
    private static final int[] statusLabelIds = new int[]{
            R.string.customline_status_1,
            R.string.customline_status_2,
            R.string.customline_status_3,
    };

    public LineAdapter(Context context) {
        super(context);
    }

    public ArrayList<BusBaseBean> items;

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.linelist_item, null);
        }
        TextView start_tv = (TextView) getCachedView(convertView, R.id.linestart_tv);
        TextView end_tv = (TextView) getCachedView(convertView, R.id.lineend_tv);
        TextView name_tv = (TextView) getCachedView(convertView, R.id.linename_tv);
        TextView status_tv = (TextView) getCachedView(convertView, R.id.linestatus_tv);
        TextView time_tv = (TextView) getCachedView(convertView, R.id.linetime_tv);
        TextView price_tv = (TextView) getCachedView(convertView, R.id.lineprice_tv);

        // Elements must be CustomLineBean objects or the cast throws.
        CustomLineBean line = (CustomLineBean) items.get(position);
        start_tv.setText(line.startStation);
        end_tv.setText(line.endStation);
        LineDetailClickListener listener = new LineDetailClickListener(line);

        String fmt = getString2(R.string.linename);
        String text = fmt + AppUtils.wrapColorText(line.lineName, "#00ccff");
        AppUtils.setHtmlTextScrollable(name_tv, text, listener);

        // Example: status 3 gives index 2 and the third label, while status 0 or 4 falls to the
        // else branch.
        if (line.status - 1 >= 0 && line.status - 1 < statusLabelIds.length) {
            fmt = getString2(R.string.linestatus);
            String statusDesc = getString2(
                    statusLabelIds[line.status - 1]);
            text = fmt + AppUtils.wrapColorText(statusDesc, "#f55a6c");
            AppUtils.setHtmlTextScrollable(status_tv, text, listener);
        } else {
            // A recycled row may still show an older label, so the text is cleared. The listener
            // is set directly because setHtmlTextScrollable, which receives it in the other
            // branch, is skipped here.
            status_tv.setText("");
            status_tv.setOnClickListener(listener);
        }

        fmt = getString2(R.string.linetime);
        text = fmt + AppUtils.wrapColorText(line.startTime, "#f7b137");
        AppUtils.setHtmlTextScrollable(time_tv, text, listener);

        fmt = getString2(R.string.lineprice);
        // The price and the unit string share one color wrap; for example, a price of 5 becomes "5
        // " followed by the unit text.
        text = fmt + AppUtils.wrapColorText(line.price + " " + getString2(R.string.unit_price), "#f55a6a");
        AppUtils.setHtmlTextScrollable(price_tv, text, listener);

        //设置 item 点击监听
        convertView.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Starts CustomLineDetailActivity on the adapter's context, with the whole bean as the "data"
     * extra.
     */
    final class LineDetailClickListener implements View.OnClickListener {

        public CustomLineBean line;

        public LineDetailClickListener(CustomLineBean line) {
            this.line = line;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            context.startActivity(
                    new Intent(context, CustomLineDetailActivity.class)
                            .putExtra("data", line)
            );
        }
    }
}
