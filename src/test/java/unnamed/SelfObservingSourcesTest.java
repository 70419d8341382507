/*
 * Checks SelfObservingSingle and SelfObservingCompletable, sources that receive their own outcome
 * and pass it to each subscriber, whether it subscribed before or after the outcome. Only the
 * first outcome is kept, a null success becomes a NullPointerException, and a disposed subscriber
 * is skipped while the source still counts as done. The last test checks PayType's lookup by name,
 * which falls back to WEIXIN.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class SelfObservingSourcesTest {

    /**
     * Empty subclasses, so the tests run the base classes' behaviour unchanged.
     */
    static final class Result extends SelfObservingSingle<String> {
    }

    static final class Done extends SelfObservingCompletable {
    }

    @Test
    public void earlyAndLateSubscribersGetTheSameResult() {
        Result result = new Result();
        TestObserver<String> early = result.test();
        early.assertNoValues();
        result.onSuccess("ok");
        early.assertValue("ok").assertComplete();
        // a subscriber arriving after the outcome still gets it
        result.test().assertValue("ok").assertComplete();
    }

    @Test
    public void onlyTheFirstOutcomeCounts() {
        Result result = new Result();
        TestObserver<String> observer = result.test();
        result.onSuccess("first");
        // Ignored, because the first success has already settled the result.
        result.onSuccess("second");
        observer.assertValue("first");
        result.test().assertValue("first");
    }

    @Test
    public void errorReachesSubscribers() {
        Result result = new Result();
        Exception failure = new Exception("code 1");
        TestObserver<String> observer = result.test();
        result.onError(failure);
        observer.assertError(failure);
        result.test().assertError(failure);
    }

    @Test
    public void nullResultIsAnError() {
        Result result = new Result();
        // No subscriber exists yet, so the error is held and given to the later subscriber.
        result.onSuccess(null);
        result.test().assertError(NullPointerException.class);
    }

    @Test
    public void disposedSubscriberIsNotCalled() {
        Result result = new Result();
        TestObserver<String> observer = result.test();
        observer.dispose();
        result.onSuccess("ok");
        observer.assertNoValues();
        // Being done does not depend on any subscriber receiving the outcome.
        assertTrue(result.isDone());
    }

    @Test
    public void completableReplaysCompletionAndError() {
        Done done = new Done();
        TestObserver<Void> early = done.test();
        done.onComplete();
        early.assertComplete();
        done.test().assertComplete();

        Done failed = new Done();
        Exception failure = new Exception("code 2");
        failed.onError(failure);
        failed.test().assertError(failure);
    }

    @Test
    public void payTypeFallsBackToWeixin() {
        assertSame(PayType.ALIPAY, PayType.getInstance("alipay"));
        assertSame(PayType.WEIXIN, PayType.getInstance("unknown"));
        // Null falls back to WEIXIN just as an unknown name does; toParamValue gives the
        // lower-case name used in requests.
        assertSame(PayType.WEIXIN, PayType.getInstance(null));
        assertEquals("nicecoin", PayType.toParamValue(PayType.NICECOIN));
    }
}
