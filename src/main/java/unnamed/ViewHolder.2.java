package unnamed;

import android.view.View;

/**
 * Holds one view, fixed at construction.
 */
public class ViewHolder {
    public final View view;

    public ViewHolder(View view) {
        this.view = view;
    }
}
