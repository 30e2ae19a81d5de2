package app.core;

/** Converts density-independent pixels to pixels. */
public final class DensityUtils {
    public static int dp(int dp) {
        return (int) (dp * ScreenUtils.dpScale() + 0.5f);
    }
}
