/*
 * Drives one video post through four network steps, each started by its own method: fetch an
 * upload token, upload the video file with it, upload a cover picture, then publish the show. The
 * methods do not call one another, so the caller chains them, starting each step from the callback
 * of the one before. The only state they share is the request, which uploadCover changes and
 * publish serializes. Every failure ends in callback.onError with the phase it happened in, and
 * each success has its own callback method.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.jsonmodels.ShowPublishPojo;
import com.quaronia.live.publish.exception.UploadException;
import com.quaronia.live.publish.video.api.UploadToken;
import com.quaronia.live.publish.video.bean.PublishVideoRequest;

import java.io.File;

/**
 * The network steps of one video post: the upload token, the file upload, the cover upload and
 * the "show/pub" call. Each step reports to callback; a failure names the phase it failed in.
 */
public class VideoUploader {

    /**
     * Must be set before any step runs: every step calls it without a null check.
     */
    public Callback callback;
    private final PublishVideoRequest request;

    public VideoUploader(PublishVideoRequest request) {
        this.request = request;
    }

    /**
     * Fetches the token from UploadRepository and turns it into the publish module's UploadToken
     * for onTokenReceived.
     */
    public void requestToken() {
        UploadRepository.getInstance().fetchQiniuTokenAsync().subscribe(result -> {
            com.quaronia.live.data.enumerable.UploadToken data = result.getData();
            // A reply without data or with an empty token counts as a failure of the token step,
            // even when the request itself succeeded.
            if (data == null || TextUtils.isEmpty(data.token)) {
                callback.onError(PublishPhase.GET_TOKEN_ERROR, new UploadException("upload token is empty"));
                return;
            }
            // Copies the reply's fields into a new token: name becomes the upload key and code
            // becomes statusCode.
            UploadToken token = new UploadToken();
            token.statusCode = result.code;
            token.name = data.name;
            token.token = data.token;
            token.serviceType = data.serviceType;
            callback.onTokenReceived(token);
        }, throwable -> callback.onError(PublishPhase.GET_TOKEN_ERROR, throwable));
    }

    /**
     * Uploads the request's video file under the token's key. Runs on the calling thread.
     */
    public void upload(UploadToken token) {
        // Exceptions thrown while building or starting the upload are reported the same way as an
        // upload that fails later.
        try {
            new Uploader2.Builder()
                    .setFile(new File(request.localUri.getPath()))
                    .setKey(token.name)
                    .setToken(token.token)
                    .setProgressListener(percent -> callback.onProgress(percent))
                    .setCallback(new Uploader2.UploadCallback() {
                        @Override
                        public void onSuccess(String key) {
                            // onUploaded receives the key Uploader2 reports on success, not a full
                            // address.
                            callback.onUploaded(key);
                        }

                        @Override
                        public void onError(Throwable error) {
                            callback.onError(PublishPhase.UPLOAD_ERROR, error);
                        }
                    })
                    .build()
                    .upload();
        } catch (Exception e) {
            // Wrapping the whole chain means a request without a local URI also ends up here, as
            // an upload error.
            callback.onError(PublishPhase.UPLOAD_ERROR, e);
        }
    }

    /**
     * Uploads the cover picture; its URL becomes the request's cover.
     */
    public void uploadCover(Uri coverLocalUri) {
        // The picture is sent directly, and parseUploadResponse turns the server's reply into the
        // picture URL.
        UploadRepository.getInstance().uploadPictureDirect(new File(coverLocalUri.getPath()))
                .map(UploadRepository::parseUploadResponse)
                .subscribe(url -> {
                    // Changes the shared request, so a publish started after onCoverUploaded sends
                    // the new cover.
                    request.cover = url;
                    callback.onCoverUploaded();
                }, throwable -> callback.onError(PublishPhase.UPLOAD_COVER_ERROR, throwable));
    }

    /**
     * Sends the request as JSON and reports the published show, or PUBLISH_ERROR.
     */
    public void publish() {
        ShowHttpClient.getInstance().publishShow(request.toJsonObject()).subscribe(result -> {
            ShowPublishPojo pojo = result.getData();
            // A reply with no show counts as a failed publish, even when the request succeeded.
            if (pojo == null || pojo.show == null) {
                callback.onError(PublishPhase.PUBLISH_ERROR, new UploadException("no show published"));
                return;
            }
            callback.onPublished(Show.valueOf(pojo.show));
        }, throwable -> callback.onError(PublishPhase.PUBLISH_ERROR, throwable));
    }

    /**
     * Each step calls exactly one of these on success, or onError with its own phase.
     */
    public interface Callback {
        void onProgress(double percent);

        void onTokenReceived(UploadToken token);

        void onPublished(Show show);

        void onUploaded(String url);

        void onCoverUploaded();

        void onError(PublishPhase phase, Throwable throwable);
    }
}
