package unnamed;

import android.util.Pair;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.LocationCity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * The city at a point, from the server's nearby-city lookup: (city id, city name). Nothing is
 * emitted when the server knows no city there.
 */
public final class GeoCodeApi {

    private GeoCodeApi() {
    }

    public static Observable<Pair<String, String>> reverseGeocode(String latitude, String longitude) {
        return UserRepository.getInstance().getNearbyCity(longitude, latitude)
                .filter(new Predicate<HttpResult<LocationCity>>() {
                    @Override
                    public boolean test(HttpResult<LocationCity> result) {
                        return result.isSuccess() && result.getData() != null;
                    }
                })
                .map(new Function<HttpResult<LocationCity>, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(HttpResult<LocationCity> result) {
                        return new Pair<>(result.getData().cityId, result.getData().city);
                    }
                });
    }
}
