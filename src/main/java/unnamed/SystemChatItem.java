package unnamed;

import com.quaronia.live.live.data.SystemNotice;

/**
 * A chat row holding a system notice.
 */
public class SystemChatItem extends ChatItem {
    public final SystemNotice notice;

    public SystemChatItem(SystemNotice notice) {
        super(TYPE_SYSTEM_NOTICE, notice);
        this.notice = notice;
    }
}
