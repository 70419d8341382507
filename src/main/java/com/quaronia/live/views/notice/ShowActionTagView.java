/*
 * Notice row listing the brand tags attached to a show, with one tappable "#title" label per entry
 * in notice.brandList. Tapping a tag opens that brand. Tapping the name view opens the notice
 * user, copied into a fresh User. bindNotice clears the tag row and rebuilds it, inflating each
 * tag with the context held by contextRef.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

import unnamed.ContextCallback;
import unnamed.Router;

public class ShowActionTagView extends BaseNoticeView {
    public View.OnClickListener tagClickListener;
    /**
     * Weak reference to the construction context, used when inflating tags.
     */
    public WeakReference<Context> contextRef;
    public RowLayout tagContainer;

    public ShowActionTagView(final Context context, final AttributeSet set) {
        super(context, set);
        this.tagClickListener = (View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View view) {
                User user;
                try {
                    user = new User();
                    // A view with the follow-name id opens the followed user from followUid and
                    // followName; any other view opens the notice user.
                    if (view.getId() == 2131362493) {
                        user.setUid(ShowActionTagView.this.notice.followUid);
                        user.name = ShowActionTagView.this.notice.followName;
                    } else {
                        // Copies uid and name into a new User rather than passing notice.user
                        // itself.
                        user.setUid(ShowActionTagView.this.notice.user.uid);
                        user.name = ShowActionTagView.this.notice.user.name;
                    }
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(ShowActionTagView.this.getContext()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        this.contextRef = new WeakReference<Context>(context);
        LayoutInflater.from(context).inflate(2131559069, this);
        this.avatarView = (Avatar40View) this.findViewById(2131361956);
        (this.nameView = (TextView) this.findViewById(2131364971)).setOnClickListener(this.tagClickListener);
        this.tagContainer = (RowLayout) this.findViewById(2131364174);
        this.timeView = (TextView) this.findViewById(2131364953);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (this.notice != null) {
            try {
                final int size = this.notice.brandList.size();
                // Clearing first keeps repeated binds from stacking tags.
                this.tagContainer.removeAllViews();
                for (int i = 0; i < size; ++i) {
                    // If the context has been collected, get returns null and inflating throws.
                    // The catch below absorbs that, keeping only the tags added before it.
                    final View inflate = LayoutInflater.from(this.contextRef.get()).inflate(2131559071, null);
                    final TextView textView = (TextView) inflate.findViewById(2131362290);
                    // i is copied so that each tag's listener keeps its own position in brandList.
                    final int n = i;
                    textView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                        public void onClick(final View view) {
                            try {
                                // The brand is looked up at click time, so it comes from brandList
                                // as it stands then, not as it was when the row was bound.
                                final Brand brand = ShowActionTagView.this.notice.brandList.get(n);
                                Router.routeUri(Router.buildBrandUri(brand), new ContextCallback(ShowActionTagView.this.getContext()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    textView.setText((CharSequence) ("#" + this.notice.brandList.get(i).title));
                    this.tagContainer.addView(inflate);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
