/*
 * Converts a fixed 30 dp icon size to pixels, rounded to the nearest pixel. At density 1.33, 39.9
 * plus 0.5 truncates to 40.
 */
package app.ui;

import android.content.Context;

public final class DisplayUtil
{
    public static int getIconSizePx(Context context)
    {
        return (int) (context.getResources().getDisplayMetrics().density * 30.0F + 0.5F);
    }
}
