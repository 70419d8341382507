/*
 * Extends Fresco's ProducerListener2 with start, failure, success and cancellation callbacks that
 * receive the producer context. It redeclares onProducerEvent, which also carries the producer and
 * event names.
 */
package unnamed;

import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;

public interface ProducerEventListener extends ProducerListener2 {

    void onProducerStart(ProducerContext producerContext);

    void onProducerFailure(ProducerContext producerContext, Throwable throwable);

    void onProducerSuccess(ProducerContext producerContext);

    void onProducerCancellation(ProducerContext producerContext);

    @Override
    void onProducerEvent(ProducerContext producerContext, String producerName, String eventName);
}
