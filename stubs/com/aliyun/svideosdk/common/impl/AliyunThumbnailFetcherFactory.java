// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.impl), which no registry here serves.
// The fetcher reads frames with Android's MediaMetadataRetriever on a worker thread and answers on
// the main thread; a frame that cannot be read is reported through onError.
package com.aliyun.svideosdk.common.impl;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AliyunThumbnailFetcherFactory {

    private AliyunThumbnailFetcherFactory() {
    }

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new Fetcher();
    }

    static final class Fetcher implements AliyunIThumbnailFetcher {

        private final Handler main = new Handler(Looper.getMainLooper());
        private final ExecutorService worker = Executors.newSingleThreadExecutor();
        private String path;
        private long startTime;
        private int width;
        private int height;
        private boolean fastMode;
        private volatile boolean released;

        @Override
        public int addVideoSource(String path, long startTime, long endTime, long overlapTime) {
            // endTime and overlapTime are ignored in this stub, so requested times are only offset
            // by startTime and never bounded by the clip's end, unlike the SDK, which takes
            // thumbnails from the given start-to-end range.
            this.path = path;
            this.startTime = startTime;
            return 0;
        }

        @Override
        public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize) {
            // cacheSize is ignored in this stub, so each request decodes its frames again and
            // nothing is cached, unlike the SDK, which uses it to size its thumbnail cache.
            this.width = width;
            this.height = height;
            return 0;
        }

        @Override
        public void setFastMode(boolean fast) {
            fastMode = fast;
        }

        @Override
        public int requestThumbnailImage(final long[] timesMs, final OnThumbnailCompletion callback) {
            if (path == null || released) {
                return -1;
            }
            final String source = path;
            worker.execute(() -> {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(source);
                    for (int i = 0; i < timesMs.length && !released; i++) {
                        final int index = i;
                        final long time = timesMs[i];
                        Bitmap frame = retriever.getFrameAtTime((startTime + time) * 1000,
                                fastMode ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
                        final Bitmap thumb = frame == null ? null : centerCrop(frame);
                        main.post(() -> {
                            if (released) {
                                return;
                            }
                            if (thumb == null) {
                                callback.onError(-1);
                            } else {
                                callback.onThumbnailReady(thumb, time, index);
                            }
                        });
                    }
                } catch (RuntimeException e) {
                    main.post(() -> {
                        if (!released) {
                            callback.onError(-1);
                        }
                    });
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException | RuntimeException ignored) {
                        // nothing more to free
                    }
                }
            });
            return 0;
        }

        /** Scales the frame to cover width x height and keeps its middle. */
        private Bitmap centerCrop(Bitmap frame) {
            if (width <= 0 || height <= 0) {
                return frame;
            }
            float scale = Math.max(width / (float) frame.getWidth(), height / (float) frame.getHeight());
            int w = Math.max(1, Math.round(frame.getWidth() * scale));
            int h = Math.max(1, Math.round(frame.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(frame, w, h, true);
            int x = Math.max(0, (w - width) / 2);
            int y = Math.max(0, (h - height) / 2);
            return Bitmap.createBitmap(scaled, x, y, Math.min(width, w), Math.min(height, h));
        }

        @Override
        public void release() {
            released = true;
            worker.shutdownNow();
        }
    }
}
