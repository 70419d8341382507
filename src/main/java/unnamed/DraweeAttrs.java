/*
 * Holds the attribute-id arrays and their index constants for two attribute sets read from XML:
 * one for the drawee hierarchy, and one for the view, which adds actual-image source attributes.
 * Each index constant names a position in its array, so a value read through one of these arrays
 * is fetched with the constant for its attribute. Both arrays list the names in character-code
 * order, with uppercase before lowercase. They share every attribute from backgroundImage through
 * viewAspectRatio in the same order, which lets the second set of indices be derived from the
 * first.
 */
package unnamed;

import com.quaronia.live.R;

/**
 * Constants for accessing DraweeView custom XML attributes.
 */
public final class DraweeAttrs {

  /**
   * Twenty-nine attribute ids at positions 0 to 28. This order is the contract for the constants
   * below, so inserting or moving an entry shifts every later index, and all of those indices must
   * be renumbered together.
   */
  public static final int[] GenericDraweeHierarchy = {
      R.attr.actualImageScaleType, R.attr.backgroundImage, R.attr.fadeDuration,
      R.attr.failureImage, R.attr.failureImageScaleType, R.attr.overlayImage,
      R.attr.placeholderImage, R.attr.placeholderImageScaleType,
      R.attr.pressedStateOverlayImage, R.attr.progressBarAutoRotateInterval,
      R.attr.progressBarImage, R.attr.progressBarImageScaleType, R.attr.retryImage,
      R.attr.retryImageScaleType, R.attr.roundAsCircle, R.attr.roundBottomEnd,
      R.attr.roundBottomLeft, R.attr.roundBottomRight, R.attr.roundBottomStart,
      R.attr.roundTopEnd, R.attr.roundTopLeft, R.attr.roundTopRight, R.attr.roundTopStart,
      R.attr.roundWithOverlayColor, R.attr.roundedCornerRadius, R.attr.roundingBorderColor,
      R.attr.roundingBorderPadding, R.attr.roundingBorderWidth, R.attr.viewAspectRatio
  };
  /**
   * Each value equals the position of the attribute with the same name in the array above, for
   * example actualImageScaleType at 0 and backgroundImage at 1.
   */
  public static final int GenericDraweeHierarchy_actualImageScaleType = 0;
  public static final int GenericDraweeHierarchy_backgroundImage = 1;
  public static final int GenericDraweeHierarchy_fadeDuration = 2;
  public static final int GenericDraweeHierarchy_failureImage = 3;
  public static final int GenericDraweeHierarchy_failureImageScaleType = 4;
  public static final int GenericDraweeHierarchy_overlayImage = 5;
  public static final int GenericDraweeHierarchy_placeholderImage = 6;
  public static final int GenericDraweeHierarchy_placeholderImageScaleType = 7;
  public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 8;
  /**
   * progressBarAutoRotateInterval sits at 9, ahead of progressBarImage, because uppercase A sorts
   * before I.
   */
  public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 9;
  public static final int GenericDraweeHierarchy_progressBarImage = 10;
  public static final int GenericDraweeHierarchy_progressBarImageScaleType = 11;
  public static final int GenericDraweeHierarchy_retryImage = 12;
  public static final int GenericDraweeHierarchy_retryImageScaleType = 13;
  /**
   * The rounding attributes occupy 14 through 27. The per-corner flags at 15 to 22 come as Bottom
   * then Top, each in End, Left, Right, Start order.
   */
  public static final int GenericDraweeHierarchy_roundAsCircle = 14;
  public static final int GenericDraweeHierarchy_roundBottomEnd = 15;
  public static final int GenericDraweeHierarchy_roundBottomLeft = 16;
  public static final int GenericDraweeHierarchy_roundBottomRight = 17;
  public static final int GenericDraweeHierarchy_roundBottomStart = 18;
  public static final int GenericDraweeHierarchy_roundTopEnd = 19;
  public static final int GenericDraweeHierarchy_roundTopLeft = 20;
  public static final int GenericDraweeHierarchy_roundTopRight = 21;
  public static final int GenericDraweeHierarchy_roundTopStart = 22;
  /**
   * roundWithOverlayColor comes before roundedCornerRadius because uppercase W sorts before
   * lowercase e in character-code order.
   */
  public static final int GenericDraweeHierarchy_roundWithOverlayColor = 23;
  public static final int GenericDraweeHierarchy_roundedCornerRadius = 24;
  public static final int GenericDraweeHierarchy_roundingBorderColor = 25;
  public static final int GenericDraweeHierarchy_roundingBorderPadding = 26;
  public static final int GenericDraweeHierarchy_roundingBorderWidth = 27;
  /**
   * viewAspectRatio is the last entry, so 28 is the array length minus one.
   */
  public static final int GenericDraweeHierarchy_viewAspectRatio = 28;
  /**
   * Thirty ids: actualImageScaleType is replaced by two actual-image source attributes at
   * positions 0 and 1. Everything from backgroundImage on follows in the same order as
   * GenericDraweeHierarchy, one slot later.
   */
  public static final int[] SimpleDraweeView = {
      R.attr.actualImageResource, R.attr.actualImageUri,
      R.attr.backgroundImage, R.attr.fadeDuration,
      R.attr.failureImage, R.attr.failureImageScaleType, R.attr.overlayImage,
      R.attr.placeholderImage, R.attr.placeholderImageScaleType,
      R.attr.pressedStateOverlayImage, R.attr.progressBarAutoRotateInterval,
      R.attr.progressBarImage, R.attr.progressBarImageScaleType, R.attr.retryImage,
      R.attr.retryImageScaleType, R.attr.roundAsCircle, R.attr.roundBottomEnd,
      R.attr.roundBottomLeft, R.attr.roundBottomRight, R.attr.roundBottomStart,
      R.attr.roundTopEnd, R.attr.roundTopLeft, R.attr.roundTopRight, R.attr.roundTopStart,
      R.attr.roundWithOverlayColor, R.attr.roundedCornerRadius, R.attr.roundingBorderColor,
      R.attr.roundingBorderPadding, R.attr.roundingBorderWidth, R.attr.viewAspectRatio
  };
  /**
   * The two leading attributes have their own indices, 0 and 1, with no counterpart in the
   * hierarchy set.
   */
  public static final int SimpleDraweeView_actualImageResource = 0;
  public static final int SimpleDraweeView_actualImageUri = 1;
  /**
   * Each remaining index is the hierarchy index plus one, which keeps the two sets in step:
   * backgroundImage is 1 + 1 = 2, matching its position here. This holds only while both arrays
   * keep the same shared order and exactly one extra leading entry.
   */
  public static final int SimpleDraweeView_backgroundImage = GenericDraweeHierarchy_backgroundImage + 1;
  public static final int SimpleDraweeView_fadeDuration = GenericDraweeHierarchy_fadeDuration + 1;
  public static final int SimpleDraweeView_failureImage = GenericDraweeHierarchy_failureImage + 1;
  public static final int SimpleDraweeView_failureImageScaleType = GenericDraweeHierarchy_failureImageScaleType + 1;
  public static final int SimpleDraweeView_overlayImage = GenericDraweeHierarchy_overlayImage + 1;
  public static final int SimpleDraweeView_placeholderImage = GenericDraweeHierarchy_placeholderImage + 1;
  public static final int SimpleDraweeView_placeholderImageScaleType = GenericDraweeHierarchy_placeholderImageScaleType + 1;
  public static final int SimpleDraweeView_pressedStateOverlayImage = GenericDraweeHierarchy_pressedStateOverlayImage + 1;
  public static final int SimpleDraweeView_progressBarAutoRotateInterval = GenericDraweeHierarchy_progressBarAutoRotateInterval + 1;
  public static final int SimpleDraweeView_progressBarImage = GenericDraweeHierarchy_progressBarImage + 1;
  public static final int SimpleDraweeView_progressBarImageScaleType = GenericDraweeHierarchy_progressBarImageScaleType + 1;
  public static final int SimpleDraweeView_retryImage = GenericDraweeHierarchy_retryImage + 1;
  public static final int SimpleDraweeView_retryImageScaleType = GenericDraweeHierarchy_retryImageScaleType + 1;
  /**
   * Example: roundAsCircle is 14 + 1 = 15, and position 15 in SimpleDraweeView is roundAsCircle.
   */
  public static final int SimpleDraweeView_roundAsCircle = GenericDraweeHierarchy_roundAsCircle + 1;
  public static final int SimpleDraweeView_roundBottomEnd = GenericDraweeHierarchy_roundBottomEnd + 1;
  public static final int SimpleDraweeView_roundBottomLeft = GenericDraweeHierarchy_roundBottomLeft + 1;
  public static final int SimpleDraweeView_roundBottomRight = GenericDraweeHierarchy_roundBottomRight + 1;
  public static final int SimpleDraweeView_roundBottomStart = GenericDraweeHierarchy_roundBottomStart + 1;
  public static final int SimpleDraweeView_roundTopEnd = GenericDraweeHierarchy_roundTopEnd + 1;
  public static final int SimpleDraweeView_roundTopLeft = GenericDraweeHierarchy_roundTopLeft + 1;
  public static final int SimpleDraweeView_roundTopRight = GenericDraweeHierarchy_roundTopRight + 1;
  public static final int SimpleDraweeView_roundTopStart = GenericDraweeHierarchy_roundTopStart + 1;
  public static final int SimpleDraweeView_roundWithOverlayColor = GenericDraweeHierarchy_roundWithOverlayColor + 1;
  public static final int SimpleDraweeView_roundedCornerRadius = GenericDraweeHierarchy_roundedCornerRadius + 1;
  public static final int SimpleDraweeView_roundingBorderColor = GenericDraweeHierarchy_roundingBorderColor + 1;
  public static final int SimpleDraweeView_roundingBorderPadding = GenericDraweeHierarchy_roundingBorderPadding + 1;
  public static final int SimpleDraweeView_roundingBorderWidth = GenericDraweeHierarchy_roundingBorderWidth + 1;
  /**
   * Resolves to 28 + 1 = 29, the last position of the thirty-entry array.
   */
  public static final int SimpleDraweeView_viewAspectRatio = GenericDraweeHierarchy_viewAspectRatio + 1;
}
