package app.ui;

/**
 * The date popup's year and month listeners implement this to resize the day wheel.
 */
public interface WheelChangeListener {

	/** Callback invoked when the selected item changes. */
	void onItemSelected(int newValue);

}
