/*
 * Declares a read-only view of an image pipeline configuration built on Fresco types, exposing its
 * caches, cache key sources, decoders, transcoders, network fetching, listeners, thread count and
 * experiment settings through getters only. Getters annotated nullable may return null when a
 * setting is absent, while the rest are annotated never null, so callers can read the non-null
 * ones without checks.
 */
package unnamed;

import android.content.Context;

import com.facebook.common.memory.PooledByteBuffer;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImagePipelineConfigView {
    @Nullable
    wr getAnimatedConfig();

    @Nullable
    mx4 getAnimatedImageFactory();

    @NotNull
    sz2.a getBitmapMemoryCacheBuilder();

    @Nullable
    wa0.b<xq> getEncodedCacheKeyProvider();

    @Nullable
    Integer getDownsampleOverride();

    @NotNull
    gr1 getDiskCacheFactory();

    @NotNull
    h03 getDiskCacheConfig();

    @NotNull
    gh5<Boolean> getIsPrefetchEnabled();

    /**
     * The encoded cache stores pooled byte buffers; a null return means no such cache is
     * configured.
     */
    @Nullable
    sz2<xq, PooledByteBuffer> getMemoryCache();

    @NotNull
    dn0 getEncodedMemoryCacheParamsSupplier();

    @NotNull
    sk0 getImageDecoder();

    @NotNull
    gt1 getImageTranscoder();

    @Nullable
    du1 getImageTranscoderFactory();

    /**
     * A primitive int, so there is always a value even when nothing else is configured.
     */
    int getImageDecodeThreads();

    @Nullable
    mr1 getRequestLogger();

    @NotNull
    qy0 getProgressiveJpegConfig();

    @NotNull
    y64 getImagePipelineExperiments();

    @NotNull
    Set<pb0> getDrawableFactories();

    /**
     * The wildcard lets any producer type be returned.
     */
    @NotNull
    com.facebook.imagepipeline.producers.d<?> getProducer();

    @NotNull
    Set<qn4> getDecodeListeners();

    @NotNull
    sz2.a getEncodedMemoryCacheBuilder();

    @NotNull
    vz3 getPoolFactory();

    boolean isDownsampleEnabled();

    @Nullable
    lr1 getNetworkFetcher();

    @NotNull
    gh5<uz2> getNetworkFetchSupplier();

    /**
     * Unlike the set getters, this map may itself be null rather than empty.
     */
    @Nullable
    Map<String, sk0> getCustomDecoders();

    @NotNull
    sk0 getWebpDecoder();

    @NotNull
    x71 getCacheKeyFactory();

    @NotNull
    gh5<uz2> getLocalCacheSupplier();

    @NotNull
    f00 getThreadHandoffProducerQueue();

    @NotNull
    Set<pn4> getRequestListeners();

    @NotNull
    yl getMonitor();

    @NotNull
    yq getRequestOptions();

    @NotNull
    Context getContext();

    boolean isDecodeCancellationEnabled();
}
