/*
 * Lists the user's permission groups in PermissionGroupAdapter. The list is fetched from
 * UserRepository.getPermissions with the shared scheduler and lifecycle transformers. On success
 * the adapter is filled and the same data is handed to RemoteConfigManager. Tapping a row opens
 * PermissionDetailActivity for that group. The class is registered on the event bus, and a
 * RefreshPermissionStatusEvent, as posted after a successful toggle on the detail screen, fetches
 * the whole list again, so this screen shows the new state on return.
 */
package com.quaronia.live.settings.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.PermissionGroupData;
import com.quaronia.live.databinding.ActivitySettingsPermissionManageBinding;
import com.quaronia.live.settings.adapter.PermissionGroupAdapter;
import com.quaronia.live.settings.event.RefreshPermissionStatusEvent;
import com.quaronia.live.utils.eventbus.BindEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.RemoteConfigManager;
import unnamed.RxTransformers;
import unnamed.UserRepository;
import kotlin.jvm.internal.Intrinsics;

@BindEventBus
public final class PermissionManageActivity extends KtBaseVBActivity<ActivitySettingsPermissionManageBinding> {
    @NotNull
    public final PermissionGroupAdapter adapter = new PermissionGroupAdapter();

    public final void loadPermissionGroups() {
        // Only onSuccess is overridden here; each call replaces the adapter's whole list rather
        // than merging into it.
        UserRepository.getInstance().getPermissions().compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<PermissionGroupData>() {
            @Override
            public void onSuccess(@NotNull PermissionGroupData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                PermissionManageActivity.this.getAdapter().setList(data.permissionGroup);
                // The full response is stored in RemoteConfigManager as well as shown.
                RemoteConfigManager.getInstance().setPermissionData(data);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.getBinding().titlebar.titleText.setText(this.getString(R.string.setting_privacy_settings));
        this.getBinding().titlebar.btnBack.setOnClickListener((v) -> {
            PermissionManageActivity.onBackClick(PermissionManageActivity.this, v);
        });
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, reloading the list does not animate each row change.
        this.getBinding().recyclerView.setItemAnimator(null);
        this.getBinding().recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener((adapter, v, i) -> {
            PermissionManageActivity.onItemClick(PermissionManageActivity.this, adapter, v, i);
        });
        // The first load starts here; later loads come only from onEvent.
        this.loadPermissionGroups();
    }

    public static final void onBackClick(PermissionManageActivity permissionManageActivity, View v) {
        Intrinsics.checkNotNullParameter(permissionManageActivity, "this$0");
        permissionManageActivity.finish();
    }

    /**
     * The two unnamed parameters are only null-checked. Position i picks the adapter item handed
     * to the detail screen.
     */
    public static final void onItemClick(PermissionManageActivity permissionManageActivity, BaseQuickAdapter baseQuickAdapter, View v, int i) {
        Intrinsics.checkNotNullParameter(permissionManageActivity, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 1>");
        PermissionDetailActivity.Companion.launch(permissionManageActivity, permissionManageActivity.adapter.getItem(i));
    }

    @Override
    @NotNull
    public ActivitySettingsPermissionManageBinding getViewBinding() {
        ActivitySettingsPermissionManageBinding inflate = ActivitySettingsPermissionManageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @NotNull
    public final PermissionGroupAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Delivered on the main thread, so the reload and its adapter update start from the UI thread.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEvent(@NotNull RefreshPermissionStatusEvent refreshPermissionStatusEvent) {
        Intrinsics.checkNotNullParameter(refreshPermissionStatusEvent, "event");
        this.loadPermissionGroups();
    }
}
