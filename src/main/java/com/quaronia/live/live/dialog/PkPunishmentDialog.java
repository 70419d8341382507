/*
 * Shows the punishment text after a PK, in one variant for the anchor and another for a viewer.
 * newInstance stores the uid and the anchor flag, and onCreate reads them back. initViews3 binds
 * the two text views and wires the confirm and close buttons. onViewCreated fetches PunishmentInfo
 * for that uid and hands it to applyPunishment. Only a viewer's confirm notifies
 * PunishmentListener; both buttons dismiss the dialog.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.PunishmentInfo;
import com.quaronia.live.live.data.providable.LiveRepository;

import unnamed.ApiCallback;
import unnamed.ViewHolder;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;

public class PkPunishmentDialog extends BaseDialogFragment {

    /**
     * Its label is set per role only once data arrives.
     */
    public AppCompatTextView confirmView;

    public AppCompatTextView detailText;
    public boolean isAnchor;
    public long uid;
    public PunishmentListener listener;

    /**
     * The keys "isAnchor" and "uid" must match the ones onCreate reads.
     */
    public static PkPunishmentDialog newInstance(long uid, boolean isAnchor) {
        PkPunishmentDialog dialog = new PkPunishmentDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putLong("uid", uid);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * For the anchor, this picks the author text and the confirm label; for anyone else, the user
     * text and the had-known label. A null result returns early and leaves the layout's default
     * text in place.
     */
    public final void applyPunishment(PunishmentInfo info) {
        if (info == null) {
            return;
        }
        if (isAnchor) {
            detailText.setText(info.getPunishmentContent().getAuthor().buildStyleText());
            confirmView.setText(R.string.confirm);
        } else {
            detailText.setText(info.getPunishmentContent().getUser().buildStyleText());
            confirmView.setText(R.string.had_known);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.isAnchor = this.getArguments().getBoolean("isAnchor");
            this.uid = this.getArguments().getLong("uid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_punishment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch runs each time the view is created. Only onSuccess is overridden here, so a
        // failed fetch leaves the layout text unchanged.
        LiveRepository.getInstance().getPunishmentInfo(this.uid)
                .as(RxTransformers.autoDispose(PkPunishmentDialog.this))
                .subscribe(new ApiCallback<PunishmentInfo>() {
                    @Override
                    public void onSuccess(PunishmentInfo data) {
                        PkPunishmentDialog.this.applyPunishment(data);
                    }
                });
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment fragment) {
        this.confirmView = (AppCompatTextView) builder.findView(R.id.confirm);
        this.detailText = (AppCompatTextView) builder.findView(R.id.detail_text);
        // For the anchor, confirm only closes the dialog. For a viewer, it first calls onConfirm
        // if a listener is set.
        this.confirmView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (!PkPunishmentDialog.this.isAnchor) {
                    if (PkPunishmentDialog.this.listener != null) {
                        PkPunishmentDialog.this.listener.onConfirm();
                    }
                }
                PkPunishmentDialog.this.dismissAllowingStateLoss();
            }
        });
        // Close dismisses for both roles without telling the listener.
        builder.setOnClickListener(R.id.close, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                PkPunishmentDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    public void setListener(PunishmentListener l) {
        this.listener = l;
    }

    public interface PunishmentListener {
        void onConfirm();
    }
}
