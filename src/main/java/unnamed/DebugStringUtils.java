/*
 * Produces short debug strings for an object: its simple class name, its identity hash in hex, and
 * a text form for an n90 that can fall back to class name plus hex identity.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DebugStringUtils {
    @NotNull
    public static final String simpleNameOf(@NotNull Object o) {
        return o.getClass().getSimpleName();
    }

    @NotNull
    public static final String hexIdentity(@NotNull Object o) {
        // Uses System.identityHashCode, so an overridden hashCode has no effect. For example, 255
        // gives "ff".
        String hexString = Integer.toHexString(System.identityHashCode(o));
        return hexString;
    }

    @NotNull
    public static final String safeToString(@NotNull n90<?> continuation) {
        String str;
        if (continuation instanceof kl0) {
            str = continuation.toString();
        } else {
            Object result;
            try {
                ip4.a companion = ip4.a;
                result = ip4.a(continuation + "@" + hexIdentity(continuation));
            } catch (Throwable th) {
                ip4.a companion = ip4.a;
                result = ip4.a(kp4.a(th));
            }
            // When ip4.b yields non-null for result, the fully qualified class name is returned
            // instead.
            if (ip4.b(result) != null) {
                return continuation.getClass().getName() + '@' + hexIdentity(continuation);
            }
            return (String) result;
        }
        return str;
    }
}
