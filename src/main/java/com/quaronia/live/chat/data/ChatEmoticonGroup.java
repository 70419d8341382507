/*
 * Holds a sticker group: its id, name, icon, metadata and emoticons, with conversions for the
 * local database, server JSON and Parcels. fromJson reads the server form, including the emoticon
 * list. fromCursor and toContentValues cover only seven columns, so banner, downloadUrl, summary,
 * extraInt and emoticons are not part of the row written or read here. Parceling carries every
 * field, the emoticons included.
 */
package com.quaronia.live.chat.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatEmoticonGroup implements Parcelable {
    public long id;

    /**
     * String fields start as "" rather than null, but fromCursor can still set them to null from a
     * null column.
     */
    public String groupIcon = "";

    public String name = "";

    public String banner = "";

    public String isAnimated = "";

    public String author = "";

    public String description = "";

    public String downloadUrl = "";

    public String summary = "";

    public int groupIndex;

    /**
     * Travels only through the Parcel methods; no other conversion here reads or writes it.
     */
    public int extraInt;

    public List<ChatEmoticon> emoticons = new ArrayList<>();

    public static ChatEmoticonGroup fromCursor(Cursor cursor) {
        ChatEmoticonGroup group = new ChatEmoticonGroup();
        try {
            // A failure reading any column prints the error and returns the group with the fields
            // read before it; emoticons stays empty because rows hold no emoticons.
            group.groupIcon = cursor.getString(cursor.getColumnIndex("group_img"));
            group.id = cursor.getLong(cursor.getColumnIndex("id"));
            group.groupIndex = cursor.getInt(cursor.getColumnIndex("group_index"));
            group.name = cursor.getString(cursor.getColumnIndex("name"));
            group.isAnimated = cursor.getString(cursor.getColumnIndex("is_animated"));
            group.author = cursor.getString(cursor.getColumnIndex("author"));
            group.description = cursor.getString(cursor.getColumnIndex("description"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return group;
    }

    public static ChatEmoticonGroup fromJson(JSONObject object) {
        ChatEmoticonGroup group = new ChatEmoticonGroup();
        try {
            // A missing or non-numeric "id" throws JSONException and ends parsing early, so the
            // group comes back with its defaults and an empty emoticons list.
            group.id = object.getLong("id");
            List<ChatEmoticon> emotionList = new ArrayList<>();
            if (object.has("emoticons")) {
                JSONArray emotions = object.getJSONArray("emoticons");
                for (int i = 0; i < emotions.length(); i++) {
                    JSONObject emotion = emotions.getJSONObject(i);

                    // Each emoticon needs img_url, thumb_url and id. One bad entry throws, which
                    // skips the rest of this block and drops the partial list, because the list is
                    // assigned to the group only afterwards.
                    ChatEmoticon emoticon = ChatEmoticon.create(emotion.getString("img_url"), emotion.getString("thumb_url"), emotion.getLong("id"));
                    emotionList.add(emoticon);
                }
            }
            group.emoticons = emotionList;
            // optString returns "" for a missing key, so none of these fields ends up null after a
            // successful parse.
            group.isAnimated = object.optString("is_animated");
            group.banner = object.optString("banner_url");
            group.groupIcon = object.optString("icon_url");
            group.name = object.optString("name");
            group.author = object.optString("author");
            group.description = object.optString("description");
            group.downloadUrl = object.optString("download_url");
            group.summary = object.optString("summary");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return group;
    }

    public boolean isAnimatedYes() {
        // Only the exact string "yes" counts; null, "" or "no" give false.
        return isAnimated != null && isAnimated.equals("yes");
    }

    // name holds a JSON map of language to name; prefers "cn" when asked, else the last entry.
    public String getDisplayName(boolean isDisplayCnName) {
        // This local shadows the name field, which is why the parse below uses this.name
        // explicitly.
        String name = "";
        try {
            JSONObject object = new JSONObject(this.name);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // For {"en":"A","cn":"B"}, true returns "B" and false returns the value of the
                // last key iterated. Unlike ChatEmoticon, no brackets are added, and any parse
                // failure leaves "".
                if (key.equals("cn") && isDisplayCnName) {
                    name = object.getString(key);
                    break;
                }

                name = object.getString(key);
            }
        } catch (Exception e) {
        }
        return name;
    }


    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("group_img", groupIcon);
        values.put("name", name);
        values.put("is_animated", isAnimated);
        values.put("author", author);
        values.put("description", description);
        values.put("group_index", groupIndex);
        return values;
    }

    /**
     * Carries only group_index, so an update with these values changes the group's order and
     * leaves the other columns alone.
     */
    public ContentValues toIndexContentValues() {
        ContentValues values = new ContentValues();
        values.put("group_index", groupIndex);
        return values;
    }

    public ChatEmoticonGroup() {
    }

    public static final Creator<ChatEmoticonGroup> CREATOR = new Creator<ChatEmoticonGroup>() {
        @Override
        public ChatEmoticonGroup createFromParcel(Parcel in) {
            return new ChatEmoticonGroup(in);
        }

        @Override
        public ChatEmoticonGroup[] newArray(int size) {
            return new ChatEmoticonGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.groupIcon);
        dest.writeString(this.name);
        dest.writeString(this.banner);
        dest.writeString(this.isAnimated);
        dest.writeString(this.author);
        dest.writeString(this.description);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.summary);
        dest.writeInt(this.groupIndex);
        dest.writeInt(this.extraInt);
        dest.writeTypedList(this.emoticons);
    }

    public ChatEmoticonGroup(Parcel in) {
        this.id = in.readLong();
        this.groupIcon = in.readString();
        this.name = in.readString();
        this.banner = in.readString();
        this.isAnimated = in.readString();
        this.author = in.readString();
        this.description = in.readString();
        this.downloadUrl = in.readString();
        this.summary = in.readString();
        this.groupIndex = in.readInt();
        this.extraInt = in.readInt();
        // readTypedList fills the list created by the field initializer, which has already run
        // before this constructor body.
        in.readTypedList(this.emoticons, ChatEmoticon.CREATOR);
    }
}
