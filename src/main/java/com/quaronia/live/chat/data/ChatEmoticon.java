/*
 * Holds one chat emoticon and moves it between the local database, the server's JSON and Parcels.
 * create builds an entry from server URLs and an id. fromCursor and toContentValues map the same
 * seven columns of a database row, and writeToParcel with the Parcel constructor passes every
 * field in a fixed order. lastUsedTime and usedCount are stored and restored with the row but not
 * changed here.
 */
package com.quaronia.live.chat.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.json.JSONObject;

public class ChatEmoticon implements Parcelable {
    public long etId;

    public long groupId;

    public String localizedName;

    public String fileRaw;

    public String fileThumb;

    public long lastUsedTime;

    public int usedCount;

    /**
     * Sets only the image URLs and id; groupId, localizedName and the usage counters keep their
     * defaults of 0 or null.
     */
    public static ChatEmoticon create(String imgUrl, String thumbUrl, long emoticonId) {
        ChatEmoticon emoticon = new ChatEmoticon();
        emoticon.fileRaw = imgUrl;
        emoticon.fileThumb = thumbUrl;
        emoticon.etId = emoticonId;
        return emoticon;
    }

    /**
     * Each column is looked up by name; if reading one throws, the error is printed and the
     * emoticon comes back with only the fields read before it, the rest left at 0 or null.
     */
    public static ChatEmoticon fromCursor(Cursor cursor) {
        ChatEmoticon emoticon = new ChatEmoticon();
        try {
            emoticon.etId = cursor.getLong(cursor.getColumnIndex("et_id"));
            emoticon.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
            emoticon.localizedName = cursor.getString(cursor.getColumnIndex("localized_name"));
            emoticon.fileRaw = cursor.getString(cursor.getColumnIndex("file_raw"));
            emoticon.fileThumb = cursor.getString(cursor.getColumnIndex("file_thumb"));
            emoticon.lastUsedTime = cursor.getLong(cursor.getColumnIndex("last_used_time"));
            emoticon.usedCount = cursor.getInt(cursor.getColumnIndex("used_count"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emoticon;
    }

    // localizedName holds a JSON map of language to name; prefers "cn" when asked, else the last entry.
    public String getDisplayName(boolean isDisplayCnName) {
        // Stays empty if localizedName cannot be parsed as a JSON object, for example when it is
        // null or plain text.
        String name = "";
        try {
            JSONObject object = new JSONObject(localizedName);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // For {"en":"A","cn":"B"} with isDisplayCnName true, the loop stops at "cn" and
                // returns "[B]". With false, it keeps overwriting and returns the value of the
                // last key the iterator yields, wrapped in brackets.
                if (key.equals("cn") && isDisplayCnName) {
                    name = "[" + object.get(key) + "]";
                    break;
                }

                name = "[" + object.get(key) + "]";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Keys match the column names fromCursor reads, so a row written with these values reads back
     * into an equal emoticon.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("et_id", etId);
        values.put("group_id", groupId);
        values.put("localized_name", localizedName);
        values.put("file_raw", fileRaw);
        values.put("file_thumb", fileThumb);
        values.put("last_used_time", lastUsedTime);
        values.put("used_count", usedCount);
        return values;
    }

    public ChatEmoticon(long etId, long groupId, String localizedName, String fileRaw, String fileThumb, long lastUsedTime, int usedCount) {
        this.etId = etId;
        this.groupId = groupId;
        this.localizedName = localizedName;
        this.fileRaw = fileRaw;
        this.fileThumb = fileThumb;
        this.lastUsedTime = lastUsedTime;
        this.usedCount = usedCount;
    }

    public ChatEmoticon() {
    }

    public static final Creator<ChatEmoticon> CREATOR = new Creator<ChatEmoticon>() {
        @Override
        public ChatEmoticon createFromParcel(Parcel in) {
            return new ChatEmoticon(in);
        }

        @Override
        public ChatEmoticon[] newArray(int size) {
            return new ChatEmoticon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.etId);
        dest.writeLong(this.groupId);
        dest.writeString(this.localizedName);
        dest.writeString(this.fileRaw);
        dest.writeString(this.fileThumb);
        dest.writeLong(this.lastUsedTime);
        dest.writeInt(this.usedCount);
    }

    public ChatEmoticon(Parcel in) {
        this.etId = in.readLong();
        this.groupId = in.readLong();
        this.localizedName = in.readString();
        this.fileRaw = in.readString();
        this.fileThumb = in.readString();
        this.lastUsedTime = in.readLong();
        this.usedCount = in.readInt();
    }
}
