/*
 * Mutable box for one string; the public value field starts out null.
 */
package app.ui;

public final class StringHolder {
    public String value;
}
