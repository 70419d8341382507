/*
 * Binds the item_gacha_machine_record layout, whose RelativeLayout root holds a RemoteDraweeView
 * and three TextViews. Either inflate overload builds the root and passes it to bind. bind finds
 * the first three children inside a labeled block that records each ID in id for one shared error
 * exit. The count text is checked separately and throws with its own resource name. The root is
 * cast last.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemGachaMachineRecordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    /**
     * The constructor takes the views as given, without checks. bind is the path that verifies
     * each one is present first.
     */
    public ItemGachaMachineRecordBinding(@NonNull RelativeLayout rootView, @NonNull RemoteDraweeView iconView,
            @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView countText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemGachaMachineRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGachaMachineRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters without attaching. A true attachToParent adds the
        // view through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_gacha_machine_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemGachaMachineRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each of the three labeled lookups records its ID first. If iconView and nameText are
        // found but timeText is not, the break leaves id at timeText's ID, and the message names
        // that resource.
        missingId: {
            id = 2131362868;
            RemoteDraweeView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131364829;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131364837;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // countText uses a named constant outside the labeled block, so its miss throws here
            // directly instead of going through id.
            TextView countText = ViewBindings.findChildViewById(rootView, R.id.count_text);
            if (countText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.count_text)));
            }
            // The root is cast to RelativeLayout only after all four lookups pass. A different
            // root type throws ClassCastException at this point.
            return new ItemGachaMachineRecordBinding((RelativeLayout) rootView, iconView, nameText, timeText, countText);
        }
        // This exit is reached only through a break, and it turns the recorded ID into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
