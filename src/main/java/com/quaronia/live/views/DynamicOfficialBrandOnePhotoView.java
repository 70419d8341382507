/*
 * Row for a brand-share entry that shows one picture. It displays the avatar of dynamic.user, a
 * sentence built from name spans and string resources, a relative time, the first image of the
 * first show with a video marker, and a fixed logo. onContentUpdated runs after updateViews and
 * needs dynamic to be non-null. An avatar tap opens dynamic.user's profile. A photo tap logs a
 * content tap and opens the first show.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.TimeUtils;
import unnamed.SysUtils;
import unnamed.ShowType;

@EViewGroup
public class DynamicOfficialBrandOnePhotoView extends DynamicItemView {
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

    @ViewById
    public ImageView logoImage;

    public DynamicOfficialBrandOnePhotoView(Context context) {
        super(context);
    }

    @Override
    public void onContentUpdated() {
        // dynamic is not null-checked here. The bind relies on updateViews having set a
        // FriendsDynamic.
        avatar.setData(dynamic.user);
        updateContentText();
        // addTime is multiplied by 1000 before formatting. For example, 45 becomes 45000 ms.
        timeText.setText(TimeUtils.formatRelativeTime(NiceApplication.getApplication(),
                dynamic.addTime * 1000L, System.currentTimeMillis()));
        // The photo is shown only when the first show has at least one image. The full-size picUrl
        // of that image is used.
        if (dynamic.shows != null && dynamic.shows.size() > 0 && dynamic.shows.get(0).images != null
                && dynamic.shows.get(0).images.size() > 0) {
            photo.setVisibility(View.VISIBLE);
            photo.setImageURI(dynamic.shows.get(0).images.get(0).picUrl);
            // The video marker is visible only when the first show's type is ShowType.VIDEO.
            if (dynamic.shows.get(0).type == ShowType.VIDEO) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the photo's space in the row, while the icon takes none.
            photo.setVisibility(View.INVISIBLE);
            videoIcon.setVisibility(View.GONE);
        }
        logoImage.setImageDrawable(contextRef.get().getResources().getDrawable(2131231915));
    }

    public void updateContentText() {
        contentText.setText("");
        // Consumes every long press by returning true.
        contentText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The source-user link is added only when the first show carries brandShareInfo.
        if (dynamic != null && dynamic.shows != null && dynamic.shows.size() > 0 && dynamic.shows.get(0).brandShareInfo != null) {
            contentText.append(getUserNameLink(dynamic.shows.get(0).brandShareInfo.getSourceUser()));
        }
        contentText.append(getResources().getString(2131821831));
        // A null brandAccountUser appends an empty string.
        contentText.append(getUserName(dynamic.brandAccountUser));
        // The trailing string is added only when shouldAppendSuffix returns true for the held
        // context.
        if (SysUtils.shouldAppendSuffix(contextRef.get())) {
            contentText.append(getResources().getString(2131821832));
        }
        // Lets taps on the ClickableSpan names reach their onClick.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Placed after setOnLongClickListener, which would otherwise leave the text
        // long-clickable.
        contentText.setLongClickable(false);
    }

    /**
     * Logs info_user with dynamic.user's uid, then opens that profile. dynamic.user must be
     * non-null.
     */
    @Click
    public void onAvatarClick() {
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
