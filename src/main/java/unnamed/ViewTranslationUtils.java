package unnamed;

import android.view.View;

/**
 * Moves and turns of a view, in pixels and degrees.
 */
public class ViewTranslationUtils {

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void setRotation(View view, float degrees) {
        view.setRotation(degrees);
    }
}
