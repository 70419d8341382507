package unnamed;

import android.text.TextUtils;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.manager.ZegoEngineManager;
import com.quaronia.live.live.data.providable.LiveRepository;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * The anchor's stream of one live: it shows the camera preview, publishes the stream through the
 * app's live engine (ZegoEngineManager, as the anchor room does) once the room is entered, relays
 * it to the publish URL the server gave, and then asks the server to start the live. Ending asks
 * the server to end the live and hands back its end summary.
 */
public class LiveStreamManager {

    private static final String TAG = "LiveStreamManager";

    /**
     * Whether the live started: after the stream is published and the server accepted the start.
     */
    public interface OnStartListener {
        void onSuccess();

        void onError(Throwable error);
    }

    /**
     * The answer of the end request: the summary of the live, or a failure.
     */
    public interface OnEndListener {
        void onFailure();

        void onSuccess(LiveEndInfo liveEndInfo);
    }

    /**
     * The answer of a suspend or resume report (live/suspend): eventType is the action that was
     * sent; onFailed carries the server's code and message, onError a failed request.
     */
    public interface StreamSuspendListener {
        void onSuccess(String eventType);

        void onFailed(String eventType, int code, String message);

        void onError(String eventType, Throwable throwable);
    }

    private String liveId;
    private String publishUrl;
    private OnStartListener startListener;
    private boolean publishing;

    private final IZegoEventHandler eventHandler = new IZegoEventHandler() {
        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            if (roomID == null || !roomID.equals(liveId)) {
                return;
            }
            if (errorCode != 0) {
                onStartFailed(new Exception("enter room failed: " + errorCode));
            } else if (state == ZegoRoomState.CONNECTED) {
                startPublishing();
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            if (streamID == null || !streamID.equals(liveId)) {
                return;
            }
            if (errorCode != 0) {
                onStartFailed(new Exception("publish failed: " + errorCode));
            } else if (state == ZegoPublisherState.PUBLISHING && !publishing) {
                publishing = true;
                requestStart();
            }
        }
    };

    private ZegoExpressEngine engine() {
        return ZegoEngineManager.getInstance().getEngine();
    }

    public void startPreview(TextureView previewView) {
        ZegoExpressEngine engine = engine();
        if (engine != null) {
            engine.enableCamera(true);
            engine.startPreview(new ZegoCanvas(previewView));
        }
    }

    /**
     * Enters the live's room as the current user; publishing follows the room's CONNECTED state
     * and the start request follows the first PUBLISHING state. The listener hears the outcome
     * once.
     */
    public void start(long lid, String url, long uid, String userName, OnStartListener listener) {
        ZegoExpressEngine engine = engine();
        this.startListener = listener;
        if (engine == null) {
            onStartFailed(new IllegalStateException("live engine not available"));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            onStartFailed(new IllegalArgumentException("publish url is empty"));
            return;
        }
        this.liveId = String.valueOf(lid);
        this.publishUrl = url;
        this.publishing = false;
        ZegoEngineManager.getInstance().setEventHandler(eventHandler);
        engine.loginRoom(liveId, new ZegoUser(String.valueOf(uid), userName == null ? "" : userName));
    }

    private void startPublishing() {
        ZegoExpressEngine engine = engine();
        if (engine == null || liveId == null) {
            return;
        }
        engine.addPublishCdnUrl(liveId, publishUrl, null);
        engine.startPublishingStream(liveId);
    }

    private void requestStart() {
        final String lid = liveId;
        LiveRepository.getInstance().sendLiveRequest(lid).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData data) {
                if (!lid.equals(liveId)) {
                    return;
                }
                OnStartListener listener = startListener;
                startListener = null;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailed(@NonNull ApiException e) {
                if (lid.equals(liveId)) {
                    onStartFailed(e);
                }
            }
        });
    }

    private void onStartFailed(Throwable error) {
        Logger.error(TAG, "start failed: " + error);
        OnStartListener listener = startListener;
        startListener = null;
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Stops the stream and its relay and leaves the room. The preview stays when keepPreview is
     * set.
     */
    public void stopPublishing(boolean keepPreview) {
        ZegoExpressEngine engine = engine();
        if (engine != null) {
            if (liveId != null) {
                engine.stopPublishingStream();
                if (publishUrl != null) {
                    engine.removePublishCdnUrl(liveId, publishUrl, null);
                }
                engine.logoutRoom(liveId);
            }
            if (!keepPreview) {
                engine.stopPreview();
            }
        }
        startListener = null;
        publishing = false;
        liveId = null;
        publishUrl = null;
    }

    /**
     * Ends the live on the server with the reason the anchor side ended it.
     */
    public void end(long lid, String reason, final OnEndListener listener) {
        LiveEndHelper.end(lid, reason, new LiveEndHelper.EndCallback() {
            @Override
            public void onFailure(Throwable e) {
                listener.onFailure();
            }

            @Override
            public void onSuccess(LiveEndInfo info) {
                listener.onSuccess(info);
            }
        });
    }

    /**
     * Tells the server the stream of live lid is suspended or resumed (live/suspend with lid,
     * action = eventType and trigger), and hands the answer's code to the listener.
     */
    public static void changeStreamState(long lid, final String eventType, String trigger, final StreamSuspendListener listener) {
        final Map<String, String> params = new HashMap<>(3);
        params.put("lid", String.valueOf(lid));
        params.put("action", eventType);
        params.put("trigger", trigger);
        LiveRepository.getInstance().liveApi.suspendLive(params).compose(RxTransformers.applySchedulers()).subscribe(response -> {
            if (listener == null) {
                return;
            }
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code", -1);
            if (code == 0) {
                listener.onSuccess(eventType);
            } else {
                listener.onFailed(eventType, code, json.optString("msg"));
            }
        }, throwable -> {
            if (listener != null) {
                listener.onError(eventType, throwable);
            }
        });
    }

    public void release() {
        stopPublishing(false);
        ZegoEngineManager.getInstance().setEventHandler(null);
    }
}
