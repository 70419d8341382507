package unnamed;

import com.facebook.imagepipeline.image.HasImageMetadata;
import com.facebook.imagepipeline.image.QualityInfo;

/**
 * An image whose width and height are known.
 */
public interface SizedImage extends HasImageMetadata {

  /** Gets the width of the image. */
  int getWidth();

  /** Gets the height of the image. */
  int getHeight();

  /** Gets info about the image. */
  QualityInfo getQualityInfo();
}
