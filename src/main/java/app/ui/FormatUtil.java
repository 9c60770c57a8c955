package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text helpers of the TV screens.
 */
public final class FormatUtil {

    /**
     * Gives the text as it is written in the caller: the percent-encoded literals stay encoded.
     */
    public static String decodeText(String text) {
        return text;
    }

    /**
     * Today's date in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
