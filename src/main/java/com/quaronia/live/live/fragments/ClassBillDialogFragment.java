/*
 * A bottom-sheet dialog that shows an activity's bill list. newInstance packs the live id, user
 * id, activity id and streaming flag into the arguments, and onCreate reads them back. onCreate
 * also sets up the sheet: it rises from the bottom, has no dimming, can be cancelled by touching
 * outside, and is 0.7 of the screen height cast to int (a 2400 px screen gives 1680 px).
 * onViewCreated then places a BillFragment of type ACTIVITY, built from those fields, into the
 * content container.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import unnamed.BillType;
import unnamed.ViewHolder;
import unnamed.DensityUtils;

public class ClassBillDialogFragment extends BaseDialogFragment {
    public static final String TAG = ClassBillDialogFragment.class.getSimpleName();
    public boolean isStreaming;
    public long liveId;
    public long activityId;
    public long userId;

    /**
     * The keys "lid", "uid", "activityId" and "isStreaming" must match the ones onCreate reads,
     * because the arguments bundle is how the values survive the fragment being recreated.
     */
    public static ClassBillDialogFragment newInstance(long liveId, long userId, long activityId, boolean isStreaming) {
        ClassBillDialogFragment fragment = new ClassBillDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lid", liveId);
        bundle.putLong("uid", userId);
        bundle.putLong("activityId", activityId);
        bundle.putBoolean("isStreaming", isStreaming);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews3(@NonNull ViewHolder dialogBuilder, @NonNull BaseDialogFragment baseDialogFragment) {
    }

    @Override
    public int getLayoutId() {
        return 2131558579;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这里设置底部出现和对话框popup动画
        setAnimStyle(2131886883).setOutCancel(true).setDimAmount(0.f).setShowBottom(true).setSize(0, (int) (0.7 * DensityUtils.getScreenHeight()));
        // With no arguments, every field keeps its default of 0 or false, and the child
        // BillFragment is built from those defaults.
        if (getArguments() != null) {
            liveId = getArguments().getLong("lid");
            userId = getArguments().getLong("uid");
            activityId = getArguments().getLong("activityId");
            isStreaming = getArguments().getBoolean("isStreaming");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the view exists, so R.id.fl_content is in the hierarchy when the child
        // transaction is committed.
        initViews();
    }

    public void initViews() {
        BillFragment billFragment = BillFragment.newInstance(liveId, userId, activityId, BillType.ACTIVITY, isStreaming);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Pending child transactions are flushed first, so this replace acts on the container's
        // current content. The tag lets the bill fragment be found later.
        getChildFragmentManager().executePendingTransactions();
        transaction.replace(R.id.fl_content, billFragment, BillFragment.TAG);
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
