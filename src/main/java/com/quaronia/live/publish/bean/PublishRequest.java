/*
 * Holds one image post and drives it from local files to a published show. A request is built from
 * edited album images by createWithId, or restored from a database row by fromCursor, and
 * toContentValues writes that row under the same column keys. startUpload uploads the images on an
 * IO thread and then posts the show. The result of the post comes back through publishListener,
 * which the constructor attaches to the uploader. Phase changes during upload and publish go
 * through updatePhase, which also derives the coarse PublishState and notifies the listener.
 */
package com.quaronia.live.publish.bean;

import android.content.ContentValues;
import unnamed.HttpClient;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.TopicInfo;
import com.quaronia.common.network.info.ImagePublishLogInfo;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.editor.bean.CameraFilterState;
import com.quaronia.live.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.publish.exception.UploadException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.ApiRequest;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.LogSender;
import unnamed.NetworkUtils;
import unnamed.PublishCallback;
import unnamed.PublishImage;
import unnamed.PublishPhase;
import unnamed.PublishItem;
import unnamed.PublishUploader;
import unnamed.ShareChannel;
import unnamed.ShareTagBuilder;
import unnamed.TextLengthUtils;

public class PublishRequest extends PublishItem {

    public String content = "";
    public double latitude = 0.0D;
    public double longitude = 0.0D;
    public String channel = "";
    /**
     * -1 marks no gid; toContentValues writes the gid column only when the value is above -1, so 0
     * is written but the default is not.
     */
    public long gid = -1L;
    /**
     * Keyed by each image's local URI string in album order. updatePhase uses this key order to
     * match local images to the published show's images. A repeated URI keeps its first position
     * but holds the later image.
     */
    public LinkedHashMap<String, PublishImage> imageInfos = new LinkedHashMap<String, PublishImage>();
    /**
     * Joined with ';' when saved and split on ';' when restored, so a target that contains ';'
     * comes back as several targets.
     */
    public List<String> shareTargets = new ArrayList<>();
    public Uri imageUri;

    public int publishFrom = 0;
    /**
     * Set when any source image used a target paster; read only by the analytics event after a
     * successful publish.
     */
    public boolean usedTargetPaster;
    /**
     * Set when any source image was smart; only reported alongside usedTargetPaster in that
     * analytics event.
     */
    public boolean isSmart;
    /**
     * Grows by 1/imageInfos.size() for each finished upload and is reset to 0 by startUpload.
     */
    public float progress = 0.0F;
    /**
     * Assigned only in updatePhase, from phaseToState(phase); fromCursor restores phase but leaves
     * this at IDLE.
     */
    public PublishState state = PublishState.IDLE;
    /**
     * Told of every updatePhase call and of each share target after success; it may be null, and
     * every use checks for that.
     */
    public Listener listener;
    PublishUploader uploader;

    /**
     * Gives each request a fresh random id, which createWithId or fromCursor may replace.
     * publishListener is declared further down, but its field initializer runs before this
     * constructor body, so the uploader receives a non-null listener here.
     */
    public PublishRequest() {
        requestId = UUID.randomUUID();
        phase = PublishPhase.IDLE;
        mediaType = MediaType.IMAGE;
        uploader = new PublishUploader();
        uploader.listener = publishListener;
    }

    /**
     * Same as createWithId with a null id, so the random id made by the constructor is kept.
     */
    public static PublishRequest create(String content, double latitude, double longitude,
                                        AlbumOperationState albumOperationState, List<String> shareTargets) {
        return createWithId(content, latitude, longitude, albumOperationState, shareTargets, null);
    }

    /**
     * Copies each ImageOperationState into a PublishImage keyed by its local URI. Any exception
     * stops the copy and is only printed. The returned request then keeps its default empty
     * imageInfos and shareTargets, because both are assigned only after the loop, while content,
     * position and timestamp are already set.
     */
    public static PublishRequest createWithId(String content, double latitude, double longitude,
                                              AlbumOperationState albumOperationState, List<String> shareTargets, UUID requestId) {
        PublishRequest request = new PublishRequest();
        if (requestId != null) {
            request.requestId = requestId;
        }
        try {
            request.content = content;
            request.latitude = latitude;
            request.longitude = longitude;
            request.timeStamp = System.currentTimeMillis();

            LinkedHashMap<String, PublishImage> imageInfos = new LinkedHashMap<>();
            List<ImageOperationState> imageOperationStates = albumOperationState.imageStates;
            for (ImageOperationState imageOperationState : imageOperationStates) {
                PublishImage PublishImage = new PublishImage();
                PublishImage.requestId = request.requestId;
                PublishImage.localImageUri = imageOperationState.editedImageUri;
                PublishImage.thumbnailUri = imageOperationState.thumbnailUri;
                PublishImage.extra = imageOperationState.extraUris;
                PublishImage.tag = imageOperationState.tags;
                PublishImage.imageIndex = imageOperationState.index;
                PublishImage.rotation = imageOperationState.rotation;
                if (imageOperationState.topic != null) {
                    PublishImage.topicInfo = new TopicInfo(imageOperationState.topic.id);
                }
                CameraFilterState cameraFilterState = imageOperationState.filterState;
                if (null != cameraFilterState) {
                    // The 14-character prefix "filter_artist_" marks an artist filter whose
                    // numeric id follows it. For example, "filter_artist_12" gives filterArtistId
                    // 12, and a non-numeric suffix leaves it at 0. Every other key, including an
                    // empty one, is stored as filterType.
                    if (!TextUtils.isEmpty(cameraFilterState.filterKey)
                            && cameraFilterState.filterKey.startsWith("filter_artist_")) {
                        int vTemp = 0;
                        try {
                            vTemp = Integer.parseInt(
                                    cameraFilterState.filterKey.substring(14));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PublishImage.filterArtistId = vTemp;
                    } else {
                        PublishImage.filterType = cameraFilterState.filterKey;
                    }
                    PublishImage.filterAlpha = cameraFilterState.intensity;
                }
                // Falls back to the unedited URI when there is no edited one. If both are null,
                // toString below throws and the whole build ends in the outer catch.
                if (PublishImage.localImageUri == null) {
                    PublishImage.localImageUri = imageOperationState.uri;
                }
                PublishImage.sortOrder = imageOperationState.index;
                imageInfos.put(PublishImage.localImageUri.toString(), PublishImage);
                // One smart or paster image is enough to mark the whole request; nothing here
                // clears these flags.
                if (imageOperationState.isSmart) {
                    request.isSmart = true;
                }
                if (imageOperationState.usedTargetPaster) {
                    request.usedTargetPaster = true;
                }
            }
            request.shareTargets = shareTargets;
            request.imageInfos = imageInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Rebuilds a request from a row written by toContentValues, so the column keys, including
     * "longtitude", must match that method. The images and gid columns are not read, so imageInfos
     * stays empty. The first failing read ends the copy and leaves the later fields at their
     * defaults.
     */
    public static PublishRequest fromCursor(Cursor cursor) {
        PublishRequest request = new PublishRequest();
        try {
            request.requestId = UUID.fromString(cursor.getString(cursor.getColumnIndex("request_id")));
            request.content = cursor.getString(cursor.getColumnIndex("content"));
            request.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            request.longitude = cursor.getDouble(cursor.getColumnIndex("longtitude"));
            request.timeStamp = cursor.getLong(cursor.getColumnIndex("time_stamp"));
            request.channel = cursor.getString(cursor.getColumnIndex("channel"));
            request.phase = PublishPhase.fromCode(cursor.getInt(cursor.getColumnIndex("phase")));
            String imagePath = cursor.getString(cursor.getColumnIndex("share_image"));
            if (!TextLengthUtils.isEmpty(imagePath)) {
                request.imageUri = Uri.parse(imagePath);
            }
            String share_targets = cursor.getString(cursor.getColumnIndex("share_targets"));
            if (!TextUtils.isEmpty(share_targets)) {
                // Arrays.asList returns a fixed-size list, so a restored shareTargets cannot grow
                // or shrink.
                request.shareTargets = Arrays.asList(share_targets.split(";"));
            }
            request.publishFrom = cursor.getInt(cursor.getColumnIndex("publish_from"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Collapses the detailed phase into the coarse state the listener shows. Both in-progress
     * phases become LOADING and both error phases become ERROR. UPLOAD_SUCCESS still counts as
     * IDLE, and any phase not listed stays IDLE.
     */
    private static PublishState phaseToState(PublishPhase phase) {
        PublishState state = PublishState.IDLE;
        switch (phase) {
            case IDLE:
            case UPLOAD_SUCCESS:
                state = PublishState.IDLE;
                break;
            case UPLOAD_ING:
            case PUBLISH_ING:
                state = PublishState.LOADING;
                break;
            case PUBLISH_SUCCESS:
                state = PublishState.SUCCESS;
                break;
            case UPLOAD_ERROR:
            case PUBLISH_ERROR:
                state = PublishState.ERROR;
                break;
            case TERMINATED:
                state = PublishState.END;
                break;
            default:
                break;
        }
        return state;
    }

    @Override
    public final PublishPhase getPhase() {
        return phase;
    }

    /**
     * Uploads the images, then posts the show. One failed upload ends the whole stream at once,
     * because flatMap is given delayErrors false; the observer then sets UPLOAD_ERROR and nothing
     * is posted. On success, onComplete steps through UPLOAD_SUCCESS and PUBLISH_ING and sends
     * show/pub with a callback that holds this request and the uploader, whose listener is
     * publishListener.
     */
    public void startUpload() {
        DisposableObserver<PublishImage> observer = new DisposableObserver<PublishImage>() {

            @Override
            public void onNext(PublishImage imageInfo) {
                imageInfo.uploadState = PublishImage.UploadState.UPLOADED;
            }

            @Override
            public void onError(Throwable e) {
                updatePhase(PublishPhase.UPLOAD_ERROR, null);
            }

            @Override
            public void onComplete() {
                updatePhase(PublishPhase.UPLOAD_SUCCESS, null);

                updatePhase(PublishPhase.PUBLISH_ING, null);
                PublishCallback publishCallback = new PublishCallback(uploader, PublishRequest.this);
                HttpClient.request("show/pub", PublishUploader.buildParams(PublishRequest.this), publishCallback).load();
            }
        };

        progress = 0.0F;
        // Tells the listener the upload has begun, with progress back at 0.
        updatePhase(PublishPhase.UPLOAD_ING, null);
        // Each image is uploaded in turn; the show is published once every upload has completed
        Observable
                .fromIterable(imageInfos.values())
                .filter(new Predicate<PublishImage>() {
                    @Override
                    public boolean test(PublishImage imageInfo) throws Exception {
                        return PublishImage.UploadState.UPLOADED.code == imageInfo.uploadState.code ||
                                TextLengthUtils.isEmpty(imageInfo.uploadUrl);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<PublishImage, Observable<PublishImage>>() {
                    @Override
                    public Observable<PublishImage> apply(final PublishImage imageInfo) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<PublishImage>() {
                            @Override
                            public void subscribe(ObservableEmitter<PublishImage> emitter) throws Exception {
                                try {
                                    // Each failed check throws into the catch below, which passes
                                    // the error to the emitter and so ends the stream.
                                    if (imageInfo == null || imageInfo.localImageUri == null) {
                                        throw new UploadException("uploadImage (imageInfo == null) || (imageInfo.localImageUri == null)");
                                    }
                                    if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
                                        throw new UploadException("Network is not available");
                                    }
                                    if (TextLengthUtils.isEmpty(imageInfo.localImageUri.toString())) {
                                        throw new Exception("imageInfo.localImageUri == null");
                                    }
                                    // Blocking upload on the IO thread; the returned value becomes
                                    // the image's upload URL.
                                    imageInfo.uploadUrl = uploader.upload(NiceApplication.getApplication(), imageInfo.localImageUri, 0L);
                                    // With 4 images, each finished upload adds 0.25. Repeating
                                    // UPLOAD_ING lets the listener redraw the new progress.
                                    progress += (float) 1 / imageInfos.size();
                                    updatePhase(PublishPhase.UPLOAD_ING, null);
                                    emitter.onNext(imageInfo);
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                                emitter.onComplete();
                            }
                        });
                    }
                }, false)
                .subscribe(observer);
    }

    /**
     * Sets phase, derives state and only then notifies the listener, so the listener reads the new
     * values. Only PUBLISH_SUCCESS passes a show here, and its images get their local keys before
     * the listener runs.
     */
    public final void updatePhase(PublishPhase phase, Show show) {
        if (show != null && show.images != null) {
            // The published show's images are stamped, in order, with the keys of the local
            // images they came from, so the feed can keep showing the local files.
            int index = 0;
            // Keys and show images are paired by position. With three local images and a show of
            // two, the first two keys are stamped and the third is dropped. With fewer keys than
            // show images, the extra show images get no key.
            for (String key : imageInfos.keySet()) {
                if (index >= show.images.size()) {
                    break;
                }
                show.images.get(index++).localKey = key;
            }
        }
        this.phase = phase;
        this.state = phaseToState(phase);
        if (listener != null) {
            listener.onPhaseChanged(this, show);
        }
    }

    /**
     * Receives the publish outcome for this request's uploader.
     */
    private PublishUploader.Listener publishListener = new PublishUploader.Listener() {

        @Override
        public void onSuccess(Show show, Map<ShareChannel, ShareRequest> sharRequests) {
            updatePhase(PublishPhase.PUBLISH_SUCCESS, show);
            if (shareTargets != null && shareTargets.size() > 0) {
                try {
                    for (Map.Entry<ShareChannel, ShareRequest> entry : sharRequests.entrySet()) {
                        ShareRequest.ShareRequestBuilder builder = ShareRequest.toBuilder(entry.getValue());
                        // Every channel gets the description that is built for QZONE.
                        builder.description = ShareTagBuilder.buildTags(show, ShareChannel.QZONE);
                        // Weibo, WeChat moments and single-image shows take the thumbnail of the
                        // first local image in album order; all other cases keep the image the
                        // request already had.
                        if (entry.getKey() == ShareChannel.WEIBO
                                || entry.getKey() == ShareChannel.WECHAT_MOMENT
                                || show.images.size() == 1) {
                            List<String> keys = new ArrayList<>(imageInfos.keySet());
                            PublishImage imageInfo = keys.isEmpty() ? null : imageInfos.get(keys.get(0));
                            if (imageInfo != null && imageInfo.thumbnailUri != null) {
                                builder.setImage(imageInfo.thumbnailUri);
                            }
                        }
                        // The rebuilt request replaces the map value in place, and the whole map
                        // is then attached to the show.
                        entry.setValue(builder.build());
                    }
                    show.setShareRequests(sharRequests);
                    // onShare is called once per chosen target, not once per channel in the map.
                    for (String target : shareTargets) {
                        if (listener != null) {
                            listener.onShare(show, target);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Sent only for a published show that used a target paster, tagged with whether it was
            // smart.
            if (show != null && usedTargetPaster) {
                HashMap<String, String> pairs = new HashMap<>();
                pairs.put("function_tapped", "used_target_paster");
                if (isSmart) {
                    pairs.put("is_smart", "yes");
                } else {
                    pairs.put("is_smart", "no");
                }
                NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "pub_with_target_paster", pairs);
            }
        }

        @Override
        public void onError() {
            // The phase becomes PUBLISH_ERROR with no show passed on.
            updatePhase(PublishPhase.PUBLISH_ERROR, null);
        }

        @Override
        public void onFailure(String url, int statusCode, String message) {
            try {
                ImagePublishLogInfo info = new ImagePublishLogInfo();
                info.session = requestId.toString();
                info.begin = System.currentTimeMillis();
                info.act = url;
                info.domain = "api.publish.example";
                info.end = System.currentTimeMillis();
                info.status = statusCode;
                info.response = message;
                try {
                    String imagePublishlogInfo =
                            LoganSquare.serialize(info);
                    JSONObject resultJson = new JSONObject(imagePublishlogInfo);
                    LogSender.getInstance().send(resultJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Writes the fields under the keys that fromCursor reads. A failure, such as a null
     * shareTargets or an image with a null local URI, stops the writing and returns only the
     * values put so far, so later keys such as images and publish_from are missing.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        try {
            values.put("request_id", requestId.toString());
            values.put("content", content);
            values.put("latitude", latitude);
            values.put("longtitude", longitude);
            values.put("phase", phase.code);
            values.put("time_stamp", timeStamp);
            values.put("channel", channel);
            if (gid > -1) {
                values.put("gid", gid);
            }
            if (imageUri != null) {
                values.put("share_image", imageUri.toString());
            }
            values.put("share_targets", TextUtils.join(";", shareTargets.toArray()));
            List<String> vLocalUriList = new ArrayList<>();
            for (Map.Entry<String, PublishImage> image : imageInfos.entrySet()) {
                vLocalUriList.add(image.getValue().localImageUri.toString());
            }
            // Local URIs joined with ';' in album order; fromCursor does not read this column
            // back.
            String localImagePaths = TextUtils.join(";", vLocalUriList);
            values.put("images", localImagePaths);
            values.put("publish_from", publishFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return values;
    }

    /**
     * Coarse state shown to the listener; each state carries a fixed int code, from 0 to 4 in
     * declaration order.
     */
    public enum PublishState {
        IDLE(0), LOADING(1), SUCCESS(2), ERROR(3), END(4);

        public final int code;

        PublishState(int code) {
            this.code = code;
        }
    }
}
