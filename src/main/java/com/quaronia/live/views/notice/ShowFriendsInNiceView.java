/*
 * Shows one notice row that suggests a user to follow. The constructor inflates the layout and
 * looks up the child views once, and bindNotice fills them from the notice held by BaseNoticeView.
 * bindNotice sets a fixed name string, the relation text and the click listeners, then calls
 * updateFollowButton to pick the button image from the user's follow flags. Tapping the follow
 * button hands notice.user, tagged with the notice id, to the user action listener. The button is
 * redrawn only when updateFollowButton runs again.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

public class ShowFriendsInNiceView extends BaseNoticeView {
    /**
     * A weak reference does not keep the context reachable, so bindNotice checks get() before
     * reading a string from it.
     */
    public final WeakReference<Context> contextRef;
    public final NiceEmojiTextView nameText;
    public final LinkAitTextView relationText;
    public final ImageButton followButton;

    public ShowFriendsInNiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2131559018, this);
        contextRef = new WeakReference<Context>(context);

        // avatarView, nameView and timeView are inherited fields; the avatar and the name both
        // open the user through the inherited userClickListener.
        avatarView = (Avatar40View) findViewById(2131361956);
        avatarView.setOnClickListener(userClickListener);

        nameView = (TextView) findViewById(2131364957);
        nameView.setOnClickListener(userClickListener);

        nameText = (NiceEmojiTextView) findViewById(2131364956);

        timeView = (TextView) findViewById(2131364953);

        relationText = (LinkAitTextView) findViewById(2131364905);

        followButton = (ImageButton) findViewById(2131362070);
    }

    @Override
    public void bindNotice() {
        // super.bindNotice runs before the null check, so the base class sees the call even when
        // notice is null.
        super.bindNotice();
        if (notice == null) {
            return;
        }

        // Any exception here is printed and swallowed, leaving the views filled only up to the
        // step that failed.
        try {
            setOnClickListener(userClickListener);

            if (contextRef != null && contextRef.get() != null) {
                // The name line shows a fixed string resource, not the user's name, and it is
                // skipped once the context has been collected.
                nameText.setText(contextRef.get().getString(2131821251));
            }

            // Cleared first so that text from a previous bind does not remain when this notice has
            // no relation text.
            relationText.setContentText("");
            if (notice.relationship != null) {
                // The relation text is replaced only when relaCommon is non-empty. A missing
                // relationship or empty text leaves relationText empty.
                if (!TextUtils.isEmpty(notice.relationship.relaCommon)) {
                    relationText.setContentText(notice.relationship.relaCommon);
                }
            }

            relationText.setOnClickListener(userClickListener);
            followButton.setOnClickListener(followClickListener);
            // Must run after notice is set, because it reads the follow flags on notice.user.
            updateFollowButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not change follow state itself. It attaches a new FollowInfo carrying the notice id to
     * notice.user and passes the user on to onUserSelected.
     */
    public final View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (notice == null || notice.user == null || contextRef == null) {
                return;
            }

            if (userActionListener != null) {
                User.FollowInfo followInfo = new User.FollowInfo();
                followInfo.noticeId = notice.id;
                // Replaces any FollowInfo already on the user object, so the receiver can read
                // which notice the follow came from.
                notice.user.followInfo = followInfo;

                userActionListener.get().onUserSelected(notice.user);
            }
        }
    };

    /**
     * Three states: no user or not followed shows one image unselected; followed with followMe
     * shows a second image selected; followed without followMe shows a third image selected. For
     * example, follow=true and followMe=false takes the last branch.
     */
    public final void updateFollowButton() {
        if (followButton == null) {
            return;
        }

        if (notice.user == null || !notice.user.follow) {
            followButton.setImageResource(2131231273);
            followButton.setSelected(false);
        } else {
            // follow is always true in this branch, so only followMe decides between the two
            // selected images.
            if (notice.user.follow && notice.user.followMe) {
                followButton.setImageResource(2131231326);
                followButton.setSelected(true);
            } else {
                followButton.setImageResource(2131231274);
                followButton.setSelected(true);
            }
        }
    }
}
