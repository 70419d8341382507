/*
 * Removes any update listener from the view's ViewPropertyAnimator; setUpdateListener needs API
 * 19, hence the TargetApi annotation.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

public class ViewAnimateHelper {
    @TargetApi(19)
    public static void clearUpdateListener(View view) {
        view.animate().setUpdateListener(null);
    }
}
