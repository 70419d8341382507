package com.quaronia.live.story.data;

/**
 * The picture or video of a story cell. type says which; imageUrl holds the picture (and a
 * video's cover), video the video itself.
 */
public class StoryMedia {

    public enum Type {
        IMAGE("image"),
        VIDEO("video");

        public final String raw;

        Type(String raw) {
            this.raw = raw;
        }

        /**
         * Null for null or any string that names no media type.
         */
        public static Type fromRaw(String raw) {
            if (raw == null) {
                return null;
            }
            for (Type type : values()) {
                if (type.raw.equals(raw)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static class Video {
        public String url;
    }

    public Type type;

    public String imageUrl;

    public Video video;

    /**
     * Null for a null pojo.
     */
    public static StoryMedia fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        StoryMedia media = new StoryMedia();
        media.type = Type.fromRaw(pojo.type);
        media.imageUrl = pojo.imageUrl;
        if (pojo.videoUrl != null) {
            media.video = new Video();
            media.video.url = pojo.videoUrl;
        }
        return media;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.type = type != null ? type.raw : null;
        pojo.imageUrl = imageUrl;
        pojo.videoUrl = video != null ? video.url : null;
        return pojo;
    }

    /**
     * Wire form of a story media.
     */
    public static class Pojo {

        public String type;

        public String imageUrl;

        public String videoUrl;
    }
}
