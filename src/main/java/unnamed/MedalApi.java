/*
 * Retrofit interface for medal endpoints, each a form-encoded POST returning an RxJava Observable.
 * The list and detail calls are typed as HttpResult wrappers, while useMedal is typed as a plain
 * String.
 */
package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.MedalPavilionData;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MedalApi
{
    @NotNull
    @FormUrlEncoded
    @POST("medal/useMedal")
    Observable<String> useMedal(@Field("medal_id") @NotNull String medalId);

    @NotNull
    @FormUrlEncoded
    @POST("medal/medalList")
    Observable<HttpResult<MedalPavilionData>> getMedalList(@Field("classify") @NotNull String classify);

    @NotNull
    @FormUrlEncoded
    @POST("medal/userMedalList")
    Observable<HttpResult<MedalPavilionData>> getUserMedalList(@Field("uid") @NotNull String uid);

    @NotNull
    @FormUrlEncoded
    @POST("medal/medalDetail")
    Observable<HttpResult<MedalItemInfoData>> getMedalDetail(@Field("uid") @NotNull String uid, @Field("medal_id") @NotNull String medalId);

}
