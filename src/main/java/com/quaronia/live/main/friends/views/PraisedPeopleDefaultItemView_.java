/*
 * Builds one row of a people list: it inflates its layout once, binds the child views into fields
 * of PraisedPeopleDefaultItemView and wires their clicks. Each constructor registers the row as a
 * listener on its own notifier. When onFinishInflate inflates the layout, it fires that notifier,
 * which runs onViewChanged to look up the children. Follow and photo clicks go to methods of the
 * parent class. Chat and avatar clicks pass the friend's user to photoListener when one is set,
 * and they log an analytics event either way.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.ShowThumbnailFourView;
import com.quaronia.live.views.avatars.Avatar28View;

import unnamed.Analytics;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PraisedPeopleDefaultItemView_ extends PraisedPeopleDefaultItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice, since onFinishInflate can be reached both from create and
     * from the framework.
     */
    private boolean inflated = false;
    /**
     * Holds the listener registered in the constructor. Firing it is the only path that reaches
     * onViewChanged and fills the view fields.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PraisedPeopleDefaultItemView_(Context context) {
        super(context);
        // Registration has to happen here, before onFinishInflate, or notifyViewChanged would find
        // no listener and every view field would stay null.
        refreshFollowButton();
    }

    public PraisedPeopleDefaultItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshFollowButton();
    }

    public PraisedPeopleDefaultItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshFollowButton();
    }

    /**
     * A view built in code never gets onFinishInflate from the framework, so create calls it
     * itself to inflate and bind before returning.
     */
    public static PraisedPeopleDefaultItemView create(Context context) {
        PraisedPeopleDefaultItemView_ _view = new PraisedPeopleDefaultItemView_(context);
        _view.onFinishInflate();
        return _view;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as the root attaches the layout's children directly under this view, so
            // findViewById can reach them.
            inflate(getContext(), R.layout.view_praise_people_default_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        // The parent's onFinishInflate runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    // Registers this view for view-changed callbacks under its own notifier.
    private void refreshFollowButton() {
        // Restoring the previous notifier afterward means another view's registration that was in
        // progress is not lost.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Searches only this view's own hierarchy. onViewChanged reaches it through the HasViews
        // argument.
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, which is why the listener setup
        // below checks each field. A view of a different type would make its cast throw.
        avatar = (Avatar28View) hasViews.internalFindViewById(R.id.avatar);
        followButton = (TextView) hasViews.internalFindViewById(R.id.tv_follow);
        onlineIndicator = (ImageView) hasViews.internalFindViewById(R.id.iv_status);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
        genderIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_sex);
        bioText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_reason);
        thumbnails = (ShowThumbnailFourView) hasViews.internalFindViewById(R.id.recommend_user_four_img_container);
        photo1 = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic1);
        photo2 = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic2);
        photo3 = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic3);
        photo4 = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic4);
        // The chat icon is not stored in a field; it is looked up only so it can get a click
        // listener.
        final View view = hasViews.internalFindViewById(R.id.iv_chat);
        if (followButton != null) {
            followButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PraisedPeopleDefaultItemView_.this.onFollowClick();
                }
            });
        }
        if (photo1 != null) {
            // All four photos share onPhotoClick and pass the clicked view, so the handler can
            // tell them apart.
            photo1.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PraisedPeopleDefaultItemView_.this.onPhotoClick(view);
                }
            });
        }
        if (photo2 != null) {
            photo2.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PraisedPeopleDefaultItemView_.this.onPhotoClick(view);
                }
            });
        }
        if (photo3 != null) {
            photo3.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PraisedPeopleDefaultItemView_.this.onPhotoClick(view);
                }
            });
        }
        if (photo4 != null) {
            photo4.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PraisedPeopleDefaultItemView_.this.onPhotoClick(view);
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PraisedPeopleDefaultItemView itemView = PraisedPeopleDefaultItemView_.this;
                    // friend is only read when a listener is set, and its user is taken at click
                    // time, so it reflects whatever friend is bound at that moment.
                    if (itemView.photoListener != null) {
                        itemView.photoListener.onChatClick(itemView.friend.user);
                    }
                    // The event is logged even when no listener is set.
                    Analytics.onEvent(itemView.getContext(), "chat");
                }
            });
        }
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PraisedPeopleDefaultItemView itemView = PraisedPeopleDefaultItemView_.this;
                    if (itemView.photoListener != null) {
                        itemView.photoListener.onUserClick(itemView.friend.user);
                    }
                    // Like the chat click, this logs even when photoListener is null.
                    Analytics.onEvent(itemView.getContext(), "avatar");
                }
            });
        }
    }
}
