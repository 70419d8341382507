/*
 * Checks RxTransformers' lifecycle bindings using a hand-built LifecycleOwner whose registry the
 * tests move from event to event. A PublishSubject is the source, and hasObservers shows whether
 * the binding has disposed the upstream subscription. The tests cover ending on pause when
 * subscribed while resumed, ending on destroy when subscribed while created, ending at a named
 * event, and subscribing to an owner that is already destroyed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxTransformersTest {

    /**
     * A minimal owner whose registry starts in the INITIALIZED state; handleLifecycleEvent moves
     * it and notifies whatever observers the bindings have added.
     */
    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void subscribedWhileResumedIsDisposedOnPause() {
        Owner owner = new Owner();
        // Going straight to ON_RESUME also takes the registry through the created and started
        // states.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        PublishSubject<Integer> subject = PublishSubject.create();
        List<Integer> seen = new ArrayList<>();
        // Here the binding is applied with as(...), and the next test applies it with
        // compose(...), so both forms are exercised.
        Disposable d = subject.as(RxTransformers.<Integer>bindLifecycle(owner)).subscribe(seen::add);
        subject.onNext(1);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // This value is emitted after the pause, so it must not reach seen.
        subject.onNext(2);
        assertEquals(1, seen.size());
        assertFalse(subject.hasObservers());
        d.dispose();
    }

    @Test
    public void subscribedWhileCreatedLivesUntilDestroy() {
        Owner owner = new Owner();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        PublishSubject<Integer> subject = PublishSubject.create();
        List<Integer> seen = new ArrayList<>();
        subject.compose(RxTransformers.<Integer>bindLifecycle(owner)).subscribe(seen::add);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Resuming and pausing after subscribing do not end the subscription, because the end was
        // set by the created state at subscription time.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        subject.onNext(1);
        assertTrue(subject.hasObservers());
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        subject.onNext(2);
        assertEquals(1, seen.size());
        assertFalse(subject.hasObservers());
    }

    @Test
    public void untilEventDisposesAtThatEvent() {
        Owner owner = new Owner();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        PublishSubject<Integer> subject = PublishSubject.create();
        subject.as(RxTransformers.<Integer>bindUntilEvent(owner, Lifecycle.Event.ON_STOP)).subscribe();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // Pause comes before stop, so the subscription is still live here.
        assertTrue(subject.hasObservers());
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(subject.hasObservers());
    }

    @Test
    public void aDestroyedOwnerDisposesAtOnce() {
        Owner owner = new Owner();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        PublishSubject<Integer> subject = PublishSubject.create();
        subject.as(RxTransformers.<Integer>autoDispose(owner)).subscribe();
        // Subscribing after ON_DESTROY disposes at once rather than waiting for an event that will
        // never come.
        assertFalse(subject.hasObservers());
    }
}
