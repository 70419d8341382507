/*
 * Builds, once at class load, a fixed insertion-ordered set by converting six values through yy.m,
 * and exposes it through a shared singleton.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class BuiltInClassIds {
  @NotNull
  public static final BuiltInClassIds INSTANCE = new BuiltInClassIds();
  @NotNull
  public static final Set<yy> classIds;

  static {
    Iterable iterable = z00.n(new yc1[]{v32.a, v32.i, v32.j, v32.d, v32.e, v32.g});
    // LinkedHashSet keeps the array's order and collapses any conversions that come out equal.
    LinkedHashSet<yy> set = new LinkedHashSet<>();
    for (yc1 fqName : (Iterable<yc1>) iterable) {
      set.add(yy.m(fqName));
    }
    classIds = set;
  }

  @NotNull
  public final Set<yy> getClassIds() {
    return classIds;
  }
}
