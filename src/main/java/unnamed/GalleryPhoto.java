package unnamed;

import android.net.Uri;

import com.quaronia.live.data.enumerable.MediaData;

/**
 * One photo or video in the old gallery pages. A video carries its duration and size, and, once
 * cut in the recorder, the paths of its original, its output and its GIF preview with the start,
 * filter and effect used. The uri "nice://camera" marks the camera entry at the head of the grid.
 * It is a MediaData, so the gallery grid cells bind it; uri, isVideo, duration and size come from there.
 */
public class GalleryPhoto extends MediaData {
    public String bucketId;
    public Uri videoUri;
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
