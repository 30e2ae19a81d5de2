/*
 * Horizontal progress bar of the start screen.
 */
package com.garrilix.common.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class StripeProgressBar extends ProgressBar {

    public StripeProgressBar(Context context, AttributeSet attrs) {
        // Passes the horizontal style attribute so the view draws as a bar, not a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Progress runs from 0 to 100, so each value is a percentage.
        setMax(100);
    }
}
