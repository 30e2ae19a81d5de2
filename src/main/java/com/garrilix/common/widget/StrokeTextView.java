/*
 * Text view that draws its text with an outline in the stroke colour under the fill.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Fixed outline colour; no attribute or setter changes it.
     */
    private final int strokeColor = Color.WHITE;
    private boolean drawingStroke;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the text twice: first a 4px white outline, then the saved fill colour on top of
        // it.
        int fill = getCurrentTextColor();
        drawingStroke = true;
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(4f);
        // setTextColor asks for a redraw. drawingStroke is still true across both colour swaps, so
        // invalidate ignores them instead of drawing frame after frame.
        setTextColor(strokeColor);
        super.onDraw(canvas);
        getPaint().setStyle(Paint.Style.FILL);
        setTextColor(fill);
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // Drops only the redraws that onDraw's own colour changes request.
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
