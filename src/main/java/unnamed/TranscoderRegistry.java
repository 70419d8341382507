package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The transcoder implementations the video editor may use, in the order they were registered.
 */
public final class TranscoderRegistry {

    private static final List<Class<?>> transcoders = new CopyOnWriteArrayList<>();

    private TranscoderRegistry() {
    }

    public static void register(Class<?> transcoderClass) {
        if (!transcoders.contains(transcoderClass)) {
            transcoders.add(transcoderClass);
        }
    }

    public static List<Class<?>> getTranscoders() {
        return transcoders;
    }
}
