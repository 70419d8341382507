package unnamed;

import com.quaronia.live.user.msg.MsgListActivity;

/**
 * The notice pages: liked notices, and the other notices the server lists as system notices. The
 * constant's name is the page id; listType is the type the notice list request asks for.
 */
public enum NoticePageType {
    praise(MsgListActivity.TYPE_PRAISE),
    notification(MsgListActivity.TYPE_SYSTEM);

    public final String listType;

    NoticePageType(String listType) {
        this.listType = listType;
    }
}
