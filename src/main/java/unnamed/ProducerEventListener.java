package unnamed;

public interface ProducerEventListener extends j44 {

    void onProducerStart(ProducerContext producerContext);

    void onProducerFailure(ProducerContext producerContext, Throwable throwable);

    void onProducerSuccess(ProducerContext producerContext);

    void onProducerCancellation(ProducerContext producerContext);

    @Override
    void onProducerEvent(ProducerContext producerContext, String producerName, String eventName);
}
