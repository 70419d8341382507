/*
 * Turns each account call into a Service request and returns an Observable that the caller
 * subscribes to. Form parameters pass straight through, a list of ids is joined first, and JSON
 * objects become request bodies through jsonBody. Each sign-in call runs its result through
 * storeLogin with doOnNext, ahead of the ioToMain transformer, so a successful login is stored
 * before any subscriber sees it. getInstance creates the shared client lazily, and the constructor
 * fetches the Service once from ServiceLocator; wechatLogin alone skips the transformer and
 * returns the raw body text.
 */
package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.CancellationAlertInfo;
import com.quaronia.live.data.enumerable.CancellationResultInfo;
import com.quaronia.live.data.enumerable.ChangePhoneStep2Data;
import com.quaronia.live.data.enumerable.LoginData;
import com.quaronia.live.data.enumerable.VerifyCertify;
import com.quaronia.live.data.enumerable.VerifyCodeData;
import com.quaronia.live.settings.data.model.AppUpdateData;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Account requests: login, verify codes, phone binding, password reset, cancellation and the app
 * update check. getInstance, getApi and getService hand out the same shared client; service hands
 * out the show service. Each method builds the parameters for one Service endpoint; JSON objects go
 * into the request body with AppContext.MEDIA_TYPE_JSON.
 */
public class ApiClient {
    /**
     * Written only inside getInstance's lock; volatile lets a thread that reads it outside the
     * lock see the write made inside it.
     */
    public static volatile ApiClient instance;
    /**
     * Set once in the constructor. Every request method of this client goes through this one
     * lookup.
     */
    public final Service service;

    /**
     * Retrofit endpoints behind ApiClient, relative to the Retrofit base URL. account/bindsend,
     * account/forgetsend, account/sendChangeMobileCode, account/changeMobile, account/verifyOldMobile,
     * account/changeMobileStep1, account/checkVerifyCode, account/resetPassword, account/bindMobile and account/login are the
     * paths the tree's other clients use for the same calls; every other path is built from the
     * method name.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("verify/getCertifyId")
        Observable<HttpResult<VerifyCertify>> getCertifyId(@Field("meta_info") String metaInfos);

        @FormUrlEncoded
        @POST("verify/login")
        Observable<HttpResult<LoginData>> login(@Field("certify_id") String certifyId);

        /**
         * Takes the same mobile and country pair as the other send calls, plus mobile_token; a
         * null token is simply left out of the form.
         */
        @FormUrlEncoded
        @POST("account/sendChangeMobileCode")
        Observable<HttpResult<EmptyData>> sendBindCode(@Field("mobile") String mobile, @Field("country") String country,
                                                       @Field("mobile_token") String mobileToken);

        @FormUrlEncoded
        @POST("account/changeMobile")
        Observable<HttpResult<EmptyData>> bindNewPhone(@Field("mobile") String mobile, @Field("country") String country,
                                                       @Field("code") String code, @Field("mobile_token") String mobileToken);

        /**
         * Has no parameters at all, so nothing goes in the request body.
         */
        @POST("account/changeMobileStep1")
        Observable<HttpResult<EmptyData>> sendChangePhoneCode();

        @FormUrlEncoded
        @POST("account/verifyOldMobile")
        Observable<HttpResult<ChangePhoneStep2Data>> verifyChangePhone(@Field("code") String code);

        @FormUrlEncoded
        @POST("account/sendSmsCode")
        Observable<HttpResult<EmptyData>> sendSmsCode(@Field("mobile") String mobile, @Field("country") String country);

        @FormUrlEncoded
        @POST("account/checkVerifyCode")
        Observable<HttpResult<VerifyCodeData>> checkVerifyCode(@Field("mobile") String mobile, @Field("country") String country,
                                                               @Field("code") String code);

        /**
         * The new password is sent under the field name newp, not password.
         */
        @FormUrlEncoded
        @POST("account/resetPassword")
        Observable<HttpResult<EmptyData>> resetPassword(@Field("token") String token, @Field("newp") String password);

        @FormUrlEncoded
        @POST("account/unregister")
        Observable<HttpResult<EmptyData>> unregister(@Field("uid") String uid);

        @POST("account/getCancellationAlertInfo")
        Observable<HttpResult<CancellationAlertInfo>> getCancellationAlertInfo();

        /**
         * reason_ids travels as one string; ApiClient.requestCancellation builds it from a list.
         */
        @FormUrlEncoded
        @POST("account/requestCancellation")
        Observable<HttpResult<CancellationResultInfo>> requestCancellation(@Field("reason_ids") String reasonIds,
                                                                           @Field("other_reason") String otherReason,
                                                                           @Field("game_coin") String gameCoin);

        @FormUrlEncoded
        @POST("account/bindsend")
        Observable<HttpResult<EmptyData>> sendVerifyCode(@Field("mobile") String mobile, @Field("country") String country);

        @FormUrlEncoded
        @POST("account/bindMobile")
        Observable<HttpResult<EmptyData>> bindPhone(@Field("mobile") String mobile, @Field("country") String country,
                                                    @Field("mobile_token") String token);

        @FormUrlEncoded
        @POST("account/forgetsend")
        Observable<HttpResult<EmptyData>> sendResetPasswordCode(@Field("mobile") String mobile, @Field("country") String country);

        @FormUrlEncoded
        @POST("account/verifyResetPasswordCode")
        Observable<HttpResult<VerifyCodeData>> verifyResetPasswordCode(@Field("mobile") String mobile, @Field("country") String country,
                                                                       @Field("code") String code);

        @POST("account/loginByPassword")
        Observable<HttpResult<LoginData>> loginByPassword(@Body RequestBody body);

        @FormUrlEncoded
        @POST("account/sendLoginCode")
        Observable<HttpResult<EmptyData>> sendLoginCode(@Field("mobile") String mobile, @Field("country") String country);

        @FormUrlEncoded
        @POST("account/verifyLoginCode")
        Observable<HttpResult<VerifyCodeData>> verifyLoginCode(@Field("mobile") String mobile, @Field("country") String country,
                                                               @Field("code") String code);

        /**
         * loginByThirdParty posts to account/login, not to a path named after the method.
         */
        @POST("account/login")
        Observable<HttpResult<LoginData>> loginByThirdParty(@Body RequestBody body);

        @POST("account/loginByMobileToken")
        Observable<HttpResult<LoginData>> loginByMobileToken(@Body RequestBody body);

        @POST("account/oneClickLogin")
        Observable<HttpResult<LoginData>> oneClickLogin(@Body RequestBody body);

        @FormUrlEncoded
        @POST("account/loginByToken")
        Observable<HttpResult<LoginData>> loginByToken(@Field("token") String token);

        @FormUrlEncoded
        @POST("account/logout")
        Observable<HttpResult<EmptyData>> logout(@Field("uid") String uid);

        /**
         * Declared as a raw ResponseBody rather than an HttpResult, so no success code is checked
         * on it; the client method turns it into text.
         */
        @FormUrlEncoded
        @POST("account/wechatLogin")
        Observable<ResponseBody> wechatLogin(@Field("code") String code);

        @FormUrlEncoded
        @POST("common/getAppUpdate")
        Observable<HttpResult<AppUpdateData>> getAppUpdate(@Field("version") String version);
    }

    /**
     * Double-checked creation: the outer check skips the lock once the client exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /** The shared client, as getInstance. */
    public static ApiClient getApi() {
        return getInstance();
    }

    /** The shared client, as getInstance. */
    public static ApiClient getService() {
        return getInstance();
    }

    /** The show service, shared through ServiceLocator. */
    public static ShowApiService service() {
        // Looked up on every call and not cached here, unlike the account Service, which is held
        // in a field.
        return ServiceLocator.getInstance().getService(ShowApiService.class);
    }

    public ApiClient() {
        // A client made directly with new looks up its Service the same way the shared one does.
        this.service = ServiceLocator.getInstance().getService(Service.class);
    }

    /**
     * A sign-in answer: the user and token are stored (LoginManager.handleLoginData, on the io
     * thread) before the caller routes on.
     */
    public static void storeLogin(HttpResult<LoginData> result) {
        // Failures and null data pass through untouched, and the result still reaches the caller
        // either way, because doOnNext never drops an item.
        if (result.isSuccess() && result.getData() != null) {
            LoginManager.handleLoginData(result.getData());
        }
    }

    public static RequestBody jsonBody(JSONObject json) {
        // Serialises the whole object with JSONObject.toString, so the body is compact JSON; an
        // object holding a=1 and b=2 becomes {"a":1,"b":2}.
        return RequestBody.create(AppContext.MEDIA_TYPE_JSON, json.toString());
    }

    public Observable<HttpResult<VerifyCertify>> getCertifyId(String metaInfos) {
        return this.service.getCertifyId(metaInfos).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<LoginData>> login(String certifyId) {
        // storeLogin sits before compose, so the login is saved upstream of the scheduler switch
        // and before the subscriber's onNext runs.
        return this.service.login(certifyId).doOnNext(ApiClient::storeLogin).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> sendBindCode(String mobile, String country, String mobileToken) {
        return this.service.sendBindCode(mobile, country, mobileToken).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> bindNewPhone(String mobile, String country, String code, String mobileToken) {
        return this.service.bindNewPhone(mobile, country, code, mobileToken).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> sendChangePhoneCode() {
        return this.service.sendChangePhoneCode().compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<ChangePhoneStep2Data>> verifyChangePhone(String code) {
        return this.service.verifyChangePhone(code).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> sendSmsCode(String mobile, String country) {
        return this.service.sendSmsCode(mobile, country).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<VerifyCodeData>> checkVerifyCode(String mobile, String country, String code) {
        return this.service.checkVerifyCode(mobile, country, code).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> resetPassword(String token, String password) {
        return this.service.resetPassword(token, password).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> unregister(String uid) {
        return this.service.unregister(uid).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<CancellationAlertInfo>> getCancellationAlertInfo() {
        return this.service.getCancellationAlertInfo().compose(RxSchedulers.ioToMain());
    }

    /**
     * The chosen reason ids are sent joined by commas.
     */
    public Observable<HttpResult<CancellationResultInfo>> requestCancellation(List<Long> reasonIds, String otherReason, String gameCoin) {
        // Example: ids [3, 7, 12] give "3,7,12"; an empty list gives an empty string, and that
        // empty field is still sent.
        StringBuilder ids = new StringBuilder();
        for (Long id : reasonIds) {
            // A comma goes before every id except the first, so the string has no trailing
            // separator.
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id);
        }
        return this.service.requestCancellation(ids.toString(), otherReason, gameCoin).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> sendVerifyCode(String mobile, String country) {
        return this.service.sendVerifyCode(mobile, country).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> bindPhone(String mobile, String country, String token) {
        return this.service.bindPhone(mobile, country, token).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> sendResetPasswordCode(String mobile, String country) {
        return this.service.sendResetPasswordCode(mobile, country).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<VerifyCodeData>> verifyResetPasswordCode(String mobile, String country, String code) {
        return this.service.verifyResetPasswordCode(mobile, country, code).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<LoginData>> loginByPassword(JSONObject params) {
        // The JSON object becomes a body at call time, so later changes to params do not reach
        // this request.
        return this.service.loginByPassword(jsonBody(params)).doOnNext(ApiClient::storeLogin).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> sendLoginCode(String mobile, String country) {
        return this.service.sendLoginCode(mobile, country).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<VerifyCodeData>> verifyLoginCode(String mobile, String country, String code) {
        return this.service.verifyLoginCode(mobile, country, code).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<LoginData>> loginByThirdParty(JSONObject params) {
        return this.service.loginByThirdParty(jsonBody(params)).doOnNext(ApiClient::storeLogin).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<LoginData>> loginByMobileToken(JSONObject params) {
        return this.service.loginByMobileToken(jsonBody(params)).doOnNext(ApiClient::storeLogin).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<LoginData>> oneClickLogin(JSONObject params) {
        return this.service.oneClickLogin(jsonBody(params)).doOnNext(ApiClient::storeLogin).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<LoginData>> loginByToken(String token) {
        // The token goes out as a form field, unlike the JSON-bodied logins, but the result is
        // stored the same way.
        return this.service.loginByToken(token).doOnNext(ApiClient::storeLogin).compose(RxSchedulers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> logout(String uid) {
        // Only sends the request; nothing is cleared locally here, whereas the login calls store
        // their result.
        return this.service.logout(uid).compose(RxSchedulers.ioToMain());
    }

    /**
     * The raw response body as a string; the caller reads token and openid from it.
     */
    public Observable<String> wechatLogin(String code) {
        // No ioToMain here, so the request and string() run on whatever scheduler the caller
        // subscribes with. string() reads the whole body into memory, and an IOException while
        // reading reaches onError.
        return this.service.wechatLogin(code).map(ResponseBody::string);
    }

    public Observable<HttpResult<AppUpdateData>> getAppUpdate(String version) {
        return this.service.getAppUpdate(version).compose(RxSchedulers.ioToMain());
    }
}
