/*
 * A RelativeLayout header that, in each constructor, inflates its view-binding layout into itself
 * and keeps the binding in a public field.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.live.databinding.ViewInviteFriendHeaderBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InviteFriendHeader extends RelativeLayout {
    public ViewInviteFriendHeaderBinding binding;

    public InviteFriendHeader(@NotNull Context context) {
        super(context);
        inflateBinding(context);
    }

    public InviteFriendHeader(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public InviteFriendHeader(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    /**
     * With attachToRoot true, the inflated views become children of this header. The binding is
     * set before the constructor returns, so callers can use it right away.
     */
    public final void inflateBinding(Context context) {
        ViewInviteFriendHeaderBinding inflate = ViewInviteFriendHeaderBinding.inflate(LayoutInflater.from(context),
                this, true);
        this.binding = inflate;
    }
}
