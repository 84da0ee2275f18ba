package app.util;

import android.content.Context;

public class DimensionUtils {

    /**
     * Converts density-independent pixels to pixels at the display's density, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
