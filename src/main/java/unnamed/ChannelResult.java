/*
 * Represents the outcome of a channel operation as one untyped value: the element itself, the
 * shared Failure instance, or a Closed that holds an optional cause. The static methods ending in
 * Impl work on that raw value, so a result can travel as a plain Object. boxImpl and unboxImpl
 * wrap and unwrap it, and Factory builds the raw values.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmInline;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JvmInline
public final class ChannelResult<T> {

   @NotNull
   public static final ChannelResult.Factory factory = new ChannelResult.Factory(null);
   @NotNull
   public static final ChannelResult.Failure failed = new ChannelResult.Failure();
   @Nullable
   public final Object value;

   @NotNull
   public static String toStringImpl(Object value) {
      // A Closed value prints as "Closed(cause)". Everything else, including the plain Failure, is
      // wrapped: for example, failed prints as "Value(Failed)".
      return value instanceof ChannelResult.Closed ? ((ChannelResult.Closed) value).toString() : "Value(" + value + ")";
   }

   @PublishedApi
   public ChannelResult(Object value) {
      this.value = value;
   }

   public static final ChannelResult.Failure failedInstance() {
      return failed;
   }

   public static final ChannelResult boxImpl(Object value) {
      return new ChannelResult<>(value);
   }

   @PublishedApi
   @NotNull
   public static <T> Object constructorImpl(@Nullable Object value) {
      // Returns the argument unchanged, so a "constructed" result is simply the raw value.
      return value;
   }

   public static boolean equalsImpl(Object value, Object other) {
      if (!(other instanceof ChannelResult)) {
         return false;
      }
      // Only a boxed ChannelResult can be equal. A raw value passed as other gives false even when
      // it matches.
      if (!Intrinsics.areEqual(value, ((ChannelResult) other).unboxImpl())) {
         return false;
      }
      return true;
   }

   @Nullable
   public static final Throwable exceptionOrNullImpl(Object value) {
      // Null for successes and for the plain Failure, and also for a Closed created without a
      // cause.
      ChannelResult.Closed closed = value instanceof ChannelResult.Closed ? (ChannelResult.Closed) value : null;
      return closed != null ? closed.cause : null;
   }

   public static int hashCodeImpl(Object value) {
      return value == null ? 0 : value.hashCode();
   }

   public static final boolean isClosedImpl(Object value) {
      return value instanceof ChannelResult.Closed;
   }

   public static final boolean isSuccessImpl(Object value) {
      // Closed extends Failure, so a closed result is also not a success.
      return !(value instanceof ChannelResult.Failure);
   }

   @Override
   public boolean equals(Object other) {
      return equalsImpl(this.value, other);
   }

   @Override
   public int hashCode() {
      return hashCodeImpl(this.value);
   }

   public final Object unboxImpl() {
      return this.value;
   }

   @Override
   @NotNull
   public String toString() {
      return toStringImpl(this.value);
   }

   public static final class Closed extends ChannelResult.Failure {
      @JvmField
      @Nullable
      public final Throwable cause;

      public Closed(@Nullable Throwable cause) {
         this.cause = cause;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         // Two Closed values are equal when their causes are equal, including when both causes are
         // null.
         return other instanceof ChannelResult.Closed && Intrinsics.areEqual(this.cause, ((ChannelResult.Closed) other).cause);
      }

      @Override
      public int hashCode() {
         Throwable cause = this.cause;
         return cause != null ? cause.hashCode() : 0;
      }

      @Override
      @NotNull
      public String toString() {
         return "Closed(" + this.cause + ")";
      }
   }

   @InternalCoroutinesApi
   public static final class Factory {

      public Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      @InternalCoroutinesApi
      @NotNull
      public final <E> Object closed(@Nullable Throwable cause) {
         return ChannelResult.constructorImpl(new ChannelResult.Closed(cause));
      }

      @InternalCoroutinesApi
      @NotNull
      public final <E> Object failure() {
         return ChannelResult.constructorImpl(ChannelResult.failedInstance());
      }

      @InternalCoroutinesApi
      @NotNull
      public final <E> Object success(E value) {
         return ChannelResult.constructorImpl(value);
      }
   }

   public static class Failure {

      @Override
      @NotNull
      public String toString() {
         return "Failed";
      }
   }
}
