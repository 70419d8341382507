/*
 * Shows a dialog while the current user invites an audience member, with the user's own avatar,
 * the invitee's avatar and a fixed calling message. The invitee comes from newInstance arguments
 * or setAudienceUser. onViewCreated wires the invite and cancel taps to the listener and calls
 * refreshContent to fill the views. There is no timer here, so nothing in this class times out or
 * dismisses the dialog on its own.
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

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.view.BallPulse;
import com.quaronia.live.views.avatars.Avatar56View;

import unnamed.ViewHolder;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.UserManager;

public class ALinkInvitingAudienceDialog extends BaseDialogFragment {

    /**
     * With no listener set, both taps are ignored.
     */
    public interface AudienceInvitingCallback {

        /**
         * 点击邀请文本时回调
         * @param audienceUser 被邀请的观众
         */
        void onInvite(DialogFragment dialog, User audienceUser);

        /**
         * 点击取消文本时回调
         */
        void onCancel(DialogFragment dialog);
    }

    public AudienceInvitingCallback listener;

    public TextView titleText;
    public TextView statusText;
    public Avatar56View selfAvatar;
    public Avatar56View audienceAvatar;
    public TextView inviteText;
    public AppCompatTextView cancelText;
    public BallPulse loadingView;

    public User audienceUser;

    public long lastClickTime = 0;

    public static ALinkInvitingAudienceDialog newInstance(User audienceUser) {
        ALinkInvitingAudienceDialog dialog = new ALinkInvitingAudienceDialog();
        Bundle args = new Bundle();
        args.putParcelable("audience", audienceUser);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns early until the views are bound and a context exists. The status text is fixed and
     * does not depend on the invitee.
     */
    public final void refreshContent() {
        if (statusText == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        titleText.setText(R.string.init_link_hint);
        statusText.setText(R.string.at_linkmic_page_calling_off_stage_audience);
        selfAvatar.setImgAvatar(UserManager.getInstance().getCurrentUser().avatar);
        audienceAvatar.setData(audienceUser);
    }

    /**
     * Works before or after the view exists: before, refreshContent returns early and
     * onViewCreated fills the views later with the stored user.
     */
    public void setAudienceUser(User audienceUser) {
        this.audienceUser = audienceUser;
        refreshContent();
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dlg) {
        titleText = builder.findView(R.id.title);
        loadingView = builder.findView(R.id.loading_view);
        statusText = builder.findView(R.id.status);
        selfAvatar = builder.findView(R.id.avatar_self);
        // Views are looked up with the ids the anchor dialog also uses, so audienceAvatar maps to
        // avatar_anchor and inviteText to count_down in this layout.
        audienceAvatar = builder.findView(R.id.avatar_anchor);
        inviteText = builder.findView(R.id.count_down);
        cancelText = builder.findView(R.id.btn_cancel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_alinking_inviting_audience_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(R.style.AlinkInviteDialogAnimation);
        setOutCancel(true);
        setDimAmount(0.0f);
        setShowBottom(true);
        setSize(0, DensityUtils.dp2px(270.0f));
        // Read once and then cleared. This class saves no instance state, so after recreation
        // audienceUser stays null until setAudienceUser is called.
        if (getArguments() != null) {
            audienceUser = getArguments().getParcelable("audience");
            setArguments(null);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        try {
            if (loadingView != null) {
                loadingView.resetScales();
                loadingView.clearAnimation();
                loadingView = null;
            }
        } catch (Exception e) {
            Logger.e("AudienceInvitingAnchorDialog", e);
        }
    }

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
        inviteText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // 视图创建后一秒内忽略点击
                if (System.currentTimeMillis() - lastClickTime <= 1000) {
                    return;
                }
                if (listener != null) {
                    listener.onInvite(ALinkInvitingAudienceDialog.this, audienceUser);
                }
            }
        });
        cancelText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (listener != null) {
                    listener.onCancel(ALinkInvitingAudienceDialog.this);
                }
            }
        });
        // Set after the listeners are attached; clicks never update it, so only taps in the first
        // second are dropped.
        lastClickTime = System.currentTimeMillis();
        refreshContent();
    }

    public void setListener(AudienceInvitingCallback listener) {
        this.listener = listener;
    }
}
