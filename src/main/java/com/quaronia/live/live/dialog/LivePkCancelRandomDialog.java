/*
 * Confirmation dialog fragment for cancelling a random PK match. newInstance puts lid and the
 * RandomPkUser into the arguments, onCreate reads them back, and initViews3 wires the layout's two
 * buttons: one only closes the dialog, the other calls requestCancelRandomPk. That request sends
 * the user's linkPkId with the type "random" to LiveRepository.updatePkType; success notifies the
 * CancelListener and then closes the dialog, while failure leaves it open.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.providable.LiveRepository;

import unnamed.ApiCallback;
import unnamed.ViewHolder;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

/**
 * 确定取消随机PK的弹窗
 */
public class LivePkCancelRandomDialog extends BaseDialogFragment {
    public RandomPkUser randomPkUser;
    public CancelListener cancelListener;
    public String lid;

    public interface CancelListener {
        void onCancelled();
    }

    /**
     * Arguments are read back in onCreate under the same "lid" and "randomPkUser" keys, so both
     * places must use matching keys.
     */
    public static LivePkCancelRandomDialog newInstance(String lid, RandomPkUser user) {
        Bundle bundle = new Bundle();
        bundle.putString("lid", lid);
        bundle.putParcelable("randomPkUser", user);
        LivePkCancelRandomDialog dialog = new LivePkCancelRandomDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Needs randomPkUser from the arguments; if the fragment is created without newInstance it
     * stays null and this call throws NullPointerException.
     */
    public final void requestCancelRandomPk() {
        LiveRepository.getInstance()
                .updatePkType(randomPkUser.linkPkId, "random")
                .compose(RxTransformers.bindToLifecycle(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        // Only recoverable errors are shown, using the server message or a
                        // fallback string when that message is empty; other errors are silent.
                        if (e.isRecoverable()) {
                            Toaster.show(
                                    TextUtils.isEmpty(e.getMsg()) ? getString(R.string.string_update_pk_type_failed) :
                                            e.getMsg()
                            );
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable EmptyData response) {
                        if (cancelListener != null) {
                            cancelListener.onCancelled();
                        }
                        // The listener runs first, then the dialog closes;
                        // dismissAllowingStateLoss lets it close even when the response arrives
                        // after the fragment's state has been saved.
                        dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets 40dp left and right margins through the base class's chained setters before reading
        // the arguments.
        setMarginLeft(DensityUtils.dp2px(40.0F)).setMarginRight(DensityUtils.dp2px(40.0F)).setOutCancel(true);
        if (getArguments() != null) {
            randomPkUser = getArguments().getParcelable("randomPkUser");
            lid = getArguments().getString("lid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_common_message;
    }

    @Override
    public void initViews3(@NonNull ViewHolder dialogBuilder, @NonNull BaseDialogFragment dialogFragment) {
        // button only closes the dialog, while button2 runs the cancel request and closes only
        // once it succeeds.
        dialogBuilder.setOnClickListener(R.id.button, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                dismissAllowingStateLoss();
            }
        });
        dialogBuilder.setOnClickListener(R.id.button2, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                requestCancelRandomPk();
            }
        });
        dialogBuilder.setText(R.id.description, "确定取消随机PK");
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
