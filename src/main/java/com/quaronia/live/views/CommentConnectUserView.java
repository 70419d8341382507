/*
 * Shows a User's avatar, name and, when present, description, and keeps the User for getData;
 * CommentConnectUserView_ inflates the layout and binds the three views.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;
import com.quaronia.nicestory.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558580)
public class CommentConnectUserView extends RelativeLayout {

    @ViewById(2131361956)
    public BaseAvatarView avatar;

    @ViewById(2131362294)
    public NiceEmojiTextView description;

    @ViewById(R.id.name)
    public NiceEmojiTextView name;
    public User user;

    public void setData(User user) {
        try {
            this.user = user;
            this.avatar.setData(user);
            this.name.setText(user.getName());
            // A null or empty description clears the text and hides the view with GONE so it takes
            // no space. Any other value sets the text and makes the view visible again, so
            // repeated calls with different Users show the right state each time.
            if (TextUtils.isEmpty(user.description)) {
                this.description.setText("");
                if (this.description.getVisibility() == View.VISIBLE) {
                    this.description.setVisibility(View.GONE);
                }
            } else {
                this.description.setText(user.description);
                if (this.description.getVisibility() != View.VISIBLE) {
                    this.description.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // A failure partway leaves the views set before it updated and the rest unchanged; the
            // User field is already replaced, and the exception is only printed.
            e.printStackTrace();
        }
    }

    public CommentConnectUserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public User getData() {
        return this.user;
    }
}
