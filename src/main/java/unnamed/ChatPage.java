package unnamed;

import com.quaronia.live.chat.data.ChatListData;

import java.util.List;

/**
 * One page of the chat list from the server: its rows and the cursor of the next page (empty or
 * null after the last one).
 */
public class ChatPage {
    private final String next;
    private final List<ChatListData> list;

    public ChatPage(String next, List<ChatListData> list) {
        this.next = next;
        this.list = list;
    }

    public String getNext() {
        return next;
    }

    public List<ChatListData> getList() {
        return list;
    }
}
