/*
 * Stateless function that narrows a coroutine context element to CloseableContext and returns null
 * for any other element; CloseableContext's key uses it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ElementCast extends Lambda<CloseableContext> implements Function1<CoroutineContext.Element, CloseableContext>
{
    public static final ElementCast instance = new ElementCast();

    public ElementCast() {
        // Arity 1 matches the single element argument of invoke.
        super(1);
    }

    @Override
    @Nullable
    public final CloseableContext invoke(@NotNull CoroutineContext.Element it) {
        return it instanceof CloseableContext ? (CloseableContext)it : null;
    }
}
