/*
 * Adapts a Fresco producer of EncodedImage into one that produces pooled byte buffers.
 * produceResults hands the upstream producer a ByteBufferConsumer, and each upstream result passes
 * through that consumer, which forwards the image's byte buffer reference. The upstream status
 * flags pass through unchanged.
 */
package unnamed;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelegatingConsumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ByteBufferProducer implements Producer<CloseableReference<PooledByteBuffer>> {
    @NotNull
    public final Producer<EncodedImage> inputProducer;

    /**
     * Sits between the upstream EncodedImage producer and the downstream buffer consumer, and
     * converts each result.
     */
    public final class ByteBufferConsumer extends DelegatingConsumer<EncodedImage, CloseableReference<PooledByteBuffer>> {
        public ByteBufferConsumer(@NotNull Consumer<CloseableReference<PooledByteBuffer>> consumer) {
            super(consumer);
        }

        @Override
        public void onNewResultImpl(@Nullable EncodedImage encodedImage, int i) {
            CloseableReference<PooledByteBuffer> closeableReference = null;
            // An invalid or null image is forwarded as a null result rather than dropped, so the
            // downstream consumer still sees the status flags.
            if (EncodedImage.isValid(encodedImage)) {
                if (encodedImage != null) {
                    closeableReference = encodedImage.getByteBufferRef();
                }
                // The try/finally closes the reference obtained here as soon as the downstream
                // onNewResult returns, even if that call throws.
                try {
                    getConsumer().onNewResult(closeableReference, i);
                } finally {
                    CloseableReference.closeSafely(closeableReference);
                }
            } else {
                getConsumer().onNewResult(null, i);
            }
        }
    }

    public ByteBufferProducer(@NotNull Producer<EncodedImage> producer) {
        this.inputProducer = producer;
    }

    @Override
    public void produceResults(@NotNull Consumer<CloseableReference<PooledByteBuffer>> consumer, @NotNull ProducerContext producerContext) {
        this.inputProducer.produceResults(new ByteBufferConsumer(consumer), producerContext);
    }
}
