package unnamed;

public abstract class MapperConfigBase<CFG extends FeatureConfig, T extends MapperConfigBase<CFG, T>>
    extends BaseFeatureConfig<T>
{
    public final static TypeIntrospector DEFAULT_INTROSPECTOR = TypeIntrospector.create();

    /**
     * Bitmask of every MapperFlag that is on by default, computed once from the enum.
     */
    public static final int DEFAULT_FEATURE_FLAGS = BaseFeatureConfig.collectDefaults(MapperFlag.class);

    /**
     * Set of {@link MapperFlag} entries that are visibility-related
     */
    public static final int DEFAULT_VISIBILITY_FLAGS = MapperFlag.AUTO_DETECT_FIELDS.getMask()
        | MapperFlag.AUTO_DETECT_GETTERS.getMask()
        | MapperFlag.AUTO_DETECT_IS_GETTERS.getMask()
        | MapperFlag.AUTO_DETECT_SETTERS.getMask()
        | MapperFlag.AUTO_DETECT_CREATORS.getMask()
        ;

    public final SubtypeHandler subtypeResolver;

    public final NamingPolicy namingStrategy;

    public final HandlerFactory handlerInstantiator;

    public final NamespacedName configOverrides;

    public final MixInRegistry mixIns;

    public final Class<?> viewClass;

    public final CallAttributes contextAttributes;

    /**
     * @param base Builder instance to use as the base for constructigng
     *    instances with given features
     */
    public MapperConfigBase(SharedSettings base, NamingPolicy naming,
            SubtypeHandler str, HandlerFactory hi,
            MixInRegistry mixins)
    {
        // A root config starts from the default flags, with no config overrides, no view and empty
        // context attributes.
        super(base, DEFAULT_FEATURE_FLAGS);
        subtypeResolver = str;
        namingStrategy = naming;
        handlerInstantiator = hi;
        configOverrides = null;

        viewClass = null;
        contextAttributes = CallAttributes.empty();
        mixIns = mixins;
    }
    
    /**
     * Copies everything from src except the feature bitmask, which is replaced by mapperFeatures.
     */
    public MapperConfigBase(MapperConfigBase<CFG,T> src, int mapperFeatures)
    {
        super(src, mapperFeatures);
        subtypeResolver = src.subtypeResolver;
        namingStrategy = src.namingStrategy;
        handlerInstantiator = src.handlerInstantiator;
        configOverrides = src.configOverrides;
        viewClass = src.viewClass;
        contextAttributes = src.contextAttributes;

        mixIns = src.mixIns;
    }

    /**
     * Returns an instance with the given features enabled, or this one
     * if they already were.
     */
    public final T enableFeatures(MapperFlag... features) {
        int newSet = this.featureFlags;
        for (MapperFlag f : features) {
            newSet |= f.getMask();
        }
        // Returning this on no change lets callers detect a no-op by identity. Example: flags
        // 0b0101 with mask 0b0001 stay 0b0101, so this is returned.
        return (newSet == this.featureFlags) ? (T)this : withFeatureFlags(newSet);
    }
    
    /**
     * Returns an instance with the given features disabled, or this one
     * if they already were.
     */
    public final T disableFeatures(MapperFlag... features) {
        int newSet = this.featureFlags;
        for (MapperFlag f : features) {
            newSet &= ~f.getMask();
        }
        // Example: flags 0b0101 with mask 0b0100 become 0b0001, so a new instance is built.
        return (newSet == this.featureFlags) ? (T) this : withFeatureFlags(newSet);
    }

    /**
     * Method for constructing and returning new instance with different
     * set of feature flags enabled.
     */
    public abstract T withFeatureFlags(int flags);


}
