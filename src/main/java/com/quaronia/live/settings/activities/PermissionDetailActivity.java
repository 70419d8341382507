/*
 * Shows the details of one permission group received as the "data" intent extra: its title,
 * description and a list of per-permission switches in PermissionSingleAdapter. Toggling a switch
 * reaches updatePermission through permissionChangeListener. It sends the group key, the detail
 * key and "yes" or "no" to UserRepository.setSwitch, tied to this activity's lifecycle. A
 * PermissionUpdateCallback receives the result and updates that row. onCreate attaches the adapter
 * before filling it from the intent.
 */
package com.quaronia.live.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.PermissionGroupData;
import com.quaronia.live.databinding.ActivitySettingsPermissionDetailBinding;
import com.quaronia.live.settings.adapter.PermissionSingleAdapter;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.PermissionChangeListener;
import unnamed.RxTransformers;
import unnamed.UserRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDetailActivity extends KtBaseVBActivity<ActivitySettingsPermissionDetailBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point that forwards to Companion.launch, so Java callers need not go through
     * the companion instance.
     */
    @JvmStatic
    public static final void start(@NotNull Context context, @NotNull PermissionGroupData.PermissionGroupItem permissionGroupItem) {
        Companion.launch(context, permissionGroupItem);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        public final void launch(@NotNull Context context, @NotNull PermissionGroupData.PermissionGroupItem permissionGroupItem) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(permissionGroupItem, "data");
            Intent intent = new Intent(context, PermissionDetailActivity.class);
            intent.putExtra("data", permissionGroupItem);
            context.startActivity(intent);
        }
    }

    /**
     * Owned by this activity and reached directly by PermissionUpdateCallback to refresh a single
     * row.
     */
    @NotNull
    public final PermissionSingleAdapter adapter = new PermissionSingleAdapter();

    /**
     * Group this screen shows; null when the intent carried no "data" extra, in which case toggles
     * are ignored.
     */
    @Nullable
    public PermissionGroupData.PermissionGroupItem selectedItem;
    @NotNull
    public final PermissionChangeListener permissionChangeListener = new PermissionChangeListener() {
        @Override
        public void onPermissionChanged(boolean z, @NotNull PermissionGroupData.DetailsItem detailsItem) {
            Intrinsics.checkNotNullParameter(detailsItem, "item");
            PermissionDetailActivity.this.updatePermission(z, detailsItem);
        }
    };

    /**
     * Does nothing without a selected group. The row index is looked up by equality before the
     * request and passed to the callback, which refreshes that position when the request ends.
     */
    public final void updatePermission(boolean z, PermissionGroupData.DetailsItem detailsItem) {
        if (this.selectedItem != null) {
            int indexOf = this.adapter.getData().indexOf(detailsItem);
            UserRepository instance = UserRepository.getInstance();
            PermissionGroupData.PermissionGroupItem permissionGroupItem = this.selectedItem;
            Intrinsics.checkNotNull(permissionGroupItem);
            // z maps to "yes" for on and "no" for off. Binding to the lifecycle ties the
            // subscription to this activity.
            instance.setSwitch(permissionGroupItem.key, detailsItem.key, z ? "yes" : "no").as(RxTransformers.bindLifecycle(this)).subscribe(new PermissionUpdateCallback(detailsItem, z, this, indexOf));
        }
    }

    public final void readIntentData() {
        // A missing extra leaves the title, description and list empty.
        this.selectedItem = (PermissionGroupData.PermissionGroupItem) getIntent().getParcelableExtra("data");
        PermissionGroupData.PermissionGroupItem permissionGroupItem = this.selectedItem;
        if (permissionGroupItem != null) {
            this.getBinding().titlebar.titleText.setText(permissionGroupItem.title);
            this.getBinding().descText.setText(permissionGroupItem.desc);
            // Fills the adapter already attached in initViews, so the switches appear at once.
            this.adapter.setList(permissionGroupItem.details);
        }
    }

    public final void initViews() {
        this.getBinding().titlebar.btnBack.setOnClickListener((v) -> {
            PermissionDetailActivity.onBackClick(PermissionDetailActivity.this, v);
        });
        this.adapter.setPermissionChangeListener(this.permissionChangeListener);
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyItemChanged redraws a toggled row in place, without a
        // change animation.
        this.getBinding().recyclerView.setItemAnimator(null);
        this.getBinding().recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // initViews runs before readIntentData, so the adapter and its listener are in place
        // before the list is set.
        this.initViews();
        this.readIntentData();
    }

    public static final void onBackClick(PermissionDetailActivity permissionDetailActivity, View v) {
        Intrinsics.checkNotNullParameter(permissionDetailActivity, "this$0");
        permissionDetailActivity.finish();
    }

    @Override
    @NotNull
    public ActivitySettingsPermissionDetailBinding getViewBinding() {
        ActivitySettingsPermissionDetailBinding inflate = ActivitySettingsPermissionDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
