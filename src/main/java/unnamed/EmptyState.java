package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Placeholder state that never carries data; only the active flag varies, and it decides "Active"
 * or "New" in toString.
 */
public final class EmptyState implements StateSource {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override // unnamed.StateSource
    @Nullable
    public DataHolder getData() {
        // Always null, whatever the active flag.
        return null;
    }

    @Override // unnamed.StateSource
    public boolean isActive() {
        return this.active;
    }

    @Override
    @NotNull
    public String toString() {
        return "Empty{" + (isActive() ? "Active" : "New") + '}';
    }
}
