/*
 * Shows the user's applications as myapply_linelist_item rows, with a status label taken from
 * status and a description chosen by status2. The row and its name, status, time and price texts
 * share one listener that opens CustomLineDetailActivity. The description opens
 * MyApplyManagerDetailActivity through MyApplyManagerClickListener, passing the line's id.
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

public final class MyApplyStatusAdapter extends BaseListAdapter {

    /**
     * Indexed by status minus one, so values outside 1 to 3 leave the label empty.
     */
    private static final int[] statusLabelIds = new int[]{
            R.string.customline_status_1,
            R.string.customline_status_2,
            R.string.customline_status_3,
    };

    public MyApplyStatusAdapter(Context context) {
        super(context);
    }

    public ArrayList<BusBaseBean> items;

    @Override
    public int getCount() {
        // Null items means no rows.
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

        // Each element must be a CustomLineBean or the cast throws.
        CustomLineBean line = (CustomLineBean) items.get(position);
        start_tv.setText(line.startStation);
        end_tv.setText(line.endStation);
        LineDetailClickListener listener = new LineDetailClickListener(line);

        String fmt = getString2(R.string.linename);
        String text = fmt + AppUtils.wrapColorText(line.lineName, "#00ccff");
        // Unlike MyApplyLineAdapter, the name here carries the label prefix and the detail
        // listener.
        AppUtils.setHtmlTextScrollable(name_tv, text, listener);

        fmt = getString2(R.string.linestatus);
        String statusDesc = "";
        // Example: status 1 gives index 0 and the first label, while status 0 gives -1, so only
        // the prefix is shown.
        int statusId = line.status - 1;
        if (statusId < statusLabelIds.length && statusId >= 0) {
            statusDesc = AppUtils.wrapColorText(getString2(
                    statusLabelIds[statusId]), "#f55a6c");
        }
        text = fmt + statusDesc;
        AppUtils.setHtmlTextScrollable(status_tv, text, listener);


        // Reset to grey on each bind, so a recycled row does not keep the color of a status2 0 or
        // 1 row; status2 2 and unknown values stay grey.
        desc_tv.setTextColor(Color.rgb(0x9A, 0x9A, 0x9A));
        // status2 is separate from status: 0, 1 and 2 pick fixed strings, and anything else shows
        // the line's reason.
        switch (line.status2) {
            case 0:
                desc_tv.setText(R.string.apply_manager_status1);
                desc_tv.setTextColor(Color.rgb(0xF9, 0xB1, 0x39));
                break;
            case 1:
                desc_tv.setText(R.string.apply_manager_status2);
                desc_tv.setTextColor(Color.rgb(0x00, 0xCC, 0xFE));
                break;
            case 2:
                desc_tv.setText(R.string.apply_manager_status3);
                break;
            default:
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
        //desc_tv 点击进入申请管理详情
        desc_tv.setOnClickListener(new MyApplyManagerClickListener(this, line));

        return convertView;
    }


    /**
     * Opens CustomLineDetailActivity on the adapter's context, with the row's bean as "data".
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
