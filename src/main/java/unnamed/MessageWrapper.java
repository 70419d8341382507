/*
 * Pairs a chat message with a mutable selected flag that starts as false.
 */
package unnamed;

import com.quaronia.live.chat.data.ChatMsgData;

public class MessageWrapper {
    public ChatMsgData.Msg message;
    public boolean selected;

    public MessageWrapper(ChatMsgData.Msg msgData) {
        this.selected = false;
        this.message = msgData;
    }
}
