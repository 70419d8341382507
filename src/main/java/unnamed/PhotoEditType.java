package unnamed;

/**
 * What the simple photo editor clips a photo for; passed as the "type" extra and fragment argument.
 */
public enum PhotoEditType {
    ACT_CHANGE_AVATAR_STR
}
