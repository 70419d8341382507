/*
 * A RelativeLayout item that shows a User's avatar and name and keeps that User for getData;
 * ChooseUserView_ inflates the layout and binds both views.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558578)
public class ChooseUserView extends RelativeLayout {

    @ViewById(2131361956)
    public AvatarView avatar;

    @ViewById(2131364975)
    public TextView name;
    public User user;

    public void setData(User user) {
        this.user = user;
        // The User is stored before the views are filled, so getData returns it even when filling
        // throws (for example user.name on a null user); the exception is only printed.
        try {
            this.avatar.setData(user);
            this.name.setText(user.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChooseUserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public User getData() {
        return this.user;
    }
}
