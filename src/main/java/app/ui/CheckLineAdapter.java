/*
 * Shows checked-ticket lines in a list, one check_linelist_item row per CheckLineBean in the
 * public items list. Most texts in a row share one LineDetailClickListener with the row itself, so
 * tapping them opens CustomLineDetailActivity for that line. The site and QR-code images get their
 * own listeners, which open site selection or a ticket-code dialog. Callers set items directly and
 * must fill it only with CheckLineBean objects, because getView casts each element.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;
import com.cn.selnevan.fragment.custombus.model.CheckLineBean;
import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 已检票线路
 */
public final class CheckLineAdapter extends BaseListAdapter {

    /**
     * Labels are looked up in getView by checkCount minus one, so values 1 to 3 map to the three
     * entries and any other value gets no label.
     */
    private static final int[] statusLabelIds = new int[]{
            R.string.customline_status_1,
            R.string.customline_status_2,
            R.string.customline_status_3,
    };

    public CheckLineAdapter(Context context) {
        super(context);
    }

    public ArrayList<BusBaseBean> items;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until items is assigned.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.check_linelist_item, null);
        }
        TextView start_tv = (TextView) getCachedView(convertView, R.id.linestart_tv);
        TextView end_tv = (TextView) getCachedView(convertView, R.id.lineend_tv);
        TextView name_tv = (TextView) getCachedView(convertView, R.id.linename_tv);
        TextView status_tv = (TextView) getCachedView(convertView, R.id.linestatus_tv);
        TextView time_tv = (TextView) getCachedView(convertView, R.id.linetime_tv);
        TextView price_tv = (TextView) getCachedView(convertView, R.id.lineprice_tv);

        //已验证
        TextView tiketcode_tv = (TextView) getCachedView(convertView, R.id.tiketcode_tv);
        TextView tikettime_tv = (TextView) getCachedView(convertView, R.id.tikettime_tv);
        //站点 和 二维码
        ImageView site_imageview = (ImageView) getCachedView(convertView, R.id.site_imageview);
        ImageView tiketqrcode_imageview = (ImageView) getCachedView(convertView, R.id.tiketqrcode_imageview);

        // Throws ClassCastException if the element at this position is not a CheckLineBean.
        CheckLineBean line = (CheckLineBean) items.get(position);
        start_tv.setText(line.startStation);
        end_tv.setText(line.endStation);
        // One listener per row, reused by the status, time and price texts and by the row itself.
        LineDetailClickListener listener = new LineDetailClickListener(line);

        String fmt = getString2(R.string.linename);
        // The name is plain text with no listener, unlike the status, time and price fields below.
        name_tv.setText(fmt + line.lineName);

        fmt = getString2(R.string.linestatus);
        String statusDesc = "";
        // Example: checkCount 2 gives index 1 and the second label, while 0 gives -1 and leaves
        // statusDesc empty, so only the prefix shows.
        int statusId = line.checkCount - 1;
        if (statusId < statusLabelIds.length && statusId >= 0) {
            statusDesc = AppUtils.wrapColorText(getString2(
                    statusLabelIds[statusId]), "#f55a6c");
        }
        String text = fmt + statusDesc;
        AppUtils.setHtmlTextScrollable(status_tv, text, listener);

        fmt = getString2(R.string.linetime);
        text = fmt + AppUtils.wrapColorText(line.startTime, "#f7b137");
        AppUtils.setHtmlTextScrollable(time_tv, text, listener);

        fmt = getString2(R.string.lineprice);
        text = fmt + AppUtils.wrapColorText(
                line.ticketPrice + " " + getString2(R.string.unit_price), "#f55a6a");
        AppUtils.setHtmlTextScrollable(price_tv, text, listener);

        //已验证数据
        fmt = getString2(R.string.tiketcode);
        tiketcode_tv.setText(fmt + line.ticketCode);

        // At a maximum width of 1080 or more the time range stays on one line; narrower screens
        // allow wrapping, which matches the newline added below.
        tikettime_tv.setSingleLine(ScreenUtils.maxWidth >= 1080);//大屏设备 强制单行
        fmt = getString2(R.string.tikettime);
        // Example: with maxWidth 720 the text is the label, a line break, then the start time, the
        // "to" string and the end time.
        tikettime_tv.setText(fmt + (ScreenUtils.maxWidth >= 1080?"":"\n") + line.ticketStartTime
                + getString2(R.string.to) + line.ticketEndTime);


        // New listeners are made on every bind, so a recycled row's images always point at the
        // line now shown.
        site_imageview.setOnClickListener(new CheckLineSiteClickListener(this, line));
        tiketqrcode_imageview.setOnClickListener(new CheckLineCodeClickListener(this, line));


        //设置 item 点击监听
        convertView.setOnClickListener(listener);
        return convertView;
    }


    /**
     * Opens CustomLineDetailActivity with the bound line as the "data" extra; the constructor
     * takes a CustomLineBean, so CheckLineBean rows pass through it as well.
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
