/*
 * One permission toggle row, made of a title and a switch backed by a single DetailsItem.
 * initViews inflates the binding into this view and sends every switch change to onCheckedChanged.
 * onCheckedChanged forwards the new state and the stored item to the OnPermissionCheckedListener.
 * setData stores the item, then sets the switch and title. Because setChecked fires the change
 * callback whenever the state actually changes, setting the listener before setData can produce a
 * report while the data is being bound.
 */
package com.quaronia.live.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.quaronia.live.data.enumerable.PermissionGroupData;
import com.quaronia.live.databinding.ItemSinglePermissionSwitchBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.OnPermissionCheckedListener;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionSingleView extends LinearLayout {
    /**
     * Assigned once in initViews. Later uses check it and throw, naming "binding", if it is null.
     */
    public ItemSinglePermissionSwitchBinding binding;

    @Nullable
    public OnPermissionCheckedListener listener;

    @Nullable
    public PermissionGroupData.DetailsItem detailsItem;

    public PermissionSingleView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews(context);
    }

    public final void initViews(Context context) {
        // Attaches the inflated row to this LinearLayout as its child content.
        ItemSinglePermissionSwitchBinding inflatedBinding = ItemSinglePermissionSwitchBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        // Registered once, at construction; it stays attached for the life of the view.
        inflatedBinding.permissionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckedChanged(PermissionSingleView.this, buttonView, isChecked);
        });
    }

    public static final void onCheckedChanged(PermissionSingleView this$0, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A change made before both a listener and an item are present is dropped. The switch
        // still shows the new position, but nobody is told.
        if (this$0.listener == null || this$0.detailsItem == null) {
            return;
        }
        OnPermissionCheckedListener checkedListener = this$0.listener;
        // Both fields were just checked, so these assertions pass on the same thread.
        Intrinsics.checkNotNull(checkedListener);
        PermissionGroupData.DetailsItem detailsItem = this$0.detailsItem;
        Intrinsics.checkNotNull(detailsItem);
        checkedListener.onChecked(isChecked, detailsItem);
    }

    public final void setListener(@Nullable OnPermissionCheckedListener listener) {
        this.listener = listener;
    }

    public final void setData(@Nullable PermissionGroupData.DetailsItem item) {
        // A null item is ignored, and the previously shown item stays in place.
        if (item == null) {
            return;
        }
        // The item is stored before setChecked, so any callback that setChecked triggers already
        // reports the new item.
        this.detailsItem = item;
        ItemSinglePermissionSwitchBinding switchBinding = this.binding;
        if (switchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            switchBinding = null;
        }
        // Example: the switch is off, item.value is true and a listener is set. This line then
        // fires onChecked(true, item); if the switch was already on, no callback fires.
        switchBinding.permissionSwitch.setChecked(item.value);
        ItemSinglePermissionSwitchBinding titleBinding = this.binding;
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            switchBinding = titleBinding;
        }
        // Reuses the local variable, which now holds the same binding.
        switchBinding.title.setText(item.title);
    }

    public PermissionSingleView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews(context);
    }

    public PermissionSingleView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews(context);
    }
}
