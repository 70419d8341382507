/*
 * Holds a story scene in two forms: the Pojo, which LoganSquare maps to and from JSON, and the
 * scene itself, whose stories and lives are StoryCell and Live objects. valueOf builds a scene
 * from a parsed Pojo, and toPojo goes the other way. A Parcel carries the scene as that JSON
 * string: writeToParcel serializes toPojo(), and CREATOR parses the string and runs valueOf.
 * isMine and currentPosition answer questions about the signed-in user and the unread cells.
 */
package com.quaronia.live.story.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.data.Live;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanConverter;

/**
 * One entry of the feed's story strip: a user's unread stories, a live or FM room, a list of
 * lives, or the entrance to recommended lives. id is the user id for USER scenes and the live id
 * for live scenes. isPlaceholder and isPublishEntrance are set by the app for its own entries and
 * are never read from JSON.
 */
public class StoryScene implements Parcelable
{
    /**
     * Some field names differ from the scene's: uid becomes userId and stories becomes cells. The
     * generated mapper fills these fields under the annotated keys.
     */
    @JsonObject
    static public class Pojo
    {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "type", typeConverter = SceneType.SceneTypeConverter.class)
        public SceneType sceneType;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "avatars")
        public List<String> avatars;

        @JsonField(name = "uid")
        public long uid;

        @JsonField(name = "live_id")
        public long liveId;

        @JsonField(name = "live_pic")
        public String livePic;

        @JsonField(name = "play_url")
        public String playUrl;

        @JsonField(name = "status")
        public int status;

        @JsonField(name = "is_verified", typeConverter = BooleanConverter.class)
        public boolean isVerified;

        @JsonField(name = "is_qa", typeConverter = BooleanConverter.class)
        public boolean isQa;

        @JsonField(name = "qa_id")
        public long qaId;

        @JsonField(name = "unread_count")
        public int unreadCount;

        @JsonField(name = "channel")
        public String channel;

        @JsonField(name = "source_id")
        public long sourceId;

        @JsonField(name = "nextkey")
        public String nextKey;

        @JsonField(name = "stories")
        public List<StoryCell.Pojo> cells;

        /**
         * Starts as an empty list, so JSON with no "lives" key still gives a non-null list and
         * valueOf produces an empty lives list. A missing "stories" key, by contrast, leaves cells
         * null.
         */
        @JsonField(name = "lives")
        public List<Live.Pojo> lives = new ArrayList<>();
    }

    public static final Parcelable.Creator<StoryScene> CREATOR = new Parcelable.Creator<StoryScene>()
    {
        @Override public StoryScene createFromParcel(Parcel source)
        {
            try {
                // Reads back the one string writeToParcel wrote; if parsing fails, the result is a
                // null scene rather than an exception.
                return StoryScene.valueOf(LoganSquare.parse(source.readString(), Pojo.class));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override public StoryScene[] newArray(int size)
        {
            return new StoryScene[size];
        }
    };

    public long id;
    public SceneType type;
    public String name;
    public String avatar;
    public List<String> avatars;
    /**
     * Filled from the Pojo's uid; isMine compares id, not this field, with the signed-in user.
     */
    public long userId;
    public String livePic;
    public String playUrl;
    public int status;
    public boolean isVerified;
    public boolean isQa;
    public long qaId;
    public int unreadCount;
    public String channel;
    public long sourceId;
    public String nextKey;
    public List<StoryCell> cells;
    public List<Live> lives;
    public boolean isPlaceholder;
    public boolean isPublishEntrance;

    public StoryScene()
    {
    }

    /**
     * Copies a Pojo into a new scene; cells and lives are converted one by one, and null entries
     * are left out.
     */
    public static StoryScene valueOf(Pojo pojo)
    {
        // Scalars and the avatars list are assigned directly, so the scene and the Pojo share the
        // same avatars list object.
        StoryScene scene = new StoryScene();
        scene.id = pojo.id;
        scene.type = pojo.sceneType;
        scene.name = pojo.name;
        scene.avatar = pojo.avatar;
        scene.avatars = pojo.avatars;
        scene.userId = pojo.uid;
        scene.livePic = pojo.livePic;
        scene.playUrl = pojo.playUrl;
        scene.status = pojo.status;
        scene.isVerified = pojo.isVerified;
        scene.isQa = pojo.isQa;
        scene.qaId = pojo.qaId;
        scene.unreadCount = pojo.unreadCount;
        scene.channel = pojo.channel;
        scene.sourceId = pojo.sourceId;
        scene.nextKey = pojo.nextKey;
        // A null cells or lives list stays null instead of becoming empty, and an empty one stays
        // empty.
        if (pojo.cells != null) {
            scene.cells = new ArrayList<>(pojo.cells.size());
            for (StoryCell.Pojo cell : pojo.cells) {
                if (cell != null) {
                    scene.cells.add(StoryCell.fromPojo(cell));
                }
            }
        }
        if (pojo.lives != null) {
            scene.lives = new ArrayList<>(pojo.lives.size());
            for (Live.Pojo live : pojo.lives) {
                if (live != null) {
                    scene.lives.add(Live.fromPojo(live));
                }
            }
        }
        return scene;
    }

    public Pojo toPojo()
    {
        Pojo pojo = new Pojo();
        pojo.id = id;
        pojo.sceneType = type;
        pojo.name = name;
        pojo.avatar = avatar;
        pojo.avatars = avatars;
        pojo.uid = userId;
        pojo.livePic = livePic;
        pojo.playUrl = playUrl;
        pojo.status = status;
        pojo.isVerified = isVerified;
        pojo.isQa = isQa;
        pojo.qaId = qaId;
        pojo.unreadCount = unreadCount;
        pojo.channel = channel;
        pojo.sourceId = sourceId;
        pojo.nextKey = nextKey;
        if (cells != null) {
            pojo.cells = new ArrayList<>(cells.size());
            for (StoryCell cell : cells) {
                // Unlike valueOf, this loop does not skip null entries, so every entry of cells
                // must be non-null; lists built by valueOf meet this.
                pojo.cells.add(cell.toPojo());
            }
        }
        if (lives != null) {
            pojo.lives = new ArrayList<>(lives.size());
            for (Live live : lives) {
                pojo.lives.add(live.toPojo());
            }
        }
        return pojo;
    }

    /**
     * True for the signed-in user's own story scene.
     */
    public boolean isMine()
    {
        Me me = Me.getCurrentUser();
        // Checks the type first, so a live scene whose id happens to equal the user's uid is not
        // taken as the user's own. With no signed-in user the result is false.
        return type == SceneType.USER && me != null && id == me.uid;
    }

    /**
     * The cell to open first: the first unread one, or the first cell when all are read.
     */
    public int currentPosition()
    {
        // For cells read, read, unread the result is 2; for all read, an empty list or null cells
        // it is 0. The result is always a valid index when cells is non-empty.
        if (cells != null) {
            for (int i = 0; i < cells.size(); i++) {
                if (!cells.get(i).isRead) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override public int describeContents()
    {
        // No file descriptors are written, only a string.
        return 0;
    }

    /**
     * The scene travels as the JSON of its Pojo, like StoryCell; the app-only flags are not kept.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        try {
            // Writes exactly one string, which CREATOR reads back; if serializing throws, the
            // trace is printed and nothing is written.
            dest.writeString(LoganSquare.serialize(toPojo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
