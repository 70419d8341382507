/*
 * Shows a feed card for a live that was shared as a recommendation, bound from a LiveFriendShare.
 * Its child view fields are filled by the generated subclass after inflation, so setData depends
 * on that step having run first. setData fills the avatar, a formatted name line, the live or
 * replay status, the reason, a preview, the description, and the audience and like counts.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.feed.data.LiveFriendShare;
import com.quaronia.live.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;

@EViewGroup
public class LiveRecommendBigView extends RelativeLayout implements FeedItemView2<LiveFriendShare> {
    @ViewById
    protected AvatarView avatarView;

    @ViewById
    protected TextView nameView;

    @ViewById
    protected FeedLivePreviewView previewView;

    @ViewById
    protected NiceEmojiTextView emojiDescView;

    @ViewById
    protected TextView audienceView;

    @ViewById
    protected TextView likeView;

    @ViewById
    protected TextView recommendView;

    @ViewById
    protected TextView statusView;

    /**
     * These fields have package access so that the click handlers in the generated subclass can
     * read the bound share, the listener and the context.
     */
    LiveFriendShare shareData;
    WeakReference<ItemListener> listener;
    WeakReference<Context> contextRef;

    public LiveRecommendBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);

    }

    @Override
    public LiveFriendShare getData() {
        return shareData;
    }

    @Override
    public void setData(LiveFriendShare shareData) {

        this.shareData = shareData;

        // Returns early when there is no share or the share has no live. The share itself is still
        // stored.
        if (this.shareData == null || this.shareData.live == null) {
            return;
        }

        if (shareData.live.user != null) {
            avatarView.setData(shareData.live.user);
        }

        updateNameText();

        // Ended lives show the replay status text. Every other status shows the living status
        // text.
        if (shareData.live.status == Live.LiveStatus2.END) {
            statusView.setText(getResources().getString(R.string.live_status_replay));
        } else {
            statusView.setText(getResources().getString(R.string.live_status_living));
        }

        // The reason text is set only when the reason is non-empty.
        if (!TextUtils.isEmpty(shareData.reason)) {
            recommendView.setText(shareData.reason);
        }

        previewView.setViewFrom("feed_recommend");
        previewView.setData(shareData.live);
        emojiDescView.setText(shareData.live.content);
        // A positive count is followed by the audience suffix; for example, 35 gives "35" plus the
        // suffix. A count of zero or less shows the no-audience text.
        if (shareData.live.audienceNum > 0) {
            audienceView.setText(String.valueOf(shareData.live.audienceNum) + getResources().getString(R.string.btn_bg_videoaudience));
        } else {
            audienceView.setText(getResources().getString(R.string.btn_bg_no_videoaudience));
        }

        likeView.setText(String.valueOf(shareData.live.likeNum) + getResources().getString(R.string.live_like_num));
    }

    /**
     * Formats the publish template with the name and colors the first name.length() characters, so
     * the name is expected to come first in the template. For example, "Lee" colors characters 0
     * to 3. Any exception is printed and the name view is left as it was.
     */
    private void updateNameText() {
        try {
            if (shareData.live.user != null) {
                String name = shareData.live.user.getName();
                String title = String.format(getResources().getString(R.string.user_live_publist_base), name);
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_text_color)), 0,
                        name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameView.setText(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {

        this.listener = new WeakReference<>(listener);
    }

    /**
     * Position is stored here for the feed, which sets it and reads it back.
     */
    private int position;

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(ItemType type) {

    }
}
