/*
 * Forwards every dispatchItem call unchanged to the public delegate, which must be assigned before
 * the first call.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ChannelWrapper<E> implements Dispatcher2 {
    @JvmField
    @NotNull
    public ListHolder<ChannelResult<? extends E>> delegate;

    @Override
    public void dispatchItem(@NotNull Item2<?> descriptor, int elementSize) {
        delegate.dispatchItem(descriptor, elementSize);
    }
}
