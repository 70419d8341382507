/*
 * Binds the activity_preview_layout views: a title, a content area with a progress bar, status
 * layouts, a message, a bottom action area, a pager and two title-bar controls. bind looks up the
 * children in a fixed order under the root and returns a binding only when every one is found. The
 * early lookups stop through the labelled block with the id of the missing view. The last two
 * lookups throw directly with the same message. The inflate methods inflate the layout, optionally
 * attach it to a parent, and hand the root to bind.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

import com.quaronia.live.views.ScrollableViewPager;

public final class ActivityPreviewLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final Button actionButton;

    /**
     * Typed as the app's ScrollableViewPager, so the view under viewPager must be that class or a
     * subclass, otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ScrollableViewPager viewPager;

    @NonNull
    public final RelativeLayout titlebarClose;

    @NonNull
    public final Button titlebarNext;

    /**
     * Stores each argument as given, with no checks. Several parameters share the type
     * RelativeLayout, so a change to their order here must be matched at the single call in bind;
     * the compiler cannot catch a swap.
     */
    public ActivityPreviewLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleText, @NonNull RelativeLayout contentLayout,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull RelativeLayout emptyLayout,
            @NonNull RelativeLayout errorLayout, @NonNull TextView messageText,
            @NonNull RelativeLayout bottomLayout, @NonNull Button actionButton,
            @NonNull ScrollableViewPager viewPager, @NonNull RelativeLayout titlebarClose, @NonNull Button titlebarNext) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.messageText = messageText;
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
        this.viewPager = viewPager;
        this.titlebarClose = titlebarClose;
        this.titlebarNext = titlebarNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment is done manually; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_preview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Cast once here and reused when building the binding; a root that is not a
            // RelativeLayout throws ClassCastException at this point, before the remaining ids are
            // checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.titleBar;
            RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Inline check rather than a break: the message is identical, but id keeps the value
            // R.id.viewPager and is not consulted on this path.
            RelativeLayout titlebarClose = ViewBindings.findChildViewById(rootView, R.id.titlebar_close);
            if (titlebarClose == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.titlebar_close)));
            }
            Button titlebarNext = ViewBindings.findChildViewById(rootView, R.id.titlebar_next);
            if (titlebarNext == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.titlebar_next)));
            }
            // Arguments are positional and follow the constructor's parameter list.
            return new ActivityPreviewLayoutBinding(root, titleText, contentLayout, progressBar,
                    root, errorLayout, messageText, bottomLayout, actionButton,
                    viewPager, titlebarClose, titlebarNext);
        }
        // Reached only by a break; id is the first missing view among titleText, contentLayout,
        // progressBar, titleBar, messageText, bottomLayout, actionButton and viewPager, in that
        // order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
