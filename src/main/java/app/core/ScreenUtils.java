/*
 * Screen size and density, read once from the display metrics.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The three fields stay 0 until init runs, and they are not updated afterwards, for example on
 * rotation.
 */
public final class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /** Display density, as the Lottie layers scale their images by it. */
    public static float dpScale() {
        // Uses the system resources' density, not a context's, and does not depend on init.
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        // Unlike screenWidth, this is read live from the given context.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds half up for positive values: 10 dp at density 2.75 is 27.5 + 0.5, truncated to
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
