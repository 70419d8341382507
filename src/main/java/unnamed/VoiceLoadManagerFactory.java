/*
 * Zero-argument Kotlin function object used as the lazy initializer for VoiceLoadManager's shared
 * instance. Each invoke builds a new manager, and super(0) declares that arity.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class VoiceLoadManagerFactory extends Lambda<VoiceLoadManager> implements Function0<VoiceLoadManager> {
    public static final VoiceLoadManagerFactory INSTANCE = new VoiceLoadManagerFactory();

    public VoiceLoadManagerFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final VoiceLoadManager invoke() {
        return new VoiceLoadManager(null);
    }
}
