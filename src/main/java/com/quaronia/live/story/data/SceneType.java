package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * What a story-entrance scene in the feed opens: a user's stories, a live or FM room, a live
 * list, recommended lives, the recommended-live entrance or a quiz live. value is the string the
 * server sends under "type".
 */
public enum SceneType {
    USER("user"),
    LIVE("live"),
    FM("fm"),
    LIVE_LIST("live_list"),
    REC_LIVES("rec_lives"),
    REC_LIVE_ENTRANCE("rec_live_entrance"),
    QA("qa");

    public final String value;

    SceneType(String value) {
        this.value = value;
    }

    /**
     * Null for null or any string that names no scene type.
     */
    public static SceneType fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (SceneType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    public static final class SceneTypeConverter extends StringBasedTypeConverter<SceneType> {

        @Override
        public SceneType getFromString(String string) {
            return SceneType.fromValue(string);
        }

        @Override
        public String convertToString(SceneType object) {
            return object == null ? null : object.value;
        }
    }
}
