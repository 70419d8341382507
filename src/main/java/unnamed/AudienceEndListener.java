package unnamed;

/**
 * Told when the audience live room shows its end view, so the page can hide its player.
 */
public interface AudienceEndListener {
    void onEndViewShow();
}
