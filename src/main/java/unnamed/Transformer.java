/*
 * Contract that turns one non-null Message2 into another and reports an activity flag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Transformer {

    @NotNull
    Message2 transform(@NotNull Message2 msg);

    boolean isActive();
}
