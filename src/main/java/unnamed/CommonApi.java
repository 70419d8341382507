package unnamed;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.CommonAddress;
import com.quaronia.live.data.enumerable.LanConfigData;
import com.quaronia.live.data.enumerable.UploadToken;
import com.quaronia.live.socket.data.SocketHostAdr;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * App-wide requests relative to the Retrofit base URL: push registration, user settings, upload
 * credentials, language and socket configuration and the address list.
 */
public interface CommonApi {
    /**
     * 绑定极光推送
     */
    @POST("push/bindJiguang")
    Observable<HttpResult<EmptyData>> bindJiguangPush(@Body RequestBody body);

    /**
     * 绑定厂商推送
     */
    @POST("push/bind")
    Observable<HttpResult<EmptyData>> bindPush(@Body RequestBody body);

    @FormUrlEncoded
    @POST("push/unbind")
    Observable<HttpResult<EmptyData>> unbindPush(@Field("data") String body);

    @FormUrlEncoded
    @POST("user/updateSetting")
    Observable<HttpResult<EmptyData>> updateSetting(@Field("key") String key, @Field("value") String value);

    @FormUrlEncoded
    @POST("common/getUploadToken")
    Observable<HttpResult<UploadToken>> getUploadToken(@Field("type") String type);

    /**
     * The same request as getUploadToken, for callers that are already off the main thread.
     */
    @FormUrlEncoded
    @POST("common/getUploadToken")
    Observable<HttpResult<UploadToken>> getUploadTokenAsync(@Field("type") String type);

    @POST("common/lanConfig")
    Observable<HttpResult<LanConfigData>> getLanConfig();

    @POST("common/socketHost")
    Observable<HttpResult<SocketHostAdr>> getSocketHost();

    @FormUrlEncoded
    @POST("common/address")
    Observable<HttpResult<CommonAddress>> getCommonAddress(@Field("version") String version);
}
