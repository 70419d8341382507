/*
 * Row for an entry about one show. It displays the avatar of dynamic.user, a sentence chosen by
 * type, a relative time, and the first image of the first show with a video marker.
 * onContentUpdated returns early when dynamic is null. Otherwise it binds the avatar, text, time
 * and photo in that order. onContentClick opens dynamic.user's profile. onPhotoClick logs a
 * content tap and opens the first show.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.TimeUtils;
import unnamed.ShowType;

@EViewGroup
public class DynamicZanOnePhotoView extends DynamicItemView {
    @ViewById
    public Avatar40View avatar;

    @ViewById
    public NiceEmojiTextView contentText;

    @ViewById
    public TextView timeText;

    @ViewById
    public SimpleDraweeView photo;

    @ViewById
    public ImageView videoIcon;

    public DynamicZanOnePhotoView(Context context) {
        super(context);
    }

    @Override
    public void onContentUpdated() {
        // Unlike the sibling rows, this bind does nothing when updateViews set a null payload.
        if (dynamic == null) {
            return ;
        }
        avatar.setData(dynamic.user);
        updateContentText();
        // addTime is multiplied by 1000 before formatting. For example, 30 becomes 30000 ms.
        timeText.setText(TimeUtils.formatRelativeTime(NiceApplication.getApplication(),
                dynamic.addTime * 1000L,
                System.currentTimeMillis()));
        // The photo is shown only when the first show has at least one image.
        if (dynamic.shows != null && dynamic.shows.size() > 0 && dynamic.shows.get(0).images != null
                && dynamic.shows.get(0).images.size() > 0) {
            photo.setVisibility(View.VISIBLE);
            Image picUrl = dynamic.shows.get(0).images.get(0);
            // Uses pic120Url and falls back to picUrl when that is null or empty. For example, an
            // empty pic120Url loads picUrl.
            photo.setImageURI(TextUtils.isEmpty(picUrl.pic120Url) ? picUrl.picUrl : picUrl.pic120Url);
            // The video marker is visible only for ShowType.VIDEO.
            if (dynamic.shows.get(0).type == ShowType.VIDEO) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the photo's space. videoIcon is hidden on this path.
            photo.setVisibility(View.INVISIBLE);
            videoIcon.setVisibility(View.GONE);
        }
    }

    public void updateContentText() {
        contentText.setText("");
        // The subject's name link comes first. A null user appends nothing.
        contentText.append(getUserNameLink(dynamic.user));
        // Consumes every long press by returning true.
        contentText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // With a null or empty show list, only the name is written. The movement method and the
        // long-click setting are then left as they were.
        if (dynamic.shows != null && dynamic.shows.size() > 0) {
            // Types 0 and 5 name the first show's user between two strings. Types 3 and 7 name the
            // brand account before a closing string. Types 11 and 15 add one string. Any other
            // type adds nothing after the name.
            switch (type) {
                case 0:
                    contentText.append(getResources().getString(2131821139));
                    if (dynamic.shows != null & dynamic.shows.size() > 0) {
                        contentText.append(getUserName(dynamic.shows.get(0).user));
                        contentText.append(getResources().getString(2131821132));
                    }
                    break;
                case 3:
                    contentText.append(getResources().getString(2131821135));
                    contentText.append(getUserName(dynamic.brandAccountUser));
                    contentText.append(getResources().getString(2131821134));
                    break;
                case 5:
                    contentText.append(getResources().getString(2131821139));
                    if (dynamic.shows != null & dynamic.shows.size() > 0) {
                        contentText.append(getUserName(dynamic.shows.get(0).user));
                        contentText.append(getResources().getString(2131821136));
                    }
                    break;
                case 7:
                    contentText.append(getResources().getString(2131821138));
                    contentText.append(getUserName(dynamic.brandAccountUser));
                    contentText.append(getResources().getString(2131821134));
                    break;
                case 11:
                    contentText.append(getResources().getString(2131821044));
                    break;
                case 15:
                    contentText.append(getResources().getString(2131821045));
                    break;
            }
            // Lets taps on the ClickableSpan names reach their onClick.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            // Placed after setOnLongClickListener, which would otherwise leave the text
            // long-clickable.
            contentText.setLongClickable(false);
        }
    }

    /**
     * Logs info_user with dynamic.user's uid, then opens that profile. dynamic and dynamic.user
     * must be non-null.
     */
    @Click
    public void onContentClick() {
        // 日志
        logTapped(infoUserTag, dynamic.user.uid);
        openUserProfile(dynamic.user);
    }

    /**
     * Always opens the first show. With a null or empty list, nothing is logged or opened.
     */
    @Click
    public void onPhotoClick() {
        if (dynamic.shows != null && dynamic.shows.size() > 0) {
            // 日志：用户点击动态内容次数
            logTapped(contentTag, -1);
            openShow(dynamic.shows, 0);
        }
    }
}
