/*
 * For each shape keyframe, builds its path animation and its position animation. These go into two
 * lists parallel to the input, so index i in all three lists refers to the same keyframe. The
 * input list is kept as the same reference. The animation lists are sized to it up front.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeKeyframeList {
    public final List<ShapeKeyframe> shapeKeyframes;
    public final List<BaseKeyframeAnimation<ShapeData, Path>> paths;
    public final List<BaseKeyframeAnimation<Integer, Integer>> positions;

    public ShapeKeyframeList(List<ShapeKeyframe> list) {
        this.shapeKeyframes = list;
        this.paths = new ArrayList<>(list.size());
        this.positions = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            this.paths.add(list.get(i).getPath().createAnimation());
            this.positions.add(list.get(i).getPosition().createAnimation());
        }
    }

    public List<BaseKeyframeAnimation<ShapeData, Path>> getPaths() {
        return this.paths;
    }

    public List<ShapeKeyframe> getShapeKeyframes() {
        return this.shapeKeyframes;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getPositions() {
        return this.positions;
    }
}
