/*
 * Shows one contact row (avatar, name and a selection checkbox) for a UserWithRelation and lets
 * the user toggle that contact's selected flag. bind keeps a reference to the item and copies its
 * name, avatar and selected state into the child views. The checkbox click handler then flips the
 * selected flag on that same stored object, so the selection lives in the data item rather than in
 * the view. After each toggle, an optional ItemSelectListener is told that the selection changed.
 * The child view fields must already be filled, which the PhoneFriendView_ subclass does, before
 * initClickListener runs.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.register.fragments.PhoneFriendsFragment;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.live.views.ViewWrapper;

@EViewGroup
public class PhoneFriendView extends RelativeLayout implements ViewWrapper.ViewBinder<UserWithRelation> {
    @ViewById
    protected Avatar40View avatar;
    @ViewById
    protected NiceEmojiTextView name;
    @ViewById
    protected ImageView checkbox;
    private UserWithRelation user;
    private PhoneFriendsFragment.ItemSelectListener itemSelectListener;

    @Override
    public final void bind(UserWithRelation data) {
        UserWithRelation userRelation = data;
        if (userRelation != null) {
            this.user = userRelation;
            try {
                this.name.setText(userRelation.getName());
                this.avatar.setData(userRelation);
                this.checkbox.setSelected(userRelation.selected);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PhoneFriendView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * This method needs checkbox to be non-null when it runs. A click before any bind does
     * nothing, because user is still null.
     */
    @AfterViews
    protected final void initClickListener() {
        this.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PhoneFriendView.this.user == null) {
                    return;
                }
                // The flag is flipped on the shared item, so the change survives row recycling:
                // the next bind reads it back.
                PhoneFriendView.this.user.selected = !PhoneFriendView.this.user.selected;
                PhoneFriendView.this.checkbox.setSelected(PhoneFriendView.this.user.selected);
                if (PhoneFriendView.this.itemSelectListener != null) {
                    PhoneFriendsFragment.ItemSelectListener listener = PhoneFriendView.this.itemSelectListener;
                    UserWithRelation userRelation = PhoneFriendView.this.user;
                    // The listener receives no arguments, so this call does not tell it which row
                    // changed.
                    listener.onSelectChanged();
                }
            }
        });
    }

    /**
     * The listener may be set before or after bind. A null listener simply skips the notification.
     */
    public void setItemSelectListener(PhoneFriendsFragment.ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
}
