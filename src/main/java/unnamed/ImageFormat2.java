/*
 * Lists the gallery's media types with their mime strings and turns a chosen set into the mime
 * list a query filters on. The image and video groups are taken as ranges of declaration order, so
 * each group must stay contiguous: images JPEG through HEIF, videos MPEG through AVI.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

/**
 * The media types the gallery can list, each with its MediaStore mime type. Image types come
 * first, then video types.
 */
public enum ImageFormat2 {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    HEIF("image/heif"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    TS("video/mp2ts"),
    AVI("video/avi");

    public final String mimeType;

    ImageFormat2(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<ImageFormat2> ofAll() {
        return EnumSet.allOf(ImageFormat2.class);
    }

    public static Set<ImageFormat2> ofVideo() {
        // EnumSet.range includes both ends; a video type declared after AVI or before MPEG would
        // be left out.
        return EnumSet.range(MPEG, AVI);
    }

    public static Set<ImageFormat2> getImageFormats() {
        return EnumSet.range(JPEG, HEIF);
    }

    public static Set<ImageFormat2> getVideoFormats() {
        return ofVideo();
    }

    /**
     * Without an explicit filter every image and video type is listed.
     */
    public static Set<ImageFormat2> getDefaultFormats() {
        return ofAll();
    }

    /**
     * EnumSet iterates in declaration order, so the list does too; null gives an empty list.
     */
    public static ArrayList<String> getMimeTypes(Set<ImageFormat2> formats) {
        ArrayList<String> mimeTypes = new ArrayList<>();
        if (formats != null) {
            for (ImageFormat2 format : formats) {
                mimeTypes.add(format.mimeType);
            }
        }
        return mimeTypes;
    }

    public static boolean isImageMimeType(String mimeType) {
        // Matches the bare prefix, so any mime starting with "image" counts, even one this enum
        // does not name.
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isVideo(String mimeType) {
        return isVideoMimeType(mimeType);
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
