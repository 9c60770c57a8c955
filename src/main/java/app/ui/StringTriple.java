/*
 * Plain holder for three mutable strings, all null until set.
 */
package app.ui;

public final class StringTriple {
    public String text1;
    public String text2;
    public String text3;
}
