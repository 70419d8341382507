/*
 * Feed card that shows one Live: the host's avatar and name, a cover image, the audience count and
 * the live text. updateViews copies the item from data.data into the live field, and the two click
 * handlers then read that field: onUserClick routes to the host's user page, and onLiveClick hands
 * the live to the OnLiveCardClickListener set on the card.
 */
package com.quaronia.live.feed.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.avatars.Avatar28View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.Router;

@EViewGroup
public class FeedLiveRecommendCardView extends BaseItemView {
    @ViewById
    protected Avatar28View avatarView;

    @ViewById
    protected NiceEmojiTextView userNameText;

    @ViewById
    protected SquareDraweeView coverImage;

    @ViewById
    protected TextView audienceNumText;

    @ViewById
    protected NiceEmojiTextView liveContentText;

    private Live live;

    public FeedLiveRecommendCardView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        if (data != null && data.data != null) {
            // Items that are not a Live leave every view and the live field as they were.
            if (data.data instanceof Live) {
                live = (Live) data.data;

                // Any failure skips the remaining bindings; views set before it keep their new
                // values.
                try {
                    // A live without a user gets an empty avatar and an empty name.
                    avatarView.setImgAvatar(live.user != null ? live.user.avatar : "");
                    userNameText.setText(live.user != null ? live.user.getName() : "");

                    // Falls back to the picture URL when the cover URL is null or empty. getCover
                    // reads user.avatar when pic is empty, so a live without a user has no cover.
                    String cover = TextUtils.isEmpty(live.pic) && live.user == null ? "" : live.getCover();
                    String imgUrl = TextUtils.isEmpty(cover) ? live.getPic() : cover;
                    coverImage.setUri(Uri.parse(imgUrl == null ? "" : imgUrl));

                    // The count is shown as the number followed by the audience string resource; a
                    // cleared contextRef throws here, and the catch below handles it.
                    audienceNumText.setText(String.valueOf(live.audienceNum)
                            + contextRef.get().getString(R.string.audience));

                    liveContentText.setText(live.content);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Click
    public void onUserClick() {
        try {
            // Before updateViews has stored a Live, live is null and this call throws; the catch
            // keeps the tap from crashing.
            Router.routeUri(Router.buildUserUri(live.user),
                    new ContextCallback(contextRef.get()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Click
    public void onLiveClick() {
        // live may still be null here if no Live item has been bound yet.
        if (clickListener != null) {
            clickListener.onLiveSelected(live);
        }
    }

    public static interface OnLiveCardClickListener {
        void onLiveSelected(Live live);
    }

    private OnLiveCardClickListener clickListener;

    public void setLiveCardClickListener(OnLiveCardClickListener listener) {
        clickListener = listener;
    }
}
