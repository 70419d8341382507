/*
 * Holds one video post and drives it through a phase machine: optional compose of the recorded
 * clip, token request, video upload, cover upload, then publish. Each step sets a PublishPhase
 * through setPhase, which notifies the listener. The VideoUploader callback and ComposeCallback
 * advance to the next step when work finishes on other threads. The phase and all inputs are saved
 * to and restored from database rows, so resume can restart at the step matching the stored phase.
 * The publish body is built as JSON from the Pojo classes, plus tag, topic and segment data.
 */
package com.quaronia.live.publish.video.bean;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.TopicInfo;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.helpers.events.MainViewPagerScrollEnableEvent;
import com.quaronia.live.publish.video.api.UploadToken;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BooleanConverter;
import unnamed.ShareMode;
import unnamed.ShareHelper;
import unnamed.ShareContentType;
import unnamed.ShareChannel;
import unnamed.PreferenceUtils;
import unnamed.PublishItem;
import unnamed.PublishPhase;
import unnamed.VideoUploader;
import unnamed.VideoUploadTask;
import unnamed.FirstFrameProcessor;
import unnamed.FirstFrameTask;
import unnamed.FilterUtils;
import unnamed.CrashReporter;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.WorkerPool;
import unnamed.StorageDirs;
import org.greenrobot.eventbus.EventBus;

public class PublishVideoRequest extends PublishItem {
    public static final String TAG = PublishVideoRequest.class.getSimpleName();

    public String content;

    public double latitude;

    public double longitude;

    public String enterMode;

    public String key;

    /**
     * Filled from the upload token in onTokenReceived and persisted in the service column.
     */
    public String service;

    /**
     * URL returned by the video upload; sent as video_info.url and persisted in the url column, so
     * a restored request can go on to publish.
     */
    private String uploadUrl;

    /**
     * Stores the phase and tells the listener; within this class, only PUBLISH_SUCCESS passes a
     * Show. Compose phases also toggle main pager scrolling under one key. FILE_COMPOSE_ING
     * disables it, and FILE_COMPOSE_SUCCESS or FILE_COMPOSE_ERROR re-enables it, so swiping is
     * blocked only while a compose runs. Other phases leave scrolling as it is.
     */
    public final void setPhase(PublishPhase phase, Show withShow) {
        this.phase = phase;
        if (this.phase == PublishPhase.FILE_COMPOSE_ING) {
            EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("publish_video_file_compose", false));
        } else if (this.phase == PublishPhase.FILE_COMPOSE_SUCCESS || this.phase == PublishPhase.FILE_COMPOSE_ERROR) {
            EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("publish_video_file_compose", true));
        }
        if (listener != null) {
            listener.onPhaseChanged(this, withShow);
        }
    }

    /**
     * Source video: the recorded clip, replaced by the composed output once composing succeeds;
     * computeFileSize and saveToGallery read its path.
     */
    public Uri localUri;
    /**
     * Local cover image; null or an empty Uri means no cover, in which case uploadCover goes
     * straight to publish.
     */
    public Uri coverLocalUri;

    /**
     * Passed to the compose engine as its output location and persisted as pic_uri.
     */
    public Uri picUri;
    public String cover;
    public String type;
    public String format;
    public float length;
    public int resolution;
    /**
     * Video size in whole kilobytes, as set by computeFileSize.
     */
    public float size;
    public boolean disableAudio;

    public String token;
    /**
     * Last fraction reported by the uploader's onProgress; persisted, so a restored request keeps
     * it.
     */
    public double uploadPercent;

    public List<Sticker> stickers;
    public List<Tag> tags;
    public String filterName;

    public StoryRecorderConfiguration storyRecorderConfig;
    public PublishItem.Listener listener;
    /**
     * -1 with a null URL means no music; needsComposing treats a set id plus a non-empty URL as a
     * reason to compose.
     */
    public long musicId = -1;
    public String musicUrl = null;

    public TopicInfo topicInfo;

    /**
     * Sent as video_info.multisegment; the constructor sets it to 1.
     */
    public int multiSegment;

    public int publishFrom;

    /**
     * Channel keys to share to after publishing; stored as one string joined with ';' and split
     * back on restore.
     */
    public List<String> shareTargets = new ArrayList<>();
    /**
     * With filterIndex 0 and no other edits, the video skips composing; FilterUtils maps the index
     * to a filter and to a filter name.
     */
    public int filterIndex = 0;
    public float filterStrength = 0f;
    /**
     * Raised by ComposeProgressTask from 0 towards 1.0 while composing; reset to 0 at the start of
     * each compose.
     */
    public float composeProgress;

    private VideoUploader uploader;

    /**
     * Receives every uploader event and drives the chain: token, then upload, then onUploaded to
     * uploadCover, onCoverUploaded to publish, and finally onPublished. composeFile also routes
     * filter setup failures here.
     */
    private VideoUploader.Callback callback = new VideoUploader.Callback() {
        @Override
        public final void onProgress(double percent) {
            uploadPercent = percent;
            phase = PublishPhase.UPLOAD_ING;
            // The percent is stored and the phase set to UPLOAD_ING in every case. Only a report
            // of exactly 0.95 skips the listener; any other value, such as 0.94 or 0.96, goes
            // through setPhase.
            if (Double.compare(percent, 0.95) != 0) {
                setPhase(PublishPhase.UPLOAD_ING, null);
            }
        }

        // The listener gets GET_TOKEN_SUCCESS and then UPLOAD_ING in that order. The upload itself
        // then runs on the WorkerPool executor.
        @Override
        public final void onTokenReceived(UploadToken token) {
            service = token.serviceType;

            setPhase(PublishPhase.GET_TOKEN_SUCCESS, null);
            setPhase(PublishPhase.UPLOAD_ING, null);

            WorkerPool.execute(new VideoUploadTask(uploader, token));
        }

        @Override
        public final void onPublished(Show show) {
            try {
                // Stamps the published video with this request's id, so the listener can match the
                // Show to this item when PUBLISH_SUCCESS is announced.
                show.shortVideo.uuid = requestId;
                setPhase(PublishPhase.PUBLISH_SUCCESS, show);
                // Sharing runs only after PUBLISH_SUCCESS is set, and only when a listener exists.
                // An exception while sharing is printed and swallowed, so checkVideoSize still
                // runs.
                if (shareTargets != null && shareTargets.size() > 0) {
                    try {
                        if (listener != null) {
                            for (String shareTarget : shareTargets) {
                                // For the sharetarget_wechat_timeline target, the WECHAT_MOMENT
                                // share request gets a key built for a default-mode video share
                                // before the listener handles it.
                                if ("sharetarget_wechat_timeline".equals(shareTarget)) {
                                    show.getShareRequests().get(ShareChannel.WECHAT_MOMENT).extra = ShareHelper.buildKey(
                                            ShareChannel.WECHAT_MOMENT,
                                            ShareMode.DEFAULT, ShareContentType.VIDEO);
                                }
                                listener.onShare(show, shareTarget);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                checkVideoSize(show);
            } catch (Exception e) {
                CrashReporter.logException(e);
                e.printStackTrace();
            }
        }

        // Reports published videos whose local size is below 50 KB
        private void checkVideoSize(Show show) {
            try {
                // size is in kilobytes from computeFileSize. A 40,960-byte file gives 40 and is
                // reported; 51,200 bytes gives 50 and is not.
                if (size < 50) {
                    Exception runtimeException = new Exception(
                            "ERROR_VIDEO_SIZE {  id = " + show.id + "; size = " + size +
                                    "; user =" + show.user.name + "; url = " + show.shortVideo.url + " }");
                    Logger.error(TAG, "ERROR_VIDEO_SIZE", runtimeException);
                    CrashReporter.logException(runtimeException);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onUploaded(String url) {
            uploadUrl = url;
            // The cover upload always follows the video upload and comes before publish.
            setPhase(PublishPhase.UPLOAD_SUCCESS, null);
            uploadCover();
        }

        @Override
        public final void onCoverUploaded() {
            setPhase(PublishPhase.UPLOAD_COVER_SUCCESS, null);
            publish();
        }

        @Override
        public final void onError(PublishPhase phase, Throwable throwable) {
            // The failing phase is stored so that resume later retries the step that failed; for
            // example, UPLOAD_ERROR restarts at startUpload. Only the four error phases below get
            // a reason_type.
            setPhase(phase, null);
            Map<String, String> map = new HashMap<>();
            switch (phase) {
                case FILE_COMPOSE_ERROR:
                    map.put("reason_type", "process_failed");
                    break;

                case GET_TOKEN_ERROR:
                    map.put("reason_type", "get_token_failed");
                    break;

                case UPLOAD_ERROR:
                    map.put("reason_type", "upload_failed");
                    break;

                case PUBLISH_ERROR:
                    map.put("reason_type", "pub_failed");
                    break;
            }

            // The crash log line joins reason_type and the message with no separator:
            // "upload_failed" plus "Timeout" gives upload_failedTimeout.
            map.put("reason_content", throwable.toString());
            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(),
                    "video_post_failed", map);

            CrashReporter.log(Log.ERROR, TAG, map.get("reason_type") + throwable.getMessage());
            CrashReporter.logException(throwable);
        }
    };

    /**
     * Every new request gets a fresh random requestId and the current time as timeStamp;
     * fromCursor replaces both with stored values. The uploader is created with this request and
     * wired to callback here, so all uploader events come back into this object.
     */
    public PublishVideoRequest() {
        phase = PublishPhase.IDLE;
        uploader = new VideoUploader(this);
        uploader.callback = callback;
        requestId = UUID.randomUUID();
        timeStamp = System.currentTimeMillis();

        type = "1";
        format = "mp4";
        uploadPercent = 0;
        multiSegment = 1;
        mediaType = PublishItem.MediaType.VIDEO;
    }

    /**
     * Rebuilds a request from one row written by toContentValues, using the same column names,
     * including "longtitude". Everything runs in one try, so the first failing column stops
     * reading. The request is then returned with the fields read so far and constructor defaults
     * for the rest. For example, a topic_id that is not a number leaves publishFrom at 0 and
     * multiSegment at 1.
     */
    public static PublishVideoRequest fromCursor(Cursor cursor) {
        PublishVideoRequest request = new PublishVideoRequest();
        try {
            request.requestId = UUID.fromString(
                    cursor.getString(cursor.getColumnIndex("request_id")));
            request.content = cursor.getString(cursor.getColumnIndex("content"));
            request.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            request.longitude = cursor.getDouble(cursor.getColumnIndex("longtitude"));
            String shareTargetsString = cursor.getString(cursor.getColumnIndex("share_targets"));
            if (shareTargetsString != null) {
                // Arrays.asList returns a fixed-size list, so the restored shareTargets can be
                // read and iterated but not added to or removed from.
                request.shareTargets = Arrays.asList(shareTargetsString.split(";"));
            }
            request.timeStamp = cursor.getLong(cursor.getColumnIndex("time_stamp"));
            request.phase = PublishPhase.fromCode(cursor.getInt(cursor.getColumnIndex("phase")));
            request.key = cursor.getString(cursor.getColumnIndex("key"));
            request.uploadUrl = cursor.getString(cursor.getColumnIndex("url"));
            request.localUri = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri")));
            request.cover = cursor.getString(cursor.getColumnIndex("cover"));
            request.coverLocalUri = Uri
                    .parse(cursor.getString(cursor.getColumnIndex("cover_local_uri")));
            request.type = cursor.getString(cursor.getColumnIndex("type"));
            // toContentValues stores this flag as 1 or 0.
            request.disableAudio = cursor.getInt(cursor.getColumnIndex("disableAudio")) == 1;
            request.length = cursor.getFloat(cursor.getColumnIndex("length"));
            request.resolution = cursor.getInt(cursor.getColumnIndex("resolution"));
            // Stored as a float but read back as an int; no value is lost because computeFileSize
            // produces whole kilobytes.
            request.size = cursor.getInt(cursor.getColumnIndex("size"));
            request.format = cursor.getString(cursor.getColumnIndex("format"));

            // Tags are a JSON array of Tag.Pojo; an absent or empty column leaves tags null.
            String pojoString = cursor.getString(cursor.getColumnIndex("tags"));
            if (!TextUtils.isEmpty(pojoString)) {
                List<Tag.Pojo> pojos = LoganSquare.parseList(pojoString, Tag.Pojo.class);
                request.tags = new ArrayList<>();
                for (Tag.Pojo pojo : pojos) {
                    request.tags.add(Tag.fromPojo(pojo));
                }
            }

            request.token = cursor.getString(cursor.getColumnIndex("token"));
            request.uploadPercent = cursor.getDouble(cursor.getColumnIndex("upload_percent"));
            request.picUri = Uri.parse(cursor.getString(cursor.getColumnIndex("pic_uri")));
            request.service = cursor.getString(cursor.getColumnIndex("service"));

            String tString = cursor.getString(cursor.getColumnIndex("stickers"));
            // Unlike tags, a missing stickers column yields an empty list rather than null.
            if (TextUtils.isEmpty(tString)) {
                request.stickers = new ArrayList<>();
            } else {
                request.stickers = LoganSquare.parseList(tString, Sticker.class);
            }

            request.filterIndex = cursor.getInt(cursor.getColumnIndex("filter_index"));
            request.filterStrength = cursor.getFloat(cursor.getColumnIndex("filter_strength"));

            // A broken config blob is only logged, so the row still loads with storyRecorderConfig
            // null, and composeFile then ends in FILE_COMPOSE_ERROR.
            try {
                byte[] bitmapBytes = cursor
                        .getBlob(cursor.getColumnIndex("story_recorder_config"));

                if (bitmapBytes != null) {
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(bitmapBytes, 0, bitmapBytes.length);
                    // unmarshall leaves the read position at the end of the data, so it must be
                    // reset to 0 before the constructor reads from the parcel.
                    parcel.setDataPosition(0);
                    request.storyRecorderConfig = new StoryRecorderConfiguration(parcel);
                    parcel.recycle();
                } else {
                    request.storyRecorderConfig = null;
                }
            } catch (Exception e) {
                Logger.error(TAG, "IGNORE id = " + request.requestId, e);
            }

            // A config that carries music (an id other than -1 and a non-empty URL) forces
            // disableAudio off, overriding the stored column.
            if (request.storyRecorderConfig != null && (request.storyRecorderConfig.getMusicId() != -1 && !TextUtils
                    .isEmpty(request.storyRecorderConfig.getMusicUrl()))) {
                request.disableAudio = false;
            }

            request.enterMode = cursor.getString(cursor.getColumnIndex("enter_mode"));
            String topicId = cursor.getString(cursor.getColumnIndex("topic_id"));
            // topic_id is written only when a topic exists, so null means no topic;
            // Integer.valueOf throws on a non-numeric value.
            if (topicId != null) {
                request.topicInfo = new TopicInfo(Integer.valueOf(topicId));
            }

            request.publishFrom = cursor.getInt(cursor.getColumnIndex("publish_from"));
            request.multiSegment = cursor.getInt(cursor.getColumnIndex("multi_segment"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Writes every persisted field under the column names that fromCursor reads. share_targets,
     * tags, stickers, story_recorder_config and topic_id are put only when present; otherwise
     * those columns are left out of the values. Any exception stops filling, and the values
     * gathered so far are returned.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        try {

            values.put("request_id", requestId.toString());
            values.put("content", content);
            values.put("latitude", latitude);
            values.put("longtitude", longitude);

            if (shareTargets != null && !shareTargets.isEmpty()) {
                values.put("share_targets", TextUtils.join(";", shareTargets.toArray()));
            }

            values.put("time_stamp", timeStamp);
            // PublishPhase.fromCode turns this code back into the phase on restore.
            values.put("phase", phase.code);
            values.put("key", key);
            values.put("url", uploadUrl);
            values.put("local_uri", localUri.toString());
            values.put("cover", cover);
            // A missing cover is saved as an empty string. fromCursor parses that into an empty
            // Uri, which uploadCover treats as no cover.
            values.put("cover_local_uri", coverLocalUri == null ? "" : coverLocalUri.toString());
            values.put("type", type);

            values.put("disableAudio", disableAudio ? 1 : 0);
            values.put("length", length);
            values.put("resolution", resolution);
            values.put("size", size);
            values.put("format", format);

            if (tags != null && tags.size() > 0) {
                List<Tag.Pojo> pojos = new ArrayList<>();
                for (Tag tag : tags) {
                    pojos.add(tag.toPojo());
                }
                values.put("tags", LoganSquare.serialize(pojos, Tag.Pojo.class));
            }

            values.put("token", token);
            values.put("upload_percent", uploadPercent);
            values.put("pic_uri", picUri.toString());
            values.put("service", service);

            if (stickers != null && !stickers.isEmpty()) {
                values.put("stickers", LoganSquare.serialize(stickers, Sticker.class));
            }

            values.put("filter_index", filterIndex);
            values.put("filter_strength", filterStrength);
            if (storyRecorderConfig != null) {
                // The config is flattened with writeToParcel and stored as raw parcel bytes, which
                // fromCursor reads back with unmarshall and the Parcel constructor.
                Parcel parcel = Parcel.obtain();
                storyRecorderConfig.writeToParcel(parcel, 0);
                byte[] bitmapBytes = parcel.marshall();
                parcel.recycle();
                values.put("story_recorder_config", bitmapBytes);
            }

            values.put("enter_mode", enterMode);
            if (topicInfo != null) {
                values.put("topic_id", topicInfo.id);
            }

            values.put("publish_from", publishFrom);
            values.put("multi_segment", multiSegment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Restarts the pipeline at the step that matches the current phase, usually one restored by
     * fromCursor. Error phases retry the step that failed, and in-progress phases redo their step
     * from the start. Phases with no case, such as UPLOAD_SUCCESS or PUBLISH_SUCCESS, do nothing.
     */
    public final void resume() {
        switch (phase) {
            case FILE_COMPOSE_ERROR:
            case FILE_COMPOSE_ING:
                composeFile();
                break;

            // Token and upload failures, and every state before the upload finished, restart with
            // a new token request.
            case GET_TOKEN_ERROR:
            case UPLOAD_ERROR:
                // fallthrough to upload
            case FILE_COMPOSE_SUCCESS:
            case GET_TOKEN_ING:
            case GET_TOKEN_SUCCESS:
            case UPLOAD_ING:
                startUpload();
                break;

            case PUBLISH_ERROR:
                // fallthrough to publish
            case UPLOAD_COVER_SUCCESS:
            case PUBLISH_ING:
                publish();
                break;

            // A fresh request either composes first, in which case ComposeCallback later computes
            // the size, saves to the gallery and uploads, or it skips composing and does those
            // three steps directly on the original file.
            case IDLE:
                if (needsComposing()) {
                    composeFile();
                } else {
                    startUpload();
                    computeFileSize();
                    saveToGallery();
                }

                break;

            // Cover failures retry only the cover, since the video URL is already held in
            // uploadUrl.
            case UPLOAD_COVER_ING:
            case UPLOAD_COVER_ERROR:
                uploadCover();
                break;
        }
    }

    /**
     * UPLOAD_COVER_ING is set even when there is no cover, so the listener always sees it before
     * UPLOAD_COVER_SUCCESS. With a cover, uploader.uploadCover reports back through
     * onCoverUploaded or onError.
     */
    private void uploadCover() {
        setPhase(PublishPhase.UPLOAD_COVER_ING, null);
        if (coverLocalUri == null || TextUtils.isEmpty(coverLocalUri.toString())) {
            setPhase(PublishPhase.UPLOAD_COVER_SUCCESS, null);
            publish();
        } else {
            uploader.uploadCover(coverLocalUri);
        }
    }

    /**
     * Marks FILE_COMPOSE_ING on the calling thread, then sets up the filter and starts the compose
     * engine on a worker thread. The result arrives later through ComposeCallback; meanwhile a
     * Timer running ComposeProgressTask raises composeProgress every 500 ms.
     */
    private void composeFile() {
        setPhase(PublishPhase.FILE_COMPOSE_ING, null);
        WorkerPool.execute(new Runnable() {
            @Override
            public final void run() {
                // Without a recorder config there is nothing to compose; this path sets the error
                // phase without the analytics report that onError sends.
                if (storyRecorderConfig == null) {
                    setPhase(PublishPhase.FILE_COMPOSE_ERROR, null);
                    return;
                }

                NiceVideoGPUImageFilter filter = null;
                // The cached filter list is tried first. If it is empty, or the entry has no
                // filter, a filter is created and initialised for filterIndex, and any failure
                // goes to callback.onError as FILE_COMPOSE_ERROR.
                if (FilterUtils.filters.size() != 0) {
                    filter = FilterUtils.filters.get(FilterUtils.getFilterPosition(filterIndex)).filter;
                }

                if (filter == null) {
                    try {
                        filter = FilterUtils
                                .createFilter(NiceApplication.getApplication(), filterIndex).filter;
                        filter.init();

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        callback.onError(PublishPhase.FILE_COMPOSE_ERROR, throwable);
                        return;
                    }
                }

                filter.setStrength(filterStrength);
                storyRecorderConfig.setNiceVideoGPUImageFilter(filter);

                FirstFrameTask firstFrameTask = new FirstFrameTask();
                // The operation state gives the engine the source clip, output location, recorder
                // config, filter index and music it needs to build the output.
                VideoOperationState operationState = new VideoOperationState();
                operationState.filterIndex = filterIndex;
                operationState.volume = filterStrength;
                operationState.sourceUri = localUri;
                operationState.outputUri = picUri;
                operationState.recorderConfig = storyRecorderConfig;
                operationState.setMusicId(musicId);
                operationState.setMusicUrl(musicUrl);
                firstFrameTask.init(operationState);
                // The timer is scheduled and the callback attached before the engine starts, so
                // ComposeCallback can cancel the timer on either outcome, including the immediate
                // error below.
                Timer timer = new Timer();
                composeProgress = 0;
                timer.schedule(new ComposeProgressTask(PublishVideoRequest.this, timer), 0, 500);
                firstFrameTask.callback = new ComposeCallback(PublishVideoRequest.this, firstFrameTask, timer);
                Logger.info("VideoStoryCreateManager", "start create");
                // available works as a one-at-a-time flag. When it is false, the compose fails at
                // once; otherwise it is cleared before processing, so another compose in the
                // process sees the engine as busy.
                if (!FirstFrameProcessor.available) {
                    if (firstFrameTask.callback != null) {
                        firstFrameTask.callback.onError(new Throwable("Engine not available"));
                    }
                } else if (firstFrameTask.processor != null) {
                    FirstFrameProcessor.available = false;
                    firstFrameTask.processor.process(false);
                }

            }
        });
    }

    /**
     * Integer division gives whole kilobytes: a 5,000,000-byte file gives 4882. File.length
     * returns 0 for a missing file, which makes size 0.
     */
    final void computeFileSize() {
        File file = new File(localUri.getPath());

        size = file.length() / 1024;
    }

    /**
     * Copies the file to the "nice" directory as nice_<timeStamp>.mp4 and asks the media scanner
     * to index it. Only the preference value false turns this off, and a missing value counts as
     * true.
     */
    final void saveToGallery() {
        WorkerPool.execute(new Runnable() {
            @Override
            public final void run() {
                // The general settings store this switch as a boolean; unset counts as on.
                boolean bSavePictureToGallery = PreferenceUtils.getBoolean("save_picture_to_gallery", true);

                if (bSavePictureToGallery) {
                    // The copy is named from timeStamp, so saving the same request again targets
                    // the same file name.
                    String fileName = "nice_" + timeStamp + ".mp4";

                    File dir = new File(StorageDirs.getDirectory("nice"), fileName);
                    dir.setLastModified(System.currentTimeMillis());

                    File file = new File(localUri.getPath());

                    try {
                        FileUtils.copyFile(file, dir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The scan broadcast is sent even if the copy threw.
                    NiceApplication.getApplication()
                            .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + dir.getAbsolutePath())));
                }
            }
        });
    }

    /**
     * Only requests the token; onTokenReceived continues with the upload. This is the one entry
     * point for both a fresh upload and a retry.
     */
    public final void startUpload() {
        setPhase(PublishPhase.GET_TOKEN_ING, null);
        uploader.requestToken();
    }

    /**
     * filterName is resolved from filterIndex right before publishing, and buildPojo sends it as
     * filter_name; the outcome arrives through onPublished or onError.
     */
    private void publish() {
        setPhase(PublishPhase.PUBLISH_ING, null);
        filterName = FilterUtils.getFilterName(filterIndex);
        uploader.publish();
    }

    /**
     * Serialises buildPojo with the generated LoganSquare mappers, then reparses the text into a
     * JSONObject to add fields the Pojo lacks, all inside video_info. These are brands from the
     * tags, topic_info when a topic is set, and multisegment. If buildPojo throws, for example
     * because storyRecorderConfig is null, the catch returns the initial empty object.
     */
    public final JSONObject toJsonObject() {
        JSONObject result = new JSONObject();
        try {
            result = new JSONObject(LoganSquare.serialize(
                    buildPojo()));
            JSONObject videoParams = result.getJSONObject("video_info");

            videoParams.put("brands", brandsToJson(tags));
            if (topicInfo != null) {
                videoParams.put("topic_info", topicInfo.toJson());
            }
            videoParams.put("multisegment", multiSegment);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the request fields into the Pojo tree. Resolution, width and height all come from the
     * recorder config's crop rect, so storyRecorderConfig must be set; a 720x1280 crop gives
     * resolution 720, width 720 and height 1280. service is always the fixed string, not the
     * service field.
     */
    private Pojo buildPojo() {
        Pojo pojo = new Pojo();
        pojo.content = content;
        pojo.longitude = longitude;
        pojo.latitude = latitude;
        pojo.enterMode = enterMode;
        pojo.type = type;
        Pojo.VideoInfo info = new Pojo.VideoInfo();
        info.url = uploadUrl;
        info.disableAudio = disableAudio;
        info.length = length;
        info.resolution = storyRecorderConfig.getCropRect().width();
        info.size = size;
        info.format = format;
        info.service = "qiniu";

        info.filterName = filterName;
        info.filterStrength = filterStrength;
        info.resolutionWidth = storyRecorderConfig.getCropRect().width();
        info.resolutionHeight = storyRecorderConfig.getCropRect().height();
        info.pic = cover;

        List<Long> stickerIds = new ArrayList<>();
        if (stickers != null && !stickers.isEmpty()) {
            for (Sticker sticker : stickers) {
                stickerIds.add(sticker.id);
            }
        }

        // pids is never null, so the serialized video_info always carries a pid array, written as
        // [] when there are no stickers.
        info.pids = stickerIds;

        pojo.videoInfo = info;
        return pojo;
    }

    /**
     * A null tag list gives an empty array, so brands is always present.
     */
    private JSONArray brandsToJson(List<Tag> ts) {
        JSONArray result = new JSONArray();
        if (ts != null) {
            for (Tag t : ts) {
                result.put(tagToJson(t));
            }
        }
        return result;
    }

    /**
     * Turns one tag into its brand object; a null tag gives an empty object. USER brands are sent
     * as CUSTOM with bid 0. Their subtype and did come from the invite id when it is positive,
     * otherwise from the brand id; inviteId 42 gives subtype phone_invite and did 42. MUSIC keeps
     * its bid and adds subtype music, with did set to the brand id. Other types send an empty
     * subtype and did 0.
     */
    private static JSONObject tagToJson(Tag t) {
        JSONObject result = new JSONObject();
        if (t == null) {
            return result;
        }
        Brand.PoiType type = t.brand.type;
        long bid = t.brand.id;
        long did = 0;
        String subtype = "";
        String inviteOrUserStr = "phone_invite";
        switch (t.brand.type) {
            case USER: {
                type = Brand.PoiType.CUSTOM;

                if (t.brand.inviteId > 0) {
                    subtype = inviteOrUserStr;
                    did = t.brand.inviteId;
                } else {
                    subtype = "user";
                    did = t.brand.id;
                }

                bid = 0;
                break;
            }

            case MUSIC: {
                subtype = "music";
                did = t.brand.id;
                break;
            }
        }

        try {
            result.put("bid", bid);
            result.put("pic_x", String.valueOf(t.x));
            result.put("pic_y", String.valueOf(t.y));
            // direct is 0 for LEFT and 1 for every other direction; pic_x and pic_y are sent as
            // strings.
            result.put("direct", t.direction == Tag.Direction.LEFT ? 0 : 1);
            result.put("type", type);
            result.put("name", t.brand.title);
            result.put("content", t.brand.title);
            result.put("subtype", subtype);
            result.put("did", did);
            // Optional brand details are added only when non-empty.
            if (!TextUtils.isEmpty(t.brand.poiId)) {
                result.put("poiid", t.brand.poiId);
            }

            if (!TextUtils.isEmpty(t.brand.sense)) {
                result.put("sense", t.brand.sense);
            }

            if (!TextUtils.isEmpty(t.brand.desc)) {
                result.put("desc", t.brand.desc);
            }

            if (!TextUtils.isEmpty(t.brand.longitude)) {
                result.put("longitude", t.brand.longitude);
            }

            if (!TextUtils.isEmpty(t.brand.latitude)) {
                result.put("latitude", t.brand.latitude);
            }

            JSONObject subData = new JSONObject();
            // USER tags repeat subtype and did inside sub_data, and type is put as CUSTOM here
            // too.
            if (t.brand.type == Brand.PoiType.USER) {
                if (t.brand.inviteId > 0) {
                    subData.put("subtype", inviteOrUserStr);
                } else {
                    subData.put("subtype", "user");
                }

                if (t.brand.inviteId > 0) {
                    subData.put("did", t.brand.inviteId);
                } else {
                    subData.put("did", t.brand.id);
                }
                result.put("type", Brand.PoiType.CUSTOM);
                result.put("sub_data", subData);
            }

            result.put("show_type", t.showType.code);
            // Only CUSTOM show types carry the icon and the layout of the text box and picture.
            if (t.showType == Tag.ShowType.CUSTOM) {
                result.put("icon_path", t.iconPath);
                JSONObject positionInfo = new JSONObject();
                positionInfo.put("txt_box_width", t.textWidth);
                positionInfo.put("txt_box_height", t.textHeight);
                positionInfo.put("pic_height", t.picHeight);
                positionInfo.put("pic_width", t.picWidth);
                positionInfo.put("txt_box_x", t.textLeftMargin);
                positionInfo.put("txt_box_y", t.textTopMargin);
                positionInfo.put("pic_x", t.picX);
                positionInfo.put("pic_y", t.picY);
                positionInfo.put("rotate_angle", t.rotateAngle);
                result.put("position_info", positionInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failing put returns the object with the fields added so far.
            return result;
        }

        return result;
    }

    /**
     * Composing is needed when any edit was made: a filter other than 0, muted audio, stickers,
     * type "3", music with an id and URL, or sticker filter textures in the recorder config. With
     * filterIndex 0, audio on, no stickers, type "1", musicId -1 and no textures, it returns false
     * and the original file is uploaded as is.
     */
    private boolean needsComposing() {
        boolean disabeTags = false;
        if (storyRecorderConfig != null && storyRecorderConfig.getNiceVideoGPUStickerFilter() != null
                && storyRecorderConfig.getNiceVideoGPUStickerFilter().getStickerFilterTextureList() != null
                && !storyRecorderConfig.getNiceVideoGPUStickerFilter().getStickerFilterTextureList().isEmpty()) {
            disabeTags = true;
        }

        return !(filterIndex == 0 && !disableAudio
                && (stickers == null || stickers.size() == 0) && !"3".equals(type)
                && !(musicId != -1 && !TextUtils.isEmpty(musicUrl)) && !disabeTags);
    }

    @JsonObject
    public static class Pojo {

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "longitude")
        public double longitude;

        @JsonField(name = "latitude")
        public double latitude;

        @JsonField(name = "enterMode")
        public String enterMode;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "video_info")
        public VideoInfo videoInfo;

        /**
         * The nested video_info object; disable_audio is converted by BooleanConverter in both
         * directions.
         */
        @JsonObject
        public static class VideoInfo {

            @JsonField(name = "url")
            public String url;

            @JsonField(name = "disable_audio", typeConverter = BooleanConverter.class)
            public boolean disableAudio;

            @JsonField(name = "length")
            public float length;

            @JsonField(name = "resolution")
            public int resolution;

            @JsonField(name = "size")
            public float size;

            @JsonField(name = "format")
            public String format;

            @JsonField(name = "service")
            public String service;

            @JsonField(name = "pid")
            public List<Long> pids;

            @JsonField(name = "filter_name")
            public String filterName;

            @JsonField(name = "resolution_width")
            public int resolutionWidth;

            @JsonField(name = "resolution_height")
            public int resolutionHeight;

            @JsonField(name = "pic")
            public String pic;

            @JsonField(name = "filter_strength")
            public float filterStrength = 0;
        }

    }

}
