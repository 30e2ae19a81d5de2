package app.core;

import android.content.res.Resources;

/** Converts density-independent pixels to pixels. */
public final class DensityUtils {
    public static int dp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
