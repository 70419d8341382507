/*
 * Binds a permission row: a RelativeLayout root with two CheckBoxes and two TextViews, all
 * required. bind finds check_box and then a child with a literal ID in a nested chain tracked by
 * i. It then finds permission_switch and title, each with its own throw, and builds the binding
 * only when all four exist.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ItemSinglePermissionSwitchBinding implements ViewBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleTxt;

    @NonNull
    public final CheckBox permissionSwitch;

    @NonNull
    public final TextView title;

    /**
     * getRoot returns rootLayout, which holds the cast root view passed first here.
     */
    public ItemSinglePermissionSwitchBinding(@NonNull RelativeLayout relativeLayout, @NonNull CheckBox checkBox2, @NonNull TextView textView, @NonNull CheckBox permissionSwitch, @NonNull TextView title) {
        this.rootLayout = relativeLayout;
        this.checkBox = checkBox2;
        this.titleTxt = textView;
        this.permissionSwitch = permissionSwitch;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemSinglePermissionSwitchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_single_permission_switch, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSinglePermissionSwitchBinding bind(@NonNull View view) {
        // i names the lookup in progress: if check_box is missing, the final throw reports
        // check_box; if check_box exists but the next child is missing, it reports that literal
        // ID.
        int i = R.id.check_box;
        CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.check_box);
        if (checkBox2 != null) {
            i = 2131364595;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364595);
            if (textView != null) {
                // Lookups after this point throw immediately with their own ID instead of going
                // through i.
                CheckBox permissionSwitch = ViewBindings.findChildViewById(view, R.id.permission_switch);
                if (permissionSwitch == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.permission_switch)));
                }
                TextView title = ViewBindings.findChildViewById(view, R.id.title);
                if (title == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.title)));
                }
                // Casting the root last means missing children are reported before a root of the
                // wrong type would be.
                return new ItemSinglePermissionSwitchBinding((RelativeLayout) view, checkBox2, textView, permissionSwitch, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
