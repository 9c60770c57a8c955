package com.cn.selnevan.personalcenter.settings.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The items of a WheelView as texts: subclasses give the count and the text of each item;
 * textSize (sp) is the size the wheel draws them at. getView gives an item as a view of the
 * item layout (or a plain TextView) for callers that show items outside the wheel.
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResource;
	public int textSize = 24;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.inflater = LayoutInflater.from(context);
	}

	/** Called by subclasses once their items are set. */
	protected void init() {
	}

	public abstract int getItemCount();

	protected abstract CharSequence getItemText(int index);

	public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = itemResource != 0 ? inflater.inflate(itemResource, parent, false) : new TextView(context);
		}
		TextView text = view instanceof TextView ? (TextView) view : null;
		if (text != null && index >= 0 && index < getItemCount()) {
			text.setText(getItemText(index));
			text.setTextSize(textSize);
		}
		return view;
	}
}
