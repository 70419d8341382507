package com.quaronia.common.analytics.extensions.cdn;

/**
 * The image CDN's log front: created once, it makes sure the network log actor that collects the
 * image fetch records exists.
 */
public final class ImageCDNLogAgent {

    private static volatile ImageCDNLogAgent instance;

    public final NetworkPerfLogActor actor;

    private ImageCDNLogAgent() {
        actor = NetworkPerfLogActor.getInstance();
    }

    public static ImageCDNLogAgent getInstance() {
        if (instance == null) {
            synchronized (ImageCDNLogAgent.class) {
                if (instance == null) {
                    instance = new ImageCDNLogAgent();
                }
            }
        }
        return instance;
    }
}
