/*
 * Declares separate accept and reject checks on a View, each decided by the implementation.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {

    boolean acceptsView(View view);
    boolean rejectsView(View view);



}
