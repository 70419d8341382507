/*
 * Shows a follow-state button for one User. setData stores the user, and refreshState picks
 * visibility, label, icon, background and text color from the user's follow and followMe flags.
 * followText and followIcon must already be bound, so both methods are usable only after
 * inflation.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.User;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class FollowButton extends LinearLayout {
    @ViewById
    public TextView followText;
    @ViewById
    public ImageView followIcon;
    public User user;

    public void setData(User user) {
        this.user = user;
        refreshState();
    }

    /**
     * Reads the stored user each time, so call it again after changing follow or followMe to
     * repaint.
     */
    public void refreshState() {
        if (user.isMe()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            // This default label survives only when follow is false; both unfollowed cases keep
            // it.
            int resId = 2131821219;

            // Followed users share one background and text color, and whether they follow back
            // picks the label and icon.
            if (user.follow) {
                if (user.followMe) {
                    resId = 2131821227;
                    followIcon.setImageResource(2131231961);
                } else {
                    resId = 2131821226;
                    followIcon.setImageResource(2131231965);
                }
                setBackgroundResource(2131230937);
                // Only this branch sets the icon visible; the unfollowed branch changes the image
                // but not the visibility.
                followIcon.setVisibility(VISIBLE);
                followText.setTextColor(getContext().getResources().getColor(2131100098));
            } else {
                // Unfollowed users share a background and text color and differ only in icon.
                if (user.followMe) {
                    setBackgroundResource(2131231062);
                    followIcon.setImageResource(2131231962);
                    followText.setTextColor(getContext().getResources().getColor(2131099832));
                } else {
                    setBackgroundResource(2131231062);
                    followIcon.setImageResource(2131231963);
                    followText.setTextColor(getContext().getResources().getColor(2131099832));
                }
            }
            followText.setText(resId);
        }
    }

    public FollowButton(Context context) {
        super(context);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
