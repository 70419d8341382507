/*
 * Static helpers that forward location events to a LocationListener. dispatchLocations delivers
 * each Location in a list, in index order, through onLocationChanged.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class LocationDispatcher {
    public static void notifyStatusChanged(LocationListener api, @NonNull String provider, int status,
            @Nullable Bundle extras) {
    }

    public static void notifyProviderEnabled(LocationListener api, @NonNull String provider) {
    }

    public static void notifyProviderDisabled(LocationListener api, @NonNull String provider) {
    }

    public static void notifyGpsStatus(LocationListener api, int event) {
    }

    /**
     * Each element must be a Location, or the cast throws ClassCastException. An empty list makes
     * no calls. Size is read once, so a list that shrinks during dispatch causes
     * IndexOutOfBoundsException.
     */
    public static void dispatchLocations(LocationListener api, @NonNull List locations) {
        int size = locations.size();
        for (int index = 0; index < size; ++index) {
            Location location = (Location) locations.get(index);
            api.onLocationChanged(location);
        }
    }
}
