/*
 * Shows the anchor an invitation prompt built from a LiveLinkInviteInfo and a link type, which
 * newInstance stores in fragment arguments and onCreate reads back. onViewCreated fills the title,
 * the inviter's name and both avatars, wires the two buttons, then stamps showTime and clears
 * accepted. Accept only sets the flag and hands this fragment to AnchorActionListener.onAccept
 * without dismissing, so closing is left to the listener. Refuse sets the flag, reports onCancel
 * and dismisses. onDismiss stops the pulse animation and reads the flag to decide whether a cancel
 * still has to be reported.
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
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.view.BallPulse;

import unnamed.ViewHolder;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.UserManager;

/**
 * Bottom sheet asking the anchor to accept a link invitation. Any dismissal not preceded by an
 * accept or a refusal reports onCancel with the current link type.
 */
public class LinkMicInviteAnchorDialog extends BaseDialogFragment {

    /**
     * onAccept receives the dialog itself together with the invite's inviteeUid and inviteeLid, so
     * the receiver can dismiss the dialog once it has acted.
     */
    public interface AnchorActionListener {
        void onAccept(DialogFragment dialog, String userId, String liveId, @LiveLinkType int linkType);
        void onCancel(@LiveLinkType int linkType);
    }

    /**
     * A plain field rather than an argument, so a recreated fragment has no listener until
     * setListener is called again.
     */
    public AnchorActionListener listener;

    /**
     * Both values travel in the arguments bundle under "info" and "liveLinkType", the keys
     * onCreate reads them back with.
     */
    public static LinkMicInviteAnchorDialog newInstance(LiveLinkInviteInfo info, @LiveLinkType int linkType) {
        LinkMicInviteAnchorDialog dialog = new LinkMicInviteAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", info);
        bundle.putInt("liveLinkType", linkType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131558624;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(2131886883);
        setOutCancel(true);
        setDimAmount(0.0f);
        setShowBottom(true);
        setSize(0, DensityUtils.dp2px(270f));
        // Without arguments inviteInfo stays null and linkType stays 0, which matches neither
        // title branch in onViewCreated.
        if (getArguments() != null) {
            inviteInfo = getArguments().getParcelable("info");
            // A bundle lacking the key yields 1, the value onViewCreated treats as the first title
            // variant.
            linkType = getArguments().getInt("liveLinkType", 1);
        }

    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment fragment) {
        titleView = (TextView) builder.findView(2131364528);
        pulseView = (BallPulse) builder.findView(2131361909);
        nameView = (TextView) builder.findView(2131364873);
        selfAvatar = (RemoteDraweeView) builder.findView(2131363099);
        inviterAvatar = (RemoteDraweeView) builder.findView(2131363853);
        acceptView = (TextView) builder.findView(2131364368);
        refuseView = (AppCompatTextView) builder.findView(2131364463);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pulseView != null) {
            pulseView.startAnimation();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // pulseView is null once a dismissal has cleared it, so a later onResume starts no
        // animation.
        if (pulseView != null) {
            pulseView.resetScales();
            pulseView.clearAnimation();
            pulseView = null;
        }
        // accepted is set by the accept or refuse button or by setAccepted. Without it, every dismissal
        // reports onCancel, including one triggered from inside onAccept.
        if (!accepted && listener != null) {
            listener.onCancel(linkType);
        }
    }

    @Nullable
    public LiveLinkInviteInfo inviteInfo;

    public TextView titleView;
    public TextView acceptView;
    public AppCompatTextView refuseView;
    public TextView nameView;
    public RemoteDraweeView selfAvatar;
    public RemoteDraweeView inviterAvatar;
    public BallPulse pulseView;
    @LiveLinkType
    public int linkType;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only types 1 and 2 set a title; any other value keeps whatever text the layout defines.
        if (linkType == 1) {
            titleView.setText(2131820980);
        } else if (linkType == 2) {
            titleView.setText(2131820976);
        }
        // Requires a non-null inviteInfo from newInstance; the inviter's userName is inserted into
        // a format string.
        nameView.setText(String.format(getString(2131821462), inviteInfo.userInfo.userName));
        selfAvatar.setUri(UserManager.getInstance().getCurrentUser().avatar);
        inviterAvatar.setUri(inviteInfo.userInfo.userAvatar);
        // With the one-second guard, a tap 800 ms after showTime is dropped and leaves accepted
        // false, while a tap at 1200 ms proceeds.
        acceptView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // Ignore clicks within the first second after the dialog is shown
                if (System.currentTimeMillis() - showTime <= 1000) {
                    return;
                }
                // The dialog stays open after this; onAccept gets the fragment and is responsible
                // for dismissing it.
                accepted = true;
                if (listener != null) {
                    listener.onAccept(LinkMicInviteAnchorDialog.this, inviteInfo.inviteeUid, inviteInfo.inviteeLid, linkType);
                }
            }
        });
        refuseView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // Set before dismissAllowingStateLoss so the onDismiss that follows does not send
                // a second onCancel.
                accepted = true;
                if (listener != null) {
                    listener.onCancel(linkType);
                }
                dismissAllowingStateLoss();
            }
        });
        // Stamped after the listeners are attached; the accept guard measures from this moment.
        showTime = System.currentTimeMillis();
        // Cleared on each view creation, so a freshly shown view starts with nothing reported.
        accepted = false;
    }

    public long showTime = 0;
    public boolean accepted = false;

    public void setListener(AnchorActionListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the host suppress the onCancel that onDismiss would otherwise send before it dismisses
     * the dialog itself.
     */
    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }
}
