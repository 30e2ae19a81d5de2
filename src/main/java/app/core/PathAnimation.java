package app.core;

import android.graphics.Path;

import java.util.List;

public class PathAnimation extends KeyframeAnimation {
    public final PathShape interpolatedShape = new PathShape();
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
    public Path getPath(AnimationKeyframe keyframe, float progress) {
        PathShape shapeData = (PathShape) keyframe.startValue;
        PathShape shapeData2 = (PathShape) keyframe.endValue;
        this.interpolatedShape.interpolateBetween(shapeData, shapeData2 == null ? shapeData : shapeData2, progress);
        PathShape shapeModified = this.interpolatedShape;
        List modList = this.modifiers;
        if (modList != null) {
            for (int i = modList.size() - 1; i >= 0; i--) {
                shapeModified = ((ShapeModifier) modifiers.get(i)).modifyShape(shapeModified);
            }
        }
        ShapePaths.toPath(shapeModified, resultPath);
        if (valueCallback == null) {
            return resultPath;
        }
        if (this.fromPath == null) {
            this.fromPath = new Path();
            this.toPath = new Path();
        }
        ShapePaths.toPath(shapeData, this.fromPath);
        if (shapeData2 != null) {
            ShapePaths.toPath(shapeData2, this.toPath);
        }
        ValueCallback callback = valueCallback;
        float startFrame = keyframe.startFrame;
        float endFrame = keyframe.endFrame;
        Path path = this.fromPath;
        return (Path) callback.resolveValue(startFrame, endFrame, path, shapeData2 == null ? path : this.toPath, progress, getLinearProgress(), getProgress());
    }
}
