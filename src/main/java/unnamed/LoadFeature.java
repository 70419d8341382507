package unnamed;

/**
 * On/off parser features, each with a default state and a bit mask
 * derived from its declaration order.
 */
public enum LoadFeature
        implements ToggleState
{
    DUPLICATE_PROPERTIES(false),

    SCALARS_AS_OBJECTS(false),

    UNTYPED_SCALARS(false)
    ;

    public final boolean enabled;

    public final int mask;

    LoadFeature(boolean enable) {
        enabled = enable;
        // The mask depends on declaration order, e.g. UNTYPED_SCALARS (ordinal 2) gets 4.
        // Reordering constants changes every mask. Beyond 32 constants the shift wraps around.
        mask = (1 << ordinal());
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getPriority() {
        return mask;
    }
}
