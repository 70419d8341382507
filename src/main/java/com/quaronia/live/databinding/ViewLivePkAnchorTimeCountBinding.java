/*
 * Gives typed access to four children of the view_live_pk_anchor_time_count layout, which has a
 * FrameLayout root: two ImageViews, a LivePkTimeCountTextView and a TextView. inflate creates the
 * tree and hands the root to bind. bind finds iv_close, iv_pk, live_pk_time and tv_punishment_time
 * in that order and builds the binding only when all four exist; otherwise it throws a
 * NullPointerException with the first missing id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.view.pk.LivePkTimeCountTextView;
import com.quaronia.live.R;

public final class ViewLivePkAnchorTimeCountBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPk;

    /**
     * Typed LivePkTimeCountTextView, so the view at live_pk_time must be of that class for bind to
     * succeed; this binding only holds the reference.
     */
    @NonNull
    public final LivePkTimeCountTextView livePkTime;

    @NonNull
    public final TextView tvPunishmentTime;

    /**
     * ivClose and ivPk are both ImageView, so the positional call in bind must keep them in this
     * order or the two fields swap.
     */
    private ViewLivePkAnchorTimeCountBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivPk,
            @NonNull LivePkTimeCountTextView livePkTime,
            @NonNull TextView tvPunishmentTime) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivPk = ivPk;
        this.livePkTime = livePkTime;
        this.tvPunishmentTime = tvPunishmentTime;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLivePkAnchorTimeCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent is null, so no LayoutParams are built for the root and it is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLivePkAnchorTimeCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_live_pk_anchor_time_count, parent, false);
        // Needs a non-null parent when true; the inflate call above never attaches, so this is the
        // only place the root is added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLivePkAnchorTimeCountBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView _ivClose = ViewBindings.findChildViewById(rootView, id);
            if (_ivClose == null) {
                break missingId;
            }

            id = R.id.iv_pk;
            ImageView _ivPk = ViewBindings.findChildViewById(rootView, id);
            if (_ivPk == null) {
                break missingId;
            }

            id = R.id.live_pk_time;
            LivePkTimeCountTextView _livePkTime = ViewBindings.findChildViewById(rootView, id);
            if (_livePkTime == null) {
                break missingId;
            }

            id = R.id.tv_punishment_time;
            TextView _tvPunishmentTime = ViewBindings.findChildViewById(rootView, id);
            if (_tvPunishmentTime == null) {
                break missingId;
            }

            return new ViewLivePkAnchorTimeCountBinding((FrameLayout) rootView, _ivClose, _ivPk, _livePkTime, _tvPunishmentTime);
        }
        // id holds the failed lookup; if only tv_punishment_time is missing, the message names it
        // after the three earlier ids succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
