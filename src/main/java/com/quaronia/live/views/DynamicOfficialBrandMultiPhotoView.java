/*
 * Row for a brand-share entry with several shows. It displays the avatar of dynamic.user, a
 * sentence built from name spans and string resources, a relative time, a photo grid of
 * dynamic.shows and a fixed logo. onContentUpdated runs after updateViews sets dynamic and type. A
 * grid tap logs a content tap and opens the tapped show, and onContentClick opens dynamic.user's
 * profile. All view fields must be bound before a bind happens.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.TimeUtils;
import unnamed.SysUtils;

@EViewGroup
public class DynamicOfficialBrandMultiPhotoView extends DynamicItemView {
    @ViewById
    public Avatar40View avatar;

    @ViewById
    public NiceEmojiTextView contentText;

    @ViewById
    public TextView timeText;

    @ViewById
    public PhotoLayoutV2 photoLayout;

    @ViewById
    public ImageView logoImage;

    public DynamicOfficialBrandMultiPhotoView(Context context) {
        super(context);
    }

    @Override
    public void onContentUpdated() {
        // dynamic is not null-checked here, so this requires updateViews to have received a
        // FriendsDynamic payload.
        avatar.setData(dynamic.user);
        updateContentText();
        // addTime is multiplied by 1000 before formatting against now. For example, 90 becomes
        // 90000 ms.
        timeText.setText(TimeUtils.formatRelativeTime(NiceApplication.getApplication(),
                dynamic.addTime * 1000L, System.currentTimeMillis()));
        // The grid is configured before its data is set.
        photoLayout.setNormalSize(52);
        photoLayout.setChildViewBackgroundColorId(2131099872);
        photoLayout.setOnPhotoItemClickListener(new PhotoLayoutV2.OnPhotoItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // 日志：用户点击动态内容次数
                logTapped(contentTag, -1);
                // Checks the index against the list, because openShow calls get(index) without
                // checking. An index of 3 with 3 shows opens nothing, but the tap is still logged.
                if (dynamic.shows != null && dynamic.shows.size() > index) {
                    openShow(dynamic.shows, index);
                }
            }
        });
        // Called after the listener is attached, so taps on the new grid items report to it.
        photoLayout.setData(dynamic.shows);
        logoImage.setImageDrawable(contextRef.get().getResources().getDrawable(2131231915));
    }

    public final void updateContentText() {
        contentText.setText("");
        // The listener consumes every long press by returning true.
        contentText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The source-user link is added only when the first show carries brandShareInfo. A null
        // source user adds nothing.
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
        // Without LinkMovementMethod, touches on the ClickableSpan names would not reach their
        // onClick.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Must come after setOnLongClickListener, because setting a long-click listener makes the
        // view long-clickable again.
        contentText.setLongClickable(false);
    }

    /**
     * Logs info_user with the entry user's uid, then opens that profile. dynamic.user must be
     * non-null.
     */
    @Click
    public void onContentClick() {
        // 日志
        logTapped(infoUserTag, dynamic.user.uid);
        openUserProfile(dynamic.user);
    }

}
