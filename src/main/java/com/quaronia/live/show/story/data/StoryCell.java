/*
 * Models one story item and carries it across three forms: the LoganSquare-mapped Pojo used for
 * JSON, the Java object used in code, and an Android Parcel that holds only the JSON string.
 * fromJson parses into Pojo and fromPojo copies it field by field, converting media, user and
 * read-user entries and turning the raw publish code into a PublishPhase; toPojo reverses this. As
 * a Shareable it picks the share scene and keeps a copied map of share requests, and equals and
 * hashCode identify a cell by id and requestId alone.
 */
package com.quaronia.live.show.story.data;

import unnamed.IconType;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.story.data.StoryMedia;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.BooleanTypeConverter;
import unnamed.PublishPhase;
import unnamed.ShareChannel;

public class StoryCell implements Parcelable, Shareable {
    /**
     * Reads back the single JSON string written by writeToParcel; a failed parse puts null in
     * place of a StoryCell instead of throwing.
     */
    public static final Creator<StoryCell> CREATOR = new Creator<StoryCell>() {
        @Override
        public StoryCell createFromParcel(Parcel source) {
            StoryCell storyCell = null;

            try {
                String json = source.readString();
                storyCell = StoryCell.fromJson(json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return storyCell;
        }

        @Override
        public StoryCell[] newArray(int size) {
            return new StoryCell[size];
        }
    };
    /**
     * Shared by every caller; final fixes only the array reference, so a write to an element would
     * be seen by every later reader of the array.
     */
    public static final ShareChannel[] defaultShareChannels = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,
            ShareChannel.REPORT,
            ShareChannel.DELETE
    };
    public static final ShareChannel[] storyMenuChannels = new ShareChannel[]{
            ShareChannel.STORY_GIVE_UP_PUBLISH,
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };
    /**
     * Same channels in the same order as storyMenuChannels, but a separate array object, so a
     * change to one does not reach the other.
     */
    public static final ShareChannel[] draftMenuChannels = new ShareChannel[]{
            ShareChannel.STORY_GIVE_UP_PUBLISH,
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };
    /**
     * Differs from ownerDetailChannels only in order: STORY_SAVE comes before DELETE here.
     */
    public static final ShareChannel[] detailMenuChannels = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,

            ShareChannel.STORY_SAVE,
            ShareChannel.DELETE,
            ShareChannel.STORY_SETTING,
    };

    /**
     * Same contents and order as ownerMenuChannels and ownerDetailChannels.
     */
    public static final ShareChannel[] meMenuChannels = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,

            ShareChannel.DELETE,
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };

    public static final ShareChannel[] saveMenuChannels = new ShareChannel[]{
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };
    /**
     * Same contents as saveMenuChannels.
     */
    public static final ShareChannel[] settingMenuChannels = new ShareChannel[]{
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };
    /**
     * Same contents as otherMenuChannels; reportOnlyChannels and otherReportChannels likewise both
     * hold REPORT alone.
     */
    public static final ShareChannel[] reportMenuChannels = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,

            ShareChannel.REPORT,
    };
    public static final ShareChannel[] reportOnlyChannels = new ShareChannel[]{
            ShareChannel.REPORT,
    };
    public static final ShareChannel[] ownerMenuChannels = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,

            ShareChannel.DELETE,
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };
    public static final ShareChannel[] ownerDetailChannels = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,

            ShareChannel.DELETE,
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };
    public static final ShareChannel[] otherMenuChannels = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,

            ShareChannel.REPORT
    };
    public static final ShareChannel[] otherReportChannels = new ShareChannel[]{
            ShareChannel.REPORT
    };
    public static PublishPhase[] errorStates = {
            PublishPhase.FILE_COMPOSE_ERROR, PublishPhase.FILE_ADD_WATERMARK_ERROR,
            PublishPhase.GET_TOKEN_ERROR, PublishPhase.PUBLISH_ERROR, PublishPhase.UPLOAD_ERROR
    };
    public static PublishPhase[] successStates = {
            PublishPhase.NONE, PublishPhase.PUBLISH_SUCCESS
    };
    public long addTime;
    public String content;
    public long expireTime;
    public String iconText;
    /**
     * Starts as USER, but fromPojo assigns pojo.iconType directly, so it is null when the JSON had
     * no icon_type; toPojo then writes USER, while getSharePlatform takes its non-USER branch.
     */
    public IconType iconType = IconType.USER;
    public String iconUrl;
    public long id;
    public boolean choseScene;
    public boolean isRead;
    public StoryMedia media;
    public int readCount;
    /**
     * Null rather than empty when there are no entries, because fromPojo leaves it null for an
     * absent or empty read_users array.
     */
    public List<ReadUser> readUsers;
    public long requestId;
    public EnumMap<ShareChannel, ShareRequest> shareRequests;
    public long userId;
    public User userInfo;
    // 发布状态
    public PublishPhase publishState = PublishPhase.NONE;

    /**
     * All copies sit in one try, so an exception stops the copy and leaves the remaining fields at
     * their defaults; a null pojo fails on the first line and returns a StoryCell with defaults
     * only, never null.
     */
    public static StoryCell fromPojo(Pojo pojo) {
        StoryCell storyCell = new StoryCell();

        try {
            storyCell.id = pojo.id;
            storyCell.userId = pojo.userId;

            storyCell.content = pojo.content;
            storyCell.addTime = pojo.addTime;
            storyCell.expireTime = pojo.expireTime;
            storyCell.isRead = pojo.isRead;

            storyCell.media = StoryMedia.fromPojo(pojo.media);

            storyCell.userInfo = User.valueOf(pojo.userInfo);

            storyCell.iconType = pojo.iconType;
            storyCell.iconText = pojo.iconText;
            storyCell.iconUrl = pojo.iconUrl;

            storyCell.readCount = pojo.readCount;
            // An empty list is treated like a missing one. A null entry becomes a default
            // ReadUser, because ReadUser.fromPojo swallows the failure on it.
            if (pojo.readUsers != null && pojo.readUsers.size() > 0) {
                List<ReadUser> readUsers = new ArrayList<>(pojo.readUsers.size());
                for (ReadUser.Pojo readUserPojo : pojo.readUsers) {
                    readUsers.add(ReadUser.fromPojo(readUserPojo));
                }

                storyCell.readUsers = readUsers;
            }

            // publishPhase is -1 when the JSON had no publish_phase_raw; which state that gives is
            // up to PublishPhase.fromCode.
            storyCell.publishState = PublishPhase.fromCode(pojo.publishPhase);
            storyCell.requestId = pojo.requestId;
            storyCell.choseScene = pojo.choseScene;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return storyCell;
    }

    /**
     * Null only when the parse call throws; a null parse result goes through fromPojo and becomes
     * a default StoryCell.
     */
    public static StoryCell fromJson(String json) {
        StoryCell storyCell = null;

        try {
            storyCell = fromPojo(LoganSquare.parse(json, Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return storyCell;
    }

    /**
     * Nested objects are converted only when present, so a null media or userInfo is later left
     * out of the JSON. Every element of readUsers is dereferenced, so the list must hold no nulls.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();

        pojo.id = id;
        pojo.userId = userId;

        pojo.content = content;
        pojo.addTime = addTime;
        pojo.expireTime = expireTime;
        pojo.isRead = isRead;
        if (media != null) {
            pojo.media = media.toPojo();
        }
        if (userInfo != null) {
            pojo.userInfo = userInfo.toPojo();
        }
        // A null icon type or publish state is written as USER or NONE, so neither goes out as
        // null; the publish code is the same int that PublishPhase.fromCode reads back.
        pojo.iconType = iconType == null ? IconType.USER : iconType;
        pojo.iconUrl = iconUrl;
        pojo.iconText = iconText;
        pojo.readCount = readCount;
        if (readUsers != null) {
            pojo.readUsers = new ArrayList<>(readUsers.size());
            for (ReadUser readUser : readUsers) {
                pojo.readUsers.add(readUser.toPojo());
            }
        }
        pojo.publishPhase = (publishState == null ? PublishPhase.NONE : publishState).code;
        pojo.requestId = requestId;
        pojo.choseScene = choseScene;
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String json = null;
        try {
            json = LoganSquare.serialize(toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must stay a single string, even a null one, because CREATOR reads exactly one back.
        dest.writeString(json);
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        // An own story with a USER icon gets STORY_DETAIL_ME only with a nonzero id, or a nonzero
        // requestId plus PUBLISH_SUCCESS; e.g. id 0, requestId 42 and UPLOAD_ERROR give NONE. Own
        // stories with other icon types always get STORY_DETAIL_ME, private accounts of others
        // NONE, and all other cells STORY_DETAIL_OTHER. userInfo must be non-null.
        if (userInfo.isMe()) {
            if (IconType.USER == iconType) {
                return (id != 0 || (requestId != 0 && publishState == PublishPhase.PUBLISH_SUCCESS)) ? SharePlatforms.ShareScene.STORY_DETAIL_ME : SharePlatforms.ShareScene.NONE;
            } else {
                return SharePlatforms.ShareScene.STORY_DETAIL_ME;
            }
        } else if (userInfo.isPrivateAccount()) {
            return SharePlatforms.ShareScene.NONE;
        } else {
            return SharePlatforms.ShareScene.STORY_DETAIL_OTHER;
        }
    }

    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        try {
            // The EnumMap copy constructor throws on null and on an empty map that is not an
            // EnumMap; the exception is printed and the previous shareRequests is kept.
            this.shareRequests = new EnumMap<>(shareRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean equals(Object o) {
        // Only id and requestId count, so a cell with id 0 and requestId 42 equals any other cell
        // carrying that pair, even one whose publishState or content differs.
        if (this == o) return true;

        if (o instanceof StoryCell) {
            StoryCell other = (StoryCell) o;
            if (other.requestId == requestId && other.id == id) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals because equal pairs give equal sums; the long sum wraps on
        // overflow and the cast keeps its low 32 bits. Different pairs can collide, e.g. id 5 with
        // requestId 0 and id 0 with requestId 5.
        return (int) (requestId + id);
    }

    /**
     * These keys must match the strings in StoryCell$Pojo$$JsonObjectMapper, whose parseField
     * ignores any key it does not know, so a mismatch drops the field without an error.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "uid")
        public long userId;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "add_time")
        public long addTime;
        @JsonField(name = "expire_time")
        public long expireTime;
        @JsonField(name = "is_read", typeConverter = BooleanTypeConverter.class)
        public boolean isRead;
        @JsonField(name = "media")
        public StoryMedia.Pojo media;
        @JsonField(name = "user_info")
        public User.Pojo userInfo;
        @JsonField(name = "icon_type", typeConverter = IconType.Converter.class)
        public IconType iconType;
        @JsonField(name = "icon_url")
        public String iconUrl;
        @JsonField(name = "icon_text")
        public String iconText;
        @JsonField(name = "read_count")
        public int readCount;
        @JsonField(name = "read_users")
        public List<ReadUser.Pojo> readUsers;
        @JsonField(name = "publish_phase_raw")
        public int publishPhase = -1;
        @JsonField(name = "request_id")
        public long requestId;
        /**
         * The camel-case key must be spelled exactly as the mapper matches it, unlike the
         * snake-case keys around it.
         */
        @JsonField(name = "isChoseScene")
        public boolean choseScene;
    }

    /**
     * Envelope for JSON of the form {"story": {...}}, read and written by
     * StoryCell$PojoWrapper$$JsonObjectMapper.
     */
    @JsonObject
    public static class PojoWrapper {
        // only one field
        @JsonField(name = "story")
        public Pojo story;
    }

}
