/*
 * Holds one chat photo message and its nested tag, sender and photo records as public fields. Each
 * field is bound by @JsonField to the JSON key that the matching mapper reads and writes. All four
 * classes implement Serializable, so instances can also travel by Java serialization. Tag adds a
 * direction value with no JSON key, so it survives Java serialization but is lost in a JSON round
 * trip.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class ChatPhotoData implements Serializable{

    @JsonField(name = "sid")
    public long sid;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "cid")
    public long cid;

    @JsonField(name = "ctime")
    public long ctime;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "sender")
    public long sender;

    @JsonField(name = "content")
    public String content;

    /**
     * pic_x and pic_y are strings here but floats in Tag.
     */
    @JsonField(name = "pic_y")
    public String picY;

    @JsonField(name = "is_read", typeConverter = BooleanTypeConverter.class)
    public boolean isRead;

    @JsonField(name = "pic_x")
    public String picX;

    @JsonField(name = "photo")
    public Photo photo;

    @JsonField(name = "sender_info")
    public SenderInfo senderInfo;

    /**
     * The list starts empty, so a message without a taglists key still has a non-null list. A
     * taglists value that is not an array sets it to null.
     */
    @JsonField(name = "taglists")
    public List<Tag> tagLists = new ArrayList<>();


    /**
     * This is the type of Tag.direction, a field that the JSON mappers do not touch.
     */
    public enum Direction{
        DOWN,
        UP
    }


    @JsonObject
    public static class Tag implements Serializable{

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "sender")
        public long sender;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "pic_y")
        public float picY;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "is_read", typeConverter = BooleanTypeConverter.class)
        public boolean isRead;

        @JsonField(name = "ctime")
        public long ctime;

        @JsonField(name = "cid")
        public long cid;

        @JsonField(name = "pic_x")
        public float picX;

        // Not part of the JSON mapping
        public Direction direction;

        @JsonField(name = "sender_info")
        public SenderInfo senderInfo;

        @Override
        public String toString() {
            // Lists every Tag field except senderInfo, labelling picX and picY as pic_x and pic_y.
            return "Tag{" +
                    "content='" + content + '\'' +
                    ", sender=" + sender +
                    ", id=" + id +
                    ", pic_y=" + picY +
                    ", type='" + type + '\'' +
                    ", is_read=" + isRead +
                    ", ctime=" + ctime +
                    ", cid=" + cid +
                    ", pic_x=" + picX +
                    ", direction=" + direction +
                    '}';
        }
    }

    @JsonObject
    public static class SenderInfo implements Serializable{

        /**
         * The id is a string here, while the outer sender field is a long.
         */
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "avatar")
        public String avatar;
    }

    @JsonObject
    public static class Photo implements Serializable{

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "pic")
        public String pic;

        @JsonField(name = "pic_url")
        public String picUrl;
    }
}
