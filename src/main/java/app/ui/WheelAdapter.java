package app.ui;

/** Wheel adapter. */
public interface WheelAdapter {
	/** 最小值. */
	int getMinValue();
	/** 最大值. */
	int getMaxValue();
	/** item 值. */
	String getItem(int index);
	/** item 个数. */
	int getItemCount();
	/** the max length */
	int getMaxTextLength();
}
