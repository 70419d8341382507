package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served by any registry here): the app
 * only builds one with a cache-file limit at start; this keeps the settings and serves nothing.
 */
public class HttpProxyCacheServer {
    private final Context context;
    private final int maxCacheFilesCount;

    private HttpProxyCacheServer(Builder builder) {
        this.context = builder.context;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    public static final class Builder {
        private final Context context;
        private int maxCacheFilesCount;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
