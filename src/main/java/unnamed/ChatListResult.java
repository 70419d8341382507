package unnamed;

import com.quaronia.live.chat.data.ChatListData;

import java.util.List;

/**
 * One page of the chat list: its conversations and the key of the next page (empty on the last).
 */
public final class ChatListResult {

    private final String nextKey;
    private final List<ChatListData> chatList;

    public ChatListResult(String nextKey, List<ChatListData> chatList) {
        this.nextKey = nextKey;
        this.chatList = chatList;
    }

    public String getNextKey() {
        return nextKey;
    }

    public List<ChatListData> getChatList() {
        return chatList;
    }
}
