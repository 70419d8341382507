/*
 * Computes integer values along keyframes for the j72 base class. getIntValue() feeds in the base
 * class's b() and d(), and the overridden i sends per-keyframe requests down the same path.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends j72<Integer> {

  public IntegerKeyframeAnimation(List<i72<Integer>> keyframes) {
    super(keyframes);
  }

  public int getIntValue() {
    return getIntValue(b(), d());
  }

  @Override
  public Integer i(i72<Integer> keyframe, float keyframeProgress) {
    return getIntValue(keyframe, keyframeProgress);
  }

  public int getIntValue(i72<Integer> keyframe, float keyframeProgress) {
    // A keyframe missing either b or c fails fast with IllegalStateException instead of failing
    // later on unboxing null.
    if (keyframe.b == null || keyframe.c == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    // When both e and keyframe.h are set, e.b gets the first chance at the value; only a null
    // result falls through to the p13.b and ph1.c path below.
    if (e != null && keyframe.h != null) {
      Integer value = e.b(keyframe.g, keyframe.h,
              keyframe.b, keyframe.c, keyframeProgress, e(),
              f());
      if (value != null) {
        return value;
      }
    }
    keyframeProgress = p13.b(keyframeProgress, 0.0F, 1.0F);
    return ph1.c(keyframeProgress, keyframe.b.intValue(), keyframe.c.intValue());
  }
}
