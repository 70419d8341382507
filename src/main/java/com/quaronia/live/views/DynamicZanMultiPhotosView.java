/*
 * Row for an entry with several shows. It displays the avatar of dynamic.user, a sentence whose
 * wording depends on type, a relative time, and a photo grid of dynamic.shows. onContentUpdated
 * runs after updateViews sets dynamic and type. A grid tap logs a content tap and opens the show
 * at the tapped index. onContentClick logs an info_user tap and opens dynamic.user's profile.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.TimeUtils;

@EViewGroup
public class DynamicZanMultiPhotosView extends DynamicItemView {
    @ViewById
    public Avatar40View avatar;

    @ViewById
    public NiceEmojiTextView contentText;

    @ViewById
    public TextView timeText;

    @ViewById
    public PhotoLayoutV2 photoLayout;

    public DynamicZanMultiPhotosView(Context context) {
        super(context);
    }

    @Override
    public void onContentUpdated() {
        // dynamic is not null-checked here, so updateViews must have received a FriendsDynamic.
        avatar.setData(dynamic.user);
        updateContentText();
        // addTime is multiplied by 1000 before formatting. For example, 120 becomes 120000 ms.
        timeText.setText(TimeUtils.formatRelativeTime(NiceApplication.getApplication(),
                dynamic.addTime * 1000L, System.currentTimeMillis()));
        // The grid is configured before setData.
        photoLayout.setNormalSize(52);
        photoLayout.setChildViewBackgroundColorId(2131099872);
        photoLayout.setOnPhotoItemClickListener(new PhotoLayoutV2.OnPhotoItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // 日志：用户点击动态内容次数
                logTapped(contentTag, -1);
                // Checks the index before openShow, which calls get(index) unchecked. The tap is
                // logged even when no show opens.
                if (dynamic.shows != null && dynamic.shows.size() > index) {
                    openShow(dynamic.shows, index);
                }
            }
        });
        // Called after the listener is attached, so taps on the new items report to it.
        photoLayout.setData(dynamic.shows);
    }

    public final void updateContentText() {
        contentText.setText("");
        // The subject's name link always comes first. A null user adds nothing.
        contentText.append(getUserNameLink(dynamic.user));
        // Consumes every long press by returning true.
        contentText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Types 1, 6, 12 and 16 append a single string formatted with count. Types 4 and 8 also
        // append the brand account name and a closing string. Any other type leaves only the name.
        // For example, type 4 with count 3 gives name + formatted text for 3 + brand name +
        // closing text.
        switch (type) {
            case 1:
                // String.format puts dynamic.count into the resource string's placeholder.
                contentText.append(String.format(getResources().getString(2131821130), dynamic.count));
                break;
            case 4:
                contentText.append(String.format(getResources().getString(2131821133), dynamic.count));
                contentText.append(getUserName(dynamic.brandAccountUser));
                contentText.append(getResources().getString(2131821134));
                break;
            case 6:
                contentText.append(String.format(getResources().getString(2131821131), dynamic.count));
                break;
            case 8:
                contentText.append(String.format(getResources().getString(2131821137), dynamic.count));
                contentText.append(getUserName(dynamic.brandAccountUser));
                contentText.append(getResources().getString(2131821134));
                break;
            case 12:
                contentText.append(String.format(getResources().getString(2131821666), dynamic.count));
                break;
            case 16:
                contentText.append(String.format(getResources().getString(2131821667), dynamic.count));
                break;
            default :
                break;
        }
        // Lets taps on the ClickableSpan names reach their onClick.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Placed after setOnLongClickListener, which makes the view long-clickable.
        contentText.setLongClickable(false);
    }

    /**
     * Logs info_user with dynamic.user's uid, then opens that profile. dynamic.user must be
     * non-null.
     */
    @Click
    public void onContentClick() {
        // 日志
        logTapped(infoUserTag, dynamic.user.uid);
        openUserProfile(dynamic.user);
    }
}
