// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.transcode), which no registry here serves.
// Reads a media file's properties; the keys are the ones callers ask for (6 width, 7 height,
// 14 rotation). Values are read with Android's MediaMetadataRetriever.
package com.aliyun.svideosdk.transcode;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class NativeParser {

    public static final int VIDEO_WIDTH = 6;
    public static final int VIDEO_HEIGHT = 7;
    public static final int VIDEO_ROTATION = 14;

    private String width;
    private String height;
    private String rotation;

    public int init(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return 0;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }

    /** The value for a key, or null when unknown. */
    public String getValue(int key) {
        switch (key) {
            case VIDEO_WIDTH:
                return width;
            case VIDEO_HEIGHT:
                return height;
            case VIDEO_ROTATION:
                return rotation;
            default:
                return null;
        }
    }

    /** Forgets the values read; the retriever itself is released by init. */
    public void release() {
        width = null;
        height = null;
        rotation = null;
    }

    /** Nothing native is held here, so there is nothing more to free. */
    public void dispose() {
    }
}
