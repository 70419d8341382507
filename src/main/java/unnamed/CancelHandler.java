package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancelHandler extends CancelCallback {

    void onCancel(@Nullable Throwable cause);
    /**
     * Adapts a function into a handler. The cause is passed through unchanged, including null.
     */
    final class UserSupplied implements CancelHandler {
        @NotNull
        public final UnaryFunction<Throwable, Unit> handler;

        public UserSupplied(@NotNull UnaryFunction<? super Throwable, Unit> handler) {
            // The cast only narrows the wildcard. The function only ever receives Throwables,
            // which any accepted handler takes.
            this.handler = (UnaryFunction<Throwable, Unit>) handler;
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
