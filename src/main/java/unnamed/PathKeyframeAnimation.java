/*
 * Keyframe animation of a point that moves along each keyframe's path. Progress within a keyframe
 * becomes a distance along that path, and the position there is returned. The PathMeasure and the
 * returned PointF are reused between calls, so callers get the same mutable object each time, and
 * the measure is reset only when the keyframe changes.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<PointF> {
    public PathKeyframe lastPath;
    public final PointF point = new PointF();
    public final float[] pos = new float[2];
    public final float[] tangent = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();


    public PathKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PathKeyframe keyframePath = (PathKeyframe) keyframe;
        Path path = keyframePath.getPath();
        if (path == null) {
            return keyframe.startValue;
        }

        // A non-null callback value takes priority; null falls through to the position on the
        // path.
        if (this.valueCallback != null) {
            @SuppressWarnings("unchecked")
            PointF value = this.valueCallback.getValueInternal(keyframePath.startFrame, keyframePath.endFrame, keyframePath.startValue,
                    keyframePath.endValue, this.getLinearProgress(), keyframeProgress, getProgress());
            if (value != null) {
                return value;
            }
        }

        // Compared by identity, so the path is measured again only when a different keyframe comes
        // in.
        if (this.lastPath != keyframePath) {
            this.pathMeasure.setPath(path, false);
            this.lastPath = keyframePath;
        }

        // Positions before or after the path continue along the end tangents.
        float pathLength = this.pathMeasure.getLength();
        float distance = pathLength * keyframeProgress;
        // getPosTan pins the distance to the path's ends. For example, a path of length 100 at
        // progress 1.2 gives the end point moved 20 units along the end tangent.
        this.pathMeasure.getPosTan(distance, this.pos, this.tangent);
        this.point.set(this.pos[0], this.pos[1]);
        if (distance < 0) {
            this.point.offset(tangent[0] * distance, tangent[1] * distance);
        } else if (distance > pathLength) {
            this.point.offset(tangent[0] * (distance - pathLength), tangent[1] * (distance - pathLength));
        }

        return this.point;
    }
}
