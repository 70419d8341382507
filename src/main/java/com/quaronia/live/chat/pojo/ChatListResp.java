/*
 * A chat-list response body carrying entries and a paging key alongside the BaseRespData fields;
 * nextKey starts as "", so it is non-null when the JSON omits both of its keys.
 */
package com.quaronia.live.chat.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.chat.data.ChatListData;

import java.util.List;

@JsonObject
public class ChatListResp extends BaseRespData {
    @JsonField(name = {"nextkey", "next"})
    public String nextKey = "";
    @JsonField(name = {"lists"})
    public List<ChatListData.Pojo> lists;

    public ChatListResp() {
    }
}
