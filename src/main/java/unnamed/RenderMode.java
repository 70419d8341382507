/*
 * Three render modes; getAll returns a new array of them in declaration order on each call.
 */
package unnamed;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE;

    public static final RenderMode[] getAll() {
        return new RenderMode[]{RENDER_OVERRIDE, RENDER_OPEN, RENDER_OPEN_OVERRIDE};
    }
}
