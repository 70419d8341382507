package unnamed;

/**
 * 分享场景: where in the app a share was started. Its name goes with the share (description,
 * scene) and picks the channel key.
 */
public enum ShareScene {
    NONE,
    DEFAULT,
    SHARE_PHOTO,
    SYNC_PHOTO,
    INVITE_FRIEND,
    TELL_NICE_TO_FRIEND,
    COLLECT,
    OFFICIAL_TAG,
    SHARE_TAG,
    SHARE_STICKER,
    SHARE_USER,
    SHARE_STICKER_LIB
}
