/*
 * Base for Kotlin continuations with restricted suspension, which must run with no coroutine
 * context. The constructor throws IllegalArgumentException when the completion's context is
 * anything but EmptyCoroutineContext, and a null completion passes the check. getContext reports
 * the empty context.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(
   version = "1.3"
)
public abstract class RestrictedCoroutine extends BaseContinuationImpl {
  public RestrictedCoroutine(@Nullable Continuation<Object> completion) {
    super(completion);
    if (completion != null) {
      boolean isEmptyContext = completion.getContext() == EmptyCoroutineContext.INSTANCE;
      if (!isEmptyContext) {
        String message = ("Coroutines with restricted suspension must have EmptyCoroutineContext").toString();
        throw new IllegalArgumentException(message);
      }
    }

  }

  @Override
  @NotNull
  public CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }
}
