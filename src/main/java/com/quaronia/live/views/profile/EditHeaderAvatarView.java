package com.quaronia.live.views.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import unnamed.EditHeaderListener;

/**
 * The header of the profile editor: the avatar with its tags, the small edit icon on it and the
 * strip below. A tap on the avatar or on the photos behind it asks the listener for a new avatar.
 * EditHeaderAvatarView_ inflates vw_edit_header_avatar, binds the fields and then calls initViews.
 */
public class EditHeaderAvatarView extends RelativeLayout {
    public RelativeLayout avatarWrapper;
    public RemoteDraweeView avatar;
    public RemoteDraweeView avatarIcon;
    public RelativeLayout bgFilesWrapper;
    public RemoteDraweeView bgFiles;
    public ViewPager scrollContainer;
    public RecycleBlockIndicator indicator;
    public View bottomView;
    public TagContainerLayout tagContainer;
    public EditHeaderListener headerListener;

    public EditHeaderAvatarView(Context context) {
        super(context);
    }

    public EditHeaderAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditHeaderAvatarView(Context context, AttributeSet attrs, int defStyle) {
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

    public void setHeaderListener(EditHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    /** Shows the avatar of me and its tags; a user without tags gets none. */
    public void setData(Me me) {
        if (me == null) {
            return;
        }
        if (avatar != null && !TextUtils.isEmpty(me.avatar)) {
            avatar.setUri(me.avatar);
        }
        if (tagContainer != null) {
            if (me.avatarTags != null && !me.avatarTags.isEmpty()) {
                tagContainer.setTags(me.avatarTags);
            } else {
                tagContainer.clearTags();
            }
        }
    }

    /** The edit icon on the avatar. */
    public void setShowButton(boolean showButton) {
        if (avatarIcon != null) {
            avatarIcon.setVisibility(showButton ? View.VISIBLE : View.GONE);
        }
    }

    /** The strip below the avatar that holds the user name. */
    public void setUserNameVisibility(boolean visible) {
        if (bottomView != null) {
            bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
