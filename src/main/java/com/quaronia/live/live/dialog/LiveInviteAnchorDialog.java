/*
 * Bottom-sheet dialog shown while an invited anchor has not yet answered, with the current user's
 * avatar beside the invitee's and a pulse animation. newInstance packs the user and a lid into
 * arguments, and onCreate restores them. convertView binds the views, and onViewCreated fills them
 * in. The cancel button reports to the listener field and logs an event, but does not dismiss the
 * dialog itself, so closing it is left to the host.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BaseDialogFragment;
import com.quaronia.live.live.view.BallPulse;
import com.quaronia.live.views.avatars.Avatar56View;

import unnamed.UserManager;
import unnamed.Analytics;
import unnamed.ViewHolder;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class LiveInviteAnchorDialog extends BaseDialogFragment {
    public static LiveInviteAnchorDialog newInstance(User user, @NonNull String lid) {
        LiveInviteAnchorDialog fragment = new LiveInviteAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        bundle.putString("uidb_lid", lid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(R.style.anim_menu_bottombar);
        setOutCancel(false);
        setDimAmout(0);
        setShowBottom(true);
        // Height is fixed at 270dp, converted to pixels for the device density.
        setSize(0, DensityUtils.dp2px(270f));
        // Arguments are missing only when the fragment is built without newInstance; user and lid
        // then stay null, and onViewCreated reads user.name.
        if (getArguments() != null) {
            lid = getArguments().getString("uidb_lid");
            user = getArguments().getParcelable("user");
        }
    }

    private User user;
    private String lid;

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
        ballPulse = (BallPulse) holder.findView(R.id.animView);
        waitingText = (TextView) holder.findView(R.id.tv_waiting);
        leftAnchor = (Avatar56View) holder.findView(R.id.leftAnchor);
        rightAnchor = (Avatar56View) holder.findView(R.id.rightAnchor);
        cancelText = (TextView) holder.findView(R.id.tv_cancel);
    }

    private BallPulse ballPulse;
    private TextView waitingText;
    private Avatar56View leftAnchor;
    private Avatar56View rightAnchor;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        waitingText.setText(String.format(getString(R.string.live_invite_anchor_waiti), user.name));

        // The left avatar shows the logged-in user and the right one the invited anchor.
        User login = UserManager.getInstance().getCurrentUser();
        leftAnchor.setImgAvatar(login.avatar);

        rightAnchor.setData(user);

        cancelText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onInviteCancelled(LiveInviteAnchorDialog.this, user, lid);
                }
                // The event is logged even when no listener is set, with the uid passed as text.
                Analytics.logEvent(getContext(), "invite_cancel", String.valueOf(user.uid), null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pulse runs only while the dialog is resumed; onPause resets the ball scales.
        ballPulse.startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        ballPulse.resetScales();
    }

    private TextView cancelText;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_invite_anchor;
    }

    /**
     * A plain field, not part of the arguments bundle, so the host assigns it after newInstance.
     */
    public InviteCancelListener listener;

    public interface InviteCancelListener {
        void onInviteCancelled(DialogFragment dialog, User anchor, String lid);
    }
}
