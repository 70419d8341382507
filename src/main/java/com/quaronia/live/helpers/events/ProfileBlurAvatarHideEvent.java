package com.quaronia.live.helpers.events;

import com.quaronia.common.image.RemoteDraweeView;

/**
 * A EventBus event to hide the blurred avatar of the profile.
 */
public class ProfileBlurAvatarHideEvent {
    public ProfileBlurAvatarHideEvent(RemoteDraweeView avatarView) {
        this.avatarView = avatarView;
    }
    /**
     * The avatar view to hide; this event keeps that view reachable while it is held.
     */
    public RemoteDraweeView avatarView;
}
