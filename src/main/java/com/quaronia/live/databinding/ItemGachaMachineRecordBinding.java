package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;

/**
 * Binds a gacha record row with an icon, a name and a time under a RelativeLayout root.
 */
public final class ItemGachaMachineRecordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;

    public ItemGachaMachineRecordBinding(@NonNull RelativeLayout rootView, @NonNull RemoteDraweeView iconView,
            @NonNull TextView nameText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGachaMachineRecordBinding bind(@NonNull View rootView) {
        // When a lookup returns null, the break leaves its id here, so the first missing view
        // among icon, name and time is the one reported.
        int id;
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

            // The root cast runs last, after all three children are found.
            return new ItemGachaMachineRecordBinding((RelativeLayout) rootView, iconView, nameText, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
