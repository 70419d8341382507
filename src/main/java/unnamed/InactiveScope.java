package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A scope that only carries a context and never reports itself active.
 */
public final class InactiveScope implements StateSource {

    @NotNull
    public final DataHolder context;

    public InactiveScope(@NotNull DataHolder context) {
        this.context = context;
    }

    @Override
    @NotNull
    public DataHolder getContext() {
        return this.context;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @NotNull
    @Override
    public String toString() {
        // Gives Object's default class name and hash.
        return super.toString();
    }
}
