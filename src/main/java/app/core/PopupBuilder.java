package app.core;

import android.content.Context;

/** Starts a popup builder. */
public final class PopupBuilder {
    public static PopupFactory.Builder create(Context context) {
        return new PopupFactory.Builder(context);
    }
}
