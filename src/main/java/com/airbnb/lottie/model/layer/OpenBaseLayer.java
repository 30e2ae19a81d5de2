package com.airbnb.lottie.model.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;

/**
 * Lottie keeps BaseLayer's constructor, fields and drawLayer package-private; this class
 * opens them so that app.core.ImageLayer can be a layer of its own.
 */
public abstract class OpenBaseLayer extends BaseLayer {
    protected final LottieDrawable drawable;
    protected final Layer model;
    protected final Matrix bounds;

    public OpenBaseLayer(LottieDrawable lottieDrawable, Layer layer) {
        super(lottieDrawable, layer);
        this.drawable = this.lottieDrawable;
        this.model = this.layerModel;
        this.bounds = this.boundsMatrix;
    }

    @Override
    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
