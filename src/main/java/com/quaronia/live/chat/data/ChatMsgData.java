/*
 * Models a chat message or conversation entry parsed from a server JSON object, together with a
 * tag record that such messages can carry in a list. parseFrom fills Msg fields key by key and
 * then runs type-specific branches for hail, photo and gif payloads. Last, an optional extra
 * object can overwrite the type and several display fields. copyFrom moves one Msg's state onto
 * another. The setters and getters are plain field access, except setVerified, which writes
 * niceVerified, and setAudioData, which parses JSON.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts only as a container for the nested Msg and Tag2 types and has no members of its own.
 */
public final class ChatMsgData implements Serializable {
    //聊天消息的数据
    public static class Msg implements Serializable {

        /**
         * Comes only from the input's "user" key. copyFrom does not change it.
         */
        public long userId;
        public long friendId;//信息所属的好友
        public long senderId;
        public long receiverId;
        public int unReadCount;//未读消息数
        public long msgId;//消息id
        public long cid;//这条消息所属的对话id
        /**
         * Set from the input's sid, then replaced by share_info's id when a share_info object is
         * present.
         */
        public long pid;
        /**
         * parseFrom always assigns picX and picY, using optDouble, so a message without pic_x or
         * pic_y gets NaN rather than 0.
         */
        public double picX;
        public double picY;
        /**
         * Written from pic_url and then from any display1 to display5 object. With display3 it
         * holds the icon and the verification value separated by ';'.
         */
        public String picUri;
        public String content;
        /**
         * 1 when the input's is_read is exactly "yes", otherwise 0.
         */
        public int isRead;
        public int cTime;
        /**
         * The hail, photo and gif branches of parseFrom read this type. A display_type in the
         * extra object then replaces it.
         */
        private String type;//消息的类型
        public String friendUrl;//信息所属好友的头像url
        /**
         * Only copyFrom writes this field. setVerified stores into niceVerified, so getVerified
         * returns only what copyFrom brought in, or null.
         */
        private String verified;
        public String niceVerified;//好友信息中的 is_verified
        public String friendName;//信息所属好友的名字
        public String exIcon;//打招呼消息的图标
        public String exDesc;
        public String emoticon;//消息所带的表情符号
        public String localId;//本地的消息id
        /**
         * parseFrom never fills tags. They arrive through setTags or copyFrom, and copyFrom shares
         * the same list object.
         */
        public List<Tag2> tags;
        public long photoId;
        public String photoUrl;
        /**
         * Starts at 0 and changes only through setSendStatus or copyFrom. parseFrom leaves it as
         * it is.
         */
        public int sendStatus = 0;
        public String thumbnailPhotoUrl;
        /**
         * Read from chat_type with getInt, which throws JSONException when the value cannot be
         * read as a number.
         */
        public int chatType;
        /**
         * The last writer wins: share_info's share_url first, then a display1 to display4 link,
         * then a display5 link.
         */
        public String clickAction;
        /**
         * Taken from share_info's name or from display1 to display4. display1 stores its numeric
         * type as text.
         */
        public String title;
        /**
         * Filled only when type is "gif" at the moment parseFrom reaches the gif branch.
         */
        public String gif;
        public String gifName;
        /**
         * The whole extra object as received, held by reference.
         */
        public JSONObject shareExtra;

        /**
         * Not set by copyFrom or parseFrom.
         */
        String remark;

        /**
         * Voice message data; null for other types.
         */
        public ChatAudioData audioData;

        /**
         * The sender's VIP medal shown next to a message; kept in memory only.
         */
        public String vipMedal;

        /**
         * Assigns value's fields onto this object and returns this. When value is null it changes
         * nothing and returns null. userId, chatType, remark and vipMedal are not copied, so they
         * keep this object's values. Reference fields such as tags, shareExtra and audioData are
         * assigned directly, so both objects then share those instances.
         */
        public final Msg copyFrom(Msg value) {
            if (value == null) {
                return null;
            }
            msgId = value.msgId;
            cid = value.cid;
            pid = value.pid;
            picX = value.picX;
            picY = value.picY;
            picUri = value.picUri;
            friendId = value.friendId;
            senderId = value.senderId;
            receiverId = value.receiverId;
            content = value.content;
            isRead = value.isRead;
            cTime = value.cTime;
            type = value.type;
            friendUrl = value.friendUrl;
            verified = value.verified;
            niceVerified = value.niceVerified;
            friendName = value.friendName;
            exIcon = value.exIcon;
            exDesc = value.exDesc;
            emoticon = value.emoticon;
            unReadCount = value.unReadCount;
            photoId = value.photoId;
            photoUrl = value.photoUrl;
            tags = value.tags;
            localId = value.localId;
            sendStatus = value.sendStatus;
            thumbnailPhotoUrl = value.thumbnailPhotoUrl;
            clickAction = value.clickAction;
            title = value.title;
            gif = value.gif;
            gifName = value.gifName;
            shareExtra = value.shareExtra;
            audioData = value.audioData;
            return this;
        }

        /**
         * Sets only the fields whose keys are present, so absent keys leave earlier values in
         * place. picX and picY are the exception and are always assigned. A null input changes
         * nothing. JSONException escapes when user, friend, receiver or chat_type hold unreadable
         * values. It also escapes when a hail, photo or gif message lacks its payload object, or
         * when the gif object lacks url or name.
         */
        public final void parseFrom(final JSONObject input) throws JSONException {
            if (input == null) {
                return;
            }
            // id takes precedence, so an input holding both id and mid uses id.
            if (input.has("id")) {
                setMsgId(input.optLong("id"));
            } else if (input.has("mid")) {
                setMsgId(input.optLong("mid"));
            }
            if (input.has("cid")) {
                setCid(input.optLong("cid"));
            }
            if (input.has("unread_msg_count")) {
                setUnReadCount(input.optInt("unread_msg_count"));
            }
            if (input.has("sender")) {
                setSenderId(input.optLong("sender"));
            }
            if (input.has("content")) {
                setContent(input.optString("content"));
            }
            if (input.has("is_read")) {
                // Example: "yes" gives 1, while "no", "YES" or an empty value give 0.
                setIs_read(input.optString("is_read").equals("yes") ? 1 : 0);
            }
            if (input.has("ctime")) {
                setcTime(input.optInt("ctime"));
            }
            if (input.has("pic_url")) {
                setPic_uri(input.optString("pic_url"));
            }
            if (input.has("sid")) {
                setPid(input.optLong("sid"));
            }
            if (input.has("type")) {
                setType(input.optString("type"));
            }
            if (input.has("user")) {
                setUserId(input.getLong("user"));
            }
            if (input.has("friend")) {
                setFriendId(input.getLong("friend"));
            }
            if (input.has("receiver")) {
                setReceiverId(input.getLong("receiver"));
            }
            // The name, avatar and is_verified subkeys fall back to empty strings through
            // optString. is_verified ends up in niceVerified by way of setVerified.
            JSONObject friendInfo = null;
            if (input.has("friend_info")) {
                friendInfo = input.optJSONObject("friend_info");

            }
            //没有 friend_info 时用 sender_info
            if (null == friendInfo && input.has("sender_info")) {
                friendInfo = input.optJSONObject("sender_info");
            }
            if (friendInfo != null) {
                setFriendName(friendInfo.optString("name"));
                setFriendUrl(friendInfo.optString("avatar"));
                setVerified(friendInfo.optString("is_verified"));
            }

            // share_info's price goes into exDesc and its id replaces the pid taken from sid
            // above. A later hail or extra value can replace exDesc and title again.
            JSONObject shareInfo = input.optJSONObject("share_info");
            if (shareInfo != null) {
                setPid(shareInfo.optLong("id"));
                setTitle(shareInfo.optString("name"));
                setEx_desc(shareInfo.optString("price"));
                setPhotoUrl(shareInfo.optString("pic_url"));
                setClickAction(shareInfo.optString("share_url"));
            }
            // optDouble yields NaN for a missing or non-numeric value, so a message without
            // coordinates carries NaN in both.
            setPic_y(input.optDouble("pic_y"));
            setPic_x(input.optDouble("pic_x"));
            if (input.has("emoticon")) {
                setEmoticon(input.optString("emoticon"));
            }
            // A missing audio key leaves audioData as it was, for example from an earlier
            // copyFrom.
            if (input.has("audio")) {
                setAudioData(input.optString("audio"));
            }

            // type must be non-null by this point, set either by this input's type key or by an
            // earlier setType or copyFrom. hail needs an extra object and photo a photo object,
            // and getJSONObject throws when that object is missing.
            if (getType().equals("hail")) {
                JSONObject extraInfo = input.getJSONObject("extra");
                setEx_icon(extraInfo.optString("icon"));
                setEx_desc(extraInfo.optString("text"));
            } else if (getType().equals("photo")) {
                JSONObject extraInfo = input.getJSONObject("photo");
                setPhotoId(extraInfo.optLong("id"));
                setPhotoUrl(extraInfo.optString("pic_url"));
                setThumbnailPhotoUrl(extraInfo.optString("thumbnail_url"));
            }
            if (input.has("chat_type")) {
                chatType = input.getInt("chat_type");
            }
            // This branch checks the server's type, because display_type from extra is applied
            // only afterwards. Both url and name must be present, or getString throws.
            if (getType().equals("gif")) {
                JSONObject gif = input.getJSONObject("gif");
                this.gif = gif.getString("url");
                this.gifName = gif.getString("name");
            }

            //别的信息
            if (input.has("extra")) {
                // This runs after the type branches so that they see the server's type.
                // display_type then overwrites type; without it the server's type stays. Title, exDesc,
                // link and picture set here replace those from share_info and the hail extra.
                JSONObject extraJson = input.optJSONObject("extra");
                setShareExtra(extraJson);
                String ty = extraJson.optString("display_type");
                // An empty or missing display_type leaves the type read above in place.
                if (ty.length() > 0) setType(ty);
                // The display1 to display4 objects are exclusive. The first one present, in that
                // order, wins and the others are ignored.
                if (extraJson.has("display1")) {
                    JSONObject display1 = extraJson.optJSONObject("display1");
                    // Example: display1 with type 3 gives the title "3". Without a type, optInt
                    // yields 0 and the title becomes "0".
                    setTitle(display1.optInt("type") + "");
                    setEx_desc(display1.optString("description"));
                    setClickAction(display1.optString("link"));
                    setPic_uri(display1.optString("pic_url"));
                } else if (extraJson.has("display2")) {

                    JSONObject display2 = extraJson.optJSONObject("display2");
                    setPic_uri(display2.optString("icon"));
                    setTitle(display2.optString("title"));
                    setEx_desc(display2.optString("description"));
                    setClickAction(display2.optString("link"));
                } else if (extraJson.has("display3")) {
                    JSONObject display3 = extraJson.optJSONObject("display3");
                    // Example: icon "a.png" and is_verified "1" give picUri "a.png;1". A missing
                    // is_verified leaves "a.png;".
                    setPic_uri(display3.optString("icon") + ";" + display3.optString("is_verified"));
                    setTitle(display3.optString("title"));
                    setEx_desc(display3.optString("description"));
                    setClickAction(display3.optString("link"));
                } else if (extraJson.has("display4")) {

                    JSONObject display4 = extraJson.optJSONObject("display4");
                    setPic_uri(display4.optString("icon"));
                    setTitle(display4.optString("title"));
                    // The three picture URLs are joined with ';' into exDesc. Missing ones leave
                    // empty parts, so only pic1 "x" gives "x;;".
                    String picsUrl = display4.optString("pic1") + ";" + display4.optString("pic2") + ";" + display4.optString("pic3");
                    setEx_desc(picsUrl);
                    setClickAction(display4.optString("link"));
                }
                // display5 is checked whichever display1 to display4 object applied, and it runs
                // last, so its link and pic_url override theirs.
                if (extraJson.has("display5")) {
                    JSONObject display5 = extraJson.optJSONObject("display5");
                    setClickAction(display5.optString("link"));
                    setPic_uri(display5.optString("pic_url"));
                }

            }
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setFriendId(long friendId) {
            this.friendId = friendId;
        }

        public void setSenderId(long senderId) {
            this.senderId = senderId;
        }

        public void setReceiverId(long receiverId) {
            this.receiverId = receiverId;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public void setThumbnailPhotoUrl(String thumbnailPhotoUrl) {
            this.thumbnailPhotoUrl = thumbnailPhotoUrl;
        }

        public void setClickAction(String clickAction) {
            this.clickAction = clickAction;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Lists most fields for logging. localId, sendStatus, thumbnailPhotoUrl, chatType,
         * clickAction, title, gif, gifName, shareExtra, audioData and vipMedal are left out.
         */
        @Override
        public String toString() {
            return "Msg{" +
                    "msgId=" + msgId +
                    ", cid=" + cid +
                    ", pid=" + pid +
                    ", pic_x=" + picX +
                    ", pic_y=" + picY +
                    ", pic_uri='" + picUri + '\'' +
                    ", userId=" + userId +
                    ", friendId=" + friendId +
                    ", senderId=" + senderId +
                    ", receiverId=" + receiverId +
                    ", content='" + content + '\'' +
                    ", is_read=" + isRead +
                    ", cTime=" + cTime +
                    ", type='" + type + '\'' +
                    ", friendUrl='" + friendUrl + '\'' +
                    ", verified='" + verified + '\'' +
                    ", niceVerified='" + niceVerified + '\'' +
                    ", friendName='" + friendName + '\'' +
                    ", ex_icon='" + exIcon + '\'' +
                    ", ex_desc='" + exDesc + '\'' +
                    ", emoticon='" + emoticon + '\'' +
                    ", unReadCount=" + unReadCount +
                    ", photoId=" + photoId +
                    ", photoUrl='" + photoUrl + '\'' +
                    ", tags=" + tags +
                    '}';
        }

        public void setTags(List<Tag2> tags) {
            this.tags = tags;
        }

        /**
         * Reads the audio column's JSON. Null or empty text, or text that does not parse, leaves
         * audioData as it was.
         */
        public void setAudioData(String json) {
            if (json == null || json.isEmpty()) {
                return;
            }
            try {
                audioData = LoganSquare.parse(json, ChatAudioData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setLocalId(String localId) {
            this.localId = localId;
        }

        public void setSendStatus(int sendStatus) {
            this.sendStatus = sendStatus;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public void setEmoticon(String emoticon) {
            this.emoticon = emoticon;
        }

        public void setEx_icon(String ex_icon) {
            this.exIcon = ex_icon;
        }

        /**
         * exDesc has several roles: hail text, share price, a display description, or display4's
         * ';'-joined pictures. The last writer decides which one it holds.
         */
        public void setEx_desc(String ex_desc) {
            this.exDesc = ex_desc;
        }

        public void setFriendUrl(String friendUrl) {
            this.friendUrl = friendUrl;
        }

        public void setVipMedal(String vipMedal) {
            this.vipMedal = vipMedal;
        }

        /**
         * Stores the value in niceVerified, not verified. parseFrom passes the friend or sender
         * is_verified here.
         */
        public void setVerified(String verified) {
            this.niceVerified = verified;
        }

        public void setFriendName(String friendName) {
            this.friendName = friendName;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public void setPic_x(double pic_x) {
            this.picX = pic_x;
        }

        public void setPic_y(double pic_y) {
            this.picY = pic_y;
        }

        /**
         * A display3 or display4 value may hold several parts joined by ';', so readers must split
         * it for those display types.
         */
        public void setPic_uri(String pic_uri) {
            this.picUri = pic_uri;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_read(int is_read) {
            this.isRead = is_read;
        }

        public void setcTime(int cTime) {
            this.cTime = cTime;
        }

        /**
         * Returns null until parseFrom, setType or copyFrom sets a type. After parseFrom it holds
         * display_type whenever extra supplied a non-empty one.
         */
        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPhotoId(long photoId) {
            this.photoId = photoId;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public void setGifName(String gifName) {
            this.gifName = gifName;
        }

        public void setShareExtra(JSONObject shareExtra) {
            this.shareExtra = shareExtra;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public long getMsgId() {
            return msgId;
        }

        public String getLocalId() {
            return localId;
        }

        public long getCid() {
            return cid;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getSendStatus() {
            return sendStatus;
        }

        public long getSenderId() {
            return senderId;
        }

        public long getFriendId() {
            return friendId;
        }

        public String getFriendName() {
            return friendName;
        }

        public String getFriendUrl() {
            return friendUrl;
        }

        public String getEx_desc() {
            return exDesc;
        }

        public String getEx_icon() {
            return exIcon;
        }

        public String getEmoticon() {
            return emoticon;
        }

        public String getClickAction() {
            return clickAction;
        }

        public String getGif() {
            return gif;
        }

        public String getGifName() {
            return gifName;
        }

        public String getPic_uri() {
            return picUri;
        }

        public double getPic_x() {
            return picX;
        }

        public double getPic_y() {
            return picY;
        }

        public long getPid() {
            return pid;
        }

        public long getPhotoId() {
            return photoId;
        }

        public long getReceiverId() {
            return receiverId;
        }

        public JSONObject getShareExtra() {
            return shareExtra;
        }

        public String getThumbnailPhotoUrl() {
            return thumbnailPhotoUrl;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Returns the verified field, which only copyFrom fills. The value passed to setVerified
         * is read through niceVerified.
         */
        public String getVerified() {
            return verified;
        }

        public int getcTime() {
            return cTime;
        }

        public int getIs_read() {
            return isRead;
        }

        public int getChatType() {
            return chatType;
        }

        public String getVipMedal() {
            return vipMedal;
        }
    }

    /**
     * One tag record kept in Msg.tags. It has only public fields, a private direction and
     * toString, and no parsing code.
     */
    public static final class Tag2 implements Serializable {
        public long id;
        public long cid;
        public String content;
        public int cTime;
        public int isRead;
        public double picX;
        public double picY;
        public String picUri;
        public int friendId;
        public String friendName;
        public String friendUrl;
        public String friendVerified;
        public long serverId;
        public long sid;
        public long senderId;
        /**
         * toString prints this value, and an instance where it is unset shows null.
         */
        private Direction direction;

        /**
         * Unlike Msg.toString, this output includes every field.
         */
        @Override
        public String toString() {
            return "Tag{" +
                    "id=" + id +
                    ", cid=" + cid +
                    ", content='" + content + '\'' +
                    ", cTime=" + cTime +
                    ", is_read=" + isRead +
                    ", pic_x=" + picX +
                    ", pic_y=" + picY +
                    ", pic_uri='" + picUri + '\'' +
                    ", friendId=" + friendId +
                    ", friendName='" + friendName + '\'' +
                    ", friendUrl='" + friendUrl + '\'' +
                    ", friendVerified='" + friendVerified + '\'' +
                    ", server_id=" + serverId +
                    ", sid=" + sid +
                    ", senderId=" + senderId +
                    ", direction=" + direction +
                    '}';
        }

        public enum Direction {
            DOWN,
            UP;

            private Direction() {
            }
        }
    }
}
