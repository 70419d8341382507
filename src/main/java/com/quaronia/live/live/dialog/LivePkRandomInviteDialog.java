/*
 * Bottom sheet shown during random PK matching, with the user's own avatar beside the opponent's
 * and a pulsing loader. onViewCreated hands the live id, the candidate user and both listeners to
 * the PkLinkManager singleton, which then pushes opponent avatar URLs back through
 * opponentListener. The invite and cancel buttons report to the host's RandomInviteCallback.
 * onDismiss reports onCancel itself only when neither button has already settled the outcome.
 */
package com.quaronia.live.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.view.BallPulse;
import com.quaronia.live.views.avatars.Avatar56View;

import unnamed.ViewHolder;
import unnamed.OnViewClickListener;

public class LivePkRandomInviteDialog extends BaseDialogFragment {
    public static final String TAG = LivePkRandomInviteDialog.class.getSimpleName();

    public BallPulse loadingView;

    public Avatar56View myAvatarView;

    public Avatar56View opponentAvatarView;

    public RandomPkUser randomUser;

    public String liveId;

    public PkLinkManager.AgreeListener listener;
    /**
     * Set by the invite button or by setInvited; while it is true, dismissal does not report a
     * cancel.
     */
    public boolean invited = false;
    /**
     * Set when the cancel button has already called onCancel, so onDismiss does not call it a
     * second time.
     */
    private boolean cancelReported = false;
    /**
     * Held as one final instance, so onDismiss can compare by identity and clear only this sheet's
     * registration.
     */
    private final PkLinkManager.UserIdListener opponentListener = this::showOpponentAvatar;
    public RandomInviteCallback callback = null;

    public static LivePkRandomInviteDialog newInstance(String lid, RandomPkUser randomPkUser) {
        LivePkRandomInviteDialog dialog = new LivePkRandomInviteDialog();
        Bundle args = new Bundle();
        args.putString("lid", lid);
        args.putParcelable("randomPkUser", randomPkUser);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_random_pk_invite;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAnimStyle(R.style.AppAnim);
        setOutCancel(true);
        setDimAmount(0.0f);
        setShowBottom(true);

        if (getArguments() != null) {
            randomUser = getArguments().getParcelable("randomPkUser");
            liveId = getArguments().getString("lid");
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the loader and drops the reference, so an onResume after dismissal finds it null
        // and does not restart it.
        if (loadingView != null) {
            loadingView.resetScales();
            loadingView.clearAnimation();
            loadingView = null;
        }

        // Only this sheet's avatar listener is dropped: the agree listener is the host's, as the
        // match may go on after the sheet closes, and the host may have set its own user listener.
        if (PkLinkManager.getInstance().userIdListener == opponentListener) {
            PkLinkManager.getInstance().setUserIdListener(null);
        }

        // Closing the sheet any other way, such as tapping outside, counts as a cancel; with no
        // callback set, nothing is reported.
        if (!invited && !cancelReported && callback != null) {
            callback.onCancel();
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
        Me me = Me.getCurrentUser();
        myAvatarView.setData(me);

        // The placeholder is set first, so the opponent slot is not blank before an avatar URL is
        // known.
        opponentAvatarView.avatarDraweeView.getHierarchy().setPlaceholderImage(R.mipmap.newcomer_img_riverbank);


        PkLinkManager.getInstance()
                .setInviteCode(liveId)
                .setRandomPkUser(randomUser)
                .setUserIdListener(opponentListener)
                .setAgreeListener(listener);

        // If the manager already holds a matched user, its avatar is shown now; later ones arrive
        // through opponentListener.
        String avatar = PkLinkManager.getInstance().getCurrentUser();
        if (!TextUtils.isEmpty(avatar)) {
            opponentAvatarView.setImgAvatar(avatar);
        }

        // Both flags are reset each time the view is built, so a recreated view starts with no
        // outcome recorded.
        invited = false;
        cancelReported = false;
    }

    private void showOpponentAvatar(String avatar) {
        opponentAvatarView.setImgAvatar(avatar);
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialogFragment) {
        loadingView = (BallPulse) builder.findView(R.id.loader);
        myAvatarView = (Avatar56View) builder.findView(R.id.avatar_mine);
        opponentAvatarView = (Avatar56View) builder.findView(R.id.avatar_opponent);

        builder.setOnClickListener(R.id.btn_invite, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // invited is marked before the callback, so a dismissal triggered from onInvite
                // does not also report a cancel.
                invited = true;
                if (callback != null) {
                    callback.onInvite(liveId, randomUser);
                }
            }
        });

        builder.setOnClickListener(R.id.btn_cancel, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // The flag is set only when a callback exists, and the button does not close the
                // sheet itself.
                if (callback != null) {
                    cancelReported = true;
                    callback.onCancel();
                }
            }
        });
    }


    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public void setListener(RandomInviteCallback callback) {
        this.callback = callback;
    }

    public void setAgreeListener(PkLinkManager.AgreeListener listener) {
        this.listener = listener;
    }

    public interface RandomInviteCallback {
        void onCancel();
        void onInvite(String liveId, RandomPkUser user);
    }
}
