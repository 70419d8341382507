/*
 * Shows a bottom sheet while a PK invite to another anchor is pending. It shows the current user's
 * avatar, the invitee's avatar and name, and a pulsing loader. newInstance packs the invitee, the
 * invite result and the multi flag into arguments, which onCreate reads back. initViews3 looks up
 * the views. onViewCreated fills them and sets up the click handlers, so it relies on those views
 * and on followItem being set. The owner supplies an InviteListener. The cancelHandled flag
 * decides whether a later dismissal also reports onCancel.
 */
package com.quaronia.live.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.view.BallPulse;

import unnamed.ViewHolder;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.UserManager;

/**
 * 邀请主播
 */
public class LivePkInviteAnchorDialog extends BaseDialogFragment {
    public RemoteDraweeView anchorAvatar;
    public RemoteDraweeView selfAvatar;
    public BallPulse loadingView;
    public AppCompatTextView actionView;
    public TextView cancelView;
    public TextView titleView;
    public TextView contentView;
    public PkInviteResult inviteResult;
    public PkFollowsData.PkFollowsItem followItem;
    public InviteListener listener;
    /**
     * Set when the view is created and used by cancelInvite to ignore taps in the first 1000 ms.
     */
    public long lastClickTime = 0L;
    /**
     * Chooses between the two title strings.
     */
    public boolean isMulti;
    /**
     * 取消按钮是否被点击. 当点击了取消时, 点击空白消失或返回键关闭, 不会再触发onCancel()
     */
    public boolean cancelHandled = false;

    public static LivePkInviteAnchorDialog newInstance(PkFollowsData.PkFollowsItem item, PkInviteResult inviteResult, boolean isMulti) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("follow_item", item);
        bundle.putParcelable("invite_result", inviteResult);
        bundle.putBoolean("is_pk_multi", isMulti);

        LivePkInviteAnchorDialog dialog = new LivePkInviteAnchorDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(2131886883);
        setOutCancel(true);
        setDimAmount(0);
        setShowBottom(true);
        // The height is 270 dp converted to pixels.
        setSize(0, DensityUtils.dp2px(270.0f));

        // With no arguments, followItem stays null, and onViewCreated then fails when it reads its
        // user info.
        if (getArguments() != null) {
            followItem = getArguments().getParcelable("follow_item");
            inviteResult = getArguments().getParcelable("invite_result");
            isMulti = getArguments().getBoolean("is_pk_multi");
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558624;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the loader animation and drops the reference, so onResume will not restart it.
        if (loadingView != null) {
            loadingView.resetScales();
            loadingView.clearAnimation();
            loadingView = null;
        }
        // Any close not preceded by a handled cancel, such as a backdrop tap or the back key,
        // reports onCancel.
        if (!cancelHandled && listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Starts or restarts the loader each time the fragment resumes, as long as the view has not
     * been dismissed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadingView != null) {
            loadingView.startAnimation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isMulti) {
            titleView.setText(2131821366);
        } else {
            titleView.setText(2131820976);
        }

        // The invitee's name is put into the content string through String.format.
        contentView.setText(String.format(getString(2131821462), followItem.userInfo.name));
        selfAvatar.setUri(UserManager.getInstance().getCurrentUser().avatar);
        anchorAvatar.setUri(followItem.userInfo.avatar);

        cancelView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                cancelInvite();
            }
        });

        // The action button reports onCancel directly. It does not set cancelHandled, so a
        // dismissal after it reports onCancel a second time.
        actionView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // Resets both the debounce time and the cancel flag each time a view is created.
        lastClickTime = System.currentTimeMillis();
        cancelHandled = false;
    }

    /**
     * Binds the view fields by id from the helper. Until this runs, the fields used in
     * onViewCreated are null.
     */
    @Override
    public void initViews3(@NonNull ViewHolder helper, @NonNull BaseDialogFragment dialog) {
        titleView = (TextView) helper.findView(2131364528);
        loadingView = (BallPulse) helper.findView(2131361909);
        contentView = (TextView) helper.findView(2131364873);
        selfAvatar = (RemoteDraweeView) helper.findView(2131363099);
        anchorAvatar = (RemoteDraweeView) helper.findView(2131363853);
        cancelView = (TextView) helper.findView(2131364368);
        actionView = (AppCompatTextView) helper.findView(2131364463);
    }

    /**
     * For example, a tap 600 ms after the view was created is ignored. Later taps go through,
     * because lastClickTime is not updated here.
     */
    public final void cancelInvite() {
        // 防多次点击.
        if (System.currentTimeMillis() - lastClickTime <= (long) 1000) {
            return;
        }

        // Set before the listener runs, so a dismissal it causes does not also report onCancel.
        cancelHandled = true;
        if (listener != null) {
            listener.onInviteCancelled(LivePkInviteAnchorDialog.this, inviteResult);
        }
        // Logs the cancel with the invite's linkId. This needs inviteResult to be non-null.
        LiveLogger.logLinkLive(getContext(), "invite_cancel", inviteResult.linkId, null, null, "pk");
        PkLinkManager.getInstance().cancelInviteCheck();
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    public void setCancelHandled(boolean cancelHandled) {
        this.cancelHandled = cancelHandled;
    }

    /**
     * onInviteCancelled reports an explicit cancel together with this dialog and the invite
     * result. onCancel reports any other close.
     */
    public interface InviteListener {
        void onInviteCancelled(DialogFragment dialog, PkInviteResult inviteResult);

        void onCancel();
    }
}
