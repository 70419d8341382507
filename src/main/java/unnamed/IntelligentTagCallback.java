package unnamed;

/**
 * Hears the tags and stickers recommended for a picture; the response is null when the
 * recommendation failed.
 */
public interface IntelligentTagCallback {
    void onIntelligentTag(IntelligentTagResponse response);
}
