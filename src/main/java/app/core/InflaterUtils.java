/*
 * Lets a LayoutInflater take a new factory: LayoutInflater refuses a second one once its
 * mFactorySet flag is up, so the flag is cleared.
 */
package app.core;

import android.view.LayoutInflater;

import java.lang.reflect.Field;

public final class InflaterUtils {
    public static void prepareFactory(LayoutInflater inflater) {
        try {
            Field field = LayoutInflater.class.getDeclaredField("mFactorySet");
            field.setAccessible(true);
            field.setBoolean(inflater, false);
        } catch (ReflectiveOperationException ignored) {
            // Without the field the factory stays as it is.
        }
    }
}
