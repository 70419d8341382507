package unnamed;

/**
 * Tells from an activity's screen measurements whether the soft keyboard covers part of it.
 */
public final class KeyboardVisibility {

    private KeyboardVisibility() {
    }

    /**
     * The keyboard counts as shown when the display height not taken by the status bar or the
     * visible window is more than 15% of the display: smaller gaps are system bars.
     */
    public static boolean isKeyboardShowing(int displayHeight, int windowHeight, int statusBarHeight) {
        int hidden = displayHeight - statusBarHeight - windowHeight;
        return displayHeight > 0 && hidden > displayHeight * 0.15f;
    }
}
