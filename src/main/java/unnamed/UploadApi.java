/*
 * Declares two Retrofit multipart POST endpoints, one for a picture and one for an avatar. Each
 * sends a map of text parts plus one file part and emits the response body as a String.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadApi {
    @Multipart
    @POST("upload/pic")
    Observable<String> uploadPicture(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("user/uploadavatar")
    Observable<String> uploadAvatar(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file);
}
