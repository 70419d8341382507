/*
 * Renders a chat row from the signed-in user that shows a title and up to three images.
 * bindContent sets the avatar to the current user, writes the title, and fills image slots from a
 * ';'-separated string. Clicking the container opens the message URL, long-pressing it notifies
 * the long-click handler, and clicking the avatar opens the profile. A blank area has a click
 * handler with no body.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558569)
public class ChatMsgTagDetailSelfItemView extends BaseChatMsgItemView {
    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131361956)
    public BaseAvatarView avatarView;

    @ViewById(2131364186)
    public LinkAitTextView messageView;

    @ViewById(2131362640)
    public RemoteDraweeView imageFirst;

    @ViewById(2131362641)
    public RemoteDraweeView imageSecond;

    @ViewById(2131362642)
    public RemoteDraweeView imageThird;

    @ViewById(2131362082)
    public ImageView iconView;

    @Override
    public void bindContent() {
        this.avatarView.reset();
        // The avatar comes from Me.getCurrentUser, not from the message's sender fields, which the
        // other-user row uses instead.
        this.avatarView.setData(Me.getCurrentUser());
        // An empty display text clears the view.
        if (!TextUtils.isEmpty(msg.getTitle())) {
            this.messageView.setContentText(msg.getTitle());
        } else {
            this.messageView.setContentText("");
        }

        // At most three ';'-separated URLs are shown, and any extra entries are ignored. "x;y"
        // fills the first two slots and hides the third. An empty string is skipped
        // here, because split would turn it into one empty entry.
        imageFirst.setVisibility(View.INVISIBLE);
        imageSecond.setVisibility(View.INVISIBLE);
        imageThird.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(this.msg.getEx_desc())) {
            String[] res = this.msg.getEx_desc().split(";");
            // With "p" alone, the split gives one part, so only imageFirst gets a URI and is
            // shown. With "p;q;r", all three are set, and the third is shown here.
            if (res.length >= 3) {
                imageFirst.setUri(Uri.parse(res[0]));
                imageSecond.setUri(Uri.parse(res[1]));
                imageThird.setUri(Uri.parse(res[2]));
                imageThird.setVisibility(View.VISIBLE);
            } else if (res.length == 2) {
                imageFirst.setUri(Uri.parse(res[0]));
                imageSecond.setUri(Uri.parse(res[1]));
            } else if (res.length == 1) {
                imageFirst.setUri(Uri.parse(res[0]));
            }
            // imageFirst is shown for any non-empty ex_desc. imageSecond is shown only when two or
            // more parts exist.
            imageFirst.setVisibility(View.VISIBLE);
            if (res.length >= 2) {
                imageSecond.setVisibility(View.VISIBLE);
            }
        }
    }

    public ChatMsgTagDetailSelfItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

    @Click(2131361956)
    public void onAvatarClick() {
        this.openUserProfile();
    }

    @Click(2131362235)
    public void onContainerClick() {
        this.openMsgUrl();
    }

    /**
     * The empty handler still makes the blank area clickable, so taps there are consumed and do
     * nothing.
     */
    @Click(2131362670)
    public void onBlankClick() {

    }

    @LongClick(2131362235)
    public void onContainerLongClick() {
        this.notifyMsgLongClick();
    }
}
