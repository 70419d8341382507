/*
 * Shows a notice that promotes a user to follow and may be an ad, reporting taps through
 * AdLogAgent. The constructor wires the avatar and name to a ClickListener tagged "title".
 * bindNotice shows or hides the lazily inflated ad tip, fills the title and content, and wires the
 * row and content to listeners tagged "item". Each ClickListener tap reports its click type and
 * then opens the user's page. The follow button reports a FOLLOW click only for a user not yet
 * followed, then passes notice.user to the user action listener. updateFollowButton picks the
 * button state from the follow flags.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

import unnamed.ContextCallback;
import unnamed.Router;

/**
 * 关注用户模板view
 */
public class ShowNoticeADOfFollowView extends BaseNoticeView {

    public final WeakReference<Context> contextRef;
    public final LinkAitTextView contentView;
    /**
     * Replaced by the tip TextView the first time an ad notice is bound. A ViewStub can be
     * inflated only once, so the result is kept in adTipView and reused on later binds.
     */
    public final ViewStub adTipStub;
    public final NiceEmojiTextView titleView;
    public final ImageButton followButton;
    /**
     * Stays null until an ad notice is bound, which is why both branches below check it before
     * use.
     */
    public TextView adTipView;

    public ShowNoticeADOfFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2131559014, this);
        contextRef = new WeakReference<Context>(context);

        avatarView = (Avatar40View) findViewById(2131361956);
        // Each view gets its own ClickListener instance; the string only chooses which click type
        // is reported.
        avatarView.setOnClickListener(new ClickListener("title"));
        nameView = (TextView) findViewById(2131364957);
        nameView.setOnClickListener(new ClickListener("title"));

        adTipStub = (ViewStub) findViewById(2131364945);
        titleView = (NiceEmojiTextView) findViewById(2131364956);
        timeView = (TextView) findViewById(2131364953);

        contentView = (LinkAitTextView) findViewById(2131364905);

        followButton = (ImageButton) findViewById(2131362071);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (notice == null) {
            return;
        }

        try {

            if (notice.isAd()) {
                if (adTipView == null) {
                    adTipView = (TextView) adTipStub.inflate();
                }

                // An empty adTip leaves the tip's previous text in place, which may come from an
                // earlier ad notice.
                if (!TextUtils.isEmpty(notice.adTip) && adTipView != null) {
                    adTipView.setText(notice.adTip);
                }
                if(adTipView != null) {
                    adTipView.setVisibility(View.VISIBLE);
                }
            } else {
                // Hidden rather than removed, so the inflated tip can be shown again for a later
                // ad notice.
                if(adTipView != null) {
                    adTipView.setVisibility(View.GONE);
                }
            }

            // New listener instances are created on every bind. They read notice when clicked, so
            // they act on whichever notice is bound at that moment.
            setOnClickListener(new ClickListener("item"));

            if (!TextUtils.isEmpty(notice.title)) {
                titleView.setText(notice.title);
            }
            // Hiding the title when it is empty keeps any text from an earlier bind out of sight.
            titleView.setVisibility(TextUtils.isEmpty(notice.title) ? View.GONE : View.VISIBLE);

            // Content is replaced only when non-empty, so an empty content leaves the previous
            // text showing.
            if (!TextUtils.isEmpty(notice.content)) {
                contentView.setText("");
                contentView.setContentText(notice.content);
            }
            contentView.setOnClickListener(new ClickListener("item"));

            followButton.setOnClickListener(followClickListener);

            updateFollowButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (notice == null || notice.user == null || contextRef == null) {
                return;
            }
            // The ad FOLLOW click is counted only when the user is not yet followed, so a tap on
            // an already-followed user's button is not reported.
            if(!notice.user.follow) {
                AdLogAgent.getInstance().reportClick(notice, AdLogAgent.ClickType.FOLLOW);
            }

            // Only a FollowInfo holding the notice id is attached here; the follow itself is left
            // to whatever onUserSelected does.
            if (userActionListener != null) {
                User.FollowInfo followInfo = new User.FollowInfo();
                followInfo.noticeId = notice.id;
                notice.user.followInfo = followInfo;

                userActionListener.get().onUserSelected(notice.user);
            }
        }
    };

    /**
     * Same logic as ShowFriendsInNiceView.updateFollowButton. A missing or unfollowed user gives
     * an unselected button. A followed user gives a selected button, with one image when followMe
     * is also set and another image otherwise.
     */
    public final void updateFollowButton() {
        if (followButton == null) {
            return;
        }

        if (notice.user == null || !notice.user.follow) {
            followButton.setImageResource(2131231273);
            followButton.setSelected(false);
        } else {
            if (notice.user.follow && notice.user.followMe) {
                followButton.setImageResource(2131231326);
                followButton.setSelected(true);
            } else {
                followButton.setImageResource(2131231274);
                followButton.setSelected(true);
            }
        }
    }

    /**
     * Reports the tap and then routes to notice.user's page. Any exception during either step is
     * printed and swallowed.
     */
    public class ClickListener implements OnClickListener{

        public final String clickSource;

        public ClickListener(String clickSource) {
            this.clickSource = clickSource;
        }

        @Override
        public void onClick(View v) {
            try {
                // Only the exact string "title" maps to TITLE; "item" and any other value report
                // ITEM.
                if (clickSource.equals("title")) {
                    AdLogAgent.getInstance().reportClick(notice, AdLogAgent.ClickType.TITLE);
                } else {
                    AdLogAgent.getInstance().reportClick(notice, AdLogAgent.ClickType.ITEM);
                }
                Router.routeUri(Router.buildUserUri(notice.user), new ContextCallback(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
