/*
 * A page of chat-list entries read from the "lists" key, with paging fields from
 * BaseNextKeyListPojo; lists stays null when that key is absent or not an array.
 */
package com.quaronia.live.chat.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.chat.data.ChatListData;

import java.util.List;

@JsonObject
public class ChatListPojo extends BaseNextKeyListPojo {
    @JsonField(name = {"lists"})
    public List<ChatListData.Pojo> lists;

    public ChatListPojo() {
    }
}
