/*
 * Holds two mutable strings with no checks; either may be null.
 */
package app.ui;

public final class TextPair {
	public String first;
	public String second;
}
