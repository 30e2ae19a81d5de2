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
    public int[] strokeGradientColors;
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

    public StyleAttributes(View view, TypedArray typedArray, StyleAttrIndices indices) {
        this.view = view;
        this.shape = typedArray.getInt(indices.shapeIndex(), 0);
        this.width = typedArray.getDimensionPixelSize(indices.widthIndex(), -1);
        this.height = typedArray.getDimensionPixelSize(indices.heightIndex(), -1);
        this.color = typedArray.getColor(indices.colorIndex(), 0);
        if (typedArray.hasValue(indices.colorPressedIndex())) {
            this.colorPressed = Integer.valueOf(typedArray.getColor(indices.colorPressedIndex(), 0));
        }
        if (indices.colorFocusedIndex() > 0 && typedArray.hasValue(indices.colorFocusedIndex())) {
            this.colorFocused = Integer.valueOf(typedArray.getColor(indices.colorFocusedIndex(), 0));
        }
        if (typedArray.hasValue(indices.colorHoveredIndex())) {
            this.colorHovered = Integer.valueOf(typedArray.getColor(indices.colorHoveredIndex(), 0));
        }
        if (typedArray.hasValue(indices.colorDisabledIndex())) {
            this.colorDisabled = Integer.valueOf(typedArray.getColor(indices.colorDisabledIndex(), 0));
        }
        if (typedArray.hasValue(indices.colorSelectedIndex())) {
            this.colorSelected = Integer.valueOf(typedArray.getColor(indices.colorSelectedIndex(), 0));
        }
        int dimensionPixelSize = typedArray.getDimensionPixelSize(indices.defaultSizeIndex(), 0);
        this.paddingLeft = typedArray.getDimensionPixelSize(indices.paddingLeftIndex(), dimensionPixelSize);
        this.paddingTop = typedArray.getDimensionPixelSize(indices.paddingTopIndex(), dimensionPixelSize);
        this.paddingRight = typedArray.getDimensionPixelSize(indices.paddingRightIndex(), dimensionPixelSize);
        this.paddingBottom = typedArray.getDimensionPixelSize(indices.paddingBottomIndex(), dimensionPixelSize);
        if (typedArray.hasValue(indices.gradientStartIndex()) && typedArray.hasValue(indices.gradientEndIndex())) {
            if (typedArray.hasValue(indices.gradientCenterIndex())) {
                this.gradientColors = new int[]{typedArray.getColor(indices.gradientStartIndex(), 0), typedArray.getColor(indices.gradientCenterIndex(), 0), typedArray.getColor(indices.gradientEndIndex(), 0)};
            } else {
                this.gradientColors = new int[]{typedArray.getColor(indices.gradientStartIndex(), 0), typedArray.getColor(indices.gradientEndIndex(), 0)};
            }
        }
        if (typedArray.hasValue(indices.secondGradientStartIndex()) && typedArray.hasValue(indices.secondGradientEndIndex())) {
            if (typedArray.hasValue(indices.secondGradientCenterIndex())) {
                this.strokeGradientColors = new int[]{typedArray.getColor(indices.secondGradientStartIndex(), 0), typedArray.getColor(indices.secondGradientCenterIndex(), 0), typedArray.getColor(indices.secondGradientEndIndex(), 0)};
            } else {
                this.strokeGradientColors = new int[]{typedArray.getColor(indices.secondGradientStartIndex(), 0), typedArray.getColor(indices.secondGradientEndIndex(), 0)};
            }
        }
        this.ripple = typedArray.getBoolean(indices.rippleIndex(), false);
        this.gradientAngle = (int) typedArray.getFloat(indices.gradientAngleIndex(), 0.0f);
        this.gradientType = typedArray.getInt(indices.gradientTypeIndex(), 0);
        this.gradientCenterX = typedArray.getFloat(indices.gradientCenterXIndex(), 0.5f);
        this.gradientCenterY = typedArray.getFloat(indices.gradientCenterYIndex(), 0.5f);
        this.strokeWidth = typedArray.getDimensionPixelSize(indices.strokeWidthIndex(), dimensionPixelSize);
        this.strokeColor = typedArray.getColor(indices.strokeColorIndex(), 0);
        if (typedArray.hasValue(indices.strokeColorPressedIndex())) {
            this.strokeColorPressed = Integer.valueOf(typedArray.getColor(indices.strokeColorPressedIndex(), 0));
        }
        if (indices.strokeColorFocusedIndex() > 0 && typedArray.hasValue(indices.strokeColorFocusedIndex())) {
            this.strokeColorFocused = Integer.valueOf(typedArray.getColor(indices.strokeColorFocusedIndex(), 0));
        }
        if (typedArray.hasValue(indices.strokeColorHoveredIndex())) {
            this.strokeColorHovered = Integer.valueOf(typedArray.getColor(indices.strokeColorHoveredIndex(), 0));
        }
        if (typedArray.hasValue(indices.strokeColorDisabledIndex())) {
            this.strokeColorDisabled = Integer.valueOf(typedArray.getColor(indices.strokeColorDisabledIndex(), 0));
        }
        if (typedArray.hasValue(indices.strokeColorSelectedIndex())) {
            this.strokeColorSelected = Integer.valueOf(typedArray.getColor(indices.strokeColorSelectedIndex(), 0));
        }
        this.shadowDx = typedArray.getDimensionPixelSize(indices.shadowDxIndex(), 0);
        this.shadowDy = typedArray.getDimensionPixelSize(indices.shadowDyIndex(), 0);
        this.shadowRadius = typedArray.getDimensionPixelSize(indices.shadowRadiusIndex(), 0);
        this.elevation = typedArray.getDimensionPixelOffset(indices.elevationIndex(), -1);
        this.rippleScale = typedArray.getFloat(indices.rippleScaleIndex(), 3.0f);
        this.rippleOffset = typedArray.getDimensionPixelOffset(indices.rippleOffsetIndex(), -1);
        this.rippleDuration = typedArray.getFloat(indices.rippleDurationIndex(), 9.0f);
        this.rippleMaxRadius = typedArray.getDimensionPixelSize(indices.rippleMaxRadiusIndex(), 0);
        this.rippleColor = typedArray.getColor(indices.rippleColorIndex(), 0x10000000);
        this.rippleOffsetX = typedArray.getDimensionPixelOffset(indices.rippleOffsetXIndex(), 0);
        this.rippleOffsetY = typedArray.getDimensionPixelOffset(indices.rippleOffsetYIndex(), 0);
    }

    public boolean hasGradientPrimary() {
        return this.gradientColors != null && this.gradientColors.length > 0;
    }

    public boolean hasSecondGradient() {
        return this.strokeGradientColors != null && this.strokeGradientColors.length > 0;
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
            target.setStrokeGradient(this.strokeGradientColors);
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
                    StyledShapeDrawable pressedDrawable = asShapeDrawable(stateDrawable.getPressedDrawable());
                    applyTo(pressedDrawable, this.colorPressed, this.strokeColorPressed);
                    stateDrawable.setPressedDrawable(pressedDrawable);
                }
                if (this.colorFocused != null || this.strokeColorFocused != null) {
                    StyledShapeDrawable focusedDrawable = asShapeDrawable(stateDrawable.getFocusedDrawable());
                    applyTo(focusedDrawable, this.colorFocused, this.strokeColorFocused);
                    stateDrawable.setFocusedDrawable(focusedDrawable);
                }
                if (this.colorHovered != null || this.strokeColorHovered != null) {
                    StyledShapeDrawable hoveredDrawable = asShapeDrawable(stateDrawable.getHoveredDrawable());
                    applyTo(hoveredDrawable, this.colorHovered, this.strokeColorHovered);
                    stateDrawable.setHoveredDrawable(hoveredDrawable);
                }
                if (this.colorDisabled != null || this.strokeColorDisabled != null) {
                    StyledShapeDrawable disabledDrawable = asShapeDrawable(stateDrawable.getDisabledDrawable());
                    applyTo(disabledDrawable, this.colorDisabled, this.strokeColorDisabled);
                    stateDrawable.setDisabledDrawable(disabledDrawable);
                }
                if (this.colorSelected != null || this.strokeColorSelected != null) {
                    StyledShapeDrawable selectedDrawable = asShapeDrawable(stateDrawable.getSelectedDrawable());
                    applyTo(selectedDrawable, this.colorSelected, this.strokeColorSelected);
                    stateDrawable.setSelectedDrawable(selectedDrawable);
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
            this.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.view.setBackground(drawable);
    }

    public StyleAttributes setColor(int i) {
        this.color = i;
        clearGradient();
        return this;
    }
}
