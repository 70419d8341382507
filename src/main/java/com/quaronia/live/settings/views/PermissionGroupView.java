/*
 * Shows one permission group as a title above a vertical list of its detail entries. Each
 * constructor creates a PermissionItemAdapter and then calls initViews. initViews inflates the
 * binding into this view and gives the RecyclerView a linear layout manager, no item animator, the
 * spacing decoration and the adapter. setData stores the group, sets the title and passes the
 * details to the adapter. A row tap launches PermissionDetailActivity for the stored group and
 * does nothing before setData has run.
 */
package com.quaronia.live.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.live.data.enumerable.PermissionGroupData;
import com.quaronia.live.databinding.ItemPermissionGroupBinding;
import com.quaronia.live.settings.activities.PermissionDetailActivity;
import com.quaronia.live.settings.adapter.PermissionItemAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionGroupView extends LinearLayout {
    @NotNull
    public final PermissionItemAdapter adapter;
    /**
     * Assigned in initViews during construction. Every later use checks it and throws through
     * throwUninitializedPropertyAccessException, naming "binding", if it is null.
     */
    public ItemPermissionGroupBinding binding;

    @Nullable
    public PermissionGroupData.PermissionGroupItem groupItem;

    public PermissionGroupView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.adapter = new PermissionItemAdapter();
        initViews(context);
    }

    public final void initViews(final Context context) {
        // The last argument, true, attaches the inflated root to this LinearLayout, so the group's
        // views become its children.
        ItemPermissionGroupBinding inflatedBinding = ItemPermissionGroupBinding.inflate(LayoutInflater.from(context), this, true);
        // Throws immediately if inflate returned null.
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
        ItemPermissionGroupBinding itemPermissionGroupBinding = null;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        inflatedBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ItemPermissionGroupBinding itemPermissionGroupBinding2 = this.binding;
        if (itemPermissionGroupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemPermissionGroupBinding2 = null;
        }
        // With no animator, list changes from setList appear without add, remove or change
        // animations.
        itemPermissionGroupBinding2.recyclerView.setItemAnimator(null);
        ItemPermissionGroupBinding itemPermissionGroupBinding3 = this.binding;
        if (itemPermissionGroupBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemPermissionGroupBinding3 = null;
        }
        // initViews runs once per constructor, so the decoration is added only once; a second
        // decoration would stack its offsets on top of this one.
        itemPermissionGroupBinding3.recyclerView.addItemDecoration(new PermissionGroupView$initViews$1());
        ItemPermissionGroupBinding itemPermissionGroupBinding4 = this.binding;
        if (itemPermissionGroupBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            itemPermissionGroupBinding = itemPermissionGroupBinding4;
        }
        // The adapter must already exist at this point, which is why every constructor creates it
        // before calling initViews.
        itemPermissionGroupBinding.recyclerView.setAdapter(adapter);
        // The constructor's context is captured here and later used to start the detail activity.
        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            onGroupItemClick(PermissionGroupView.this, context, adapter, view, position);
        });
    }

    // Any row opens the detail page of the whole group
    public static final void onGroupItemClick(PermissionGroupView this$0, Context context, BaseQuickAdapter adapter, View view, int position) {
        // Only the adapter and view arguments are null-checked; position is never read.
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        PermissionGroupData.PermissionGroupItem item = this$0.groupItem;
        // Before setData, taps are ignored.
        if (item != null) {
            PermissionDetailActivity.Companion.launch(context, item);
        }
    }

    /**
     * Can be called again to show another group; the title is overwritten and the adapter's list
     * is replaced with the new details.
     */
    public final void setData(@NotNull PermissionGroupData.PermissionGroupItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.groupItem = item;
        ItemPermissionGroupBinding itemPermissionGroupBinding2 = this.binding;
        if (itemPermissionGroupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemPermissionGroupBinding2 = null;
        }
        itemPermissionGroupBinding2.title.setText(item.title);
        this.adapter.setList(item.details);
    }

    public PermissionGroupView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.adapter = new PermissionItemAdapter();
        initViews(context);
    }

    public PermissionGroupView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.adapter = new PermissionItemAdapter();
        initViews(context);
    }
}
