// Stand-in for the audio/video SDK's external audio module (com.bribetix.api.ExternalAudioModuleImpl), which no
// registry here serves. Written from this app's callers (broadcast/HeadSetReceiver): it keeps the headset state.
package com.bribetix.api;

public class ExternalAudioModuleImpl extends ExternalAudioModule {

    private volatile boolean headsetOn;

    public void setHeadsetStatus(boolean headsetOn) {
        this.headsetOn = headsetOn;
    }

    public boolean isHeadsetOn() {
        return headsetOn;
    }
}
