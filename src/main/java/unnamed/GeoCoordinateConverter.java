/*
 * Shifts a latitude/longitude by an offset and returns it as an immutable LatLng. The offset comes
 * from two trigonometric series taken around 35°N, 105°E and is scaled by terms that depend on
 * latitude; points outside a fixed latitude/longitude rectangle skip the shift.
 */
package unnamed;

/**
 * Converts a GPS position (WGS-84, as photos record it) to the GCJ-02 coordinates the map and
 * tag services in China use. Positions outside China are returned unchanged.
 */
public final class GeoCoordinateConverter {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private GeoCoordinateConverter() {
    }

    public static final class LatLng {
        private final double latitude;
        private final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * Example: (35, 105) gives x = 0 and y = 0, so transformLat returns -100 and transformLon
     * returns 300. The scaling turns these into about -0.0009 and +0.0033, so the result is about
     * (34.9991, 105.0033).
     */
    public static LatLng convert(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return new LatLng(latitude, longitude);
        }
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        double dLon = transformLon(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic and sqrtMagic depend only on latitude, so the same series values give different
        // shifts at different latitudes; dLon also divides by cos(radLat).
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(latitude + dLat, longitude + dLon);
    }

    /**
     * This is a plain rectangle test on the raw input; for example, longitude 2.35 is below
     * 72.004, so that point comes back as given.
     */
    private static boolean isOutOfChina(double latitude, double longitude) {
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271;
    }

    private static double transformLat(double x, double y) {
        // Math.abs keeps the square root defined west of 105°E, where x is negative.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
