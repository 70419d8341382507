/*
 * Shows a VIP record list whose paging and refresh are handled by VipRecordViewModel. The first
 * load and pull-to-refresh call refresh, and the load-more footer calls loadMore. Results come
 * back through the records state observed in observeState, where RecordsLoadedCallback fills the
 * adapter and RefreshStopCallback hides the spinner. The view model is created on first access
 * through viewModelLazy, using this activity's store and default factory. onCreate sets binding
 * and runs initView, which creates the adapter the callbacks read and registers the observer,
 * before the first refresh.
 */
package com.quaronia.live.user.vip.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.base.mvvm.StateLiveData;
import com.quaronia.live.databinding.ActivityVipRecordBinding;
import com.quaronia.live.user.vip.adapter.VipRecordAdapter;
import com.quaronia.live.user.vip.data.VipRecordData;
import com.quaronia.live.user.vip.vm.VipRecordViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class VipRecordsActivity extends TitledActivity {
    @NotNull
    public final Lazy viewModelLazy;
    public ActivityVipRecordBinding binding;
    public VipRecordAdapter adapter;

    /**
     * Only providers are built here. The first getViewModel call, reached from observeState in
     * initView, is what actually obtains the model.
     */
    public VipRecordsActivity() {
        super();
        final ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        // The view model is resolved lazily, scoped to this activity's ViewModelStore.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VipRecordViewModel.class),
                                               new ViewModelStoreProvider(this),
                                               factoryProvider);
    }

    /**
     * Pull-to-refresh handler. It shows the spinner itself, then asks the view model to reload;
     * RefreshStopCallback hides the spinner when the state reports finish.
     */
    public static final void reloadRecords(VipRecordsActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityVipRecordBinding binding = activity.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.swipeRefreshLayout.setRefreshing(true);
        activity.getViewModel().refresh();
    }

    /**
     * Ends with observeState, so the observer is registered after the adapter exists and before
     * onCreate starts the first refresh.
     */
    public final void initView() {
        this.setCenterTitle(this.getString(2131822028));
        this.adapter = new VipRecordAdapter(2131559304);
        VipRecordAdapter adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        // The load-more request goes to the view model, which holds the paging state; this
        // activity keeps no cursor.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage(this));
        ActivityVipRecordBinding binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.swipeRefreshLayout.setOnRefreshListener(() -> reloadRecords(this));
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        binding.recyclerView.setAdapter(adapter);
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        adapter.setEmptyView(2131559167);
        this.observeState();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityVipRecordBinding binding = ActivityVipRecordBinding.inflate(LayoutInflater.from(this));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        this.setContentView(binding.getRoot());
        this.initView();
        // First load; unlike reloadRecords, it does not turn the spinner on before refreshing.
        this.getViewModel().refresh();
    }

    public static final void loadNextPage(VipRecordsActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().loadMore();
    }

    /**
     * Each call returns the instance held by viewModelLazy; the first call creates it or takes it
     * from this activity's ViewModelStore.
     */
    public final VipRecordViewModel getViewModel() {
        return (VipRecordViewModel)this.viewModelLazy.getValue();
    }

    public final void observeState() {
        // Registers the success and completion handlers on the records state.
        final class StateObserver extends Lambda implements Function1 {
            /**
             * Success goes to RecordsLoadedCallback, which replaces or appends items and updates
             * the footer; finish goes to RefreshStopCallback, which hides the spinner.
             */
            public final void configure(@NotNull StateLiveData<VipRecordData>.ObserverBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "$this$observeState");
                builder.setOnSuccess(new RecordsLoadedCallback(VipRecordsActivity.this));
                builder.setOnFinish(new RefreshStopCallback(VipRecordsActivity.this));
            }

            public StateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                configure((StateLiveData.ObserverBuilder) o);
                return Unit.INSTANCE;
            }
        }
        // Passes this activity as the owner and a StateObserver that configures the builder handed
        // to it, attaching both handlers to the records state.
        this.getViewModel().getRecords().observeState(this, new StateObserver());
    }
}
