/*
 * Each method gives the position of one style attribute in the TypedArray that StyleAttributes
 * reads. They cover the fill and stroke colours per view state, the size and padding, the
 * gradient, the shadow, the ripple, the elevation and the shape. An implementation has to return
 * the index its own styleable uses for each attribute.
 */
package app.core;

/** Where each style attribute sits in the TypedArray that StyleAttributes reads. */
public interface StyleAttrIndices {
    /**
     * Together with colorIndex, these form one fill colour per view state, matched by the six
     * stroke-colour indices below.
     */
    int colorDisabledIndex();

    int colorFocusedIndex();

    int colorHoveredIndex();

    int colorIndex();

    int colorPressedIndex();

    int colorSelectedIndex();

    int defaultSizeIndex();

    int elevationIndex();

    int gradientAngleIndex();

    int gradientCenterIndex();

    int gradientCenterXIndex();

    int gradientCenterYIndex();

    int gradientEndIndex();

    int gradientStartIndex();

    int gradientTypeIndex();

    int heightIndex();

    int paddingBottomIndex();

    int paddingLeftIndex();

    int paddingRightIndex();

    int paddingTopIndex();

    int rippleColorIndex();

    int rippleDurationIndex();

    int rippleIndex();

    int rippleMaxRadiusIndex();

    int rippleOffsetIndex();

    int rippleOffsetXIndex();

    int rippleOffsetYIndex();

    int rippleScaleIndex();

    /**
     * A second start, centre and end colour, alongside gradientStart, gradientCenter and
     * gradientEnd.
     */
    int secondGradientCenterIndex();

    int secondGradientEndIndex();

    int secondGradientStartIndex();

    int shadowDxIndex();

    int shadowDyIndex();

    int shadowRadiusIndex();

    int shapeIndex();

    int strokeColorDisabledIndex();

    int strokeColorFocusedIndex();

    int strokeColorHoveredIndex();

    int strokeColorIndex();

    int strokeColorPressedIndex();

    int strokeColorSelectedIndex();

    int strokeWidthIndex();

    int widthIndex();
}
