/*
 * Keeps a weak link to a target plus an optional listener. The target counts as valid only while
 * it is still reachable and, when a listener is set, still bound to that exact listener;
 * isReleased is true when no valid target is left.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class WeakListenerHolder {
    @NonNull
    public WeakReference<LinkTarget> targetRef;
    @Nullable
    public LinkListener listener;

    public WeakListenerHolder(@NonNull LinkTarget target) {
        // Only a weak reference is kept, so this holder does not keep the target from being
        // collected.
        targetRef = new WeakReference<>(target);
    }

    @Nullable
    public LinkTarget getValidTarget() {
        LinkTarget target = targetRef.get();
        // With a listener set, the target counts only while it still holds that same listener
        if (listener != null) {
            LinkListener current = ImageUtils3.getListener(target);
            // Identity comparison rather than equals, so a different but equal listener makes the
            // target count as released.
            if (current != null && current == listener) {
                return target;
            }
            target = null;
        }
        return target;
    }

    public boolean isReleased() {
        return getValidTarget() == null;
    }

    public void setListener(@Nullable LinkListener listener) {
        this.listener = listener;
    }
}
