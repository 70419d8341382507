package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The effects (by resource path) the renderer draws over the camera, in the order they were added.
 */
public class EffectController {
    private final List<String> effects = new ArrayList<>();

    public synchronized void addEffect(String path) {
        if (!effects.contains(path)) {
            effects.add(path);
        }
    }

    public synchronized void removeEffect(String path) {
        effects.remove(path);
    }

    /** Puts newPath where oldPath was; with oldPath not applied, newPath is added at the end. */
    public synchronized void replaceEffect(String newPath, String oldPath) {
        int index = effects.indexOf(oldPath);
        if (index < 0) {
            addEffect(newPath);
        } else {
            if (effects.indexOf(newPath) != index) {
                effects.remove(newPath);
            }
            effects.set(effects.indexOf(oldPath), newPath);
        }
    }

    public synchronized List<String> getEffects() {
        return Collections.unmodifiableList(new ArrayList<>(effects));
    }
}
