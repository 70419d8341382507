/*
 * Holds one row of the chat list in flat form and builds it from three sources: the parsed JSON
 * Pojo through fromPojo, a ChatMsgData.Msg through the constructor, and raw strings through
 * setExtraInfo and setAudioDataWithJson. Pojo and its nested types are the JSON-bound shapes read
 * by the LoganSquare mappers, and fromPojo copies them into the flat fields, choosing friend or
 * group details by chatType. ExtraInfoPojo carries up to five display layouts, and toExtraJson
 * turns it back into an org.json object. The flat fields are public and also have getters and
 * setters, so callers may use either.
 */
package com.quaronia.live.chat.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.BooleanTypeConverter;

/**
 * Implements Serializable; the flat form uses the ints 0 and 1 for isRead and friendLimit where
 * Pojo uses booleans.
 */
public class ChatListData implements Serializable {
    public long id = 0;
    public long cid = 0;
    public long user = 0;
    public long friend = 0;
    public long sender = 0;
    public long receiver = 0;
    /**
     * Filled from the JSON sid in fromPojo and from msg.getPid() in the Msg constructor.
     */
    public long pid = 0;
    public long cTime = 0;
    /**
     * Both come from the JSON unread_msg_count and is_read; fromPojo sets isRead to 1 when
     * Pojo.isRead is true and to 0 otherwise.
     */
    public int unReadCount = 0;
    public int isRead = 0;
    public String content;
    public String draftText;
    public String chatName;
    public String chatAvatarUrl;
    public String verified;
    public String picUrl;
    public String type;
    /**
     * isVerified may carry an extra "10" suffix added in fromPojo; verified holds the friend's
     * separate verified text.
     */
    public String isVerified;
    public String chatRemarkName;
    public String clickAction;
    public String title;
    /**
     * 1 when the friend's limit flag is true and 0 otherwise; it is set only for chatType 0.
     */
    public int friendLimit;
    public String vipMedal;
    public String pushWord;
    @Nullable
    public ChatAudioData audioData;
    /**
     * In fromPojo, 0 takes friend details, 1 takes group details and any other value takes
     * neither; the Msg constructor treats every value but 1 like a one-to-one chat.
     */
    public int chatType = 0;
    public ExtraInfoPojo extraInfo;

    /**
     * Returns null for null input and also when parsing throws (after printing the stack trace),
     * so a null result covers both cases.
     */
    public static ExtraInfoPojo parseExtraInfo(String extraInfo) {
        ExtraInfoPojo pojo = null;
        try {
            if (extraInfo != null) {
                pojo = LoganSquare.parse(extraInfo, ExtraInfoPojo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pojo;
    }


    public void setExtraInfo(@Nullable String extraInfo) {
        // Always overwrites, so a malformed string clears any earlier extraInfo.
        this.extraInfo = parseExtraInfo(extraInfo);
    }


    /**
     * Copies the JSON-bound Pojo into a new flat ChatListData. Ids, counts, content and times are
     * copied straight across. chatType then picks friend_info for 0 or group_info for 1, shareInfo
     * supplies the title and click action when present, and the extra object is shared by
     * reference.
     */
    public static ChatListData fromPojo(Pojo pojo) {
        ChatListData chatListData = new ChatListData();
        chatListData.id = pojo.id;
        chatListData.cid = pojo.cid;
        // Pojo's int ids are widened to long in these assignments.
        chatListData.unReadCount = pojo.unreadMsgCount;
        chatListData.user = pojo.user;
        chatListData.friend = pojo.friend;
        chatListData.sender = pojo.sender;
        chatListData.receiver = pojo.receiver;
        chatListData.content = pojo.content;
        // Boolean to 0 or 1, e.g. is_read true gives 1.
        chatListData.isRead = pojo.isRead ? 1 : 0;
        chatListData.cTime = pojo.cTime;
        chatListData.picUrl = pojo.picUrl;
        // The JSON sid becomes pid.
        chatListData.pid = pojo.sid;
        chatListData.type = pojo.type;
        chatListData.pushWord = pojo.pushWord;

        chatListData.chatType = pojo.chatType;
        // Friend chats read friend_info; the remark name, verification text, limit flag, vip medal
        // and audio are taken only in this branch.
        if (chatListData.chatType == 0) {
            chatListData.chatName = pojo.friendInfo.name;
            chatListData.chatRemarkName = pojo.friendInfo.remarkName;
            chatListData.chatAvatarUrl = pojo.friendInfo.avatar;
            chatListData.verified = pojo.friendInfo.verified;
            // verify type 10 is marked by appending "10" to the verified flag
            if (pojo.friendInfo.verifyInfo != null && pojo.friendInfo.verifyInfo.verifyType == 10) {
                // E.g. is_verified "1" with verifyType 10 gives "110"; any other type, or no
                // verify_info, keeps the text unchanged.
                chatListData.isVerified = pojo.friendInfo.isVerified + "10";
            } else {
                chatListData.isVerified = pojo.friendInfo.isVerified;
            }
            chatListData.friendLimit = pojo.friendInfo.limit ? 1 : 0;

            chatListData.vipMedal = pojo.friendInfo.vipMedal;
            // Audio is copied only for friend chats, so a group entry keeps audioData null.
            chatListData.audioData = pojo.audio;
        } else if (chatListData.chatType == 1) {
            // Group chats take name and avatar from group_info and leave chatRemarkName null, so
            // getDisplayName returns the group name.
            chatListData.chatName = pojo.groupInfo.name;
            chatListData.chatAvatarUrl = pojo.groupInfo.avatar;
        }
        // share_info is optional; when it is absent, title and clickAction stay null.
        if (pojo.shareInfo != null) {
            chatListData.title = pojo.shareInfo.name;
            chatListData.clickAction = pojo.shareInfo.shareUrl;
        }
        // Same object as pojo.extra, so a change made through either reference is seen through
        // both.
        chatListData.extraInfo = pojo.extra;
        return chatListData;
    }

    /**
     * Prefers the remark name; a null or empty remark falls back to chatName, e.g. remark "" and
     * chatName "A" gives "A".
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(chatRemarkName)) {
            return chatName;
        } else {
            return chatRemarkName;
        }
    }

    public void setAudioDataWithJson(@Nullable String json) {
        // Null or empty JSON leaves the current audioData untouched.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // On a parse exception the assignment never happens, so audioData keeps its previous
            // value.
            audioData = LoganSquare.parse(json, ChatAudioData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field at its declared default: 0 for numbers, null for strings and objects.
     */
    public ChatListData() {
    }

    /**
     * Rebuilds the extra object for org.json callers. Only the first non-null display in the order
     * display1 to display5 is written, next to display_type; a null extraInfo gives an empty
     * object.
     */
    public JSONObject toExtraJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (extraInfo != null) {
                // org.json's put with a null value removes the key, so a null displayType or null
                // sub-field is simply absent from the result.
                jsonObject.put("display_type", extraInfo.displayType);
                if (extraInfo.display1 != null) {
                    JSONObject display1Json = new JSONObject();
                    display1Json.put("description", extraInfo.display1.description);
                    display1Json.put("link", extraInfo.display1.link);
                    display1Json.put("pic_url", extraInfo.display1.picUrl);
                    jsonObject.put("display1", display1Json);
                } else if (extraInfo.display2 != null) {
                    JSONObject display2Json = new JSONObject();
                    display2Json.put("icon", extraInfo.display2.icon);
                    display2Json.put("title", extraInfo.display2.title);
                    display2Json.put("description", extraInfo.display2.description);
                    display2Json.put("link", extraInfo.display2.link);
                    jsonObject.put("display2", display2Json);
                } else if (extraInfo.display3 != null) {
                    JSONObject display3Json = new JSONObject();
                    display3Json.put("icon", extraInfo.display3.icon);
                    display3Json.put("title", extraInfo.display3.title);
                    display3Json.put("description", extraInfo.display3.description);
                    display3Json.put("link", extraInfo.display3.link);
                    display3Json.put("is_verified", extraInfo.display3.isVerified);
                    jsonObject.put("display3", display3Json);
                } else if (extraInfo.display4 != null) {
                    JSONObject display4Json = new JSONObject();
                    display4Json.put("icon", extraInfo.display4.icon);
                    display4Json.put("title", extraInfo.display4.title);
                    display4Json.put("pic1", extraInfo.display4.pic1);
                    display4Json.put("pic2", extraInfo.display4.pic2);
                    display4Json.put("pic3", extraInfo.display4.pic3);
                    display4Json.put("link", extraInfo.display4.link);
                    jsonObject.put("display4", display4Json);
                } else if (extraInfo.display5 != null) {
                    // expire_time is not written for display5 here, unlike in the LoganSquare
                    // mapper.
                    JSONObject display5Json = new JSONObject();
                    display5Json.put("pic_url", extraInfo.display5.picUrl);
                    display5Json.put("link", extraInfo.display5.link);
                    // sharpRatio is widened to double for put; a NaN or infinite value makes put
                    // throw, which the catch below turns into a partly filled object.
                    display5Json.put("sharp_ratio", extraInfo.display5.sharpRatio);
                    display5Json.put("uid", extraInfo.display5.uid);
                    jsonObject.put("display5", display5Json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the row from a chat message; a null msg leaves all fields at their defaults.
     */
    public ChatListData(ChatMsgData.Msg msg) {
        if (msg == null) {
            return;
        }
        setCid(msg.getCid());
        setcTime(msg.getcTime());
        setType(msg.getType());
        setContent(msg.getContent());
        setChatName(msg.getFriendName());
        setChatAvatarUrl(msg.getFriendUrl());
        setId(msg.getMsgId());
        setIsRead(msg.getIs_read());
        setPid(msg.getPid());
        setPicUrl(msg.getPic_uri());
        setReceiver(msg.getReceiverId());
        setSender(msg.getSenderId());
        setUser(msg.getUserId());
        setUnReadCount(msg.getUnReadCount());
        setClickAction(msg.getClickAction());
        setTitle(msg.getTitle());
        setChatType(msg.getChatType());
        // Stores the message's audioData reference as is.
        setAudioData(msg.audioData);
        // Verified text, remark and friend id are filled for every chat type except 1, the value
        // fromPojo treats as a group.
        if (msg.getChatType() != 1) {
            // setVerified stores into isVerified, not into verified.
            setVerified(msg.getVerified());
            setChatRemarkName(msg.remark);
            setFriend(msg.getFriendId());
        }
    }

    public String getVipMedal() {
        return vipMedal;
    }

    public void setVipMedal(String vipMedal) {
        this.vipMedal = vipMedal;
    }

    public ChatAudioData getAudioData() {
        return audioData;
    }

    public void setAudioData(ChatAudioData audioData) {
        this.audioData = audioData;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getChatAvatarUrl() {
        return chatAvatarUrl;
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatRemarkName() {
        return chatRemarkName;
    }

    public int getChatType() {
        return chatType;
    }

    public long getCid() {
        return cid;
    }

    public String getClickAction() {
        return clickAction;
    }

    public String getContent() {
        return content;
    }

    public String getDraftText() {
        return draftText;
    }

    public long getFriend() {
        return friend;
    }

    public int getFriendLimit() {
        return friendLimit;
    }

    public long getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getPid() {
        return pid;
    }

    public long getReceiver() {
        return receiver;
    }

    public long getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public void setChatAvatarUrl(String chatAvatarUrl) {
        this.chatAvatarUrl = chatAvatarUrl;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setChatRemarkName(String chatRemarkName) {
        this.chatRemarkName = chatRemarkName;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public void setFriend(long friend) {
        this.friend = friend;
    }

    public void setFriendLimit(int friendLimit) {
        this.friendLimit = friendLimit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setPushWord(String pushWord) {
        this.pushWord = pushWord;
    }

    public void setReceiver(long receiver) {
        this.receiver = receiver;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setUser(long user) {
        this.user = user;
    }

    /**
     * Writes isVerified; this class has no setter for verified, which is set only in fromPojo.
     */
    public void setVerified(String verified) {
        this.isVerified = verified;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }


    public String getType() {
        return type;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public long getUser() {
        return user;
    }

    public long getCTime() {
        return cTime;
    }


    /**
     * JSON-bound form of one chat list entry, read by ChatListData$Pojo$$JsonObjectMapper;
     * primitive fields default to 0 or false when their key is absent.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "audio")
        public ChatAudioData audio;
        @JsonField(name = "ctime")
        public long cTime;
        @JsonField(name = "group_info")
        public ChatPojo groupInfo;
        /**
         * The explicit 0 default means a missing chat_type takes the friend branch in fromPojo.
         */
        @JsonField(name = "chat_type")
        public int chatType = 0;
        @JsonField(name = "cid")
        public long cid;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "extra")
        public ExtraInfoPojo extra;
        @JsonField(name = "friend")
        public int friend;
        @JsonField(name = "friend_info")
        public FriendPojo friendInfo;
        @JsonField(name = "id")
        public long id;
        /**
         * is_read is converted through BooleanTypeConverter rather than read as a plain JSON
         * boolean.
         */
        @JsonField(name = "is_read" , typeConverter = BooleanTypeConverter.class)
        public boolean isRead;
        @JsonField(name = "pic_url")
        public String picUrl;
        /**
         * Copied to ChatListData.pid.
         */
        @JsonField(name = "sid")
        public long sid;
        @JsonField(name = "push_word")
        public String pushWord;
        @JsonField(name = "receiver")
        public int receiver;
        @JsonField(name = "sender")
        public int sender;
        @JsonField(name = "share_info")
        public SharePojo shareInfo;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "unread_msg_count")
        public int unreadMsgCount;
        @JsonField(name = "user")
        public int user;
        @JsonObject
        public static class ChatPojo {
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "avatar")
            public String avatar;
            @JsonField(name = "id")
            public long id;
            /**
             * The JSON key spelling groupAnnoucement differs from the field name, and it is the
             * spelling the mapper matches.
             */
            @JsonField(name = "groupAnnoucement")
            public String groupAnnouncement;
            @JsonField(name = "role")
            public String role;
        }
        @JsonObject
        public static class FriendPojo {
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "remark_name")
            public String remarkName;
            @JsonField(name = "avatar")
            public String avatar;
            @JsonField(name = "verified")
            public String verified;
            @JsonField(name = "is_verified")
            public String isVerified;
            /**
             * An int here, while ChatPojo.id and SharePojo.id are long.
             */
            @JsonField(name = "id")
            public int id;
            @JsonField(name = "limit" , typeConverter = BooleanTypeConverter.class)
            public boolean limit;
            @JsonField(name = "vip_medal")
            public String vipMedal;
            /**
             * fromPojo checks verifyType 10 in this object to suffix isVerified.
             */
            @JsonField(name = "verify_info")
            public VerifyInfoPojo verifyInfo;
        }
        @JsonObject
        public static class SharePojo {
            @JsonField(name = "share_url")
            public String shareUrl;
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "pic_url")
            public String picUrl;
            @JsonField(name = "price")
            public String price;
            @JsonField(name = "name")
            public String name;
        }
        @JsonObject
        public static class VerifyInfoPojo {
            @JsonField(name = "verify_des")
            public String verifyDesc;
            @JsonField(name = "verify_text")
            public String verifyText;
            @JsonField(name = "verify_type")
            public int verifyType;
            @JsonField(name = "verify_uid")
            public String verifyUid;
        }
    }

    /**
     * Extra display data of an entry: displayType plus up to five layout objects, of which
     * toExtraJson writes only the first non-null one.
     */
    @JsonObject
    public static class ExtraInfoPojo {
        @JsonField(name = "display_type")
        public String displayType;
        @JsonField(name = "display1")
        public Display1Pojo display1;
        @JsonField(name = "display2")
        public Display2Pojo display2;
        @JsonField(name = "display3")
        public Display3Pojo display3;
        @JsonField(name = "display4")
        public Display4Pojo display4;
        @JsonField(name = "display5")
        public Display5Pojo display5;


        @JsonObject
        public static class Display1Pojo {
            @JsonField(name = "description")
            public String description;
            @JsonField(name = "link")
            public String link;
            @JsonField(name = "pic_url")
            public String picUrl;
        }

        @JsonObject
        public static class Display2Pojo {
            @JsonField(name = "icon")
            public String icon;
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "description")
            public String description;
            @JsonField(name = "link")
            public String link;
        }

        @JsonObject
        public static class Display3Pojo {
            @JsonField(name = "icon")
            public String icon;
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "description")
            public String description;
            @JsonField(name = "link")
            public String link;
            @JsonField(name = "is_verified")
            public String isVerified;
        }

        @JsonObject
        public static class Display4Pojo {
            @JsonField(name = "icon")
            public String icon;
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "pic1")
            public String pic1;
            @JsonField(name = "pic2")
            public String pic2;
            @JsonField(name = "pic3")
            public String pic3;
            @JsonField(name = "link")
            public String link;
        }

        @JsonObject
        public static class Display5Pojo {
            @JsonField(name = "pic_url")
            public String picUrl;
            @JsonField(name = "link")
            public String link;
            /**
             * Parsed as a double and narrowed to float by the mapper.
             */
            @JsonField(name = "sharp_ratio")
            public float sharpRatio;
            /**
             * Read and written by the LoganSquare mapper but left out by toExtraJson.
             */
            @JsonField(name = "expire_time")
            public int expireTime;
            @JsonField(name = "uid")
            public long uid;
        }
    }
}
