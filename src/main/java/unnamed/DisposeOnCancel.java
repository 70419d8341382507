/*
 * Cancel handler that disposes the wrapped DisposableHandle when cancellation happens, whatever
 * the cause passed in; toString shows the handle for debugging.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCancel implements CancelHandler {
    @NotNull
    public final DisposableHandle handle;

    public DisposeOnCancel(@NotNull DisposableHandle disposableHandle) {
        this.handle = disposableHandle;
    }

    @Override
    public void onCancel(@Nullable Throwable th) {
        this.handle.dispose();
    }

    @Override
    @NotNull
    public String toString() {
        return "DisposeOnCancel[" + this.handle + "]";
    }
}
