package com.quaronia.live.live.manager;

import com.quaronia.live.NiceApplication;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;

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

    private IZegoEventHandler eventHandler;

    private ZegoEngineManager() {
    }

    public static ZegoEngineManager getInstance() {
        return instance;
    }

    public synchronized ZegoExpressEngine getEngine() {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine == null) {
            engine = ZegoExpressEngine.createEngine(NiceApplication.getApplication(), eventHandler);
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
            engine.setEventHandler(handler);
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
