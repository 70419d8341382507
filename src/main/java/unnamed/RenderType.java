package unnamed;

/**
 * Which GL view a video renderer draws into.
 */
public enum RenderType {
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}
