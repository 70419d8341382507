/*
 * Passes lifecycle start, stop and destroy calls on to every registered image target. Targets sit
 * in a set backed by a WeakHashMap, so the tracker does not keep them reachable and collected
 * targets drop out of the set. Each callback loops over the list from SnapshotUtils.toList rather
 * than over the set itself.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Responsible for starting, stopping, and clearing a set of Targets.
 */
public final class TargetTracker implements ResultData {
    public final Set<ImageTarget<?>> targets =
            Collections.newSetFromMap(new WeakHashMap<ImageTarget<?>, Boolean>());

    @Override
    public void onStart() {
        for (ImageTarget<?> target : SnapshotUtils.toList(targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ImageTarget<?> target : SnapshotUtils.toList(targets)) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (ImageTarget<?> target : SnapshotUtils.toList(targets)) {
            target.onDestroy();
        }
    }

    /**
     * Only forgets the targets; none of their lifecycle methods are called.
     */
    public void clear() {
        targets.clear();
    }

    public void addTarget(@NonNull ImageTarget<?> target) {
        targets.add(target);
    }

    public void removeTarget(@NonNull ImageTarget<?> target) {
        targets.remove(target);
    }

    @NonNull
    public List<ImageTarget<?>> getTargets() {
        return SnapshotUtils.toList(targets);
    }
}
