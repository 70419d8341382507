package unnamed;

import com.quaronia.live.data.enumerable.Notice;

/**
 * A row of the notice list: it shows one notice and passes follow actions to the list.
 */
public interface NoticeItemView {
    void setData(Notice notice);

    void setUserActionListener(UserActionListener2 listener);
}
