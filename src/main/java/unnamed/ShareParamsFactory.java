/*
 * Builds a t90.a share-parameter object in one static call from anchor geometry, a target point,
 * attribution and parameter maps, and a few options; callers can reach it as a plain static
 * through JvmStatic.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareParamsFactory {
  @NotNull
  public static final ShareParamsFactory INSTANCE = new ShareParamsFactory();

  @JvmStatic
  @NotNull public static t90.a createShareParams(
          @NotNull Map<String, ? extends Object> componentAttribution,
          @NotNull Map<String, ? extends Object> shortcutAttribution,
          @Nullable Map<String, ? extends Object> extraParams,
          @Nullable Map<String, ? extends Object> extraAttribution,
          @Nullable Rect anchorRect,
          @Nullable String source,
          @Nullable PointF targetScreenPoint,
          @Nullable Map<String, ? extends Object> defaultPlatforms,
          @Nullable Object extra,
          boolean gotoPreviewAfterSaveShortcut,
          @Nullable Uri aigcSaveImageUri) {
    t90.a bd = new t90.a();
    // Only the rectangle's width and height are copied and its position is dropped; a null
    // rectangle leaves h and i at their defaults.
    if (anchorRect != null) {
      bd.h = anchorRect.width();
      bd.i = anchorRect.height();
    }
    bd.j = source;
    // Likewise, a null point leaves k and l untouched.
    if (targetScreenPoint != null) {
      bd.k = targetScreenPoint.x;
      bd.l = targetScreenPoint.y;
    }
    bd.f = extra;
    bd.m = gotoPreviewAfterSaveShortcut;
    bd.g = aigcSaveImageUri;
    // The maps are stored by reference: the unchecked casts make no copy, so later changes the
    // caller makes to a map show through in the built object.
    bd.c = (Map<String, Object>) extraParams;
    bd.d = (Map<String, Object>) defaultPlatforms;
    bd.b = (Map<String, Object>) shortcutAttribution;
    bd.a = (Map<String, Object>) componentAttribution;
    bd.e = (Map<String, Object>) extraAttribution;
    return bd;
  }
}
