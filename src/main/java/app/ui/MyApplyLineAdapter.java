/*
 * Lists the user's applied lines as myapply_linelist_item rows, showing stations, name, a status
 * label, start time, price and a description. The description's text, color and enabled state
 * depend on status. The row and its status, time and price texts open CustomLineDetailActivity.
 * The description opens site selection through MyApplyLineSiteClickListener, and its disabled
 * state limits that to status-2 rows.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;
import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 我申请的线路的列表适配器
 */
public final class MyApplyLineAdapter extends BaseListAdapter {

    /**
     * Must hold CustomLineBean objects, since getView casts each one; a null list counts as no
     * rows.
     */
    public ArrayList<BusBaseBean> items;


    public MyApplyLineAdapter(Context context) {
        super(context);
    }

    /**
     * Looked up by status minus one, so only statuses 1 to 3 get a colored label.
     */
    private static final int[] statusLabelIds = new int[]{
            R.string.customline_status_1,
            R.string.customline_status_2,
            R.string.customline_status_3,
    };

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myapply_linelist_item, null);
        }
        TextView start_tv = (TextView) getCachedView(convertView, R.id.linestart_tv);
        TextView end_tv = (TextView) getCachedView(convertView, R.id.lineend_tv);
        TextView name_tv = (TextView) getCachedView(convertView, R.id.linename_tv);
        TextView status_tv = (TextView) getCachedView(convertView, R.id.linestatus_tv);
        TextView time_tv = (TextView) getCachedView(convertView, R.id.linetime_tv);
        TextView price_tv = (TextView) getCachedView(convertView, R.id.lineprice_tv);
        TextView desc_tv = (TextView) getCachedView(convertView, R.id.linedesc_tv);

        CustomLineBean line = (CustomLineBean) items.get(position);
        start_tv.setText(line.startStation);
        end_tv.setText(line.endStation);
        LineDetailClickListener listener = new LineDetailClickListener(line);
        // The name is plain text here, without the label prefix or the detail listener.
        name_tv.setText(line.lineName);


        String fmt = getString2(R.string.linestatus);
        // Example: status 2 shows the prefix and the second label, while status 5 shows the prefix
        // alone.
        String text = fmt + ((line.status - 1 >= statusLabelIds.length || line.status - 1 < 0) ? ""
                : AppUtils.wrapColorText(getString2(statusLabelIds[line.status - 1]), "#f55a6c"));
        AppUtils.setHtmlTextScrollable(status_tv, text, listener);

        // Color and enabled state are reset on every bind because rows are recycled; otherwise a
        // row reused after a status-2 line would keep the highlight and stay clickable.
        desc_tv.setTextColor(Color.rgb(0x9A, 0x9A, 0x9A));
        desc_tv.setEnabled(false);
        switch (line.status) {
            case 1://显示剩余时间
                // The total sits between the two status strings, for example the fourth status
                // string, then 3, then the fifth.
                desc_tv.setText(getString2(R.string.customline_status_4) + line.total + getString2(R.string.customline_status_5));
                break;
            case 2://提示购票
                desc_tv.setTextColor(Color.rgb(0x01, 0xCD, 0xFF));
                desc_tv.setText(R.string.buy_line);
                // Only this case enables the view, so only status-2 rows respond to the
                // description's click listener.
                desc_tv.setEnabled(true);
                break;
            case 3:
                desc_tv.setText(line.reason);
                break;
            default:
                // Status 3 and any other value both show the reason.
                desc_tv.setText(line.reason);
                break;
        }

        fmt = getString2(R.string.linetime);
        text = fmt + AppUtils.wrapColorText(line.startTime, "#f7b137");
        AppUtils.setHtmlTextScrollable(time_tv, text, listener);

        fmt = getString2(R.string.lineprice);
        text = fmt + AppUtils.wrapColorText(line.price + " " + getString2(R.string.unit_price), "#f55a6a");
        AppUtils.setHtmlTextScrollable(price_tv, text, listener);

        //设置 item 点击监听
        convertView.setOnClickListener(listener);
        //desc_tv 可用时点击跳转选择站点
        desc_tv.setOnClickListener(new MyApplyLineSiteClickListener(this, line));
        return convertView;
    }

    /**
     * Opens CustomLineDetailActivity with the row's bean as the "data" extra.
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
