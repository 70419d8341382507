package unnamed;

import android.net.Uri;

/**
 * One photo or video in the old gallery pages. A video carries its duration and size, and, once
 * cut in the recorder, the paths of its original, its output and its GIF preview with the start,
 * filter and effect used. The uri "nice://camera" marks the camera entry at the head of the grid.
 */
public class GalleryPhoto {
    public Uri uri;
    public String bucketId;
    public boolean isVideo;
    public Uri videoUri;
    /** Milliseconds. */
    public long duration;
    /** Bytes. */
    public long size;
    public String originalPath;
    public String outputPath;
    public String outputGifPath;
    /** Milliseconds into the original where the cut starts. */
    public long startAt;
    public String filterTag;
    public String effectTag;

    public GalleryPhoto() {
    }
}
