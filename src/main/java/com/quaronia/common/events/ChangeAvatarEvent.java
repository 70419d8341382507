/*
 * Carries a new avatar as both a Uri and a Bitmap; the constructor stores each as given, so either
 * may be null.
 */
package com.quaronia.common.events;

import android.graphics.Bitmap;
import android.net.Uri;

import unnamed.BaseEvent;

/**
 * 用户换头像的消息事件
 */
public class ChangeAvatarEvent extends BaseEvent {
    public Uri avatarUri;
    public Bitmap avatarBitmap;

    public ChangeAvatarEvent(Uri avatarUri, Bitmap avatarBitmap) {
        this.avatarUri = avatarUri;
        this.avatarBitmap = avatarBitmap;
    }
}
