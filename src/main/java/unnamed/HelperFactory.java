/*
 * Keeps at most one spare SketchHelperTask. obtain takes the spare or creates a new one and
 * initializes it for the request; release recycles a helper and stores it when the slot is empty.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.mikaelzero.mojito.view.sketch.core.Sketch;

public class HelperFactory {

    @Nullable
    public SketchHelperTask cachedHelper;

    @NonNull
    public SketchHelperTask obtain(@NonNull Sketch sketch, @Nullable String uri, @NonNull LinkTarget attrs) {
        if (cachedHelper == null) {
            cachedHelper = new SketchHelperTask();
        }
        SketchHelperTask result = cachedHelper;
        // Clearing the slot means a second obtain before release creates a fresh helper instead of
        // reinitializing one still in use.
        cachedHelper = null;
        result.init(sketch, uri, attrs);
        return result;
    }

    public void release(@NonNull SketchHelperTask helper) {
        helper.recycle();
        if (cachedHelper == null) {
            cachedHelper = helper;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "HelperFactory";
    }

}
