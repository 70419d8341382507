package unnamed;

/**
 * What a share carries; it is part of a share's key (ShareHelper.buildKey).
 */
public enum ShareContentType {
    VIDEO
}
