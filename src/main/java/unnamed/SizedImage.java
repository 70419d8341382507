package unnamed;

/**
 * An image whose width and height are known.
 */
public interface SizedImage extends ImageResource {

  /** Gets the width of the image. */
  int getWidth();

  /** Gets the height of the image. */
  int getHeight();

  /** Gets info about the image. */
  RenderOptionsContract getImageInfo();
}
