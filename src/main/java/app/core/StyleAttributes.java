package app.core;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class StyleAttributes {
    public final View view;
    public int shape;
    public int width;
    public int height;
    public int color;
    public Integer colorPressed;
    public Integer colorFocused;
    public Integer colorHovered;
    public Integer colorDisabled;
    public Integer colorSelected;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
    public int[] gradientColors;
    public int[] gradientColors2;
    public boolean ripple;
    public int gradientAngle;
    public int gradientType;
    public float gradientCenterX;
    public float gradientCenterY;
    public int strokeWidth;
    public int strokeColor;
    public Integer strokeColorPressed;
    public Integer strokeColorFocused;
    public Integer strokeColorHovered;
    public Integer strokeColorDisabled;
    public Integer strokeColorSelected;
    public int shadowDx;
    public int shadowDy;
    public int shadowRadius;
    public int elevation;
    public float rippleScale;
    public int rippleOffset;
    public float rippleDuration;
    public int rippleMaxRadius;
    public int rippleColor;
    public int rippleOffsetX;
    public int rippleOffsetY;

    public StyleAttributes(View view, TypedArray typedArray, StyleAttrIndices submitter) {
        this.view = view;
        this.shape = typedArray.getInt(submitter.shapeIndex(), 0);
        this.width = typedArray.getDimensionPixelSize(submitter.widthIndex(), -1);
        this.height = typedArray.getDimensionPixelSize(submitter.heightIndex(), -1);
        this.color = typedArray.getColor(submitter.colorIndex(), 0);
        if (typedArray.hasValue(submitter.colorPressedIndex())) {
            this.colorPressed = Integer.valueOf(typedArray.getColor(submitter.colorPressedIndex(), 0));
        }
        if (submitter.colorFocusedIndex() > 0 && typedArray.hasValue(submitter.colorFocusedIndex())) {
            this.colorFocused = Integer.valueOf(typedArray.getColor(submitter.colorFocusedIndex(), 0));
        }
        if (typedArray.hasValue(submitter.colorHoveredIndex())) {
            this.colorHovered = Integer.valueOf(typedArray.getColor(submitter.colorHoveredIndex(), 0));
        }
        if (typedArray.hasValue(submitter.colorDisabledIndex())) {
            this.colorDisabled = Integer.valueOf(typedArray.getColor(submitter.colorDisabledIndex(), 0));
        }
        if (typedArray.hasValue(submitter.colorSelectedIndex())) {
            this.colorSelected = Integer.valueOf(typedArray.getColor(submitter.colorSelectedIndex(), 0));
        }
        int dimensionPixelSize = typedArray.getDimensionPixelSize(submitter.defaultSizeIndex(), 0);
        this.paddingLeft = typedArray.getDimensionPixelSize(submitter.paddingLeftIndex(), dimensionPixelSize);
        this.paddingTop = typedArray.getDimensionPixelSize(submitter.paddingTopIndex(), dimensionPixelSize);
        this.paddingRight = typedArray.getDimensionPixelSize(submitter.paddingRightIndex(), dimensionPixelSize);
        this.paddingBottom = typedArray.getDimensionPixelSize(submitter.paddingBottomIndex(), dimensionPixelSize);
        if (typedArray.hasValue(submitter.gradientStartIndex()) && typedArray.hasValue(submitter.gradientEndIndex())) {
            if (typedArray.hasValue(submitter.gradientCenterIndex())) {
                this.gradientColors = new int[]{typedArray.getColor(submitter.gradientStartIndex(), 0), typedArray.getColor(submitter.gradientCenterIndex(), 0), typedArray.getColor(submitter.gradientEndIndex(), 0)};
            } else {
                this.gradientColors = new int[]{typedArray.getColor(submitter.gradientStartIndex(), 0), typedArray.getColor(submitter.gradientEndIndex(), 0)};
            }
        }
        if (typedArray.hasValue(submitter.secondGradientStartIndex()) && typedArray.hasValue(submitter.secondGradientEndIndex())) {
            if (typedArray.hasValue(submitter.secondGradientCenterIndex())) {
                this.gradientColors2 = new int[]{typedArray.getColor(submitter.secondGradientStartIndex(), 0), typedArray.getColor(submitter.secondGradientCenterIndex(), 0), typedArray.getColor(submitter.secondGradientEndIndex(), 0)};
            } else {
                this.gradientColors2 = new int[]{typedArray.getColor(submitter.secondGradientStartIndex(), 0), typedArray.getColor(submitter.secondGradientEndIndex(), 0)};
            }
        }
        this.ripple = typedArray.getBoolean(submitter.rippleIndex(), false);
        this.gradientAngle = (int) typedArray.getFloat(submitter.gradientAngleIndex(), 0.0f);
        this.gradientType = typedArray.getInt(submitter.gradientTypeIndex(), 0);
        this.gradientCenterX = typedArray.getFloat(submitter.gradientCenterXIndex(), 0.5f);
        this.gradientCenterY = typedArray.getFloat(submitter.gradientCenterYIndex(), 0.5f);
        this.strokeWidth = typedArray.getDimensionPixelSize(submitter.strokeWidthIndex(), dimensionPixelSize);
        this.strokeColor = typedArray.getColor(submitter.strokeColorIndex(), 0);
        if (typedArray.hasValue(submitter.strokeColorPressedIndex())) {
            this.strokeColorPressed = Integer.valueOf(typedArray.getColor(submitter.strokeColorPressedIndex(), 0));
        }
        if (submitter.strokeColorFocusedIndex() > 0 && typedArray.hasValue(submitter.strokeColorFocusedIndex())) {
            this.strokeColorFocused = Integer.valueOf(typedArray.getColor(submitter.strokeColorFocusedIndex(), 0));
        }
        if (typedArray.hasValue(submitter.strokeColorHoveredIndex())) {
            this.strokeColorHovered = Integer.valueOf(typedArray.getColor(submitter.strokeColorHoveredIndex(), 0));
        }
        if (typedArray.hasValue(submitter.strokeColorDisabledIndex())) {
            this.strokeColorDisabled = Integer.valueOf(typedArray.getColor(submitter.strokeColorDisabledIndex(), 0));
        }
        if (typedArray.hasValue(submitter.strokeColorSelectedIndex())) {
            this.strokeColorSelected = Integer.valueOf(typedArray.getColor(submitter.strokeColorSelectedIndex(), 0));
        }
        this.shadowDx = typedArray.getDimensionPixelSize(submitter.shadowDxIndex(), 0);
        this.shadowDy = typedArray.getDimensionPixelSize(submitter.shadowDyIndex(), 0);
        this.shadowRadius = typedArray.getDimensionPixelSize(submitter.shadowRadiusIndex(), 0);
        this.elevation = typedArray.getDimensionPixelOffset(submitter.elevationIndex(), -1);
        this.rippleScale = typedArray.getFloat(submitter.rippleScaleIndex(), 3.0f);
        this.rippleOffset = typedArray.getDimensionPixelOffset(submitter.rippleOffsetIndex(), -1);
        this.rippleDuration = typedArray.getFloat(submitter.rippleDurationIndex(), 9.0f);
        this.rippleMaxRadius = typedArray.getDimensionPixelSize(submitter.rippleMaxRadiusIndex(), 0);
        this.rippleColor = typedArray.getColor(submitter.rippleColorIndex(), 268435456);
        this.rippleOffsetX = typedArray.getDimensionPixelOffset(submitter.rippleOffsetXIndex(), 0);
        this.rippleOffsetY = typedArray.getDimensionPixelOffset(submitter.rippleOffsetYIndex(), 0);
    }

    public boolean hasGradientPrimary() {
        int[] iArr = this.gradientColors;
        return iArr != null && iArr.length > 0;
    }

    public boolean hasSecondGradient() {
        int[] iArr = this.gradientColors2;
        return iArr != null && iArr.length > 0;
    }

    public void clearGradient() {
        this.gradientColors = null;
    }

    public boolean hasShadow() {
        return this.shadowRadius > 0;
    }

    public boolean hasStrokeWidth() {
        return this.rippleMaxRadius > 0;
    }

    public void applyTo(StyledShapeDrawable target, Integer colorOverride, Integer strokeColorOverride) {
        target.setShape(this.shape).setSize(this.width, this.height).setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom).setRipple(this.ripple).setShadowDx(this.shadowDx).setShadowDyAndRadius(this.shadowDy, this.shadowRadius);
        target.setGradientAngle(this.gradientAngle).setGradientType(this.gradientType).setStrokeWidth(this.strokeWidth).setGradientCenter(this.gradientCenterX, this.gradientCenterY);
        target.setRippleScale(this.rippleScale).setElevation(this.elevation).setRippleDuration(this.rippleDuration).setRippleOffset(this.rippleOffset);
        target.setRippleMaxRadius(this.rippleMaxRadius).setRippleColor(this.rippleColor).setRippleOffsetX(this.rippleOffsetX).setRippleOffsetY(this.rippleOffsetY);
        if (colorOverride != null) {
            target.setFillColor(colorOverride.intValue());
        } else if (hasGradientPrimary()) {
            target.setFillGradient(this.gradientColors);
        } else {
            target.setFillColor(this.color);
        }
        if (strokeColorOverride != null) {
            target.setStrokeColor(strokeColorOverride.intValue());
        } else if (hasSecondGradient()) {
            target.setStrokeGradient(this.gradientColors2);
        } else {
            target.setStrokeColor(this.strokeColor);
        }
    }

    public StyledShapeDrawable asShapeDrawable(Drawable drawable) {
        return drawable instanceof StyledShapeDrawable ? (StyledShapeDrawable) drawable : new StyledShapeDrawable();
    }

    public Drawable buildDrawable() {
        boolean hasColorStates;
        boolean hasStrokeStates;
        if (this.colorPressed == null && this.colorFocused == null && this.colorHovered == null && this.colorDisabled == null && this.colorSelected == null) {
            hasColorStates = false;
        } else {
            hasColorStates = true;
        }
        if (this.strokeColorPressed == null && this.strokeColorFocused == null && this.strokeColorHovered == null && this.strokeColorDisabled == null && this.strokeColorSelected == null) {
            hasStrokeStates = false;
        } else {
            hasStrokeStates = true;
        }
        if (hasGradientPrimary() || hasSecondGradient() || this.color != 0 || hasColorStates || this.strokeColor != 0 || hasStrokeStates) {
            Drawable background = this.view.getBackground();
            StyledShapeDrawable baseDrawable = background instanceof StateDrawable ? asShapeDrawable(((StateDrawable) background).getNormalDrawable()) : asShapeDrawable(background);
            applyTo(baseDrawable, null, null);
            if (hasColorStates || hasStrokeStates) {
                StateDrawable stateDrawable = new StateDrawable();
                if (this.colorPressed != null || this.strokeColorPressed != null) {
                    StyledShapeDrawable layerDrawable = asShapeDrawable(stateDrawable.getPressedDrawable());
                    applyTo(layerDrawable, this.colorPressed, this.strokeColorPressed);
                    stateDrawable.setPressedDrawable(layerDrawable);
                }
                if (this.colorFocused != null || this.strokeColorFocused != null) {
                    StyledShapeDrawable layerDrawable2 = asShapeDrawable(stateDrawable.getFocusedDrawable());
                    applyTo(layerDrawable2, this.colorFocused, this.strokeColorFocused);
                    stateDrawable.setFocusedDrawable(layerDrawable2);
                }
                if (this.colorHovered != null || this.strokeColorHovered != null) {
                    StyledShapeDrawable layerDrawable3 = asShapeDrawable(stateDrawable.getHoveredDrawable());
                    applyTo(layerDrawable3, this.colorHovered, this.strokeColorHovered);
                    stateDrawable.setHoveredDrawable(layerDrawable3);
                }
                if (this.colorDisabled != null || this.strokeColorDisabled != null) {
                    StyledShapeDrawable layerDrawable4 = asShapeDrawable(stateDrawable.getDisabledDrawable());
                    applyTo(layerDrawable4, this.colorDisabled, this.strokeColorDisabled);
                    stateDrawable.setDisabledDrawable(layerDrawable4);
                }
                if (this.colorSelected != null || this.strokeColorSelected != null) {
                    StyledShapeDrawable layerDrawable5 = asShapeDrawable(stateDrawable.getSelectedDrawable());
                    applyTo(layerDrawable5, this.colorSelected, this.strokeColorSelected);
                    stateDrawable.setSelectedDrawable(layerDrawable5);
                }
                stateDrawable.setNormalDrawable(baseDrawable);
                return stateDrawable;
            }
            return baseDrawable;
        }
        return null;
    }

    public void apply() {
        Drawable drawable = buildDrawable();
        if (drawable == null) {
            return;
        }
        if (hasShadow() || hasStrokeWidth()) {
            this.view.setLayerType(1, null);
        }
        this.view.setBackground(drawable);
    }

    public StyleAttributes setColor(int i) {
        this.color = i;
        clearGradient();
        return this;
    }
}
