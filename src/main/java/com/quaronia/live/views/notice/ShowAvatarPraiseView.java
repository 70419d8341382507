/*
 * Notice row for praise on the current user's avatar, showing the praising user's avatar, name and
 * relative time beside the current user's own avatar. The avatar and name views open the praising
 * user through the inherited userClickListener. The row and the current user's avatar open the
 * current user's page. bindNotice fills every field itself instead of calling the base bindNotice.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.avatars.Avatar40View;

import unnamed.ContextCallback;
import unnamed.TimeUtils;
import unnamed.Router;

public class ShowAvatarPraiseView extends BaseNoticeView {
    public View.OnClickListener avatarClickListener;
    public RowLayout rowLayout;
    public SquareDraweeView avatarView2;
    public TextView timeTextView;

    public ShowAvatarPraiseView(final Context context, final AttributeSet set) {
        super(context, set);
        this.avatarClickListener = (View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    Router.routeUri(Router.buildUserUri(Me.getCurrentUser()), new ContextCallback(ShowAvatarPraiseView.this.getContext()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        LayoutInflater.from(context).inflate(2131559070, this);
        this.setOnClickListener(this.avatarClickListener);
        (this.avatarView = (Avatar40View) this.findViewById(2131361956)).setOnClickListener(this.userClickListener);
        (this.nameView = (TextView) this.findViewById(2131364957)).setOnClickListener(this.userClickListener);
        this.timeView = (TextView) this.findViewById(2131364953);
        (this.avatarView2 = (SquareDraweeView) this.findViewById(2131363691)).setWebPEnabled(true);
        this.avatarView2.setOnClickListener(this.avatarClickListener);
        this.timeTextView = (TextView) this.findViewById(2131364962);
        this.rowLayout = (RowLayout) this.findViewById(2131363973);
    }

    @Override
    public void bindNotice() {
        if (this.notice != null) {
            try {
                this.avatarView.setData(this.notice.user);
                // timeTextView gets a fixed string, while timeView gets the notice time relative
                // to now.
                this.nameView.setText((CharSequence) this.notice.user.getName());
                this.timeTextView.setText((CharSequence) this.getContext().getString(2131820802));
                // Relative time is computed against the clock at bind time, so it only changes
                // when the row is bound again.
                this.timeView.setText((CharSequence) TimeUtils.formatRelativeTime(NiceApplication.getApplication(), this.notice.time, System.currentTimeMillis()));
                // With no current user, or an empty avatar, the method returns early and leaves
                // whatever image the view already had.
                if (Me.getCurrentUser() == null || TextUtils.isEmpty(Me.getCurrentUser().avatar)) {
                    return;
                }
                this.avatarView2.setUri(Uri.parse(Me.getCurrentUser().avatar));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
