/*
 * Three report levels, ignore, warn and strict, each with a lowercase label. isIgnore and isWarn
 * are identity checks, and strict is the level where both are false. The companion holds no
 * members and is created once as a static field.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public enum ReportLevel {
   IGNORE("ignore"),
   WARN("warn"),
   STRICT("strict");

   @NotNull
   public final String label;
   @NotNull
   public static final Companion Companion = new Companion(null);

   private ReportLevel(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   public final boolean isIgnore() {
      return this == IGNORE;
   }

   public final boolean isWarn() {
      return this == WARN;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
