/*
 * Binds a LinearLayout root and eight required child views: two RemoteDraweeViews, a Button and
 * five TextViews. bind finds the first four through a nested chain that shares one throw at the
 * end, then checks the other four one at a time, each with its own throw. inflate creates the view
 * from a layout id and passes it to bind. The ids come partly from numbers and partly from the
 * imported R class.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;
import com.quaronia.common.image.RemoteDraweeView;
import android.widget.Button;

public final class LiveTaskReceiveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found with R.id.icon, the same id that is used later for icon.
     */
    @NonNull
    public final RemoteDraweeView iconView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final Button button;

    /**
     * Looked up with the same id as iconView under the same root, so it holds the view that lookup
     * returns.
     */
    @NonNull
    public final RemoteDraweeView icon;

    @NonNull
    public final TextView rewardContent;

    @NonNull
    public final TextView title;

    /**
     * Parameter order must match the call in bind, where _icon is passed into icon.
     */
    public LiveTaskReceiveBinding(
            @NonNull LinearLayout rootView,
            @NonNull RemoteDraweeView iconView,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView
    , @NonNull Button button, @NonNull RemoteDraweeView icon, @NonNull TextView rewardContent, @NonNull TextView title) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.button = button;
        this.icon = icon;
        this.rewardContent = rewardContent;
        this.title = title;
    }

    @NonNull
    public static LiveTaskReceiveBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress for the first four views only; when one of them is
        // null, the shared throw below reports that view's resource name.
        int id;
        id = R.id.icon;
        RemoteDraweeView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = 2131364454;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView != null) {
                id = 2131364629;
                TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                if (secondTextView != null) {
                    id = 2131364821;
                    TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                    if (thirdTextView != null) {
                        // These four lookups leave id unchanged. Each checks its own result and
                        // throws immediately with that view's resource name, so a missing button
                        // or title is reported here rather than at the shared throw.
                        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
                        if (button == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(rootView.getResources().getResourceName(R.id.button)));
                        }
                        RemoteDraweeView _icon = ViewBindings.findChildViewById(rootView, R.id.icon);
                        if (_icon == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(rootView.getResources().getResourceName(R.id.icon)));
                        }
                        TextView rewardContent = ViewBindings.findChildViewById(rootView, R.id.reward_content);
                        if (rewardContent == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(rootView.getResources().getResourceName(R.id.reward_content)));
                        }
                        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(rootView.getResources().getResourceName(R.id.title)));
                        }
                        // All eight lookups succeeded at this point; the cast fails with
                        // ClassCastException if the root is not a LinearLayout.
                        return new LiveTaskReceiveBinding((LinearLayout) rootView, iconView, firstTextView, secondTextView, thirdTextView, button, _icon, rewardContent, title);
                    }
                }
            }
        }
        // Reached only when iconView or one of the three numbered TextViews was null; id then
        // names that view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LiveTaskReceiveBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false keeps the inflated root, not the parent, as the value passed
        // to bind.
        View view = layoutInflater.inflate(2131558955, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
