package app.ui;

import java.util.Comparator;

/**
 * Orders line names by their leading number ("5路" before "12路"); names without a leading number
 * come after, in text order.
 */
public final class LineNameComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        int na = leadingNumber(a);
        int nb = leadingNumber(b);
        if (na != nb) {
            return na < nb ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static int leadingNumber(String s) {
        int i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i))) {
            i++;
        }
        return i == 0 || i > 9 ? Integer.MAX_VALUE : Integer.parseInt(s.substring(0, i));
    }
}
