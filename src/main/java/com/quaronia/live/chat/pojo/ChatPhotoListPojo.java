/*
 * A page of chat photo entries plus a mid and an unread message count, with paging fields from
 * BaseNextKeyListPojo; both ints stay 0 when their keys are missing.
 */
package com.quaronia.live.chat.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.chat.data.ChatPhotoData;

import java.util.List;

@JsonObject
public class ChatPhotoListPojo extends BaseNextKeyListPojo {
    @JsonField(name = {"lists"})
    public List<ChatPhotoData> lists;
    @JsonField(name = {"mid"})
    public int mid = 0;
    @JsonField(name = {"unread_msg_count"})
    public int unreadMsgCount = 0;

    public ChatPhotoListPojo() {
    }
}
