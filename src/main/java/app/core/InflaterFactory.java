/*
 * The app's LayoutInflater factory: it creates no view itself, so every tag is inflated the
 * normal way.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class InflaterFactory implements LayoutInflater.Factory {
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
