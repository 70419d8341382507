/*
 * Shows a feed entry stating that a user followed other users, made of an avatar, one sentence
 * naming the users and a relative time. onContentUpdated rebinds all three from the inherited
 * dynamic record. Tapping the item opens the acting user's profile.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.TimeUtils;

@EViewGroup
public class DynamicFollowView extends DynamicItemView {
    public DynamicFollowView(Context context) {
        super(context);
    }

    @ViewById
    public Avatar40View avatarView;

    @ViewById
    public NiceEmojiTextView contentView;

    @ViewById
    public TextView timeView;

    @Override
    public void onContentUpdated() {
        avatarView.setData(dynamic.user);
        bindFollowText();
        // addTime is in seconds, so it is scaled to milliseconds for TimeUtils; for example, 1000
        // becomes 1000000.
        timeView.setText(TimeUtils.formatTime(NiceApplication.getApplication(), dynamic.addTime * 1000L, System.currentTimeMillis()));
    }

    public final void bindFollowText() {
        // Consumes long presses, so they do nothing on the text.
        contentView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        contentView.setText("");
        contentView.append(getUserNameLink(dynamic.user));
        contentView.append(getResources().getString(R.string.dynamic_follow_text));
        // dynamic.count chooses the wording. A count of 2 gives A, the and-indicator, then B. A
        // count of 3 gives A、B, the and-indicator, then C. Above 3, two names are shown followed
        // by count - 2 others, so 5 gives two names and 3. A count of 0 or 1 shows only the first
        // name. users must hold every entry the chosen branch reads.
        if (dynamic.users != null && dynamic.users.size() > 0) {
            contentView.append(getUserName(dynamic.users.get(0)));
            if (dynamic.count == 2) {
                contentView.append(getResources().getString(R.string.dynamic_and_indicator));
                contentView.append(getUserName(dynamic.users.get(1)));
            } else if (dynamic.count == 3) {
                contentView.append("、");
                contentView.append(getUserName(dynamic.users.get(1)));
                contentView.append(getResources().getString(R.string.dynamic_and_indicator));
                contentView.append(getUserName(dynamic.users.get(2)));
            }else if (dynamic.count > 3){
                contentView.append("、");
                contentView.append(getUserName(dynamic.users.get(1)));
                contentView.append(String.format(getResources().getString(R.string.ellipsis_followers_text),(dynamic.count-2)));
            }
        }
        // Lets any ClickableSpan in the appended pieces receive taps; long clicks are then
        // switched off.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setLongClickable(false);
    }

    @Click
    public void onItemClick() {
        try {
            // Exceptions from logging or from opening the profile are printed and otherwise
            // ignored.
            logTapped(infoUserTag, dynamic.user.uid);
            openUserProfile(dynamic.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
