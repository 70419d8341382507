/*
 * Incomplete job state that holds a NodeList and always reports inactive; getList returns the list
 * given at construction, and toString keeps Object's default form.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

import org.jetbrains.annotations.NotNull;

public final class InactiveScope implements Incomplete {

    @NotNull
    public final NodeList context;

    public InactiveScope(@NotNull NodeList context) {
        this.context = context;
    }

    @Override
    @NotNull
    public NodeList getList() {
        return this.context;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @NotNull
    @Override
    public String toString() {
        return super.toString();
    }
}
