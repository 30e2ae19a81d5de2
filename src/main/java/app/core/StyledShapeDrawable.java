/*
 * Wraps a GradientDrawable that draws the fill, gradient and stroke. The wrapper reports its own
 * padding through getPadding. When a shadow radius is set, draw first paints a filled copy of the
 * shape with a shadow layer, then the shape on top. Most setters return this for chaining, but the
 * colour setters return nothing. The stroke width is read only when a stroke colour is set, so
 * setStrokeWidth must come first.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

/**
 * The shape StyleAttributes builds: fill colour or gradient, stroke, padding and a drop shadow
 * drawn under the shape. Ripple values are kept for the view that draws the touch feedback.
 */
public class StyledShapeDrawable extends DrawableWrapper {
    /**
     * The wrapped drawable itself, so changes made through this field show in drawing.
     */
    public final GradientDrawable shape;
    /**
     * Pixels, truncated from the floats given to setPadding: 3.9 becomes 3.
     */
    private final Rect padding = new Rect();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read only by setStrokeColor and setStrokeGradient. A later change has no effect until a
     * stroke colour is set again.
     */
    private int strokeWidth;
    private int shadowDx;
    private int shadowDy;
    /**
     * 0, the default, turns the shadow pass off.
     */
    private int shadowRadius;
    /**
     * The ripple fields and elevation are only stored here, for whatever reads them.
     */
    public boolean ripple;
    public float rippleScale;
    public float rippleDuration;
    public int rippleOffset;
    public int rippleMaxRadius;
    public int rippleColor;
    public int rippleOffsetX;
    public int rippleOffsetY;
    public int elevation;

    public StyledShapeDrawable() {
        super(new GradientDrawable());
        // getDrawable returns the GradientDrawable given to super, so shape and the wrapped
        // drawable are the same object.
        this.shape = (GradientDrawable) getDrawable();
    }

    public StyledShapeDrawable setShape(int shape) {
        this.shape.setShape(shape);
        return this;
    }

    public StyledShapeDrawable setSize(int width, int height) {
        // The size is applied only when both sides are positive. Zero or a negative value leaves
        // the size unchanged.
        if (width > 0 && height > 0) {
            shape.setSize(width, height);
        }
        return this;
    }

    public StyledShapeDrawable setPadding(float left, float top, float right, float bottom) {
        padding.set((int) left, (int) top, (int) right, (int) bottom);
        return this;
    }

    @Override
    public boolean getPadding(Rect outPadding) {
        outPadding.set(padding);
        // Following Drawable.getPadding, this returns true only when some side is non-zero.
        return padding.left != 0 || padding.top != 0 || padding.right != 0 || padding.bottom != 0;
    }

    public StyledShapeDrawable setRipple(boolean ripple) {
        this.ripple = ripple;
        return this;
    }

    public StyledShapeDrawable setShadowDx(int dx) {
        this.shadowDx = dx;
        return this;
    }

    public StyledShapeDrawable setShadowDyAndRadius(int dy, int radius) {
        this.shadowDy = dy;
        this.shadowRadius = radius;
        return this;
    }

    public StyledShapeDrawable setGradientAngle(int angle) {
        Orientation[] byAngle = {Orientation.LEFT_RIGHT, Orientation.BL_TR, Orientation.BOTTOM_TOP, Orientation.BR_TL,
                Orientation.RIGHT_LEFT, Orientation.TR_BL, Orientation.TOP_BOTTOM, Orientation.TL_BR};
        // Normalises the angle to 0 to 359, then divides by 45 to pick one of eight directions. 90
        // gives 2, BOTTOM_TOP; -45 becomes 315 and gives 7, TL_BR; 100 rounds down to 2.
        shape.setOrientation(byAngle[((angle % 360 + 360) % 360) / 45]);
        return this;
    }

    public StyledShapeDrawable setGradientType(int type) {
        shape.setGradientType(type);
        return this;
    }

    public StyledShapeDrawable setStrokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public StyledShapeDrawable setGradientCenter(float x, float y) {
        shape.setGradientCenter(x, y);
        return this;
    }

    public StyledShapeDrawable setRippleScale(float scale) {
        this.rippleScale = scale;
        return this;
    }

    public StyledShapeDrawable setElevation(int elevation) {
        this.elevation = elevation;
        return this;
    }

    public StyledShapeDrawable setRippleDuration(float duration) {
        this.rippleDuration = duration;
        return this;
    }

    public StyledShapeDrawable setRippleOffset(int offset) {
        this.rippleOffset = offset;
        return this;
    }

    public StyledShapeDrawable setRippleMaxRadius(int radius) {
        this.rippleMaxRadius = radius;
        return this;
    }

    public StyledShapeDrawable setRippleColor(int color) {
        this.rippleColor = color;
        return this;
    }

    public StyledShapeDrawable setRippleOffsetX(int offsetX) {
        this.rippleOffsetX = offsetX;
        return this;
    }

    public StyledShapeDrawable setRippleOffsetY(int offsetY) {
        this.rippleOffsetY = offsetY;
        return this;
    }

    public void setFillColor(int color) {
        shape.setColor(color);
        // The shadow pass fills the shape in this colour, which the shape then covers, leaving
        // only the blurred shadow visible around it.
        shadowPaint.setColor(color);
    }

    public void setFillGradient(int[] colors) {
        shape.setColors(colors);
        // colors needs at least one entry. The shadow pass uses the first colour.
        shadowPaint.setColor(colors[0]);
    }

    public void setStrokeColor(int color) {
        // Uses the stroke width as it is at this call.
        shape.setStroke(strokeWidth, color);
    }

    // GradientDrawable strokes in one colour: the gradient's first colour is used.
    public void setStrokeGradient(int[] colors) {
        shape.setStroke(strokeWidth, colors[0]);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shadowRadius > 0) {
            // The shadow colour is fixed: black at alpha 0x66. The offset and blur come from
            // setShadowDx and setShadowDyAndRadius.
            shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, 0x66000000);
            RectF bounds = new RectF(getBounds());
            // Ovals get an oval shadow. Every other shape gets a rectangle with the shape's corner
            // radius.
            if (shape.getShape() == GradientDrawable.OVAL) {
                canvas.drawOval(bounds, shadowPaint);
            } else {
                canvas.drawRoundRect(bounds, shape.getCornerRadius(), shape.getCornerRadius(), shadowPaint);
            }
        }
        // Drawn after the shadow, so the shape sits on top of it.
        super.draw(canvas);
    }
}
