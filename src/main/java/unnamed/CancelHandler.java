/*
 * Cancellation callback taking an optional cause. UserSupplied adapts a Kotlin function to it:
 * onCancel invokes that function with the same Throwable, null included, and toString names the
 * function and this object's identity.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancelHandler extends CancelCallback {

    void onCancel(@Nullable Throwable cause);
    final class UserSupplied implements CancelHandler {
        @NotNull
        public final Function1<Throwable, Unit> handler;

        public UserSupplied(@NotNull Function1<? super Throwable, Unit> handler) {
            // The cast only drops the wildcard: a function that accepts some supertype of
            // Throwable accepts any Throwable.
            this.handler = (Function1<Throwable, Unit>) handler;
        }

        @Override
        public void onCancel(@Nullable Throwable cause) {
            this.handler.invoke(cause);
        }

        @NotNull
        @Override
        public String toString() {
            return "CancelHandler.UserSupplied[" + DebugStringsKt.simpleNameOf(this.handler) + '@' + DebugStringsKt.hexIdentity(this) + ']';
        }
    }
}
