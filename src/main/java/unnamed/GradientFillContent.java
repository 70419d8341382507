/*
 * Fills the paths of the path contents that follow it with a linear or radial gradient for one
 * layer. Keyframe animations drive the color stops, opacity, and start and end points, with
 * optional blur and drop shadow. The constructor creates those animations, registers this object
 * as their listener and adds them to the layer, so any value change invalidates the drawable and
 * draw runs again. setContents collects the following path contents. draw merges their paths under
 * the parent matrix, picks or builds a cached shader keyed by quantized animation progress, and
 * applies color filter, blur, shadow and alpha before drawing. addValueCallback lets callers
 * override these values at runtime.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent
    implements Content2, BaseKeyframeAnimation.AnimationListener, KeyPathElement {

  public final BaseLayer baseLayer;

  @NonNull
  public final String name;

  /**
   * Shaders already built, keyed by the value of getGradientHash; there is one map per gradient
   * type, so a lookup never yields the other kind of shader.
   */
  public final LongSparseArray<LinearGradient> linearGradientCache =
      new LongSparseArray<>();
  public final LongSparseArray<RadialGradient> radialGradientCache =
      new LongSparseArray<>();
  /**
   * Scratch path rebuilt from every collected path on each draw and getBounds call; both methods
   * share it, so neither can rely on its contents between calls.
   */
  public final Path path = new Path();
  public final Paint paint = new AntiAliasPaint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Receives the merged path's bounds during draw.
   */
  public final RectF bounds = new RectF();
  /**
   * Path contents that come after this fill, filled together as one merged path.
   */
  public final List<PathContent> paths = new ArrayList<>();

  public final GradientType gradientType;
  /**
   * Number of progress buckets for the shader cache: the composition duration divided by 32 and
   * truncated. For a duration of 1600 this is 50, so each animation's progress is rounded to one
   * of 51 steps from 0 to 50.
   */
  public final int cacheSteps;
  public final BaseKeyframeAnimation<GradientColor, GradientColor> colorStops;
  public final BaseKeyframeAnimation<Integer, Integer> opacity;
  public final BaseKeyframeAnimation<PointF, PointF> startPoint;
  public final BaseKeyframeAnimation<PointF, PointF> endPoint;
  /**
   * When set, draw returns before doing any work.
   */
  public final boolean hidden;
  @Nullable
  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  @Nullable
  public ValueCallbackKeyframeAnimation colorCallbackAnimation;
  public final LottieDrawable drawable;
  /**
   * Created only when the layer has a drop shadow effect; otherwise the drop shadow callbacks in
   * addValueCallback are skipped.
   */
  @Nullable
  public DropShadowKeyframeAnimation dropShadow;

  /**
   * Created in the constructor from the layer's blur effect, or later from a BLUR_RADIUS callback
   * alone.
   */
  @Nullable
  public BaseKeyframeAnimation<Float, Float> blurAnimation;
  // Last applied blur radius, so the mask filter is only recreated when it changes.
  public float lastBlurRadius = 0;

  /**
   * Each animation is created from the model, given this object as update listener so that value
   * changes trigger a redraw, and handed to the layer.
   */
  public GradientFillContent(LottieDrawable lottieDrawable, Composition composition, BaseLayer baseLayer, GradientFillModel gradientFillModel) {
    this.baseLayer = baseLayer;
    name = gradientFillModel.getName();
    hidden = gradientFillModel.isHidden();
    drawable = lottieDrawable;
    gradientType = gradientFillModel.getGradientType();
    path.setFillType(gradientFillModel.getFillType());
    // The cast truncates, so a duration under 32 gives zero steps. Every progress then rounds to
    // zero, and all frames share one cached shader.
    cacheSteps = (int) (composition.getDuration() / 32f);
    colorStops = gradientFillModel.getColorStops().createAnimation();
    colorStops.addUpdateListener(this);
    baseLayer.addAnimation(colorStops);
    opacity = gradientFillModel.getOpacity().createAnimation();
    opacity.addUpdateListener(this);
    baseLayer.addAnimation(opacity);
    startPoint = gradientFillModel.getStartPoint().createAnimation();
    startPoint.addUpdateListener(this);
    baseLayer.addAnimation(startPoint);
    endPoint = gradientFillModel.getEndPoint().createAnimation();
    endPoint.addUpdateListener(this);
    baseLayer.addAnimation(endPoint);

    if (baseLayer.getBlurEffect() != null) {
      blurAnimation = baseLayer.getBlurEffect().getBlurRadius().createAnimation();
      blurAnimation.addUpdateListener(this);
      baseLayer.addAnimation(blurAnimation);
    }

    if (baseLayer.getDropShadowEffect() != null) {
      dropShadow = new DropShadowKeyframeAnimation(this, baseLayer, baseLayer.getDropShadowEffect());
    }
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only contents after this one are filled; contents before it and non-path contents are
    // skipped. Repeated calls add to the list instead of replacing it.
    for (int i = 0; i < contentsAfter.size(); i++) {
      Content content = contentsAfter.get(i);
      if (content instanceof PathContent) {
        paths.add((PathContent) content);
      }
    }
  }

    /**
     * Computes the bounds of the merged paths after transforming them by parentMatrix;
     * applyParents is not consulted.
     */
    @Override
    public void getBounds(
            RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      path.reset();
      for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
      }
      path.computeBounds(outBounds, false);
      // Pad the bounds by one pixel on each side.
      outBounds.set(
          outBounds.left - 1f,
          outBounds.top - 1f,
          outBounds.right + 1f,
          outBounds.bottom + 1f);
    }

  /**
   * Returns the callback's colors in place of the given ones when a gradient color callback is
   * set, and otherwise returns the input unchanged. When the lengths match, the caller's array is
   * overwritten in place; otherwise a new array of the callback's length is returned, so three
   * input colors with a four-entry callback give a new four-entry array.
   */
  public final int[] applyColorCallback(int[] colors) {
    if (colorCallbackAnimation != null) {
      Integer[] callbackColors = (Integer[]) colorCallbackAnimation.getValue();
      if (colors.length == callbackColors.length) {
        for (int i = 0; i < colors.length; i++) {
          colors[i] = callbackColors[i];
        }
      } else {
        colors = new int[callbackColors.length];
        for (int i = 0; i < callbackColors.length; i++) {
          colors[i] = callbackColors[i];
        }
      }
    }
    return colors;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    if (property == LottieProperty.OPACITY) {
      opacity.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      if (colorFilterAnimation != null) {
        baseLayer.removeAnimation(colorFilterAnimation);
      }
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorFilterAnimation);
      }
    } else if (property == LottieProperty.GRADIENT_COLOR) {
      if (colorCallbackAnimation != null) {
        baseLayer.removeAnimation(colorCallbackAnimation);
      }
      if (callback == null) {
        colorCallbackAnimation = null;
      } else {
        // The cached shaders hold the old colors and the hash does not include the callback, so
        // both caches are emptied before the override applies.
        linearGradientCache.clear();
        radialGradientCache.clear();
        colorCallbackAnimation = new ValueCallbackKeyframeAnimation(callback);
        colorCallbackAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorCallbackAnimation);
      }
    } else if (property == LottieProperty.BLUR_RADIUS) {
      // An existing blur animation only receives the callback; otherwise a new animation is made
      // from the callback and registered like the others.
      if (blurAnimation != null) {
        blurAnimation.setValueCallback((LottieValueCallback<Float>) callback);
      } else {
        blurAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Float>) callback);
        blurAnimation.addUpdateListener(this);
        baseLayer.addAnimation(blurAnimation);
      }
    } else if (property == LottieProperty.DROP_SHADOW_COLOR && dropShadow != null) {
      dropShadow.setColorCallback((LottieValueCallback) callback);
    } else if (property == LottieProperty.DROP_SHADOW_OPACITY && dropShadow != null) {
      dropShadow.setOpacityCallback((LottieValueCallback) callback);
    } else if (property == LottieProperty.DROP_SHADOW_DIRECTION && dropShadow != null) {
      dropShadow.setDirectionCallback((LottieValueCallback) callback);
    } else if (property == LottieProperty.DROP_SHADOW_DISTANCE && dropShadow != null) {
      dropShadow.setDistanceCallback((LottieValueCallback) callback);
    } else if (property == LottieProperty.DROP_SHADOW_RADIUS && dropShadow != null) {
      dropShadow.setRadiusCallback((LottieValueCallback) callback);
    }
  }

  @Override
  public void draw(
      Canvas canvas,
      Matrix parentMatrix,
      int parentAlpha) {
    if (hidden) {
      return;
    }

    L.beginSection("GradientFillContent#draw");
    // Paths are merged in parent coordinates on every draw because the parent matrix can differ
    // between draws.
    path.reset();
    for (int i = 0; i < paths.size(); i++) {
      path.addPath(paths.get(i).getPath(), parentMatrix);
    }
    path.computeBounds(bounds, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      shader = createLinearGradient();
    } else {
      shader = createRadialGradient();
    }
    // Cached shaders are reused across frames, so the current parent matrix is applied on every
    // draw through the shader's local matrix.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);

    // The field is read into a local once, so the null check and the use see the same animation.
    BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation = this.colorFilterAnimation;
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    if (blurAnimation != null) {
      float blurRadius = blurAnimation.getValue();
      // A radius of zero removes any blur. A new filter is made only when the radius differs from
      // the last one applied, so a steady radius keeps the paint's current filter.
      if (blurRadius == 0f) {
        paint.setMaskFilter(null);
      } else if (blurRadius != lastBlurRadius) {
        BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(blurFilter);
      }
      lastBlurRadius = blurRadius;
    }

    if (dropShadow != null) {
      dropShadow.applyTo(paint);
    }

    // Opacity is a 0 to 100 percentage scaled by the parent's 0 to 255 alpha. For parentAlpha 255
    // and opacity 50 this gives 0.5 × 255 = 127.5, truncated to 127, and the result is then
    // clamped to 0..255.
    int alpha = ((int)
        ((parentAlpha / 255f * (float) opacity.getValue() / 100f) * 255)
    );
    paint.setAlpha(MiscUtils.clampInt(alpha, 0, 255));

    canvas.drawPath(path, paint);
    L.endSection("GradientFillContent#draw");
  }

  /**
   * Buckets each animation's progress into cacheSteps steps and multiplies the non-zero buckets,
   * each with a factor of 31, into a seed of 17. With cacheSteps 50 and progresses 0.5, 0 and 0.1,
   * the buckets are 25, 0 and 5, so the value is 17×31×25×31×5 = 2,042,125. When all buckets are
   * zero the value stays 17.
   */
  public final int getGradientHash() {
    int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
    int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
    int colorStopProgress = Math.round(colorStops.getProgress() * cacheSteps);
    int hash = 17;
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorStopProgress != 0) {
      hash = hash * 31 * colorStopProgress;
    }
    return hash;
  }

  /**
   * Returns the cached linear shader for the current hash. On a miss it builds one from the
   * current start point, end point and color stops, with colors possibly replaced by the callback,
   * and caches it. Clamp tiling extends the end colors beyond the two points.
   */
  public final LinearGradient createLinearGradient() {
    int gradientHash = getGradientHash();
    LinearGradient gradient = linearGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = this.startPoint.getValue();
    PointF endPoint = this.endPoint.getValue();
    GradientColor gradientColor = colorStops.getValue();
    int[] colors = applyColorCallback(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();

    gradient =
        new LinearGradient(
            startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
    linearGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  /**
   * Uses the same lookup and caching as the linear case, but the gradient is centred on the start
   * point with a radius equal to the start-to-end distance; the direction toward the end point is
   * not used. For a start of (0,0) and an end of (3,4), the radius is 5.
   */
  public final RadialGradient createRadialGradient() {
    int gradientHash = getGradientHash();
    RadialGradient gradient = radialGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = this.startPoint.getValue();
    PointF endPoint = this.endPoint.getValue();
    GradientColor gradientColor = colorStops.getValue();
    int[] colors = applyColorCallback(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();

    float x0 = startPoint.x;
    float y0 = startPoint.y;
    float x1 = endPoint.x;
    float y1 = endPoint.y;
    float r = (float) Math.hypot(x1 - x0, y1 - y0);

    // Keep the radius positive.
    r = r <= 0 ? 0.001f : r;

    gradient =
        new RadialGradient(
            x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
    radialGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  /**
   * Every listened animation reports here, and each report schedules a redraw of the whole
   * drawable.
   */
  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    // Delegates key path matching to MiscUtils, passing this object as the element that may be
    // added to the accumulator.
    MiscUtils.addMatchingKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @NonNull
  @Override
  public String getName() {
    return name;
  }
}
