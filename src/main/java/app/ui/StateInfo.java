/*
 * Plain holder of a named string value with enabled and visible flags.
 */
package app.ui;

public final class StateInfo {
	
	public boolean enabled;	// 是否启用
	public boolean visible;	// 是否可见
	
	public String name;
	public String value;
}
