/*
 * Value type wrapping a string key for a class member. A method key comes from its name and
 * descriptor, a field key is "name#desc", and a parameter key appends "@index" to its method's
 * key. The factory is reached through the static FACTORY instance: fromSignature dispatches on the
 * h42 subtype, and fromMethod looks up both strings through the resolver before delegating to
 * fromMethodNameAndDesc. Equality and hash code depend only on the string, so keys built
 * separately from the same parts compare equal and work as hash-map keys.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MemberSignature {
    @NotNull
    public static final Factory FACTORY = new Factory(null);
    @NotNull
    public final String signature;

    public static final class Factory {
        public Factory() {
        }

        /**
         * The marker argument is ignored; this delegates to the no-argument constructor.
         */
        public Factory(mf0 marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final MemberSignature fromMethodNameAndDesc(@NotNull String str, @NotNull String str2) {
            px1.f(str, "name");
            px1.f(str2, "desc");
            return new MemberSignature(px1.n(str, str2), null);
        }

        @JvmStatic
        @NotNull
        public final MemberSignature fromParameterIndex(@NotNull MemberSignature memberSignature, int i) {
            px1.f(memberSignature, "signature");
            // A method key K with index 2 gives the key K@2.
            return new MemberSignature(memberSignature.getSignature() + '@' + i, null);
        }

        @JvmStatic
        @NotNull
        public final MemberSignature fromFieldNameAndDesc(@NotNull String str, @NotNull String str2) {
            px1.f(str, "name");
            px1.f(str2, "desc");
            // Field name "count" with descriptor "I" gives "count#I".
            return new MemberSignature(str + '#' + str2, null);
        }

        @JvmStatic
        @NotNull
        public final MemberSignature fromSignature(@NotNull h42 signature) {
            MemberSignature memberSignatureD;
            px1.f(signature, "signature");
            if (signature instanceof h42.b) {
                memberSignatureD = fromMethodNameAndDesc(signature.c(), signature.b());
            } else {
                if (!(signature instanceof h42.a)) {
                    // Any subtype other than h42.b and h42.a ends here with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                memberSignatureD = fromFieldNameAndDesc(signature.c(), signature.b());
            }
            return memberSignatureD;
        }

        @JvmStatic
        @NotNull
        public final MemberSignature fromMethod(@NotNull z43 nameResolver, @NotNull o42.c protoSignature) {
            px1.f(nameResolver, "nameResolver");
            px1.f(protoSignature, "signature");
            return fromMethodNameAndDesc(nameResolver.getString(protoSignature.y()), nameResolver.getString(protoSignature.x()));
        }
    }

    public MemberSignature(String str) {
        this.signature = str;
    }

    /**
     * As in Factory, the marker argument is ignored.
     */
    public MemberSignature(String str, mf0 marker) {
        this(str);
    }

    @NotNull
    public final String getSignature() {
        return this.signature;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberSignature)) {
            return false;
        }
        // Only the signature strings are compared, matching hashCode below.
        if (!px1.a(this.signature, ((MemberSignature) obj).signature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.signature.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "MemberSignature(signature=" + this.signature + ')';
    }
}
