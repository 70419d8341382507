/*
 * Decides which classes and fields are skipped when objects are converted. It uses field
 * modifiers, the Since and Until version annotations, the Expose annotation, inner-class and
 * synthetic checks, and strategy lists kept separately for each direction. withVersion changes a
 * clone, so DEFAULT keeps its settings. create asks excludeClass about a type for both directions
 * and returns null if neither excludes it. Otherwise it returns an adapter that calls out.C() or
 * in.b0() for the excluded direction. All other work goes to a delegate that the adapter looks up
 * lazily through gson.r, passing this object.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public final class my0 implements ep5, Cloneable {
    public static final my0 DEFAULT = new my0();
    public boolean requireExpose;
    /**
     * -1 means no version is set, and the Since/Until checks are then skipped.
     */
    public double version = -1.0d;
    // Modifier.TRANSIENT | Modifier.STATIC
    public int modifiers = 136;
    public boolean serializeInnerClasses = true;
    public List<ny0> serializationStrategies = Collections.emptyList();
    public List<ny0> deserializationStrategies = Collections.emptyList();

    @Override
    public my0 clone() {
        try {
            return (my0) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public my0 withVersion(double ignoreVersionsAfter) {
        my0 result = clone();
        result.version = ignoreVersionsAfter;
        return result;
    }

    public boolean excludeClass(Class<?> clazz, boolean serialize) {
        // For example, with version 1.5, a class marked Since(2.0) fails isValidSince and is
        // excluded.
        if (this.version != -1.0d && !isValidVersion(clazz.getAnnotation(Since.class), clazz.getAnnotation(Until.class))) {
            return true;
        }
        if (!this.serializeInnerClasses && isInnerClass(clazz)) {
            return true;
        }
        // Applies only when reading: non-enum classes for which cl4.l is true are excluded.
        if (!serialize && !Enum.class.isAssignableFrom(clazz) && cl4.l(clazz)) {
            return true;
        }
        List<ny0> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
        for (ny0 excluder : list) {
            if (excluder.a(clazz)) {
                return true;
            }
        }
        return false;
    }

    public boolean excludeField(Field field, boolean serialize) {
        // Any overlap with the modifier mask skips the field, for example a static or transient
        // field.
        if ((this.modifiers & field.getModifiers()) != 0) {
            return true;
        }
        if (this.version != -1.0d && !isValidVersion(field.getAnnotation(Since.class), field.getAnnotation(Until.class))) {
            return true;
        }
        if (field.isSynthetic()) {
            return true;
        }
        if (this.requireExpose) {
            Expose annotation = field.getAnnotation(Expose.class);
            // With requireExpose, a field needs Expose with the flag for the current direction set
            // to true.
            if (annotation == null || (serialize ? !annotation.serialize() : !annotation.deserialize())) {
                return true;
            }
        }
        // A field is also excluded when its declared type is excluded as a class.
        if (excludeClass(field.getType(), serialize)) {
            return true;
        }
        List<ny0> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
        // Returns early, so the n71 wrapper is built only when strategies exist.
        if (list.isEmpty()) {
            return false;
        }
        n71 fieldAttributes = new n71(field);
        for (ny0 excluder : list) {
            if (excluder.b(fieldAttributes)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> dp5<T> create(cl1 gson, nr5<T> type) {
        Class<? super T> rawType = type.getRawType();
        boolean skipSerialize = excludeClass(rawType, true);
        boolean skipDeserialize = excludeClass(rawType, false);
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new dp5<T>() {
            // It is volatile so a delegate cached by one thread is seen by others; two threads may
            // both look it up, which only repeats the lookup.
            public volatile dp5<T> delegate;

            @Override
            public void write(s32 out, T value) throws IOException {
                if (skipSerialize) {
                    out.C();
                } else {
                    delegate().write(out, value);
                }
            }

            @Override
            public T read(b32 in) throws IOException {
                if (skipDeserialize) {
                    in.b0();
                    return null;
                }
                return delegate().read(in);
            }

            // Lazily looks up the next adapter for this type and caches it
            public final dp5<T> delegate() {
                dp5<T> d = this.delegate;
                if (d != null) {
                    return d;
                }
                dp5<T> d2 = gson.r(my0.this, type);
                this.delegate = d2;
                return d2;
            }
        };
    }

    public static boolean isInnerClass(Class<?> clazz) {
        // Member classes count as inner unless cl4.n is true for them.
        return clazz.isMemberClass() && !cl4.n(clazz);
    }

    public final boolean isValidVersion(Since since, Until until) {
        return isValidSince(since) && isValidUntil(until);
    }

    public final boolean isValidSince(Since version) {
        // Since is inclusive: version 2.0 passes Since(2.0).
        if (version != null && !(this.version >= version.value())) {
            return false;
        }
        return true;
    }

    public final boolean isValidUntil(Until until) {
        // Until is exclusive: version 2.0 fails Until(2.0) but passes Until(2.1).
        if (until != null && !(this.version < until.value())) {
            return false;
        }
        return true;
    }
}
