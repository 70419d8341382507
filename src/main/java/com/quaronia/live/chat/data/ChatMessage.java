/*
 * Holds one chat message and carries it between Android components as a Parcelable by flattening
 * it to a JSON string. writeToParcel writes the text from toJson, and CREATOR reads that string
 * back through fromJson, so the two methods must agree on keys and value encodings. The three
 * nested enums map status, local store state and message type to and from the strings and ints
 * used in that JSON.
 */
package com.quaronia.live.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ChatMessage implements Parcelable {
    /**
     * Each parcel holds a single string, so reading mirrors writeToParcel exactly. When the string
     * does not parse or fromJson rejects it, the exception is printed and null is placed in the
     * result.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }

        @Override
        public ChatMessage createFromParcel(Parcel source) {
            ChatMessage msg = null;
            try {
                JSONObject jsonObject = new JSONObject(source.readString());
                msg = fromJson(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return msg;
        }
    };
    /**
     * sqlId and sqlStatus travel with the message in the JSON. fromJson accepts a message only
     * when sqlStatus is 0 to 3.
     */
    public long sessionId, messageId, senderId, receiverId, createTime, sqlId;
    public String senderPicture, content, emoticon;
    public double picX, picY;
    public Status status = Status.ONLINE;
    public MessageType type = MessageType.TEXT;
    public JSONObject extra;
    public SqlStatus sqlStatus = SqlStatus.ONLINE;

    /**
     * Builds a message from the keys toJson writes. Keys read with get must be present, so a
     * missing id, sid, sender, receiver, content, create_time, pic_x, pic_y, sql_id, sql_status or
     * type, or an out-of-range sql_status, makes it print the error and return null instead of a
     * half-filled message. s_pic, status, emoticon and extra are optional and fall back to an
     * empty string, ONLINE, null and an empty object.
     */
    public static ChatMessage fromJson(JSONObject obj) {
        ChatMessage chatMessage = null;
        try {
            chatMessage = new ChatMessage();
            chatMessage.messageId = obj.getLong("id");
            chatMessage.sessionId = obj.getLong("sid");
            chatMessage.senderPicture = obj.has("s_pic") ? obj.getString("s_pic") : "";
            chatMessage.status = obj.has("status") ? Status.fromValue(obj.getString("status")) : Status.ONLINE;
            chatMessage.senderId = obj.getLong("sender");
            chatMessage.receiverId = obj.getLong("receiver");
            chatMessage.content = obj.getString("content");
            chatMessage.createTime = obj.getLong("create_time");
            chatMessage.picX = obj.getDouble("pic_x");
            chatMessage.picY = obj.getDouble("pic_y");
            if (obj.has("emoticon")) chatMessage.emoticon = obj.getString("emoticon");
            chatMessage.sqlId = obj.getLong("sql_id");
            chatMessage.sqlStatus = SqlStatus.fromValue(obj.getInt("sql_status"));
            chatMessage.type = MessageType.fromValue(obj.getString("type"));
            chatMessage.extra = obj.has("extra") ? obj.getJSONObject("extra") : new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
            chatMessage = null;
        }
        return chatMessage;
    }

    /**
     * org.json's put removes a key whose value is null, so a null senderPicture, emoticon or extra
     * is left out here. fromJson then restores "", null and an empty object for them.
     */
    private JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("id", messageId);
            result.put("sid", sessionId);
            result.put("s_pic", senderPicture);
            result.put("status", status.value);
            result.put("sender", senderId);
            result.put("receiver", receiverId);
            result.put("content", content);
            result.put("create_time", createTime);
            result.put("pic_x", picX);
            result.put("pic_y", picY);
            result.put("emoticon", emoticon);
            result.put("type", type.value);
            result.put("extra", extra);
            result.put("sql_id", sqlId);
            result.put("sql_status", sqlStatus.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    public enum Status {
        ONLINE("online"),
        DELETED("refuse");
        public final String value;

        Status(String value) {
            this.value = value;
        }

        /**
         * Only the exact string "refuse" maps to DELETED. Every other value, including "online"
         * and unknown strings, gives ONLINE.
         */
        public static Status fromValue(String value) throws Exception {
            return value.equals("refuse") ? DELETED : ONLINE;
        }
    }

    public enum SqlStatus {
        SENDING(0),
        SUCCESS(1),
        ERROR(2),
        ONLINE(3);
        public final int value;

        SqlStatus(int value) {
            this.value = value;
        }

        /**
         * Unlike the other two lookups, an unknown number throws here, so fromJson turns a message
         * with, say, sql_status 4 into null.
         */
        public static SqlStatus fromValue(int value) throws Exception {
            SqlStatus ret = null;
            switch (value) {
                case 0:
                    ret = SENDING;
                    break;
                case 1:
                    ret = SUCCESS;
                    break;
                case 2:
                    ret = ERROR;
                    break;
                case 3:
                    ret = ONLINE;
                    break;
                default:
                    throw new Exception("error");
            }
            return ret;
        }
    }

    public enum MessageType {
        TEXT("text"),
        SHOW("show"),
        HAIL("hail"),
        NOTICE("notice"),
        EMOTICON("emoticon"),
        TAG("tag");

        public final String value;

        MessageType(String value) {
            this.value = value;
        }

        /**
         * An unknown type string such as "photo" falls back to TEXT instead of failing.
         */
        public static MessageType fromValue(String value) throws Exception {
            MessageType rval;
            switch (value) {
                case "text":
                    rval = TEXT;
                    break;
                case "show":
                    rval = SHOW;
                    break;
                case "hail":
                    rval = HAIL;
                    break;
                case "notice":
                    rval = NOTICE;
                    break;
                case "emoticon":
                    rval = EMOTICON;
                    break;
                case "tag": {
                    rval = TAG;
                    break;
                }
                default:
                    rval = TEXT;
                    break;
            }
            return rval;
        }
    }
}
