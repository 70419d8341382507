package unnamed;

/**
 * Told by the main screen's fragment when the page on show switches between a dark and a light
 * top, so the activity can restyle the status bar.
 */
public interface MainDarkLightCallback {

    void onDarkLightChanged(boolean isDark);
}
