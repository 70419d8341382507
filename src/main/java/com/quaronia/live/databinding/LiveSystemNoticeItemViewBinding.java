/*
 * Binds a RelativeLayout root and three required children, a PrivilegeAvatarView, an ImageView and
 * a TextView, into public final fields. inflate creates the view from a layout id and passes it to
 * bind, which looks up the avatar, then the image, then the text, and either returns the binding
 * or throws for the first child that is absent.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.view.itemview.PrivilegeAvatarView;

public final class LiveSystemNoticeItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final PrivilegeAvatarView avatarView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Public, so callers holding the four views can build a binding directly.
     */
    public LiveSystemNoticeItemViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull PrivilegeAvatarView avatarView,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static LiveSystemNoticeItemViewBinding bind(@NonNull View rootView) {
        // Each step stores its id before the search, so a null result leaves id pointing at the
        // missing view; if the avatar is absent the nested checks are skipped and the first id is
        // reported.
        int id;
        id = 2131361956;
        PrivilegeAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = 2131362799;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = 2131364391;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new LiveSystemNoticeItemViewBinding(
                            (RelativeLayout) rootView,
                            avatarView,
                            imageView,
                            textView
                    );
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LiveSystemNoticeItemViewBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is added to parent only after inflating unattached; attachToParent true with a
        // null parent makes addView throw NullPointerException.
        View view = layoutInflater.inflate(2131558954, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
