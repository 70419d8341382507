package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

/**
 * Inner subscriber that buffers items from one upstream for the parent. The AtomicReference holds
 * the upstream Subscription.
 */
public final class PrefetchSubscriber<T> extends AtomicReference<Subscription> implements Subscriber2<T>, Subscription {
    private static final long serialVersionUID = 22876611072430776L;
    public final int limit;
    public final int prefetch;
    public long produced;

    public final ParentSubscriber<T> parent;
    public volatile ItemQueue<T> upstreamQueue;
    public volatile boolean done;
    public int sourceMode;

    public PrefetchSubscriber(ParentSubscriber<T> parentSubscriber, int prefetch) {
        this.parent = parentSubscriber;
        this.prefetch = prefetch;
        // Replenish after three quarters of the prefetch is used. For example, prefetch 128 gives
        // a limit of 96.
        this.limit = prefetch - (prefetch >> 2);
    }

    @Override
    public void onSubscribe(Subscription container) {
        // Continues only when pg5.f accepts this subscription.
        if (pg5.f(this, container)) {
            if (container instanceof FuseableSubscription) {
                FuseableQueue fuseableQueue = (FuseableSubscription) container;
                int requestFusion = fuseableQueue.requestFusion(3);
                // With fusion result 1, the fused queue is treated as already complete. Done is
                // set and the parent told at once, and nothing is requested.
                if (requestFusion == 1) {
                    this.sourceMode = requestFusion;
                    this.upstreamQueue = fuseableQueue;
                    this.done = true;
                    this.parent.innerComplete(this);
                    return;
                }
                // With fusion result 2, the fused queue is used, but items are still requested
                // upstream.
                if (requestFusion == 2) {
                    this.sourceMode = requestFusion;
                    this.upstreamQueue = fuseableQueue;
                    PrefetchHelper.requestPrefetch(container, this.prefetch);
                    return;
                }
            }
            // Without fusion, items go into a queue of prefetch size.
            this.upstreamQueue = PrefetchHelper.createQueue(this.prefetch);
            PrefetchHelper.requestPrefetch(container, this.prefetch);
        }
    }

    @Override
    public void onNext(T t) {
        // With no fused queue, items are pushed to the parent. Otherwise onNext only signals the
        // parent to drain.
        if (this.sourceMode == 0) {
            this.parent.innerNext(this, t);
        } else {
            this.parent.drain();
        }
    }

    @Override
    public void onError(Throwable th) {
        this.parent.innerError(this, th);
    }

    @Override
    public void onComplete() {
        this.parent.innerComplete(this);
    }

    /**
     * Demand accumulates until it reaches the limit, then the whole sum is requested. With limit
     * 96, request(50) stores 50, and the next request(50) requests 100 and resets. Ignored in mode
     * 1.
     */
    @Override
    public void request(long j) {
        if (this.sourceMode != 1) {
            long j2 = this.produced + j;
            if (j2 >= this.limit) {
                this.produced = 0L;
                get().request(j2);
            } else {
                this.produced = j2;
            }
        }
    }

    @Override
    public void cancel() {
        pg5.a(this);
    }

    public ItemQueue<T> queue() {
        return this.upstreamQueue;
    }

    public boolean isDone() {
        return this.done;
    }

    public void setDone() {
        this.done = true;
    }

    /**
     * Counts one consumed item. When the count hits the limit exactly, the limit is requested
     * again. request keeps produced below the limit, so equality is reached.
     */
    public void requestReplenish() {
        if (this.sourceMode != 1) {
            long j = this.produced + 1;
            if (j == this.limit) {
                this.produced = 0L;
                get().request(j);
            } else {
                this.produced = j;
            }
        }
    }
}
