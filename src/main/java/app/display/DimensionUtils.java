/*
 * Turns dp into pixels by the display density.
 */
package app.display;

import android.content.Context;

/** Converts dp sizes to pixels. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int toPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, so 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
