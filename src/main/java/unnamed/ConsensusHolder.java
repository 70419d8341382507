package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.AtomicKt;
import kotlinx.coroutines.internal.OpDescriptor;

import org.jetbrains.annotations.Nullable;

/**
 * The first decision stored through decide() is final, because nothing shown ever resets the field
 * to AtomicKt.NO_DECISION.
 */
@InternalCoroutinesApi
public abstract class ConsensusHolder<T> extends OpDescriptor {
    /**
     * The field name string must match the declared field exactly, or creating the updater fails
     * when the class initialises.
     */
    public static final AtomicReferenceFieldUpdater consensusUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusHolder.class, Object.class, "_consensus$volatile");
    private volatile Object _consensus$volatile = AtomicKt.NO_DECISION;

    @Override
    @Nullable
    public final Object perform(@Nullable Object owner) {
        // Fast path: reuse a decision that was already made
        Object consensus = consensusUpdater.get(this);
        if (consensus == AtomicKt.NO_DECISION) {
            // decide() may return a value another thread stored first. complete() always receives
            // that winning value, not our own prepare() result.
            consensus = decide(prepare((T) owner));
        }
        complete((T) owner, consensus);
        return consensus;
    }

    // Stores the given decision unless one is already set; returns the decision that stands.
    public final Object decide(Object consensus) {
        Object crrTh0 = consensusUpdater.get(this);
        if (crrTh0 != AtomicKt.NO_DECISION) {
            return crrTh0;
        } else {
            boolean casSuccess = consensusUpdater.compareAndSet(this, AtomicKt.NO_DECISION, consensus);
            if (casSuccess) {
                return consensus;
            } else {
                // The compare-and-set failed, so another thread stored a decision first. Re-read
                // it so both callers agree.
                return consensusUpdater.get(this);
            }
        }
    }

    public static final AtomicReferenceFieldUpdater getConsensusUpdater() {
        return consensusUpdater;
    }

    @Nullable
    public abstract Object prepare(T owner);

    public abstract void complete(T owner, @Nullable Object consensus);
}
