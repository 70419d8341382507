/*
 * Two coroutine starters and a context switch. launchCoroutine merges the scope with the extra
 * context and builds one of two coroutine objects, depending on start.c(). It then starts that
 * object with the block and returns it. withContext merges the caller's context with the given one
 * and takes one of three paths, chosen by how the merged context compares with the caller's.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineBuildersKt {
   @NotNull
   public static final q12 launchCoroutine(@NotNull la0 scope, @NotNull ca0 context, @NotNull pa0 start, @NotNull ef1<? super la0, ? super n90<? super gt5>, ? extends Object> block) {
      ca0 newContext = da0.e(scope, context);
      q0 coroutine;
      if (start.c()) {
         coroutine = new da2(newContext, block);
      } else {
         coroutine = new nc5(newContext, true);
      }

      coroutine.E0(start, coroutine, block);
      return coroutine;
   }

   // Fills in the default context and start mode for the bits set in mask.
   public static q12 launchCoroutineDefault(la0 scope, ca0 context, pa0 start, ef1 block, int mask, Object unused) {
      // Bit 1 swaps in uv0.a for the context and bit 2 swaps in pa0.DEFAULT for start. With mask 3
      // both are replaced, and with 0 both arguments reach bp.a unchanged.
      return bp.a(scope, (mask & 1) != 0 ? uv0.a : context, (mask & 2) != 0 ? pa0.DEFAULT : start, block);
   }

   @Nullable
   public static final <T> Object withContext(@NotNull ca0 context, @NotNull ef1<? super la0, ? super n90<? super T>, ? extends Object> block, @NotNull n90<? super T> completion) {
      ca0 uCont = completion.getContext();
      ca0 newContext = da0.d(uCont, context);
      w12.e(newContext);
      Object coroutineScope;
      // This is an identity check: only the same context object takes the direct path through
      // dt5.b on a ku4.
      if (newContext == uCont) {
         ku4 coroutine = new ku4<>(newContext, completion);
         coroutineScope = dt5.b(coroutine, coroutine, block);
      } else {
         p90.b key = p90.e0;
         // Otherwise the block runs directly only when both contexts hold the same element under
         // key p90.e0. Any other case builds an ml0, starts the block with et.d and takes the
         // result from F0.
         if (px1.a(newContext.get(key), uCont.get(key))) {
            ct5 coroutine = new ct5<>(newContext, completion);
            ca0 coroutineContext = coroutine.getContext();
            Object oldValue = vk5.c(coroutineContext, null);

            // The value returned by vk5.c is handed back to vk5.a in the finally block, so it is
            // restored even when the block throws.
            try {
               coroutineScope = dt5.b(coroutine, coroutine, block);
            } finally {
               vk5.a(coroutineContext, oldValue);
            }
         } else {
            ml0 coroutine = new ml0<>(newContext, completion);
            et.d(block, coroutine, coroutine, null, 4, null);
            coroutineScope = coroutine.F0();
         }
      }

      // When the result equals rx1.e(), vd0.c receives the completion before that same value is
      // returned.
      if (coroutineScope == rx1.e()) {
         vd0.c(completion);
      }

      return coroutineScope;
   }
}
