package unnamed;

/**
 * What the photo pickers and the camera are opened for; passed as the "type" extra.
 */
public enum MediaType {
    ACT_PUBLISH_PHOTO
}
