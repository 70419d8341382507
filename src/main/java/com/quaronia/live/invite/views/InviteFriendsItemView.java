/*
 * A selectable user row showing the avatar, name and description beside a check box that marks the
 * row as picked. The child fields are filled only after InviteFriendsItemView_ inflates the
 * layout, so setData and the check-box methods need an instance built that way. A row click,
 * toggle and setCheckBoxState all change the same check box, so a listener set through
 * setOnCheckedChangedListener hears about each of them.
 */
package com.quaronia.live.invite.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131559299)
public class InviteFriendsItemView extends RelativeLayout {
    @ViewById(2131361956)
    public AvatarView avatar;

    @ViewById(2131362294)
    public NiceEmojiTextView description;

    @ViewById(com.quaronia.nicestory.R.id.name)
    public NiceEmojiTextView name;

    @ViewById(2131362181)
    public CheckBox checkBox;

    public User data;

    public WeakReference<Context> contextRef;

    public InviteFriendsItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        contextRef = new WeakReference<>(context);
    }

    @Click(2131363418)
    public void onItemClicked(View view) {
        checkBox.isChecked();
        toggle();
    }

    @AfterViews
    public void initViews() {

    }

    /**
     * The user is stored before the views are touched, so getData returns it even if an update
     * throws; any exception, such as a NullPointerException for a null user, is printed and
     * swallowed, leaving the row partly updated.
     */
    public void setData(User user) {
        try {
            this.data = user;
            avatar.setData(user);
            name.setText(user.getName());
            description.setText(TextUtils.isEmpty(user.description) ? "" : user.description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public User getData() {
        return data;
    }

    /**
     * CheckBox.setChecked tells the listener only when the state actually changes, so setting the
     * current state again reports nothing.
     */
    public void setCheckBoxState(boolean z) {
        checkBox.setChecked(z);
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener onCheckedChangedListener) {
        checkBox.setOnCheckedChangeListener(onCheckedChangedListener);
    }

    public void toggle() {
        checkBox.toggle();
    }

}
