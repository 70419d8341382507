// Stand-in for the audio/video SDK's external audio module (com.bribetix.api.ExternalAudioModule), which no
// registry here serves. Written from this app's callers (broadcast/HeadSetReceiver): one shared instance.
package com.bribetix.api;

public abstract class ExternalAudioModule {

    private static ExternalAudioModule instance;

    public static synchronized ExternalAudioModule getInstance() {
        if (instance == null) {
            instance = new ExternalAudioModuleImpl();
        }
        return instance;
    }
}
