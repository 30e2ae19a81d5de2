/*
 * StateListDrawable shows the first added state whose spec matches the view's state. Each setter
 * appends one entry, so the entries keep call order. The normal entry has an empty spec, which
 * matches every state. Any state added after setNormalDrawable is never shown: call
 * setPressedDrawable then setNormalDrawable, and a pressed view shows the pressed image; call them
 * in the other order, and it always shows the normal one.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** A state list whose states are added in the order they are set; the normal one last. */
public class StateDrawable extends StateListDrawable {
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    private Drawable focusedDrawable;
    private Drawable hoveredDrawable;
    private Drawable disabledDrawable;
    private Drawable selectedDrawable;

    /**
     * Each getter returns the drawable last passed to its setter, or null if it was never set.
     */
    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public Drawable getPressedDrawable() {
        return pressedDrawable;
    }

    public Drawable getFocusedDrawable() {
        return focusedDrawable;
    }

    public Drawable getHoveredDrawable() {
        return hoveredDrawable;
    }

    public Drawable getDisabledDrawable() {
        return disabledDrawable;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    /**
     * Calling a setter again appends a second entry. The earlier entry still matches first, even
     * though the getter now returns the newer drawable.
     */
    public void setPressedDrawable(Drawable drawable) {
        pressedDrawable = drawable;
        addState(new int[]{android.R.attr.state_pressed}, drawable);
    }

    public void setFocusedDrawable(Drawable drawable) {
        focusedDrawable = drawable;
        addState(new int[]{android.R.attr.state_focused}, drawable);
    }

    public void setHoveredDrawable(Drawable drawable) {
        hoveredDrawable = drawable;
        addState(new int[]{android.R.attr.state_hovered}, drawable);
    }

    public void setDisabledDrawable(Drawable drawable) {
        disabledDrawable = drawable;
        // The negated attribute matches whenever the view is not enabled.
        addState(new int[]{-android.R.attr.state_enabled}, drawable);
    }

    public void setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        addState(new int[]{android.R.attr.state_selected}, drawable);
    }

    public void setNormalDrawable(Drawable drawable) {
        normalDrawable = drawable;
        // The empty spec matches any state, so this entry must be added last.
        addState(new int[0], drawable);
    }
}
