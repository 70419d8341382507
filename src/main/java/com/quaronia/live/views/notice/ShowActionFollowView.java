/*
 * Notice row saying that the notice user followed someone, showing the followed person's name from
 * notice.followName. One listener serves the row, the name view and the followed-name view. Taps
 * on the row or on the followed-name view open the followed user, built from followUid and
 * followName. The name view opens the notice's own user.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar40View;

import unnamed.ContextCallback;
import unnamed.Router;

public class ShowActionFollowView extends BaseNoticeView {
    public View.OnClickListener followClickListener;
    public TextView followNameView;

    public ShowActionFollowView(final Context context, final AttributeSet set) {
        super(context, set);
        this.followClickListener = (View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View view) {
                User user;
                try {
                    // The row itself and the followed-name view share this branch. The only other
                    // view with this listener, the name view, opens notice.user.
                    if (view == ShowActionFollowView.this || view.getId() == 2131362493) {
                        user = new User();
                        // The new User gets only uid and name, and the user URI is built from
                        // those two values.
                        user.setUid(ShowActionFollowView.this.notice.followUid);
                        user.name = ShowActionFollowView.this.notice.followName;
                    } else {
                        user = ShowActionFollowView.this.notice.user;
                    }
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(ShowActionFollowView.this.getContext()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        LayoutInflater.from(context).inflate(2131559067, this);
        this.avatarView = (Avatar40View) this.findViewById(2131361956);
        (this.nameView = (TextView) this.findViewById(2131364971)).setOnClickListener(this.followClickListener);
        (this.followNameView = (TextView) this.findViewById(2131362493)).setOnClickListener(this.followClickListener);
        this.timeView = (TextView) this.findViewById(2131364953);
        this.setOnClickListener(this.followClickListener);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (this.notice != null) {
            try {
                // super.bindNotice has already filled the shared fields; only the followed name is
                // added here.
                this.followNameView.setText(this.notice.followName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
