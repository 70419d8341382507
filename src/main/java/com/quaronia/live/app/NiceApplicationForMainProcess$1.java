package com.quaronia.live.app;

import android.net.Uri;

import unnamed.PoolFactory;
import unnamed.ObjectPool;
import unnamed.CacheKey;
import unnamed.UriCacheKey;
import unnamed.BitmapCacheKey;
import unnamed.CacheKeyFactory;
import unnamed.ImageRequest;
import unnamed.Postprocessor;

/**
 * Cache key factory for Fresco. URLs on either image CDN host are reduced to path and query, so
 * the same image reached through either host maps to the same key.
 */
final class NiceApplicationForMainProcess$1 implements CacheKeyFactory {

    /**
     * Reused builders. The pool's reset and clear both empty a builder with setLength(0).
     */
    private volatile ObjectPool<StringBuilder> builderPool = new ObjectPool<>
            (new PoolFactory() {
                @Override
                public Object onAcquire(Object object) {
                    return (StringBuilder) object;
                }
                @Override
                public Object reset(Object object) {
                    StringBuilder builder = (StringBuilder) object;
                    builder.setLength(0);
                    return builder;
                }
                @Override
                public void clear(Object object) {
                    StringBuilder builder = (StringBuilder) object;
                    builder.setLength(0);
                }
                @Override
                public Object create() {
                    return new StringBuilder();
                }
            }, 10, 0);

    @Override
    public CacheKey getBitmapCacheKey(ImageRequest request, Object o) {
        // The bitmap key takes the rewritten URL directly and includes no postprocessor.
        return new BitmapCacheKey(rewriteUrl(request.uri), request.width, request.height,
                request.rotation, null, null, o);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
        CacheKey postprocessorCacheKey = null;
        String postprocessorName = null;
        Postprocessor postprocessor = request.postprocessor;
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        }

        // The encoded key includes the postprocessor key and class name, so the same URL with
        // different postprocessors gets different keys.
        return new BitmapCacheKey(
                toUri(request.uri).toString(),
                request.width,
                request.height,
                request.rotation,
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }

    @Override
    public CacheKey getUriCacheKey(Uri uri) {
        return new UriCacheKey(toUri(uri).toString());
    }

    @Override
    public CacheKey getPostprocessedCacheKey(ImageRequest request, Object callerContext) {
        return new UriCacheKey(toUri(request.uri).toString());
    }

    private Uri toUri(Uri uri) {
        return Uri.parse(rewriteUrl(uri));
    }

    // 图片 CDN 的地址去掉域名，统一转为 nice:// 形式作为缓存键
    private String rewriteUrl(Uri uri) {
        try {
            String host = uri.getHost();
            if (host != null && (host.endsWith("cdn-a.example") || host.endsWith("cdn-b.example"))) {
                StringBuilder builder = builderPool.acquire();
                builder.append("nice://");
                builder.append(uri.getPath());
                builder.append('?');
                builder.append(uri.getQuery());
                String s = builder.toString();
                // Released only after toString(), so the returned string does not depend on the
                // reused builder.
                builderPool.release(builder);
                return s;
            } else {
                return uri.toString();
            }
        } catch (Exception e) {
            // On any failure the full, unmodified URL is used as the key.
            e.printStackTrace();
            return uri.toString();
        }
    }

}
