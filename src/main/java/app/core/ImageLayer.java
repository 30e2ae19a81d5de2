package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.model.layer.u1155;

public class ImageLayer extends u1155 {
    public KeyframeAnimation bitmapAnimation;
    public KeyframeAnimation colorFilterAnimation;
    public final Paint paint = new LayerPaint(3);
    public DropShadowAnimation imageRenderer;
    public final ImageAsset asset;
    public final Rect destinationRect = new Rect();
    public final Rect sourceRect = new Rect();

    public ImageLayer(LottieDrawable drawable, Layer layer) {
        super(drawable, layer);
        this.asset = drawable.ડ(layer.ဏ());
        if (Ᏻ() != null) {
            this.imageRenderer = new DropShadowAnimation(this, this, Ᏻ());
        }
    }

    @Override
    public void พ(Object obj, ValueCallback callback) {
        super.พ(obj, callback);
        if (obj == LayerProperties.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            } else {
                this.colorFilterAnimation = new CallbackAnimation(callback);
                return;
            }
        }
        if (obj == LayerProperties.IMAGE) {
            if (callback == null) {
                this.bitmapAnimation = null;
            } else {
                this.bitmapAnimation = new CallbackAnimation(callback);
            }
        }
    }

    @Override
    public void ጎ(Canvas canvas, Matrix matrix, int i) {
        Bitmap bitmap = loadBitmap();
        if (bitmap == null || bitmap.isRecycled() || this.asset == null) {
            return;
        }
        float scale = ScreenUtils.dpScale();
        this.paint.setAlpha(i);
        KeyframeAnimation animation = this.colorFilterAnimation;
        if (animation != null) {
            this.paint.setColorFilter((ColorFilter) animation.getValue());
        }
        canvas.save();
        canvas.concat(matrix);
        this.sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (ኾ.ᎈ()) {
            this.destinationRect.set(0, 0, (int) (this.asset.getWidth() * scale), (int) (this.asset.getHeight() * scale));
        } else {
            this.destinationRect.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        }
        DropShadowAnimation shadow = this.imageRenderer;
        if (shadow != null) {
            shadow.applyTo(this.paint, matrix, i);
        }
        canvas.drawBitmap(bitmap, this.sourceRect, this.destinationRect, this.paint);
        canvas.restore();
    }

    // Callback bitmap first, then the drawable's bitmap for the layer id, then the asset's own bitmap.
    public final Bitmap loadBitmap() {
        KeyframeAnimation animation = this.bitmapAnimation;
        if (animation != null) {
            Bitmap bitmap = (Bitmap) animation.getValue();
            if (bitmap != null) {
                return bitmap;
            }
        }
        String id = ས.ဏ();
        Bitmap bitmap = ኾ.ᐦ(id);
        if (bitmap != null) {
            return bitmap;
        }
        ImageAsset imageAsset = this.asset;
        if (imageAsset != null) {
            return imageAsset.getBitmap();
        }
        return null;
    }

    @Override
    public void ߐ(RectF rectF, Matrix matrix, boolean z) {
        super.ߐ(rectF, matrix, z);
        if (this.asset != null) {
            float scale = ScreenUtils.dpScale();
            rectF.set(0.0f, 0.0f, this.asset.getWidth() * scale, this.asset.getHeight() * scale);
            this.ፕ.mapRect(rectF);
        }
    }
}
