/*
 * Receives the key and shown value of the picked NativeSelectPopup row.
 */
package app.ui;

/** 选择监听器 */
public interface SelectListener {
	void onSelect(String key, String value);
}
