package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.manager.ZegoEngineManager;

import org.json.JSONException;
import org.json.JSONObject;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.entity.ZegoAudioConfig;

/**
 * Audio-only pusher of the voice (FM) live. It publishes the microphone through the app's live
 * engine (ZegoEngineManager, as the anchor room does) with the camera off, relays the stream to
 * the publish URL that urlProvider hands out, and reports its states to eventListener.
 * Messages and commands travel with the stream as its extra info.
 */
public class Streamer {

    /**
     * Receives the pusher's states; extra carries the cause of an error, or null.
     */
    public interface EventListener {
        void onEvent(StreamState state, Object extra);
    }

    /**
     * Asked for the URL to publish to, on each start and after a broken connection.
     */
    public interface UrlProvider {
        String getUrl();
    }

    public EventListener eventListener;
    public UrlProvider urlProvider;
    public PublishConfig.Config publishConfig = PublishConfig.Config.defaultConfig();

    private AudioOption.AudioOptionType audioOption = AudioOption.AudioOptionType.ORIGINAL;
    private boolean microphoneOpened = true;
    private boolean headsetMonitor = false;
    private boolean paused = false;
    private String streamId;
    private String publishUrl;
    private StreamState state = StreamState.UNKNOWN;

    private final IZegoEventHandler eventHandler = new IZegoEventHandler() {
        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState publisherState, int errorCode, JSONObject extendedData) {
            if (streamID == null || !streamID.equals(streamId)) {
                return;
            }
            if (errorCode != 0) {
                setState(StreamState.IOERROR, errorCode);
                return;
            }
            switch (publisherState) {
                case PUBLISH_REQUESTING:
                    setState(StreamState.CONNECTING, null);
                    break;
                case PUBLISHING:
                    setState(StreamState.STREAMING, null);
                    break;
                case NO_PUBLISH:
                    setState(StreamState.DISCONNECTED, null);
                    break;
            }
        }
    };

    public Streamer(Context context) {
    }

    private ZegoExpressEngine engine() {
        return ZegoEngineManager.getInstance().getEngine();
    }

    private void setState(StreamState newState, Object extra) {
        state = newState;
        if (eventListener != null) {
            eventListener.onEvent(newState, extra);
        }
    }

    /**
     * The stream id is the last path segment of the publish URL, without its query.
     */
    private static String streamIdOf(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(segment) ? String.valueOf(url.hashCode()) : segment;
    }

    public void start() {
        if (state == StreamState.STREAMING || state == StreamState.CONNECTING) {
            return;
        }
        String url = urlProvider != null ? urlProvider.getUrl() : null;
        if (TextUtils.isEmpty(url)) {
            setState(StreamState.INVALID_STREAMING_URL, null);
            return;
        }
        ZegoExpressEngine engine = engine();
        if (engine == null) {
            setState(StreamState.CONFIGURE_FAIL, null);
            return;
        }
        setState(StreamState.PREPARING, null);
        ZegoEngineManager.getInstance().setEventHandler(eventHandler);
        engine.enableCamera(false);
        applyAudioOption(engine);
        engine.mutePublishStreamAudio(!microphoneOpened || paused);
        engine.enableHeadphoneMonitor(headsetMonitor);
        streamId = streamIdOf(url);
        publishUrl = url;
        setState(StreamState.CONNECTING, null);
        engine.addPublishCdnUrl(streamId, url, null);
        engine.startPublishingStream(streamId);
    }

    public void stop() {
        ZegoExpressEngine engine = engine();
        if (engine != null && streamId != null) {
            engine.stopPublishingStream();
            if (publishUrl != null) {
                engine.removePublishCdnUrl(streamId, publishUrl, null);
            }
        }
        streamId = null;
        publishUrl = null;
        if (state != StreamState.UNKNOWN && state != StreamState.STOP_STREAMING) {
            setState(StreamState.STOP_STREAMING, null);
        }
    }

    /**
     * The stream stays up while paused, silent.
     */
    public void pause() {
        paused = true;
        ZegoExpressEngine engine = engine();
        if (engine != null) {
            engine.mutePublishStreamAudio(true);
        }
    }

    public void resume() {
        paused = false;
        ZegoExpressEngine engine = engine();
        if (engine != null) {
            engine.mutePublishStreamAudio(!microphoneOpened);
        }
    }

    /**
     * Plays the captured sound back into the headset while open; the setting also applies to a
     * stream started later.
     */
    public void setHeadsetMonitor(boolean open) {
        headsetMonitor = open;
        ZegoExpressEngine engine = engine();
        if (engine != null) {
            engine.enableHeadphoneMonitor(open);
        }
    }

    public void openMicrophone() {
        microphoneOpened = true;
        ZegoExpressEngine engine = engine();
        if (engine != null) {
            engine.mutePublishStreamAudio(paused);
        }
    }

    public void closeMicrophone() {
        microphoneOpened = false;
        ZegoExpressEngine engine = engine();
        if (engine != null) {
            engine.mutePublishStreamAudio(true);
        }
    }

    public void setAudioOption(AudioOption.AudioOptionType option) {
        if (option == null) {
            return;
        }
        audioOption = option;
        ZegoExpressEngine engine = engine();
        if (engine != null) {
            applyAudioOption(engine);
        }
    }

    /**
     * The original sound goes out in the engine's standard mono; the KTV and studio effects use
     * its high-quality stereo preset.
     */
    private void applyAudioOption(ZegoExpressEngine engine) {
        if (audioOption == AudioOption.AudioOptionType.ORIGINAL) {
            engine.setAudioConfig(new ZegoAudioConfig());
        } else {
            engine.setAudioConfig(new ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY_STEREO));
        }
    }

    public void sendMessage(String message) {
        ZegoExpressEngine engine = engine();
        if (engine != null && streamId != null) {
            engine.setStreamExtraInfo(message, null);
        }
    }

    /**
     * Sent as a JSON object holding the command's key word and its content.
     */
    public void sendCommand(String keyWord, String content) {
        try {
            JSONObject command = new JSONObject();
            command.put(keyWord, content);
            sendMessage(command.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the stream and lets go of the engine's events; start publishes again.
     */
    public void release() {
        stop();
        ZegoEngineManager.getInstance().setEventHandler(null);
        state = StreamState.UNKNOWN;
    }
}
