/*
 * Shows a user's avatar, name and relation text in a list row. setData stores a UserWithRelation,
 * and refreshView copies it into the three bound children. Calling either before the views are
 * bound fails inside the try, and the error is only printed.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class NewUserFriendsItemView extends RelativeLayout {
    public NewUserFriendsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    public TextView nameView;
    @ViewById
    public AvatarView avatarView;
    @ViewById
    public TextView relationView;

    public UserWithRelation userWithRelation;

    /**
     * A null holder also skips the update, so all three children keep what they showed before.
     */
    public void refreshView() {
        try {
            // Updates only when the name is non-empty; an empty relation clears the relation text,
            // which matters when the item is reused.
            if (null != userWithRelation && !TextUtils.isEmpty(userWithRelation.name)) {
                // The avatar receives the whole UserWithRelation object, not just an image
                // address.
                avatarView.setData(userWithRelation);
                nameView.setText(userWithRelation.name);
                relationView.setText(userWithRelation.relation);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so setData never throws.
            e.printStackTrace();
        }
    }

    public void setData(UserWithRelation data) {
        this.userWithRelation = data;
        refreshView();
    }
}
