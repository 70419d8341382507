package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.quaronia.live.NiceApplication;

/**
 * Asks the system for the device's position, from the network and GPS providers that are on, and
 * hands each fix to its listener until stopped. Screens stop it after the first fix they use.
 */
public class LocationHelper {
    private static final String TAG = "LocationHelper";
    private static final long MIN_INTERVAL_MS = 2000L;

    /** Hears each fix, and why locating could not start. */
    public interface Callback {
        void onLocation(Location location);

        void onError(String msg);
    }

    /** Hears each fix only. */
    public interface OnLocationListener {
        void onLocation(Location location);
    }

    /** A fix as the camera screen keeps it. */
    public static class LocationInfo2 {
        public double latitude;
        public double longitude;
    }

    /** Hears each fix with a result code, 0 for a fix. */
    public interface LocationListener {
        void onLocationChanged(LocationInfo2 info, int code);
    }

    /** Hears the one fix that requestLocation asks for. */
    public interface ReadyCallback {
        void onReady(LocationInfo2 info);
    }

    private Context context;
    private Callback callback;
    private OnLocationListener onLocationListener;
    private LocationListener locationListener;
    private boolean once;
    private boolean started;

    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            dispatchLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts with start(Context, boolean), which names the context. */
    public LocationHelper(LocationListener listener) {
        this.locationListener = listener;
    }

    /** Starts listening from context; with once set it stops after the first fix. */
    public void start(Context context, boolean once) {
        if (this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        this.once = once;
        start();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.onLocationListener = listener;
    }

    /**
     * Starts listening on every enabled provider; a second call while started does nothing. Without
     * an enabled provider or the location permission the callback hears onError.
     */
    public void start() {
        if (started) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            dispatchError("no location service");
            return;
        }
        boolean requested = false;
        try {
            for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, MIN_INTERVAL_MS, 0f, systemListener, Looper.getMainLooper());
                    requested = true;
                }
            }
            if (!requested) {
                dispatchError("location providers disabled");
                return;
            }
            started = true;
        } catch (SecurityException | IllegalArgumentException e) {
            Logger.warn(TAG, "start failed: " + e);
            // A provider registered before the failure keeps sending fixes; stop() removes it.
            started = requested;
            dispatchError(e.getMessage());
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(systemListener);
        }
    }

    /** Stops and forgets the listeners; the helper can be started again with new ones. */
    public void release() {
        stop();
        callback = null;
        onLocationListener = null;
    }

    private void dispatchLocation(Location location) {
        if (location == null) {
            return;
        }
        if (callback != null) {
            callback.onLocation(location);
        }
        if (onLocationListener != null) {
            onLocationListener.onLocation(location);
        }
        if (locationListener != null) {
            LocationInfo2 info = new LocationInfo2();
            info.latitude = location.getLatitude();
            info.longitude = location.getLongitude();
            locationListener.onLocationChanged(info, 0);
        }
        if (once) {
            stop();
        }
    }

    private void dispatchError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** True when either the GPS or the network provider is on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens the system's location settings screen. */
    public static void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NiceApplication.getContext().startActivity(intent);
    }

    /** Asks for a single fix and hands it to the callback; the helper stops after it. */
    public static void requestLocation(Context context, final ReadyCallback callback) {
        LocationHelper helper = new LocationHelper(new LocationListener() {
            @Override
            public void onLocationChanged(LocationInfo2 info, int code) {
                callback.onReady(info);
            }
        });
        helper.start(context, true);
    }

    /** Distance in metres between two points. */
    public static float distanceBetween(Location from, Location to) {
        return from.distanceTo(to);
    }
}
