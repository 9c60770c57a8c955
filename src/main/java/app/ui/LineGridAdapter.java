/*
 * Fills a grid with the line names in lineNames, styling each cell by the name's first letter. A
 * cell also gets a tag view when its name is in highlightedNames. Callers set lineNames,
 * linesByName and stationName before the grid is shown. A tap hands the full name to a
 * LineNameClickListener, which looks it up in linesByName and uses this adapter's context,
 * stationName and suggestDialog.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.view.StatelistTextview;
import com.cn.selnevan.model.BusLinesBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LineGridAdapter extends BaseBusAdapter {
    Context context;
    public Map<String, List<BusLinesBean>> linesByName;
    public String[] lineNames;
    public String stationName;
    public ArrayList<String> highlightedNames;  // 显示4G标志的线路
    /**
     * Kept on the adapter so LineNameClickListener can cancel the dialog from an earlier tap
     * before it shows a new one.
     */
    SearchResultDialog suggestDialog;

    public LineGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return lineNames == null ? 0 : lineNames.length;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.passline_girdview_item, null);
        }
        View liteTagView = getCachedView(convertView, R.id.liteflag_view);  // 4G标志

        StatelistTextview lineName = (StatelistTextview) getCachedView(convertView, R.id.linename_textview);

        String name = lineNames[position]; // 线路名称

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineName.getLayoutParams();
        // With no highlighted names the tag is GONE and the text has no offset. Otherwise every
        // cell gets a 5 dp top and left offset, and the tag is VISIBLE or INVISIBLE, so marked and
        // unmarked cells line up.
        if (highlightedNames == null || highlightedNames.isEmpty()) {
            params.topMargin = AppUtils.dipToPx(context, 0.0F);
            params.leftMargin = AppUtils.dipToPx(context, 0.0F);
            liteTagView.setVisibility(View.GONE);
        } else {
            params.topMargin = AppUtils.dipToPx(context, 5.0F);
            params.leftMargin = AppUtils.dipToPx(context, 5.0F);
            if (highlightedNames != null && highlightedNames.contains(name)) {
                liteTagView.setVisibility(View.VISIBLE);
            } else {
                liteTagView.setVisibility(View.INVISIBLE);
            }
        }

        lineName.setLayoutParams(params);
        if (name != null) {
            // Names starting with Y or y get the blue (0,178,252) scheme and the night tag image;
            // all others get the orange (253,166,1) scheme and the day tag.
            if (name.startsWith("Y") || name.startsWith("y")) {
                liteTagView.setBackgroundResource(R.drawable.icon_night_4g);
                lineName.setTextColor(Color.rgb(0, 178, 252));
                lineName.setNormalShape(Color.WHITE, 8, 2, Color.rgb(0, 178, 252)).setPressedShape(context.getResources().getColor(R.color.green_1), 8, 2, Color.rgb(0, 178, 252)).applyStateList();
            } else {
                liteTagView.setBackgroundResource(R.drawable.icon_day_4g);
                lineName.setTextColor(Color.rgb(253, 166, 1));
                lineName.setNormalShape(Color.WHITE, 8, 2, Color.rgb(253, 166, 1)).setPressedShape(context.getResources().getColor(R.color.green_1), 8, 2, Color.rgb(253, 166, 1)).applyStateList();
            }
            // replaceAll removes three resource strings from the shown text, treating each as a
            // regular expression; the listener keeps the full name, which is the key into
            // linesByName.
            lineName.setText(name.replaceAll(context.getString(R.string.road), "").replaceAll(context.getString(R.string.qujian), "").replaceAll(context.getString(R.string.line), ""));
            lineName.setOnClickListener(new LineNameClickListener(this, name));
        }
        return convertView;
    }
}
