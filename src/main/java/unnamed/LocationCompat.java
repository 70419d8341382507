/*
 * Forwards a single current-location request to LocationManager.getCurrentLocation, an API level
 * 30 platform method. The result goes to the consumer on the given executor, and the cancellation
 * signal can stop the request.
 */
package unnamed;

import android.location.LocationManager;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class LocationCompat {
    public static void getCurrentLocation( LocationManager manager, String provider,
            CancellationSignal cancellationSignal, Executor executor, Consumer consumer) {
      manager.getCurrentLocation(provider, cancellationSignal, executor, consumer);
    }
}
