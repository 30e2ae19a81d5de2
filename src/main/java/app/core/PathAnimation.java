package app.core;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PathAnimation extends ShapeKeyframeAnimation {
    public final ShapeData interpolatedShape = new ShapeData();
    public final Path resultPath = new Path();
    public List modifiers;
    public Path fromPath;
    public Path toPath;

    public PathAnimation(List list) {
        super(list);
    }

    public void setModifiers(List list) {
        this.modifiers = list;
    }

    @Override
    public Path getValue(Keyframe keyframe, float progress) {
        ShapeData startShape = (ShapeData) keyframe.startValue;
        ShapeData endShape = (ShapeData) keyframe.endValue;
        this.interpolatedShape.interpolateBetween(startShape, endShape == null ? startShape : endShape, progress);
        ShapeData shapeModified = this.interpolatedShape;
        if (this.modifiers != null) {
            for (int i = this.modifiers.size() - 1; i >= 0; i--) {
                shapeModified = ((ShapeModifierContent) modifiers.get(i)).modifyShape(shapeModified);
            }
        }
        MiscUtils.getPathFromData(shapeModified, resultPath);
        if (valueCallback == null) {
            return resultPath;
        }
        if (this.fromPath == null) {
            this.fromPath = new Path();
            this.toPath = new Path();
        }
        MiscUtils.getPathFromData(startShape, this.fromPath);
        if (endShape != null) {
            MiscUtils.getPathFromData(endShape, this.toPath);
        }
        return valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, this.fromPath,
                endShape == null ? this.fromPath : this.toPath, progress, getLinearProgress(), getProgress());
    }

    // Keyframe progress before the keyframe's interpolator is applied.
    private float getLinearProgress() {
        Keyframe current = getCurrentKeyframe();
        if (current == null || current.isStatic()) {
            return 0.0f;
        }
        return (getProgress() - current.getStartProgress()) / (current.getEndProgress() - current.getStartProgress());
    }
}
