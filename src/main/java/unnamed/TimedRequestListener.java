/*
 * Image-pipeline listener that copies request details into a RequestPerfState, stamping start time
 * from the clock on start and end time on success, failure or cancellation.
 */
package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;

@Nullsafe
public class TimedRequestListener extends BaseTracker {

  public final TimeSource clock;
  public final RequestPerfState reporter;

  public TimedRequestListener(TimeSource clock, RequestPerfState reporter) {
    this.clock = clock;
    this.reporter = reporter;
  }

  @Override
  public void onRequestStart(
      ImageRequest request,
      Object callerContext,
      String requestId,
      boolean isPrefetch) {
    // Every callback writes to the same reporter fields, so a second start overwrites the values
    // recorded for the first request.
    reporter.setRequestStartTime(clock.now());
    reporter.setImageRequest(request);
    reporter.setCallerContext(callerContext);
    reporter.setRequestId(requestId);
    reporter.setPrefetch(isPrefetch);
  }

  @Override
  public void onRequestSuccess(
      ImageRequest imageRequest,
      String id,
      boolean cancellationImage) {
    reporter.setRequestEndTime(clock.now());
    reporter.setImageRequest(imageRequest);
    reporter.setRequestId(id);
    reporter.setPrefetch(cancellationImage);
  }

  @Override
  public void onRequestFailure(
      ImageRequest imageRequest,
      String id,
      Throwable throwable,
      boolean isPrefetch) {
    // The throwable is not recorded; failure updates the same fields as success.
    reporter.setRequestEndTime(clock.now());
    reporter.setImageRequest(imageRequest);
    reporter.setRequestId(id);
    reporter.setPrefetch(isPrefetch);
  }

  @Override
  public void onRequestCancellation(String id) {
    // Only an id arrives here, so the request, caller context and prefetch flag keep the values
    // set at start.
    reporter.setRequestEndTime(clock.now());
    reporter.setRequestId(id);
  }
}
