/*
 * Serializable type factory that holds shared Class and SimpleType constants for common types.
 * Each instance keeps a type cache, a resolver built around the factory itself, and null type
 * modifiers and class loader. getInstance returns the one static DEFAULT_INSTANCE, which is
 * created when the class initializes.
 */
package unnamed;

import java.io.Serializable;

public class TypeFactory implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Shared empty array, so callers that need no types do not allocate one.
     */
    public static final JavaType2[] NO_TYPES = new JavaType2[0];

    /**
     * 默认实例
     */
    public final static TypeFactory DEFAULT_INSTANCE = new TypeFactory();

    public static final AnnotationCache DEFAULT_CACHE = AnnotationCache.getInstance();

    public static final Class<?> STRING_TYPE = String.class;
    public static final Class<?> OBJECT_TYPE = Object.class;
    public static final Class<?> COMPARABLE_TYPE = Comparable.class;
    public static final Class<?> CLASS_TYPE = Class.class;
    public static final Class<?> ENUM_TYPE = Enum.class;
    /**
     * SERIALIZABLE_TYPE is SerializableMarker, not java.io.Serializable, and
     * SERIALIZABLE_SIMPLE_TYPE wraps the same class.
     */
    public static final Class<?> SERIALIZABLE_TYPE = SerializableMarker.class;
    public static final Class<?> BOOLEAN_TYPE = boolean.class;
    public static final Class<?> INT_TYPE = int.class;
    public static final Class<?> LONG_TYPE = long.class;

    /**
     * Each SimpleType is built once when the class initializes and is shared by every caller.
     */
    public final static SimpleType BOOLEAN_SIMPLE_TYPE = new SimpleType(BOOLEAN_TYPE);
    public final static SimpleType INT_SIMPLE_TYPE = new SimpleType(INT_TYPE);
    public final static SimpleType LONG_SIMPLE_TYPE = new SimpleType(LONG_TYPE);
    public final static SimpleType STRING_SIMPLE_TYPE = new SimpleType(String.class);
    public final static SimpleType OBJECT_SIMPLE_TYPE = new SimpleType(Object.class);
    public final static SimpleType COMPARABLE_SIMPLE_TYPE = new SimpleType(Comparable.class);
    public final static SimpleType ENUM_SIMPLE_TYPE = new SimpleType(Enum.class);
    public final static SimpleType CLASS_SIMPLE_TYPE = new SimpleType(Class.class);
    public final static SimpleType SERIALIZABLE_SIMPLE_TYPE = new SimpleType(SerializableMarker.class);

    public final TypeCache<Object,JavaType2> typeCache;

    public final SerializableWrapper typeResolver;

    public final TypeModifier[] typeModifiers;

    public final ClassLoader classLoader;

    public TypeFactory()
    {
        // Passing null makes the cache-taking constructor create its own cache.
        this((TypeCache<Object,JavaType2>)null);
    }


    public TypeFactory(TypeCache<Object,JavaType2> typeCache)
    {
        // A null argument is replaced by a new LruTypeCache(16, 200), so typeCache is never null;
        // a supplied cache is used as given.
        typeCache = (typeCache == null)
                ? new LruTypeCache<Object,JavaType2>(16, 200)
                : typeCache;
        this.typeCache = typeCache;
        // typeCache is assigned before the resolver receives this, so the cache is set when the
        // resolver is built; typeModifiers and classLoader are not yet assigned at that point.
        typeResolver = new SerializableWrapper(this);
        typeModifiers = null;
        classLoader = null;

    }

    /**
     * 获取默认共享实例
     */
    public static TypeFactory getInstance() {
        return DEFAULT_INSTANCE;
    }

}
