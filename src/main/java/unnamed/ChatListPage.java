package unnamed;

import com.quaronia.live.chat.data.ChatListData;

import java.util.List;

/**
 * One page of the chat list: its entries and the server's cursor for the next page (null or
 * empty on the last page).
 */
public class ChatListPage {
    private final String next;
    private final List<ChatListData> list;

    public ChatListPage(String next, List<ChatListData> list) {
        this.next = next;
        this.list = list;
    }

    public String getNext() {
        return next;
    }
}
