/*
 * Bottom-anchored popup that lists "key:value" strings and reports the chosen pair. The
 * constructor inflates the layout, sizes the panel and fills SelectAdapter. It wires
 * SelectCloseListener on the cancel text and SelectTouchListener on the root, which closes on a
 * tap above the panel. SelectAdapter puts a SelectItemListener on each row. Nothing appears until
 * show() is called.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.selnevan.R;

/** 选择弹出窗体 */
public final class NativeSelectPopup extends PopupWindow {
	/**
	 * Read by SelectItemListener through the adapter's popup reference.
	 */
	SelectListener listener;

	public NativeSelectPopup(Context context, String title, String[] data, final SelectListener listener) {
		super();
		this.listener = listener;

		View view = LayoutInflater.from(context).inflate(R.layout.native_select_dialog, null);
		setContentView(view);
		View popLayout = view.findViewById(R.id.pop_layout);
		ViewGroup.LayoutParams params = popLayout.getLayoutParams();
		// A third of ScreenUtils.minWidth plus dipToPx(context, 50f): with minWidth 720 that is
		// 240 plus the converted 50.
		params.height = ScreenUtils.minWidth / 3 + AppUtils.dipToPx(context, 50f);
		popLayout.setLayoutParams(params);
		TextView selectTitleView = (TextView)view.findViewById(R.id.selecttitle_tv);
		selectTitleView.setText(title);

		ListView listView = (ListView)view.findViewById(R.id.select_listview);
		final SelectAdapter adapter = new SelectAdapter(context);
		adapter.items = data;
		listView.setAdapter(adapter);
		view.findViewById(R.id.cancel_tv).setOnClickListener(new SelectCloseListener(this));

		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Black with alpha 0xb0 (176 of 255), dimming what lies behind the panel.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		view.setOnTouchListener(new SelectTouchListener(this, view));
	}

	/** 显示窗体 */
	public final void show(View view) {
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	final class SelectAdapter extends BaseListAdapter {
		public String[] items;
		final NativeSelectPopup popup = NativeSelectPopup.this;

		public SelectAdapter(Context ctx) {
			super(ctx);
		}

		@Override
		public final int getCount() {
			return items == null ? 0 : items.length;
		}

		@Override
		public final View getView(int pos, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.select_item, null);
			}
			TextView nameView = (TextView)getCachedView(convertView, R.id.selectname_tv);
			String data = items[pos];
			// Each entry must contain a colon and is split at the first one. "3:Sale:new" gives
			// key "3" and shown value "Sale:new".
			int index = data.indexOf(":");
			String key = data.substring(0, index);
			String value = data.substring(index + 1);
			nameView.setText(value);
			// A new listener on every bind, so a recycled row reports its current pair.
			convertView.setOnClickListener(new SelectItemListener(this, key, value));

			return convertView;
		}
	}
}
