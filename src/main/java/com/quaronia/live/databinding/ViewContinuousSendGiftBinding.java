/*
 * Binds the continuous-send-gift layout: a FrameLayout root with an icon and two text views,
 * countText and count. inflate creates the view. bind finds icon and countText by numeric ID in a
 * nested chain, then count by its R.id constant, and builds the binding only when all three exist.
 * The first missing child produces a NullPointerException naming its resource.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ViewContinuousSendGiftBinding implements ViewBinding {
    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView count;

    /**
     * The first TextView argument becomes countText and the second becomes count. Swapping them at
     * a call site would silently switch the two fields.
     */
    public ViewContinuousSendGiftBinding(@NonNull FrameLayout frameLayout,
                                         @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView count) {
        this.rootView = frameLayout;
        this.icon = imageView;
        this.countText = textView;
        this.count = count;
    }

    @NonNull
    public static ViewContinuousSendGiftBinding bind(@NonNull View view) {
        int id;
        // icon is checked first and countText second. The else branches store whichever ID failed
        // for the throw at the end.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362802);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364403);
            if (textView != null) {
                // count fails fast with its own exception rather than through the shared id
                // variable.
                TextView count = ViewBindings.findChildViewById(view, R.id.count);
                if (count == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.count)));
                }
                // The root is cast to FrameLayout only here, after all three children are found; a
                // root of another type raises ClassCastException at this point.
                return new ViewContinuousSendGiftBinding((FrameLayout) view, imageView, textView, count);
            }
            id = 2131364403;
        } else {
            id = 2131362802;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewContinuousSendGiftBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                        @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false so viewGroup only supplies layout params. With z true the root is added
        // by hand, and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_continuous_send_gift, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
