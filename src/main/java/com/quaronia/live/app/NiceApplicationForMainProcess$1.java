package com.quaronia.live.app;

import android.net.Uri;

import unnamed.PoolLifecycle;
import unnamed.ObjectPool4;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

final class NiceApplicationForMainProcess$1 implements CacheKeyFactory {

    /**
     * rewriteUrl takes its builders from this pool and gives them back. The lifecycle clears each
     * builder on release and on destroy, so an acquired builder starts empty.
     */
    private volatile ObjectPool4<StringBuilder> builderPool = new ObjectPool4<>
            (new PoolLifecycle<StringBuilder>() {
                @Override
                public StringBuilder onAcquire(StringBuilder object) {
                    return object;
                }
                @Override
                public StringBuilder onRelease(StringBuilder object) {
                    StringBuilder builder = object;
                    // Clearing on release is why rewriteUrl can append from the start without
                    // resetting the builder itself.
                    builder.setLength(0);
                    return builder;
                }
                @Override
                public void onDestroy(StringBuilder object) {
                    StringBuilder builder = object;
                    builder.setLength(0);
                }
                @Override
                public StringBuilder create() {
                    return new StringBuilder();
                }
            }, 10, 0);

    @Override
    public CacheKey getBitmapCacheKey(ImageRequest request, Object o) {
        // The bitmap key takes the rewritten URL directly and includes no postprocessor.
        // (The request's fields are private in the library: its public getters give the same values.)
        return new BitmapMemoryCacheKey(rewriteUrl(request.getSourceUri()), request.getResizeOptions(), request.getRotationOptions(),
                request.getImageDecodeOptions(), null, null, o);
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
        // Without a postprocessor, both postprocessor fields of the key stay null.
        CacheKey postprocessorCacheKey = null;
        String postprocessorName = null;
        Postprocessor postprocessor = request.getPostprocessor();
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        }

        // Unlike getBitmapCacheKey, the rewritten string goes through Uri.parse and toString
        // before it becomes the key.
        return new BitmapMemoryCacheKey(
                toUri(request.getSourceUri()).toString(),
                request.getResizeOptions(),
                request.getRotationOptions(),
                request.getImageDecodeOptions(),
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }

    /**
     * Encoded keys hold only the rewritten URL, with no resize, rotation or decode options.
     * Requests that differ only in those options share one encoded entry.
     */
    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri uri, Object callerContext) {
        return new SimpleCacheKey(toUri(uri).toString());
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
        return new SimpleCacheKey(toUri(request.getSourceUri()).toString());
    }

    private Uri toUri(Uri uri) {
        return Uri.parse(rewriteUrl(uri));
    }

    // 图片 CDN 的地址去掉域名，统一转为 nice:// 形式作为缓存键
    private String rewriteUrl(Uri uri) {
        try {
            String host = uri.getHost();
            // A Uri with no host, such as a relative one, takes the else branch unchanged.
            if (host != null && (host.endsWith("cdn-a.example") || host.endsWith("cdn-b.example"))) {
                StringBuilder builder = builderPool.acquire();
                builder.append("nice://");
                builder.append(uri.getPath());
                builder.append('?');
                builder.append(uri.getQuery());
                String s = builder.toString();
                // The string is taken before release, because release empties the builder.
                builderPool.release(builder);
                return s;
            } else {
                return uri.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return uri.toString();
        }
    }

}
