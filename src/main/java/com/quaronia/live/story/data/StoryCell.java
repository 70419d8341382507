/*
 * Holds one story as the app works with it and converts it to and from StoryCell.Pojo, the JSON
 * shape the mappers read and write. fromJson parses text into a Pojo and copies it across with
 * fromPojo; toPojo goes the other way, filling in defaults for a null icon type or publish phase.
 * getSharePlatform picks a share scene from the owner, icon type, ids and publish phase. Equality
 * and hashing rest only on id and requestId.
 */
package com.quaronia.live.story.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.User;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.BooleanConverter;
import unnamed.IconType;
import unnamed.PublishPhase;
import com.quaronia.common.data.enumerable.Shareable;
import unnamed.ShareChannel;

/**
 * A story as the app uses it. It is parcelled by a round trip through Pojo and JSON, and it
 * supplies share menus through Shareable.
 */
public class StoryCell implements Parcelable, Shareable
{
    /**
     * JSON object that carries the story under the key "story".
     */
    @JsonObject
    static public class PojoWrapper
    {
        @JsonField(name = "story")
        public StoryCell.Pojo story;
    }

    /**
     * Flat JSON form of a cell: the user, media and read users stay as their own Pojos, and the
     * publish phase stays as its raw code.
     */
    @JsonObject
    static public class Pojo
    {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "uid")
        public long uid;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "add_time")
        public long addTime;

        @JsonField(name = "expire_time")
        public long expireTime;

        @JsonField(name = "is_read", typeConverter = BooleanConverter.class)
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

        /**
         * -1 is what remains when publish_phase_raw is absent from the JSON; fromPojo passes it
         * unchanged to PublishPhase.fromCode.
         */
        @JsonField(name = "publish_phase_raw")
        public int publishPhaseRaw = -1;

        @JsonField(name = "request_id")
        public long requestId;

        @JsonField(name = "isChoseScene")
        public boolean isChoseScene;
    }

    public static final Parcelable.Creator<StoryCell> CREATOR = new Parcelable.Creator<StoryCell>()
    {
        @Override public StoryCell createFromParcel(Parcel source)
        {
            StoryCell result;
            try {
                // A cell that fails to parse comes back as null, so readers of the parcel must
                // allow null entries.
                result = StoryCell.fromJson(source.readString());
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }

            return result;
        }

        @Override public StoryCell[] newArray(int size)
        {
            return new StoryCell[size];
        }
    };

    /**
     * Channel sets for share menus. publishedMenuItems and publishedMenuItemsAlt differ only in
     * where DELETE and STORY_SAVE sit, and ownMenuItems matches publishedMenuItemsAlt entry for
     * entry.
     */
    private static final ShareChannel[] mineMenuItems = new ShareChannel[]{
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

    private static final ShareChannel[] giveUpMenuItems = new ShareChannel[]{
            ShareChannel.STORY_GIVE_UP_PUBLISH,
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };

    private static final ShareChannel[] giveUpMenuItemsCopy = new ShareChannel[]{
            ShareChannel.STORY_GIVE_UP_PUBLISH,
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };

    private static final ShareChannel[] publishedMenuItems = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,
            ShareChannel.STORY_SAVE,
            ShareChannel.DELETE,
            ShareChannel.STORY_SETTING
    };
    private static final ShareChannel[] publishedMenuItemsAlt = new ShareChannel[]{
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
    private static final ShareChannel[] draftMenuItems = new ShareChannel[]{
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };
    private static final ShareChannel[] draftMenuItemsAlt = new ShareChannel[]{
            ShareChannel.STORY_SAVE,
            ShareChannel.STORY_SETTING
    };
    private static final ShareChannel[] othersMenuItems = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,
            ShareChannel.REPORT
    };
    private static final ShareChannel[] reportMenuItems = new ShareChannel[]{
            ShareChannel.REPORT
    };
    private static final ShareChannel[] ownMenuItems = new ShareChannel[]{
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
    private static final ShareChannel[] ownMenuItemsAlt = new ShareChannel[]{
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
    private static final ShareChannel[] othersMenuItemsAlt = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WEIBO,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.MORE,
            ShareChannel.REPORT
    };
    private static final ShareChannel[] reportOnlyMenuItems = new ShareChannel[]{
            ShareChannel.REPORT
    };
    /**
     * Publish phases that count as failures; package-private, so other classes in this package can
     * test a phase against it.
     */
    static PublishPhase[] errorStatuses = new PublishPhase[]{
            PublishPhase.FILE_COMPOSE_ERROR,
            PublishPhase.FILE_ADD_WATERMARK_ERROR,
            PublishPhase.GET_TOKEN_ERROR,
            PublishPhase.PUBLISH_ERROR,
            PublishPhase.UPLOAD_ERROR
    };
    /**
     * Holds NONE and PUBLISH_SUCCESS, neither of which is in errorStatuses.
     */
    private static PublishPhase[] publishStatuses = {
            PublishPhase.NONE,
            PublishPhase.PUBLISH_SUCCESS
    };
    public long id;

    public long uid;

    public String content;

    public long addTime;

    public long expireTime;

    public boolean isRead;

    /**
     * Built from the Pojo by StoryMedia.fromPojo; toPojo leaves the Pojo's media null when this is
     * null.
     */
    public StoryMedia media;

    /**
     * getSharePlatform dereferences this without a check, so it must be set before that call.
     */
    public User user;

    /**
     * Defaults to USER, the case in getSharePlatform that checks ids and phase; fromPojo
     * overwrites it with whatever the converter produced, and toPojo maps a null back to USER.
     */
    public IconType iconType = IconType.USER;

    public String iconUrl;

    public String iconText;

    public int readCount;

    /**
     * Null both when the JSON had no read_users and when it had an empty array, since fromPojo
     * only builds a list for a non-empty one.
     */
    public List<ReadUser> readUsers;

    /**
     * Null until setShareRequests succeeds.
     */
    public EnumMap<ShareChannel, ShareRequest> shareRequests;

    public PublishPhase publishPhase = PublishPhase.NONE;

    /**
     * Together with id, this is the identity used by equals and hashCode; getSharePlatform treats
     * a non-zero value with PUBLISH_SUCCESS as shareable even when id is 0.
     */
    public long requestId;

    public boolean isChoseScene;

    public static StoryCell fromPojo(Pojo pojo)
    {
        StoryCell storyCell = new StoryCell();
        // The whole copy sits in one try, so an exception, for instance from a null pojo or from a
        // nested fromPojo or valueOf, stops copying at that field and the cell is returned with
        // the fields set so far and defaults for the rest.
        try {
            storyCell.id = pojo.id;
            storyCell.uid = pojo.uid;
            storyCell.content = pojo.content;
            storyCell.addTime = pojo.addTime;
            storyCell.expireTime = pojo.expireTime;
            storyCell.isRead = pojo.isRead;
            storyCell.media = StoryMedia.fromPojo(pojo.media);
            storyCell.user = User.valueOf(pojo.userInfo);
            storyCell.iconType = pojo.iconType;
            storyCell.iconText = pojo.iconText;
            storyCell.iconUrl = pojo.iconUrl;
            storyCell.readCount = pojo.readCount;
            // An empty list is treated like a missing one and leaves readUsers null, so toPojo
            // later omits read_users instead of writing [].
            if (pojo.readUsers != null && pojo.readUsers.size() > 0) {
                List<ReadUser> reader = new ArrayList<>(pojo.readUsers.size());
                for (ReadUser.Pojo p : pojo.readUsers) {
                    reader.add(ReadUser.fromPojo(p));
                }
                storyCell.readUsers = reader;
            }
            // Runs for every pojo, so PublishPhase.fromCode also decides the phase when the field
            // was missing and the code is -1.
            storyCell.publishPhase = PublishPhase.fromCode(pojo.publishPhaseRaw);
            storyCell.requestId = pojo.requestId;
            storyCell.isChoseScene = pojo.isChoseScene;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storyCell;
    }


    public static StoryCell fromJson(String json)
    {
        try {
            // Unparseable text ends in the catch and null. JSON null parses to a null Pojo
            // instead, and fromPojo turns that into a cell with all defaults rather than null.
            return fromPojo(LoganSquare.parse(json, Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override public int describeContents()
    {
        return 0;
    }

    /**
     * The whole cell travels as one JSON string built by toPojo. If serialization throws, a null
     * string is written for this cell.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        String json = null;
        try {
            json = LoganSquare.serialize(toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dest.writeString(json);
    }

    @Override public final Map<ShareChannel, ShareRequest> getShareRequests()
    {
        // Returns the stored map itself, not a copy, or null if none was set.
        return shareRequests;
    }

    @Override public final void setShareRequests(Map<ShareChannel, ShareRequest> requestMap)
    {
        try {
            // EnumMap's copy constructor copies the entries, so later changes to requestMap don't
            // reach this cell. It throws for a null map, or for an empty map that isn't already an
            // EnumMap; the exception is caught and shareRequests keeps its previous value.
            shareRequests = new EnumMap<>(requestMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Own stories can be shared once they exist on the server or have been published successfully.
    @Override public final SharePlatforms.ShareScene getSharePlatform()
    {
        // Example: an own story with icon USER, id 0, requestId 42 and phase PUBLISH_SUCCESS gives
        // STORY_DETAIL_ME, and the same cell in phase NONE gives NONE. Own cells with another icon
        // type are always STORY_DETAIL_ME, and other users' cells depend only on whether the
        // account is private.
        if (user.isMe()) {
            if (IconType.USER == iconType) {
                return (id != 0 || (requestId != 0 && publishPhase == PublishPhase.PUBLISH_SUCCESS)) ? SharePlatforms.ShareScene
                        .STORY_DETAIL_ME : SharePlatforms.ShareScene.NONE;
            } else {
                return SharePlatforms.ShareScene.STORY_DETAIL_ME;
            }
        } else {
            return user.isPrivateAccount() ? SharePlatforms.ShareScene.NONE : SharePlatforms.ShareScene.STORY_DETAIL_OTHER;
        }
    }

    @Override public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoryCell)) {
            return false;
        }
        StoryCell that = (StoryCell) o;
        // Content, user and phase are ignored: two cells with the same id and requestId are equal
        // whatever else differs.
        return (that.requestId == requestId) && (that.id == id);
    }

    @Override public int hashCode()
    {
        // Consistent with equals because equal cells share both terms. The long sum is narrowed to
        // its low 32 bits, and id 5 with requestId 0 hashes the same as id 0 with requestId 5,
        // which is allowed since those cells are not equal.
        return (int) (id + requestId);
    }

    public final Pojo toPojo()
    {
        // Builds a new Pojo on each call; strings are shared, while media, user and read users are
        // converted through their own toPojo.
        Pojo pojo = new Pojo();
        pojo.id = id;
        pojo.uid = uid;
        pojo.content = content;
        pojo.addTime = addTime;
        pojo.expireTime = expireTime;
        pojo.isRead = isRead;

        if (media != null) {
            pojo.media = media.toPojo();
        }

        if (user != null) {
            pojo.userInfo = user.toPojo();
        }

        pojo.iconType = iconType != null ? iconType : IconType.USER;
        pojo.iconUrl = iconUrl;
        pojo.iconText = iconText;
        pojo.readCount = readCount;
        // Unlike fromPojo, this keeps an empty list, so it is written as an empty read_users
        // array.
        if (null != readUsers) {
            pojo.readUsers = new ArrayList<>(readUsers.size());
            for (ReadUser user : readUsers) {
                pojo.readUsers.add(user.toPojo());
            }
        }
        PublishPhase phase = null != publishPhase ? publishPhase : PublishPhase.NONE;
        pojo.publishPhaseRaw = phase.code;
        pojo.requestId = requestId;
        pojo.isChoseScene = isChoseScene;

        return pojo;
    }
}
