/*
 * Holds the parsed properties of one Lottie shape element: its name, animatable position and size,
 * and the hidden and reversed flags. toContent turns it into a ShapeContent bound to the drawable
 * and the layer that draws it; the composition argument is not used.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class ShapeContentData implements ContentModel {
  public final String name;
  public final AnimatablePointValue<PointF, PointF> position;
  public final AnimatableSizeValue size;
  public final boolean hidden;
  public final boolean reversed; 

  public ShapeContentData(
      String name, AnimatablePointValue<PointF, PointF> position, AnimatableSizeValue size, boolean hidden,
      boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  @Override
  public Content toContent(LottieDrawable lottieDrawable, Composition composition,
      BaseLayer layer) {
    // The model passes itself, so ShapeContent reads its values from these fields.
    return new ShapeContent(lottieDrawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public AnimatablePointValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableSizeValue getSize() {
    return size;
  }

  public boolean isReversed() {
    return reversed;
  }

  public boolean isHidden() {
    return hidden;
  }
}
