/*
 * Holds a shape's keyframes and builds a ShapeAnimation over them each time createValue is called.
 */
package unnamed;

import java.util.List;

/**
 * 形状的关键帧值，createValue 用关键帧列表创建形状动画。
 */
public class ShapeKeyframeAnimation extends AnimatableValue<ShapeValue, ShapeValue> {
    public ShapeKeyframeAnimation(List<Keyframe<ShapeValue>> keyframes) {
        super(keyframes);
    }

    @Override public KeyframeAnimation<ShapeValue, ShapeValue> createValue() {
        return new ShapeAnimation(keyframes);
    }
}
