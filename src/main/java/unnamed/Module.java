package unnamed;

import android.content.Context;

/**
 * A part of the app that sets itself up at start, with the context the registry hands it.
 */
public abstract class Module {

    public Context context;

    public abstract void init();
}
