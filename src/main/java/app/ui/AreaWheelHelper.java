/*
 * Holds the context and the scrolling flag that the area picker's wheel listeners share, and
 * defines the callback that receives the chosen province, city and district.
 */
package app.ui;

import android.content.Context;

public final class AreaWheelHelper {

	public AreaWheelHelper(Context context) {
		super();
		scrolling = false;
		this.context = context;
	}

	public static interface OnAreaSelectedListener {
		public abstract void onAreaSelected(String province, String city,
				String distinct);
	}

	/**
	 * Set while a wheel is being dragged; the change listeners skip rebuilding wheels while it is
	 * true.
	 */
	boolean scrolling;
	public Context context;
}
