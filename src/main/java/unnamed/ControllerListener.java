package unnamed;

import android.graphics.drawable.Animatable;

import javax.annotation.Nullable;

/** Listener for events from a controller. */
public interface ControllerListener<INFO> {

  /** Called after a controller submitted a new request for an image. */
  void onSubmit(String id, Object callerContext);

  /** Called after a controller has successfully created an image. */
  void onFinalImageSet(String id, @Nullable INFO imageInfo, @Nullable Animatable animatable);

  /** Called to report intermediate progress. */
  void onIntermediateImageSet(String id, @Nullable INFO imageInfo);

  /** Called to report err. */
  void onIntermediateImageFailed(String id, Throwable throwable);

  /** Called if the request submitted to the data source fails. */
  void onFailure(String id, Throwable throwable);

  /** Called when controller is released. */
  void onRelease(String id);
}
