/*
 * Holds the RelativeLayout root of an anchor-task row and four views found inside it. inflate
 * builds the row from R.layout.item_anchor_task and passes it to bind, which looks up the four
 * children in order. A NullPointerException names the first one that is missing, and a binding is
 * created only when all four are present, so its fields are never null.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;
import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemAnchorTaskBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RemoteDraweeView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView rewardText;

    /**
     * Stores the given views without checks. bind calls it only after all four lookups succeed,
     * and the parameter order must match that call.
     */
    public ItemAnchorTaskBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RemoteDraweeView iconImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView rewardText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rewardText = rewardText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static ItemAnchorTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row's own root for bind. A non-null parent still supplies
        // layout params, and addView appends the root when attachToParent is true.
        View root = inflater.inflate(R.layout.item_anchor_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Every lookup sets id before searching, so a break leaves id holding the failing id for the
     * throw after the block. The success path returns inside the block.
     */
    @NonNull
    public static ItemAnchorTaskBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup takes its id from R.id.icon while the other three use literal ids.
            // All four report a miss through the same break.
            id = R.id.icon;
            RemoteDraweeView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131364454;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364629;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364821;
            TextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            // The cast requires the row root to be a RelativeLayout and throws ClassCastException
            // otherwise.
            return new ItemAnchorTaskBinding((RelativeLayout) rootView, iconImage, titleText,
                    subtitleText, rewardText);
        }
        // getResourceName turns the failing id into its package:type/entry name. If subtitleText
        // is the first missing view, the message names the id set just before that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
