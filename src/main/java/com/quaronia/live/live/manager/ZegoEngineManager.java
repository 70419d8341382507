package com.quaronia.live.live.manager;

import com.quaronia.live.NiceApplication;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoStream;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Owns the one Zego engine of the process, shared by the anchor and audience managers: the
 * engine is created on first use, the current manager routes its callbacks here with
 * setEventHandler, and setCustomCapture switches between the app's own camera frames and the
 * SDK capture.
 */
public final class ZegoEngineManager {

    public interface ResultCallback {
        void onResult(boolean success);
    }

    private static final ZegoEngineManager instance = new ZegoEngineManager();

    /**
     * Last room state the engine reported, kept across managers so a new one can skip loginRoom
     * while the shared engine is still in the room.
     */
    public static volatile ZegoRoomState roomState = ZegoRoomState.DISCONNECTED;

    private volatile IZegoEventHandler eventHandler;

    /**
     * The engine always calls this one; it records the room state and forwards every callback
     * to the current manager's handler.
     */
    private final IZegoEventHandler dispatcher = new IZegoEventHandler() {
        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            roomState = state;
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onRoomStateUpdate(roomID, state, errorCode, extendedData);
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
        }

        @Override
        public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onPublisherCapturedVideoFirstFrame(channel);
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
        }

        @Override
        public void onPlayerRenderVideoFirstFrame(String streamID) {
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onPlayerRenderVideoFirstFrame(streamID);
        }

        @Override
        public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
            IZegoEventHandler h = eventHandler;
            if (h != null) h.onPlayerVideoSizeChanged(streamID, width, height);
        }
    };

    private ZegoEngineManager() {
    }

    public static ZegoEngineManager getInstance() {
        return instance;
    }

    public synchronized ZegoExpressEngine getEngine() {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine == null) {
            engine = ZegoExpressEngine.createEngine(NiceApplication.getApplication(), dispatcher);
        }
        return engine;
    }

    /**
     * Routes the engine's callbacks to handler; null detaches the previous one.
     */
    public synchronized void setEventHandler(IZegoEventHandler handler) {
        this.eventHandler = handler;
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            engine.setEventHandler(dispatcher);
        }
    }

    /**
     * Turns custom video capture on or off for the main channel and reports whether the engine
     * took the setting; with no engine yet it reports false.
     */
    public synchronized void setCustomCapture(boolean enable, ResultCallback callback) {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        boolean success = false;
        if (engine != null) {
            engine.enableCustomVideoCapture(enable, new ZegoCustomVideoCaptureConfig(), ZegoPublishChannel.MAIN);
            success = true;
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
