/*
 * Shows a paged list of VIP records with pull-to-refresh and load-more. onCreate inflates the
 * binding, initView wires the adapter, listeners and state observer, and then the view model's
 * refresh starts the first load. Results come back through the observer to OnRecordsLoaded, which
 * fills the adapter, and OnLoadFinished, which ends the refresh indicator. Those callbacks read
 * the public binding and adapter fields, so both must be set before any result arrives.
 */
package com.quaronia.live.vip.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.base.mvvm.StateLiveData;
import com.quaronia.live.databinding.ActivityVipRecordBinding;
import com.quaronia.live.vip.adapter.VipRecordAdapter;
import com.quaronia.live.vip.data.VipRecordData;
import com.quaronia.live.vip.vm.VipRecordViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 会员明细记录
 */
public final class VipRecordsActivity extends TitledActivity {

    public ActivityVipRecordBinding binding;


    public VipRecordAdapter adapter;


    /**
     * Built with the activity but resolved only on the first getValue, when the store and factory
     * getters read from the activity; the null extras provider makes the default creation extras
     * apply.
     */
    @NotNull
    public final Lazy viewModelLazy =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(VipRecordViewModel.class),
                    new ViewModelStoreGetter(this),
                    new DefaultFactoryGetter(this),
                    new CreationExtrasGetter(null, this));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView, which reads it.
        this.binding = ActivityVipRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());

        initView();

        getViewModel().refresh();
    }

    public final void initView() {
        setTitleText(getString(R.string.vip_detail_records_title));


        this.adapter = new VipRecordAdapter(R.layout.item_vip_records_list);
        this.adapter.getLoadMoreModule().v(true);
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(() -> getViewModel().loadMore());
        // Sets refreshing explicitly, then asks the view model to refresh; OnLoadFinished clears
        // the flag once the load completes.
        this.binding.refreshLayout.setOnRefreshListener(() -> {
                    this.binding.refreshLayout.setRefreshing(true);
                    getViewModel().refresh();
                }
        );

        this.binding.recyclerView.setAdapter(adapter);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setEmptyView(R.layout.view_null_content);

        // Observing last means the adapter and binding the callbacks touch are already set.
        observeViewModelState();
    }

    public final void observeViewModelState() {
        getViewModel().getRecordLiveData().observeState(this, new Function1<StateLiveData<VipRecordData>.ListenerBuilder, Unit>() {
            @Override
            public Unit invoke(StateLiveData<VipRecordData>.ListenerBuilder builder) {
                builder.onSuccess(new OnRecordsLoaded(VipRecordsActivity.this));
                builder.onComplete(new OnLoadFinished(VipRecordsActivity.this));
                return Unit.INSTANCE;
            }
        });
    }

    public final VipRecordViewModel getViewModel() {
        return (VipRecordViewModel) this.viewModelLazy.getValue();
    }
}
