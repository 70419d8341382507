/*
 * Base for factories that hand out pooled ILike objects. The constructor builds a pool of up to 30
 * items whose create hook calls the subclass's createLike. Callers take items with obtain and
 * return them with recycleLike. attach holds the context weakly and, for a FragmentActivity,
 * registers the factory as a lifecycle observer, so on ON_STOP onStop clears the pool and calls
 * release, which frees subclass resources through releaseResources.
 */
package com.quaronia.live.live.view.like;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

import unnamed.PoolLifecycle;
import unnamed.ObjectPool4;

public abstract class AbsLikeFactory<T extends ILike> implements LifecycleObserver {
    public ObjectPool4<T> pool;

    /**
     * Held weakly so the factory does not keep an activity alive.
     */
    public WeakReference<Context> contextRef;

    public AbsLikeFactory() {
        pool = null;
        // Runs during base construction, before subclass field initializers; createLike is reached
        // only through the pool's create hook, not here.
        pool = createPool(30);
    }

    public abstract void releaseResources();

    public final void release() {
        releaseResources();
        if (contextRef != null && contextRef.get() != null) {
            Context context = contextRef.get();
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                fragmentActivity.getLifecycle().removeObserver(this);
            }
        }
    }

    /**
     * Resets the like's own state before handing it back, so items returned this way go into the
     * pool already recycled.
     */
    public void recycleLike(T like) {
        like.recycle();
        pool.release(like);
    }

    public abstract T createLike();

    /**
     * Ignores null and the context it already holds. A different context replaces the reference
     * and, if it is a FragmentActivity that is not destroyed, the factory observes its lifecycle;
     * the try guards the lifecycle call.
     */
    public void attach(Context context) {
        if (context == null) {
            return;
        }
        if (contextRef != null && contextRef.get() != null) {
            if (contextRef.get() == context) {
                return;
            }
        }
        contextRef = new WeakReference<>(context);

        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            try {
                if (!fragmentActivity.isDestroyed()) {
                    fragmentActivity.getLifecycle().addObserver(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reached through the generated adapter on ON_STOP: empties the pool, clears the context
     * reference, then runs release.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        if (pool != null) {
            pool.clear();
        }
        contextRef.clear();
        release();
    }

    public T obtain() {
        return pool.acquire();
    }

    /**
     * The acquire and release hooks return the item unchanged, destroy recycles it, and create
     * delegates to createLike.
     */
    public final ObjectPool4<T> createPool(int maxSize) {
        return new ObjectPool4<>(new PoolLifecycle<T>() {

            @Override
            public T onAcquire(T like) {
                return like;
            }

            @Override
            public void onDestroy(T like) {
                like.recycle();
            }

            @Override
            public T create() {
                return createLike();
            }

            @Override
            public T onRelease(T like) {
                return like;
            }
        }, maxSize, 0);
    }
}
