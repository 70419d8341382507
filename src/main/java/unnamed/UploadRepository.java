/*
 * Gathers network calls for push binding, settings, configuration, address lists and picture
 * uploads behind one lazily created instance. Two API proxies are built once in the constructor:
 * uploadApi on a client with two extra interceptors, and commonApi through the plain locator call.
 * Pictures are uploaded in two ways. Multipart posts send name, size, a salt and a signature
 * alongside the image. Token-based uploads fetch a token first and then drive Uploader2 inside an
 * Observable that emits the resulting URL or UploadItem. Address lists are fetched from the server
 * and cached, or read back from that cache.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleEmitter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.CommonAddress;
import com.quaronia.live.data.enumerable.LanConfigData;
import com.quaronia.live.data.enumerable.UploadItem;
import com.quaronia.live.data.enumerable.UploadToken;
import com.quaronia.live.helpers.utils.NiceSignUtils;
import com.quaronia.live.socket.data.SocketHostAdr;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRepository {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile UploadRepository instance;

    public final UploadApi uploadApi;

    public final CommonApi commonApi;

    public static UploadRepository getInstance() {
        // The outer check skips locking once the instance is set; the inner check, taken under the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (UploadRepository.class) {
                if (instance == null) {
                    instance = new UploadRepository();
                }
            }
        }

        return instance;
    }

    public UploadRepository() {
        // Only uploadApi is created with this client and its two interceptors; commonApi comes
        // from ServiceLocator.create without it.
        OkHttpClient client = HttpClientProvider.getInstance().getCachedBuilder()
                .addInterceptor(InterceptorFactory.create(AppContext.getContext()))
                .addInterceptor(new CommonParamsInterceptor())
                .build();
        this.uploadApi = ServiceLocator.getInstance().createWithClient(client, UploadApi.class);
        this.commonApi = ServiceLocator.getInstance().create(CommonApi.class);
    }

    public void bindJiguangPush(String value) {
        // Null or empty input returns at once and sends nothing.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // The value must be a JSON object string: the platform field is added to it and the
            // result is posted as a JSON body, while malformed JSON is only printed.
            JSONObject data = new JSONObject(value);
            data.put("android_push_platform", "jiguang");
            RequestBody bindBody = RequestBody.create(MediaType.parse("application/json"), data.toString());
            // The request is fired here without the result being observed.
            commonApi.bindJiguangPush(bindBody).compose(RxTransformers.observableTransformer()).subscribe();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void bindPushPlatform(String platform, String deviceToken) {
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        try {
            // deviceToken must hold a JSON object string, since it is parsed and extended with the
            // given platform name before bindPush is called.
            JSONObject data = new JSONObject(deviceToken);
            data.put("android_push_platform", platform);
            RequestBody fromBody = RequestBody.create(MediaType.parse("application/json"), data.toString());
            commonApi.bindPush(fromBody).compose(RxTransformers.observableTransformer()).subscribe();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Observable<HttpResult<EmptyData>> unbindPush(String bodyStr) {
        // Unlike the bind methods, this hands the Observable back, so the caller decides when to
        // subscribe and handles the result.
        return commonApi.unbindPush(bodyStr).compose(RxTransformers.observableTransformer());
    }

    public Observable<HttpResult<EmptyData>> updateSetting(String key, String value) {
        return commonApi.updateSetting(key, value).compose(RxTransformers.observableTransformer());
    }

    public Observable<String> uploadPicture(File pictureFile) {
        // The signature covers a JSON of name and size, for example
        // {"name":"a.jpg","size":"2048"}, signed with the device id and a fresh salt; the same
        // four values also go out as form parts.
        Map<String, RequestBody> params = new HashMap<>(4);
        JSONObject object = new JSONObject();
        String name = pictureFile.getName();
        int size = 0;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(pictureFile);
            // The stream's available() count is used as the size; if opening fails, size stays 0,
            // the JSON stays empty ("{}") and the request is still built and signed.
            size = inputStream.available();
            object.put("name", name);
            object.put("size", String.valueOf(size));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is opened only to read the size and is closed here on every path; OkHttp
            // reads the file separately when the body is written.
            IoUtils.closeQuietly(inputStream);
        }
        String salt = AppInstalledChecker.generateSalt();
        // The salt is generated once and the same value is both signed and sent, so the two must
        // not be generated separately.
        String sign = NiceSignUtils.signCode(object.toString(), PrivacyManager.getDeviceId(), salt);

        params.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), name));
        params.put("salt", RequestBody.create(MediaType.parse("multipart/form-data"), salt));
        params.put("sign", RequestBody.create(MediaType.parse("multipart/form-data"), sign));
        params.put("size", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(size)));

        File file = pictureFile;
        // The part's field name and file name are both "pic" and its type is image/jpeg, whatever
        // the file's real name or format.
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "pic", "pic",
                RequestBody.create(MediaType.parse("image/jpeg"), file));

        return uploadApi.uploadAvatar(params, part);
    }


    /**
     * Builds the same signed multipart request as uploadPicture but posts it through
     * uploadApi.uploadPicture, returning the raw response string.
     */
    public Observable<String> uploadPictureDirect(File pictureFile) {
        Map<String, RequestBody> params = new HashMap<>(4);
        JSONObject object = new JSONObject();
        String name = pictureFile.getName();
        int size = 0;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(pictureFile);
            size = inputStream.available();
            object.put("name", name);
            object.put("size", String.valueOf(size));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        String salt = AppInstalledChecker.generateSalt();
        String sign = NiceSignUtils.signCode(object.toString(), PrivacyManager.getDeviceId(), salt);

        params.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), name));
        params.put("salt", RequestBody.create(MediaType.parse("multipart/form-data"), salt));
        params.put("sign", RequestBody.create(MediaType.parse("multipart/form-data"), sign));
        params.put("size", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(size)));

        File file = pictureFile;
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "pic", "pic",
                RequestBody.create(MediaType.parse("image/jpeg"), file));

        return uploadApi.uploadPicture(params, part);
    }

    public Single<List<String>> uploadPictureFiles(List<File> pictures) {
        List<Observable<String>> uploadObservables = new ArrayList<>();
        for (File item : pictures) {
            Observable<String> uploadObservable = uploadPictureDirect(item);
            uploadObservables.add(uploadObservable);
        }

        // All request Observables are built first. concatMap then subscribes to them one after
        // another, so uploads run in sequence and results keep the input order. Each raw response
        // is reduced to its data field, any failure fails the whole Single, and an empty input
        // yields an empty list.
        return Observable.fromIterable(uploadObservables)
                .subscribeOn(Schedulers.io())
                .concatMap(sl -> sl.map(s -> parseUploadResponse(s)))
                .toList()
                .compose(RxTransformers.singleTransformer());
    }

    private ObservableSource<String> createFileUpload(File pictureFile, Uploader2.ProgressListener listener, HttpResult<UploadToken> tokenRes) throws Exception {
        // Takes the token out of the response and hands it to buildFileUpload inside the flatMap.
        UploadToken token = tokenRes.getData();
        return buildFileUpload(pictureFile, token, listener);
    }

    /**
     * The builder is configured right away, but nothing uploads until the Observable is
     * subscribed; each subscription runs executeUpload, and with it a new upload, on this same
     * builder.
     */
    public final Observable<String> buildFileUpload(@NonNull File pictureFile, @NonNull UploadToken token, @Nullable Uploader2.ProgressListener listener) {
        Uploader2.Builder builder = new Uploader2.Builder()
            .setFile(pictureFile)
            .setKey(token.getName())
            .setToken(token.getToken())
            .setProgressListener(new Uploader2.ProgressListener() {
                @Override
                public void onProgress(double progress) {
                    if (listener != null) {
                        listener.onProgress(progress);
                    }
                }
            });

        return Observable.create(emitter -> executeUpload(builder, emitter));
    }

    private void executeUpload(Uploader2.Builder builder, ObservableEmitter emitter) throws Exception {
        // Bridges Uploader2 to Rx: success emits the URL once and completes, and failure ends the
        // stream with the error.
        builder.setCallback( new Uploader2.UploadCallback() {
                    @Override
                    public void onSuccess(@NonNull String url) {
                        emitter.onNext(url);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable err) {
                        emitter.onError(err);
                    }
                })
                .build()
                .upload();
    }

    public Observable<String> uploadPictureWithProgress(@NonNull File pictureFile, Uploader2.ProgressListener listener) {
        // The token request is subscribed on the io scheduler, and once it answers, flatMap starts
        // the upload with that token.
        return fetchQiniuToken()
                .subscribeOn(Schedulers.io())
                .flatMap( (res) -> createFileUpload(pictureFile, listener, res) );
    }

    /**
     * Uploads each path in turn through uploadPictureItem with no progress listener, so every
     * picture fetches its own token; results match the input order, and any failure fails the
     * Single.
     */
    public Single<List<UploadItem>> uploadPictures(@NonNull List<String> pictures) {
        List<Observable<UploadItem>> uploadObservables = new ArrayList<>();
        for (String item : pictures) {
            Observable<UploadItem> uploadObservable = uploadPictureItem(item, null);
            uploadObservables.add(uploadObservable);
        }

        return Observable.fromIterable(uploadObservables)
                .subscribeOn(Schedulers.io())
                .concatMap(sl -> sl)
                .toList()
                .compose(RxTransformers.singleTransformer());
    }

    /**
     * Fetches a token per call, then uploads the file at picturePath and emits an UploadItem
     * pairing that path with the returned URL.
     */
    public Observable<UploadItem> uploadPictureItem(@NonNull String picturePath, @Nullable Uploader2.ProgressListener listener) {
        return fetchQiniuTokenAsync()
                .subscribeOn(Schedulers.io())
                .flatMap((res) -> createItemUpload(picturePath, listener, res) );
    }

    private ObservableSource<UploadItem> createItemUpload(String picturePath, Uploader2.ProgressListener listener, HttpResult<UploadToken> tokenRes) throws Exception {
        UploadToken token = tokenRes.getData();
        return buildItemUpload(picturePath, token, listener);
    }

    public Observable<HttpResult<UploadToken>> fetchQiniuToken() {
        // Returned without the shared transformer, unlike fetchLanConfig and fetchSocketHost; the
        // upload chains above add subscribeOn(io) themselves.
        return commonApi.getUploadToken("qiniu");
    }

    public Observable<HttpResult<UploadToken>> fetchQiniuTokenAsync() {
        return commonApi.getUploadTokenAsync("qiniu");
    }

    public Observable<HttpResult<LanConfigData>> fetchLanConfig() {
        return commonApi.getLanConfig().compose(RxTransformers.observableTransformer());
    }

    public Observable<HttpResult<SocketHostAdr>> fetchSocketHost() {
        return commonApi.getSocketHost().compose(RxTransformers.observableTransformer());
    }

    public final Observable<UploadItem> buildItemUpload(@NonNull String picturePath, UploadToken token, @Nullable Uploader2.ProgressListener listener) {
        Uploader2.Builder builder = new Uploader2.Builder()
                .setFilePath(picturePath)
                .setKey(token.getName())
                .setToken(token.getToken())
                .setProgressListener(new Uploader2.ProgressListener() {
                    @Override
                    public void onProgress(double progress) {
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }
                });

        return Observable.create( emitter -> executeUploadItem(builder, picturePath, emitter));
    }


    private void executeUploadItem(Uploader2.Builder builder, String filePath, ObservableEmitter emitter) throws Exception {
        builder.setCallback(
                    new Uploader2.UploadCallback() {
                        @Override
                        public void onSuccess(@NonNull String url) {
                            // Keeps the local path next to its URL, so each result can be matched
                            // to the picture it came from.
                            UploadItem item = new UploadItem(filePath, url);
                            emitter.onNext(item);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(@NonNull Throwable err) {
                            emitter.onError(err);
                        }
                    })
                .build()
                .upload();
    }

    public Observable<ArrayList<CommonAddress.Province>> getAddressList(@NonNull String version) {
        // Requests the list for the given version on the io scheduler; parseCommonAddress turns
        // the response into provinces and updates the cache on the way.
        return commonApi.getCommonAddress(version)
                        .subscribeOn(Schedulers.io())
                        .<ArrayList<CommonAddress.Province>>map(res -> parseCommonAddress(res))
                        .compose(RxTransformers.observableTransformer());
    }

    /**
     * Returns the provinces only for a successful response with a non-empty list, otherwise an
     * empty list. The stored version is updated only when JsonCache.saveCommonAddress reports
     * success, so a failed cache write keeps the old version.
     */
    public static ArrayList parseCommonAddress(HttpResult<CommonAddress> res) throws Exception {
        ArrayList list = new ArrayList();
        if (res.isSuccess() && res.getData() != null
                && res.getData().data != null
                && res.getData().data.size() > 0) {
            List<CommonAddress.Province> data = res.getData().data;
            if (data != null && data.size() > 0 && JsonCache.saveCommonAddress(res.getData())) {
                PreferenceUtils.putString("user_common_address_version", res.getData().version);
            }
            list.addAll(data);
        }

        return list;
    }

    public Single<ArrayList<CommonAddress.Province>> loadCommonAddressList() {
        return Single.<ArrayList<CommonAddress.Province>>create(emitter -> loadCommonAddress(emitter)).compose(RxTransformers.singleTransformer());
    }

    /**
     * Reads the cached JSON and parses it with LoganSquare; a missing, unparsable or empty cache
     * emits an empty list instead of an error.
     */
    public static void loadCommonAddress(SingleEmitter emitter) throws Exception {
        ArrayList addresses = new ArrayList();
        String jsonCache = JsonCache.readJsonCache("common_address");
        if (!TextUtils.isEmpty(jsonCache)) {
            CommonAddress data = null;
            try {
                data = LoganSquare.parse(jsonCache, CommonAddress.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (data != null && data.data != null && data.data.size() > 0) {
                addresses.addAll(data.data);
            }
        }

        if (addresses.isEmpty()) {
            // With nothing usable cached, the stored version is reset to empty so that it matches
            // the empty result.
            PreferenceUtils.putString("user_common_address_version", "");
        }

        emitter.onSuccess(addresses);
    }

    /**
     * Logs the raw response and returns its data field as a string, or an empty string if the
     * field is absent; a non-JSON response throws JSONException, which fails the map step in
     * uploadPictureFiles.
     */
    public static String parseUploadResponse(String response) throws Exception {
        Logger.log("uploadPic", response);
        JSONObject jsonObject = new JSONObject(response);
        return jsonObject.optString("data");
    }
}
