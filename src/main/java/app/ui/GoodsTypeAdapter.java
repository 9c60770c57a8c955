package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;

import java.util.List;

/**
 * One list of the mall's category drop-down: a row per type showing its name. The row at
 * selectedPosition is highlighted (-1 highlights none).
 */
public class GoodsTypeAdapter extends BaseBusAdapter {
    final DownTitlePopupWindow popupWindow;
    final Context context;
    public List<GoodsTypeBean> types;
    public int selectedPosition = -1;

    public GoodsTypeAdapter(DownTitlePopupWindow popupWindow, Context context, List<GoodsTypeBean> types) {
        this.popupWindow = popupWindow;
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView;
        text.setText(types.get(position).name);
        text.setBackgroundColor(position == selectedPosition ? Color.rgb(240, 240, 240) : Color.WHITE);
        return convertView;
    }
}
