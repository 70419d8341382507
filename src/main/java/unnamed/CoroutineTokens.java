/*
 * Holds a single static coroutine Symbol labelled RESUME_TOKEN, shared as one constant instance.
 */
package unnamed;

import kotlin.jvm.JvmField;
import kotlinx.coroutines.internal.Symbol;

import org.jetbrains.annotations.NotNull;

public final class CoroutineTokens {

    @JvmField
    @NotNull
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
}
