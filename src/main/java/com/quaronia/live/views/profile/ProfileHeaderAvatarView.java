package com.quaronia.live.views.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import unnamed.FollowListener;

/**
 * The header of a user profile: the avatar with its tags over the photos behind it. A tap on the
 * avatar or on the photos is passed to the listener's onAvatarClick. ProfileHeaderAvatarView_
 * inflates vw_profile_header_avatar, binds the fields and then calls initViews.
 */
public class ProfileHeaderAvatarView extends RelativeLayout {
    public FrameLayout avatarWrapper;
    public RemoteDraweeView avatar;
    public RemoteDraweeView avatarIcon;
    public RelativeLayout bgFilesWrapper;
    public RemoteDraweeView bgFiles;
    public ViewPager scrollContainer;
    public FrameLayout indicatorWrapper;
    public RecycleBlockIndicator indicator;
    public View bottomView;
    public TagContainerLayout tagContainer;
    public FollowListener headerListener;
    public User user;

    public ProfileHeaderAvatarView(Context context) {
        super(context);
    }

    public ProfileHeaderAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileHeaderAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initViews() {
        if (avatarWrapper != null) {
            avatarWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScrollContainerClick();
                }
            });
        }
    }

    public void onScrollContainerClick() {
        if (headerListener != null) {
            headerListener.onAvatarClick();
        }
    }

    public void setHeaderListener(FollowListener headerListener) {
        this.headerListener = headerListener;
    }

    /** Shows the user's avatar, the large one when the user has it, and its tags. */
    public void setData(User user) {
        if (user == null) {
            return;
        }
        this.user = user;
        String url = TextUtils.isEmpty(user.originAvatar) ? user.avatar : user.originAvatar;
        if (avatar != null && !TextUtils.isEmpty(url)) {
            avatar.setUri(url);
        }
        if (tagContainer != null) {
            if (user.avatarTags != null && !user.avatarTags.isEmpty()) {
                tagContainer.setTags(user.avatarTags);
            } else {
                tagContainer.clearTags();
            }
        }
    }
}
