package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.DropShadowKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.model.layer.OpenBaseLayer;

public class ImageLayer extends OpenBaseLayer {
    public BaseKeyframeAnimation bitmapAnimation;
    public BaseKeyframeAnimation colorFilterAnimation;
    public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public DropShadowKeyframeAnimation imageRenderer;
    public final LottieImageAsset asset;
    public final Rect destinationRect = new Rect();
    public final Rect sourceRect = new Rect();

    public ImageLayer(LottieDrawable drawable, Layer layer) {
        super(drawable, layer);
        this.asset = drawable.getLottieImageAssetForId(layer.getRefId());
        if (getDropShadowEffect() != null) {
            this.imageRenderer = new DropShadowKeyframeAnimation(this, this, getDropShadowEffect());
        }
    }

    @Override
    public void addValueCallback(Object property, LottieValueCallback callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            } else {
                this.colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
                return;
            }
        }
        if (property == LottieProperty.IMAGE) {
            if (callback == null) {
                this.bitmapAnimation = null;
            } else {
                this.bitmapAnimation = new ValueCallbackKeyframeAnimation(callback);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int i) {
        Bitmap bitmap = loadBitmap();
        if (bitmap == null || bitmap.isRecycled() || this.asset == null) {
            return;
        }
        float scale = ScreenUtils.dpScale();
        this.paint.setAlpha(i);
        BaseKeyframeAnimation animation = this.colorFilterAnimation;
        if (animation != null) {
            this.paint.setColorFilter((ColorFilter) animation.getValue());
        }
        canvas.save();
        canvas.concat(matrix);
        this.sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (drawable.getMaintainOriginalImageBounds()) {
            this.destinationRect.set(0, 0, (int) (this.asset.getWidth() * scale), (int) (this.asset.getHeight() * scale));
        } else {
            this.destinationRect.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        }
        DropShadowKeyframeAnimation shadow = this.imageRenderer;
        if (shadow != null) {
            shadow.applyTo(this.paint);
        }
        canvas.drawBitmap(bitmap, this.sourceRect, this.destinationRect, this.paint);
        canvas.restore();
    }

    // Callback bitmap first, then the drawable's bitmap for the layer id, then the asset's own bitmap.
    public final Bitmap loadBitmap() {
        BaseKeyframeAnimation animation = this.bitmapAnimation;
        if (animation != null) {
            Bitmap bitmap = (Bitmap) animation.getValue();
            if (bitmap != null) {
                return bitmap;
            }
        }
        String id = model.getRefId();
        Bitmap bitmap = drawable.getBitmapForId(id);
        if (bitmap != null) {
            return bitmap;
        }
        LottieImageAsset imageAsset = this.asset;
        if (imageAsset != null) {
            return imageAsset.getBitmap();
        }
        return null;
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        super.getBounds(rectF, matrix, applyParents);
        if (this.asset != null) {
            float scale = ScreenUtils.dpScale();
            rectF.set(0.0f, 0.0f, this.asset.getWidth() * scale, this.asset.getHeight() * scale);
            this.bounds.mapRect(rectF);
        }
    }
}
