/*
 * Supplies the pool of NetworkPerfLogActor.LogInfo records with its lifecycle hooks. create makes
 * a new record and acquire hands a record over untouched. Release resets every field listed here,
 * and destroy does the same by calling release.
 */
package com.quaronia.common.analytics.extensions.cdn;

import unnamed.PoolLifecycle;

/**
 * Pool lifecycle of the network log records: a released record is emptied back to a fresh one's
 * values, so the next acquire starts clean.
 */
public final class NetworkPerfLogActor$1 implements PoolLifecycle<NetworkPerfLogActor.LogInfo> {

    @Override
    public NetworkPerfLogActor.LogInfo create() {
        return new NetworkPerfLogActor.LogInfo();
    }

    @Override
    public NetworkPerfLogActor.LogInfo onAcquire(NetworkPerfLogActor.LogInfo logInfo) {
        // Nothing is reset on acquire, so a record carries whatever onRelease last left in it.
        return logInfo;
    }

    @Override
    public NetworkPerfLogActor.LogInfo onRelease(NetworkPerfLogActor.LogInfo logInfo) {
        // act and error go back to empty strings, not null, unlike the other text fields.
        logInfo.act = "";
        logInfo.ip = null;
        logInfo.domain = null;
        logInfo.uid = 0;
        logInfo.status = 0;
        logInfo.size = 0;
        logInfo.error = "";
        logInfo.url = null;
        logInfo.requestType = null;
        logInfo.connect = 0;
        logInfo.end = 0;
        logInfo.begin = 0;
        logInfo.firstGetData = 0;
        logInfo.firstPlay = 0;
        // valid is the one flag reset to true, while finished and success go to false.
        logInfo.valid = true;
        logInfo.finished = false;
        logInfo.path = null;
        logInfo.success = false;
        return logInfo;
    }

    @Override
    public void onDestroy(NetworkPerfLogActor.LogInfo logInfo) {
        // Destroy has nothing of its own to free, so it only resets the record.
        onRelease(logInfo);
    }
}
