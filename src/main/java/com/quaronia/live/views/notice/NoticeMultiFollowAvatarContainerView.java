/*
 * Row of up to four small avatars for a notice about several users. A subclass injects the four
 * Avatar17View fields after its layout is inflated. setData replaces the user list, and
 * refreshAvatars hides all four avatars and then shows one per user, in order.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar17View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.notice_follow_avarar_container_view)
public class NoticeMultiFollowAvatarContainerView extends RelativeLayout {

    @ViewById(R.id.avatar1)
    public Avatar17View avatar1;
    @ViewById(R.id.avatar2)
    public Avatar17View avatar2;
    @ViewById(R.id.avatar3)
    public Avatar17View avatar3;
    @ViewById(R.id.avatar4)
    public Avatar17View avatar4;
    public List<User> users = new ArrayList<User>();
    public List<Avatar17View> avatarViews;

    public NoticeMultiFollowAvatarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void refreshAvatars() {
        if (users == null || users.size() < 0) {
            return;
        }
        try {
            if (avatarViews == null) {
                // Built once from the current field values, so this must run after the four
                // avatars are injected; a list holding nulls would fail and be caught below.
                avatarViews = Arrays.asList(this.avatar1, this.avatar2, this.avatar3, this.avatar4);
            }
            this.hideAvatars();
            // Extra users are ignored. Six users fill all four avatars; two users show avatar1 and
            // avatar2, while 3 and 4 stay gone.
            int count = Math.min(this.users.size(), 4);
            for (int i = 0; i < count; i++) {
                avatarViews.get(i).setVisibility(View.VISIBLE);
                avatarViews.get(i).setData(users.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void hideAvatars() {
        avatar1.setVisibility(View.GONE);
        avatar2.setVisibility(View.GONE);
        avatar3.setVisibility(View.GONE);
        avatar4.setVisibility(View.GONE);
    }

    public void setData(List<User> users) {
        // Keeps the caller's list itself and redraws at once; a null list leaves the avatars as
        // they were.
        this.users = users;
        refreshAvatars();
    }

}
