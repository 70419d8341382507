/*
 * Retrofit service with one POST call that fetches the income config, wrapped in HttpResult, as an
 * Observable; getInstance hands out one lazily built shared instance.
 */
package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.coin.data.IncomeConfig;

import retrofit2.http.POST;

public interface IncomeApi {
    @POST("income/incomeconfig")
    Observable<HttpResult<IncomeConfig>> fetchIncomeConfig();

    /**
     * The shared service, created through ServiceLocator on first use.
     */
    static IncomeApi getInstance() {
        return Holder.INSTANCE;
    }

    final class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call; class
         * initialization runs once, so every caller shares this service.
         */
        static final IncomeApi INSTANCE = ServiceLocator.getInstance().create(IncomeApi.class);
    }
}
