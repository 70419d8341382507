/*
 * Immutable, serializable holder of three values of independent types, any of which may be null.
 * getLast is an alias for getThird. equals, hashCode and toString are all derived from the three
 * components in order, so two Triples with equal components behave as the same value.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Triple<A, B, C> implements Serializable {

    public final A first;

    public final B second;

    public final C third;

    public Triple(A a, B b, C c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final C getThird() {
        return this.third;
    }

    public final C getLast() {
        return this.third;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test ignores type arguments, so Triples with equal components match
        // whatever their declared generics.
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) obj;
        // Intrinsics.areEqual compares each pair with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.first, triple.first) || !Intrinsics.areEqual(this.second, triple.second) || !Intrinsics.areEqual(this.third, triple.third)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        // Hash is (h1 * 31 + h2) * 31 + h3, with null counting as 0. Components hashing to 1, 2
        // and 3 give (31 + 2) * 31 + 3 = 1026.
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        int hashCode2 = (hashCode + (b == null ? 0 : b.hashCode())) * 31;
        C c = this.third;
        if (c != null) {
            i = c.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    @NotNull
    public String toString() {
        // Renders as (first, second, third); a null component prints as null, e.g. (1, a, null).
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        sb.append(this.first);
        String separator = ", ";
        sb.append(separator);
        sb.append(this.second);
        sb.append(separator);
        sb.append(this.third);
        sb.append(')');
        return sb.toString();
    }
}
