/*
 * Orders strings by length, longest first, e.g. abc before a. An element that is not a String
 * throws ClassCastException, and a null element throws NullPointerException.
 */
package app.ui;

import java.util.Comparator;

final class StringLengthComparator implements Comparator<Object> {
    @Override
    public int compare(final Object object1, final Object object2) {
        final String s1 = (String) object1;
        final String s2 = (String) object2;
        return Integer.compare(s2.length(), s1.length());
    }
}
