/*
 * Checks two Lottie pieces of the app: an image layer and a path animation. ImageLayer is built on
 * a one-layer composition parsed from inline JSON, and the test asserts which bitmap it loads and
 * the bounds it reports. PathAnimation gets one keyframe holding a square, and the test asserts
 * the path it yields and that a value callback overrides it.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LottieLayersTest {

    @Test
    public void imageLayerTakesCallbackThenAssetBitmapAndSizesFromTheAsset() {
        // One 100×100 composition of 30 frames at 30 fps, with a single 40×20 image asset and one
        // image layer (ty 2) that refers to it by id.
        String json = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,"
                + "\"assets\":[{\"id\":\"img_0\",\"w\":40,\"h\":20,\"u\":\"\",\"p\":\"a.png\",\"e\":0}],"
                + "\"layers\":[{\"ty\":2,\"ind\":1,\"refId\":\"img_0\",\"ip\":0,\"op\":30,\"st\":0,\"ks\":{}}]}";
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(json, null).getValue();
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        ImageLayer layer = new ImageLayer(drawable, composition.getLayers().get(0));

        Bitmap assetBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        layer.asset.setBitmap(assetBitmap);
        // With only the asset's bitmap set, loadBitmap returns that same object.
        assertSame(assetBitmap, layer.loadBitmap());
        Bitmap replaced = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A callback on LottieProperty.IMAGE takes precedence over the asset's bitmap.
        layer.addValueCallback(LottieProperty.IMAGE, new LottieValueCallback<>(replaced));
        assertSame(replaced, layer.loadBitmap());

        RectF bounds = new RectF();
        // Bounds come from the asset's 40×20, not from the 8×8 replacement, scaled by
        // ScreenUtils.dpScale(); at a scale of 2 they are 80×40.
        layer.getBounds(bounds, new Matrix(), false);
        float scale = ScreenUtils.dpScale();
        assertEquals(new RectF(0, 0, 40 * scale, 20 * scale), bounds);
    }

    @Test
    public void pathAnimationDrawsTheShapeUnlessACallbackReplacesIt() {
        // Control points equal the end points, so the three segments are straight lines from the
        // origin through (10,0), (10,10) and (0,10), closed back, giving bounds 0..10 on both
        // axes.
        ShapeData square = new ShapeData(new PointF(0, 0), true, Arrays.asList(
                new CubicCurveData(new PointF(0, 0), new PointF(10, 0), new PointF(10, 0)),
                new CubicCurveData(new PointF(10, 0), new PointF(10, 10), new PointF(10, 10)),
                new CubicCurveData(new PointF(10, 10), new PointF(0, 10), new PointF(0, 10))));
        PathAnimation animation = new PathAnimation(Collections.singletonList(new Keyframe<>(square)));
        RectF bounds = new RectF();
        animation.getValue().computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 10, 10), bounds);

        Path custom = new Path();
        // Once a value callback is set, getValue returns the callback's Path object itself instead
        // of the keyframe's square.
        animation.setValueCallback(new LottieValueCallback<>(custom));
        assertSame(custom, animation.getValue());
    }
}
