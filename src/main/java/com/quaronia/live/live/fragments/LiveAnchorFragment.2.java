package com.quaronia.live.live.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.ALinkAnchorListItem;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CheckPkIng;
import com.quaronia.live.live.data.CheckPkMultiStart;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.ExitLinkPk;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LiveLinkUser;
import com.quaronia.live.live.data.LiveTypeInfo;
import com.quaronia.live.live.data.MixPkStatus;
import com.quaronia.live.live.data.MultiPkEnd;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteAgree;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.PkMultiBeInvited;
import com.quaronia.live.live.data.PkNormalBeInvited;
import com.quaronia.live.live.data.PkPunishment;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LinkMicDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LinkMicInviteReceiveDialog;
import com.quaronia.live.live.dialog.LiveBeautyDialog;
import com.quaronia.live.live.dialog.LivePkInviteAnchorDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.LivePkRuleDialog;
import com.quaronia.live.live.dialog.PkMainDialog;
import com.quaronia.live.live.dialog.PkMultiDialog;
import com.quaronia.live.live.dialog.PkMultiInviteReceiveDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.view.ALinkAudienceHolderView;
import com.quaronia.live.live.view.LinkMicTimeCountView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import unnamed.AboutPageCallback;
import unnamed.Analytics;
import unnamed.CommonDialog;
import unnamed.Disposable;
import unnamed.FaceGiftListener;
import unnamed.LiveLinkPoller;
import unnamed.LiveLogger;
import unnamed.LiveMixHelper;
import unnamed.MuteClickListener;
import unnamed.OnViewClickListener;
import unnamed.PkFlowEvent;
import unnamed.PkInviteListener;
import unnamed.PkListener;
import unnamed.PkMultiListener;
import unnamed.PkTracker;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.ShareChannel;

/**
 * Anchor-side live screen built on fragment_create_live. Most of its fields are listeners handed
 * to dialogs, pollers and managers for audience links, link-mic and PK. They all route back
 * through static helpers that take this fragment.
 */
public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding>
{

    public static final String TAG = LiveAnchorFragment.class.getSimpleName();

    public ShopListAnchorDialog shopListDialog;

    public Map<ShareChannel, ShareRequest> shareRequestMap;

    public long anchorId;

    public PkInviteResult pkInviteResult;

    public CreateLiveRequest createLiveRequest;

    public LivePkRuleDialog pkRuleDialog;

    public PkMultiDialog pkMultiDialog;

    public LivePkInviteReceiveDialog pkInviteReceiveDialog;

    public PkMultiInviteReceiveDialog pkMultiInviteReceiveDialog;

    public LivePkInviteAnchorDialog pkInviteAnchorDialog;

    public CommonDialog.Builder confirmDialogBuilder;

    public CommonDialog.Builder confirmDialog;

    public boolean aLinkFlag;

    public RedEnvelopeSendDialog redEnvelopeDialog;

    public ALinkInvitingAudienceDialog invitingAudienceDialog;

    public RandomPkUser randomPkUser;

    public Disposable anchorListener;

    public LiveCreateInfo liveCreateInfo;

    public Live live;

    public BroadcastReceiver broadcastReceiver;

    public Map<ShareChannel, ShareRequest> shareRequests;

    public String avatarUrl;

    public LiveBeautyDialog beautyDialog;

    public boolean isFirstLoad = false;

    public boolean endedWithoutLive = false;

    /**
     * Volatile so a write from one thread is visible to readers on other threads without extra
     * locking.
     */
    public volatile boolean isCreating = false;

    public boolean isInviting = false;

    public boolean isPkMode = false;

    public int beautyLevel = 0;

    public int beautyTab = 1;

    public int beautySelection = -1;

    public final Rect visibleRect = new Rect();

    /**
     * Kept in a final field so the same instance can be both added to and removed from the
     * ViewTreeObserver.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboardVisible;

    /**
     * Gift, punishment and close events reach this listener but lead to no action in this
     * fragment.
     */
    public final FaceGiftListener faceGiftListener = new FaceGiftListener() {

        @Override
        public void onGift(@NonNull String giftId, long uid) {
        }

        @Override
        public void onPunish(PkPunishment punishment) {
        }

        @Override
        public void onClose() {
        }
    };

    /**
     * Stays null until it is assigned, so callers must check before launching.
     */
    @Nullable
    public ActivityResultLauncher<Intent> activityResultLauncher = null;

    public int aLinkStatus = 0;

    /**
     * Callbacks from the audience-link anchor list. Every branch that closes the list first checks
     * that it exists and is showing.
     */
    public final ALinkAnchorItemFragment.OnALinkListener aLinkAnchorItemListener =
            new ALinkAnchorItemFragment.OnALinkListener() {
                @Override
                public void onAvatarClick(ALinkAnchorListItem item) {
                    LiveLogger.logAudienceLinkAnchor(getContext(), "head_click",
                            LiveAnchorFragment.getLive(LiveAnchorFragment.this).liveId);
                    User user = new User();
                    user.uid = item.userId;
                    user.name = item.userName;
                    user.avatar = item.userAvatar;
                    Router.routeUri(Router.buildUserUri(user), new AboutPageCallback(getContext()));
                }

                @Override
                public void onCancelClick() {
                    // dismissAllowingStateLoss is used so closing does not throw if the fragment
                    // state has already been saved.
                    if (LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this) != null
                            && LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this).isShowing()) {
                        LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this).dismissAllowingStateLoss();
                    }
                    // Link state is reset even when the list fragment was never shown.
                    LiveAnchorFragment.resetALinkState(LiveAnchorFragment.this);
                }

                @Override
                public void onAcceptSuccess(ALinkAnchorListItem item) {
                    // Tracking and the dismiss run before the toast and the flag update, so the
                    // list is gone when the flag changes.
                    Analytics.track("accept_success", "go_handling",
                            LiveAnchorFragment.getLive(LiveAnchorFragment.this).liveId);
                    if (LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this) != null
                            && LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this).isShowing()) {
                        LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this).dismissAllowingStateLoss();
                    }
                    Toaster.show(R.string.dont_invite_alink_now);
                    // The accept path passes true here, while accepting a multi PK invite passes
                    // false.
                    LiveAnchorFragment.updateWithFlag(LiveAnchorFragment.this, true);
                }

                @Override
                public void onInviteSuccess(ALinkAnchorListItem item, int time) {
                    if (LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this) != null
                            && LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this).isShowing()) {
                        LiveAnchorFragment.getLinkAnchorFragment(LiveAnchorFragment.this).dismissAllowingStateLoss();
                    }
                    // The inviting dialog is shown before tracking so that tracking can include
                    // the invited audience name.
                    LiveAnchorFragment.showInvitingAudience(LiveAnchorFragment.this, item);
                    Analytics.track("invite_success_show_inviting_dialog",
                            "invitingAudience:" + LiveAnchorFragment.getInvitingAudienceName(LiveAnchorFragment.this) + " time:" + time,
                            LiveAnchorFragment.getLive(LiveAnchorFragment.this).liveId);
                    // fall back to 10 when no valid time is given
                    LiveAnchorFragment.applyStage(LiveAnchorFragment.this, time <= 0 ? 10 : time);
                }
            };

    public final ALinkInvitingAudienceDialog.AudienceInvitingCallback aLinkInvitingAudienceListener =
            new ALinkInvitingAudienceDialog.AudienceInvitingCallback() {
                @Override
                public void onFoldClick(DialogFragment dialog) {
                    Analytics.track("inviting_anchor_dialog", "fold_click",
                            LiveAnchorFragment.getLive(LiveAnchorFragment.this).liveId);
                    // Folding only hides the dialog. The invitation itself keeps running.
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onStopClick(DialogFragment dialog, User user) {
                    // Stopping needs a confirmation. Only the positive button closes the inviting
                    // dialog and forwards the user, in that order.
                    CommonDialog.newBuilder(getContext())
                            .setTitle(getString(R.string.alink_audiece_stop_warning))
                            .setCancelable(true)
                            .setPositiveText(getResources().getString(R.string.ok))
                            .setPositiveListener(new OnViewClickListener() {
                                @Override
                                public void onClick(@NonNull View v) {
                                    dialog.dismissAllowingStateLoss();
                                    LiveAnchorFragment.forwardUser(LiveAnchorFragment.this, user);
                                }
                            })
                            .setNegativeText(getResources().getString(R.string.cancel))
                            .setCallback(new CommonDialog.DialogCallback())
                            .setCanceledOnTouchOutside(false)
                            .show();
                }
            };

    public final List<String> audienceInviteList = new ArrayList<>();

    public final ALinkAudienceHolderView.ItemClickListener aLinkAudienceHolderListener =
            item -> showLinkPopup(item);

    @LiveLinkType
    public int linkType = 0;

    public long inviteReceivedTime = 0L;

    /**
     * Clicking invite on a list item opens the invite-anchor dialog for that item with the flag
     * set to true.
     */
    public final LinkMicDialog.OnAnchorItemClickListener anchorItemClickListener = new LinkMicDialog.OnAnchorItemClickListener() {
        @Override
        public void onInviteClick(int position, LiveLinkInviteInfo item) {
            Analytics.trackLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "onInviteClick", "showLinkMicInviteAnchorDialog");
            LiveAnchorFragment.showLinkMicInviteAnchorDialog(LiveAnchorFragment.this, item, true);
        }

        @Override
        public void onUserClick(LiveLinkUser user) {
            Router.routeUri(Router.buildLinkUserUri(user), new AboutPageCallback(getContext()));
        }
    };

    public final LinkMicInviteReceiveDialog.ReceiveActionListener inviteReceiveListener = new LinkMicInviteReceiveDialog.ReceiveActionListener() {
        @Override
        public void onAvatarClick(LiveLinkUser user) {
            Analytics.trackLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "link_mic_other_side_invite", "head_click");
            Router.routeUri(Router.buildLinkUserUri(user), new AboutPageCallback(getActivity()));
        }

        @Override
        public void onAgree(LiveLinkInviteInfo data, @LiveLinkType int type) {
            Analytics.trackLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "link_mic_other_side_invite", "agree_click");
            LiveAnchorFragment.agreeLinkInvite(LiveAnchorFragment.this, data);
        }

        @Override
        public void onRefuse(@LiveLinkType int type) {
            Analytics.trackLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "link_mic_other_side_invite", "refuse_click");
            LiveAnchorFragment.refuseLinkInvite(LiveAnchorFragment.this);
        }
    };

    public final LinkMicInviteAnchorDialog.AnchorActionListener linkMicInviteListener = new LinkMicInviteAnchorDialog.AnchorActionListener() {
        @Override
        public void onInviteSent(@LiveLinkType int type) {
            // The invite dialog closes once the invite is sent, whether or not invite info exists.
            if (LiveAnchorFragment.getLinkMicInviteDialog(LiveAnchorFragment.this) != null
                    && LiveAnchorFragment.getLinkMicInviteDialog(LiveAnchorFragment.this).isShowing()) {
                LiveAnchorFragment.getLinkMicInviteDialog(LiveAnchorFragment.this).dismissAllowingStateLoss();
            }
            // The waiting banner needs the invitee name, so nothing is shown without invite info.
            if (LiveAnchorFragment.getLinkInviteInfo(LiveAnchorFragment.this) != null) {
                // Type 1 shows a link-mic waiting state. Any other type shows PK waiting only
                // while PK mode is 2.
                if (type == 1) {
                    ((FragmentCreateLiveBinding) LiveAnchorFragment.linkWaitingBinding(LiveAnchorFragment.this)).streamingControlView
                            .setLinkWaiting(LiveAnchorFragment.getLinkInviteInfo(LiveAnchorFragment.this).invitee.name);
                } else if (LiveAnchorFragment.getPkMode(LiveAnchorFragment.this) == 2) {
                    ((FragmentCreateLiveBinding) LiveAnchorFragment.pkWaitingBinding(LiveAnchorFragment.this)).streamingControlView
                            .setPkWaiting(LiveAnchorFragment.getLinkInviteInfo(LiveAnchorFragment.this).invitee.name);
                }
            }
        }

        @Override
        public void onCancelInvite(DialogFragment dialog, String name, String userId, @LiveLinkType int type) {
            Analytics.trackLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "link_mic_on_cancel_invite", "click");
            String linkTitle = getResources().getString(R.string.mic_linking_cancel);
            // Type 2 gets the PK cancel title, and every other type the link-mic one.
            String title = type == 2 ? getResources().getString(R.string.pking_cancel) : linkTitle;
            // The builder is stored before show() so the dismiss listener can clear the same
            // field. The field is null again once the dialog closes.
            LiveAnchorFragment.setConfirmDialogBuilder(LiveAnchorFragment.this,
                    CommonDialog.newBuilder(getActivity())
                            .setTitle(title)
                            .setCancelable(true)
                            .setPositiveText(getResources().getString(R.string.ok))
                            .setPositiveListener(new OnViewClickListener() {
                                @Override
                                public void onClick(@NonNull View v) {
                                    // The invite is cancelled before its dialog closes. The
                                    // link-mic list is reopened only if it exists and is not
                                    // already showing, which avoids adding it twice.
                                    LiveAnchorFragment.cancelLinkInvite(LiveAnchorFragment.this);
                                    dialog.dismissAllowingStateLoss();
                                    if (LiveAnchorFragment.getLinkMicDialog(LiveAnchorFragment.this) != null
                                            && !LiveAnchorFragment.getLinkMicDialog(LiveAnchorFragment.this).isShowing()) {
                                        LiveAnchorFragment.getLinkMicDialog(LiveAnchorFragment.this)
                                                .show(getChildFragmentManager(), "LiveLinkMicDialog");
                                    }
                                }
                            })
                            .setNegativeText(getResources().getString(R.string.cancel))
                            .setCallback(new CommonDialog.DialogCallback())
                            .setCanceledOnTouchOutside(false)
                            .setDismissListener(() -> clearConfirmDialog()));

            LiveAnchorFragment.getConfirmDialogBuilder(LiveAnchorFragment.this).show();
        }

        private void clearConfirmDialog() {
            LiveAnchorFragment.setConfirmDialogBuilder(LiveAnchorFragment.this, null);
        }
    };

    public final LiveLinkPoller.StopListener linkFlowListener = new LiveLinkPoller.StopListener() {
        @Override
        public void onStop() {
            // When the mix is not ready, the stop is only logged and no mix teardown or state
            // check runs.
            if (!LiveAnchorFragment.getLiveLinkController(LiveAnchorFragment.this).isMixReady()) {
                Analytics.trackLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "link_mic_flow_check_mix",
                        "not_in_mix,dispose");
                return;
            }
            // The mix is stopped before the link state is checked, so the check sees the post-stop
            // state.
            LiveAnchorFragment.stopLinkMix(LiveAnchorFragment.this);
            LiveAnchorFragment.checkLinkState(LiveAnchorFragment.this, "link_mic_flow_check_left_null");
        }
    };

    public final LinkMicTimeCountView.OnStopTimeCountListener timeCountListener = () -> onLinkTimeStop();

    @LiveLinkRole
    public int linkRole = 1;

    public String channelPkId = null;

    public String anchorChannelId = null;

    public final PkMultiListener linkMicCallback = new PkMultiListener.Adapter() {
        @Override
        public void onEarlyLeave(int direction) {
            LiveAnchorFragment fragment = LiveAnchorFragment.this;
            // Early leave reports the PK id current at the moment of the callback.
            LiveAnchorFragment.leavePk(fragment, "early_leave", LiveAnchorFragment.getPkId(fragment));
        }

        @Override
        public void onMultiFinish(int direction) {
            LiveAnchorFragment.finishPk(LiveAnchorFragment.this, "multi");
        }

        @Override
        public void onPkStop() {
            LiveAnchorFragment.endPkSession(LiveAnchorFragment.this);
        }

        @Override
        public void onStartAgain(@NonNull StartPk msg) {
            LiveAnchorFragment.startPkAgain(LiveAnchorFragment.this, msg, "view_on_start_again");
        }
    };

    public final PkListener pkCountdownListener = new PkListener.Adapter() {
        @Override
        public void onShowStopDialog(int direction) {
            // Direction 2 logs as punish_time. Any other direction logs as pk_ing.
            String content = direction == 2 ? "punish_time" : "pk_ing";
            LiveLogger.logPkCloseLink(getContext(),
                    String.valueOf(LiveAnchorFragment.getLive(LiveAnchorFragment.this).user.uid),
                    String.valueOf(LiveAnchorFragment.getLive(LiveAnchorFragment.this).liveId), content);
            String title = null;
            String hint;
            // Only direction 1 gets a separate title and message. Otherwise title stays null, the
            // hint becomes the title, and the dialog is cancelable.
            if (direction == 1) {
                title = getResources().getString(R.string.pk_leave_tip1);
                hint = getResources().getString(R.string.pk_leave_tip2);
            } else {
                hint = getResources().getString(R.string.pk_leave_tip3);
            }
            // A child builder ties the dialog to this fragment's child fragment manager.
            CommonDialog.Builder builder = CommonDialog.newChildBuilder(getChildFragmentManager());
            if (TextUtils.isEmpty(title)) {
                builder.setTitle(hint);
                builder.setCancelable(true);
            } else {
                builder.setTitle(title);
                builder.setMessage(hint);
            }
            builder.setCallback(new CommonDialog.DialogCallback())
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setPositiveListener(new OnViewClickListener() {
                        @Override
                        public void onClick(@NonNull View v) {
                            // The direction that opened the dialog is passed on to stopPk.
                            LiveAnchorFragment.stopPk(LiveAnchorFragment.this, direction, "early_leave", "pk_time_stop_click");
                        }
                    })
                    .setPositiveText(getResources().getString(R.string.ok));
            builder.show();
        }

        @Override
        public void onPkFinished(int direction) {
            // Direction 1 finishes the PK, then ends it without restart. Direction 2 goes through
            // stopPk. Any other value is ignored.
            if (direction == 1) {
                LiveAnchorFragment.finishPk(LiveAnchorFragment.this, "normal");
                LiveAnchorFragment.endPk(LiveAnchorFragment.this, false);
            } else if (direction == 2) {
                LiveAnchorFragment.stopPk(LiveAnchorFragment.this, 2, "normal", "pk_time_finish");
            }
        }

        @Override
        public void onPkStopped() {
            LiveAnchorFragment.endPkSession(LiveAnchorFragment.this);
        }

        @Override
        public void onRestart() {
            // Restart ends the current PK with the restart flag set to true.
            LiveAnchorFragment.endPk(LiveAnchorFragment.this, true);
        }

        @Override
        public void onRestartPk() {
            LiveAnchorFragment.restartPk(LiveAnchorFragment.this);
        }
    };

    public final MuteClickListener muteClickListener = new MuteClickListener() {
        @Override
        public void onMuteClick(boolean isMuted, String linkId) {
            // Without a link controller there is nothing to mute, so no dialog is shown.
            if (LiveAnchorFragment.getLiveLinkController(LiveAnchorFragment.this) == null) {
                return;
            }
            // Muting asks for confirmation first. Unmuting applies immediately.
            if (isMuted) {
                CommonDialog.newChildBuilder(getChildFragmentManager())
                        .setTitle(getString(R.string.mute_dialog_title))
                        .setPositiveText(getResources().getString(R.string.ok))
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveListener(view -> onMuteConfirmed(linkId, view))
                        .setCallback(new CommonDialog.DialogCallback())
                        .setCanceledOnTouchOutside(false)
                        .setAutoDismiss(true)
                        .show();
            } else {
                applyMute(false, linkId);
            }
        }

        public final void applyMute(boolean isMuted, String linkId) {
            // In PK mode 2 the PK link id replaces the link id from the click.
            if (LiveAnchorFragment.getPkMode(LiveAnchorFragment.this) == 2) {
                LiveAnchorFragment.getLiveLinkController(LiveAnchorFragment.this)
                        .setMuteState(LiveAnchorFragment.getPkLinkId(LiveAnchorFragment.this), isMuted);
            } else {
                LiveAnchorFragment.getLiveLinkController(LiveAnchorFragment.this).setMuteState(linkId, isMuted);
            }
        }

        // The clicked view is not used. Confirming always mutes.
        private void onMuteConfirmed(String linkId, View view) {
            applyMute(true, linkId);
        }
    };

    public final PkMainDialog.PkActionListener pkMainListener = new PkMainDialog.PkActionListener() {
        @Override
        public void onRandomSwitchClicked() {
            // Confirming sets the random switch on the PK main dialog to false, and does so only
            // while that dialog still exists.
            CommonDialog.newChildBuilder(getChildFragmentManager())
                    .setCancelable(true)
                    .setTitle(getString(R.string.change_to_normal_pk))
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setCallback(new CommonDialog.DialogCallback())
                    .setPositiveText(getString(R.string.open))
                    .setPositiveListener(new OnViewClickListener() {
                        @Override
                        public void onClick(@NonNull View v) {
                            if (LiveAnchorFragment.getPkMainDialog(LiveAnchorFragment.this) != null) {
                                LiveAnchorFragment.getPkMainDialog(LiveAnchorFragment.this).setRandomSwitch(false);
                            }
                        }
                    })
                    .show();
        }

        @Override
        public void onFollowSwitchClicked() {
            // Confirming sets the follow switch to false, with the same existence check on the
            // main dialog.
            CommonDialog.newChildBuilder(getChildFragmentManager())
                    .setCancelable(true)
                    .setTitle(getString(R.string.pk_follow_switch_open))
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setCallback(new CommonDialog.DialogCallback())
                    .setPositiveText(getString(R.string.open))
                    .setPositiveListener(new OnViewClickListener() {
                        @Override
                        public void onClick(@NonNull View v) {
                            if (LiveAnchorFragment.getPkMainDialog(LiveAnchorFragment.this) != null) {
                                LiveAnchorFragment.getPkMainDialog(LiveAnchorFragment.this).setFollowSwitch(false);
                            }
                        }
                    })
                    .show();
        }

        @Override
        public void onRegularSelected() {
            LiveAnchorFragment.selectRegularPk(LiveAnchorFragment.this);
        }

        @Override
        public void onPkTypeSelected(int mode) {
            // Selecting a type always passes 0 as the first argument alongside the chosen mode.
            LiveAnchorFragment.selectPkType(LiveAnchorFragment.this, 0, mode);
        }

        @Override
        public void onRandomUserReady(@NonNull RandomPkUser user) {
            LiveAnchorFragment.selectRandomPk(LiveAnchorFragment.this, user);
        }
    };

    public final LivePkInviteReceiveDialog.InviteListener pkInviteReceiveListener = new LivePkInviteReceiveDialog.InviteListener() {
        @Override
        public void onAvatarClick(long uid) {
            // The profile link is built from the numeric uid of the inviting anchor.
            Router.routeUri(Uri.parse("http://www.app.example/user/" + uid), new AboutPageCallback(getActivity()));
        }

        @Override
        public void onRefuse(PkNormalBeInvited pkInvite, String remark) {
            LiveAnchorFragment.refusePkInvite(LiveAnchorFragment.this, pkInvite, remark);
        }

        @Override
        public void onAccept(PkNormalBeInvited pkInvite) {
            LiveAnchorFragment.acceptPkInvite(LiveAnchorFragment.this, pkInvite);
        }
    };

    public final PkMultiInviteReceiveDialog.InviteListener pkMultiInviteListener = new PkMultiInviteReceiveDialog.InviteListener() {
        @Override
        public void onUserClick(long uid) {
            Uri uri = Uri.parse("http://www.app.example/user/" + uid);
            // getContext() is null once the fragment is detached, so the route is skipped then.
            if (getContext() != null) {
                Router.routeUriWithContext(uri, getContext());
            }
        }

        @Override
        public void onAccepted(PkMultiBeInvited invitation, PkInviteAgree agreeInfo) {
            LiveAnchorFragment.acceptMultiPkInvite(LiveAnchorFragment.this, invitation, agreeInfo);
            // The flag update runs only after the multi invite has been accepted.
            LiveAnchorFragment.updateWithFlag(LiveAnchorFragment.this, false);
        }

        @Override
        public void onRefused(PkMultiBeInvited invitation, String refuseReason) {
            LiveAnchorFragment.refuseMultiPkInvite(LiveAnchorFragment.this, invitation, refuseReason);
        }
    };

    public final LivePkInviteAnchorDialog.InviteListener pkInviteAnchorListener = new LivePkInviteAnchorDialog.InviteListener() {
        @Override
        public void onCancel() {
            // The invite dialog reference is cleared first. The waiting banner then shows the
            // followed user's name when a follows item exists.
            LiveAnchorFragment.clearPkInviteDialog(LiveAnchorFragment.this);
            if (LiveAnchorFragment.getPkFollowsItem(LiveAnchorFragment.this) != null) {
                ((FragmentCreateLiveBinding) LiveAnchorFragment.pkInviteWaitingBinding(LiveAnchorFragment.this)).streamingControlView
                        .setPkWaiting(LiveAnchorFragment.getPkFollowsItem(LiveAnchorFragment.this).userInfo.name);
            }
        }

        @Override
        public void onInviteCancelled(DialogFragment dialog, PkInviteResult item) {
            LiveAnchorFragment.onPkInviteCancelled(LiveAnchorFragment.this, dialog, item);
        }
    };

    /**
     * Forwards multi-PK invite checks to this fragment.
     */
    public final PkTracker.CheckInviteListener pkInviteListener = invite -> onMultiPkInviteChecked(invite);

    /**
     * Forwards single-PK invite checks to this fragment.
     */
    public final PkLinkManager.InviteListener pkLinkListener = invite -> onPkInviteChecked(invite);

    public final PkTracker.CheckStartListener multiPkCallback = new PkTracker.CheckStartListener() {
        @Override
        public void onExit(@Nullable ExitLinkPk msg) {
            // A null exit message ends the whole PK flow. A real one is wrapped and handled as an
            // exit event.
            if (msg == null) {
                LiveAnchorFragment.endPkFlow(LiveAnchorFragment.this, "CheckStart onPkEnd");
            } else {
                LiveAnchorFragment.handleExitPk(LiveAnchorFragment.this, new PkFlowEvent(msg));
            }
        }

        @Override
        public void onCheckStart(@NonNull CheckPkMultiStart msg) {
            StartPk startPk = msg.checkResult;
            // A check without a result is ignored, so no start is dispatched.
            if (startPk == null) {
                return;
            }
            LiveAnchorFragment.dispatchStartPk(LiveAnchorFragment.this, startPk, "onCheckResult");
        }

        @Override
        public void onTypeChanged(@NonNull LiveTypeInfo msg) {
            // Unchanged anchor lists are skipped, so repeated type messages do not redraw the info
            // view.
            if (LiveMixHelper.isAnchorListChanged(PkTracker.getInstance().getAnchorList(), msg.list)) {
                LiveAnchorFragment.updateLiveType(LiveAnchorFragment.this, msg);
                ((FragmentCreateLiveBinding) LiveAnchorFragment.pkMultiInfoBinding(LiveAnchorFragment.this)).streamingInfoView
                        .setPkMultiInfo(PkTracker.getInstance().getAnchorList());
            }
        }

        @Override
        public void onNext(@NonNull MultiPkNext msg) {
            // Next events from the start check and the next check share one handler.
            LiveAnchorFragment.handleNextPk(LiveAnchorFragment.this, new PkFlowEvent(msg));
        }
    };

    public final PkTracker.CheckNextListener multiPkEndListener = new PkTracker.CheckNextListener() {
        @Override
        public void onEnd(@Nullable MultiPkEnd msg) {
            // A null end message ends the whole flow, the same way as a null exit.
            if (msg == null) {
                LiveAnchorFragment.endPkFlow(LiveAnchorFragment.this, "CheckNext onPkEnd");
            } else {
                LiveAnchorFragment.handleEndPk(LiveAnchorFragment.this, new PkFlowEvent(msg));
            }
        }

        @Override
        public void onNext(@NonNull MultiPkNext msg) {
            LiveAnchorFragment.handleNextPk(LiveAnchorFragment.this, new PkFlowEvent(msg));
        }

        @Override
        public void onStart(@NonNull StartPk msg) {
            LiveAnchorFragment.startPkAgain(LiveAnchorFragment.this, msg, "check_agree_repk");
        }
    };

    public final PkLinkManager.CheckPkListener pkFlowListener = new PkLinkManager.CheckPkListener() {
        @Override
        public void onCheckPk(CheckPkIng checkData) {
            // Checks only act while the mix is ready. Otherwise polling is cancelled and logged.
            if (LiveAnchorFragment.getLiveLinkController(LiveAnchorFragment.this).isMixReady()) {
                List<MixPkStatus.MixAnchorItem> remainingItems = checkData.anchorItems;
                // stop the pk when no other anchor is left in the mix
                if (remainingItems == null || remainingItems.size() <= 1) {
                    // With null or a single remaining anchor the PK stops, while two or more keep
                    // it running. The current stage on screen is passed as the direction.
                    int currentStage = ((FragmentCreateLiveBinding) LiveAnchorFragment.pkStageBinding(LiveAnchorFragment.this)).streamingInfoView
                            .getCurrentPkStage();
                    LiveAnchorFragment.stopPk(LiveAnchorFragment.this, currentStage, "early_leave",
                            "flow_check_extra_empty");
                }
            } else {
                PkLinkManager.getInstance().cancelPkCheck();
                Analytics.trackLiveFlow(LiveAnchorFragment.getLive(LiveAnchorFragment.this),
                        "flow_check_mix",
                        "not_in_mix,dispose");
            }
        }
    };

    public final PkInviteListener pkInviteResultListener = new PkInviteListener() {
        @Override
        public void onInviteResult(PkFollowsData.PkFollowsItem followsItem, PkInviteResult result) {
            // The result is stored even when its type is neither multi nor normal. In that case
            // nothing else happens.
            LiveAnchorFragment.setPkInviteResult(LiveAnchorFragment.this, result);
            // Multi sets PK mode 3 and polls through PkTracker. Normal sets mode 2 and polls
            // through PkLinkManager. The mode is set before polling and dispatch start.
            if (TextUtils.equals(result.pkType, "multi")) {
                LiveAnchorFragment.setPkMode(LiveAnchorFragment.this, 3);
                PkTracker.getInstance().startMultiPk(result.linkId, result.inviteId,
                        LiveAnchorFragment.getMultiPkCheckListener(LiveAnchorFragment.this));
                LiveAnchorFragment.dispatchPkInvite(LiveAnchorFragment.this, followsItem, result, true);
            } else if (TextUtils.equals(result.pkType, "normal")) {
                LiveAnchorFragment.setPkMode(LiveAnchorFragment.this, 2);
                PkLinkManager.getInstance().startInviteCheck(result.linkId, result.inviteId, false,
                        LiveAnchorFragment.getPkInviteCheckListener(LiveAnchorFragment.this));
                LiveAnchorFragment.dispatchPkInvite(LiveAnchorFragment.this, followsItem, result, false);
            }
        }
    };

    public final PkLinkManager.AgreeListener pkEventListener = new PkLinkManager.AgreeListener() {

        @Override
        public void onAgree(@NonNull AgreePk msg) {
            // The random invite dialog is marked invited before it is dismissed.
            if (LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this) != null) {
                LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this).setInvited(true);
                if (LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this).isShowing()) {
                    LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this).dismissAllowingStateLoss();
                }
            }
            LiveAnchorFragment.handleAgreePk(LiveAnchorFragment.this, msg);
        }

        @Override
        public void onTimeout() {
            // A timeout closes both random-PK dialogs before resetting state.
            if (LiveAnchorFragment.getCancelRandomPkDialog(LiveAnchorFragment.this) != null
                    && LiveAnchorFragment.getCancelRandomPkDialog(LiveAnchorFragment.this).isShowing()) {
                LiveAnchorFragment.getCancelRandomPkDialog(LiveAnchorFragment.this).dismissAllowingStateLoss();
            }
            if (LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this) != null) {
                LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this).setInvited(true);
                if (LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this).isShowing()) {
                    LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this).dismissAllowingStateLoss();
                }
            }
            Toaster.show(R.string.pk_agree);
            // This reads the random user's link PK id, so it must run before the user is cleared
            // below. The call is bound to the view lifecycle and its result is ignored.
            LiveRepository.getInstance().updatePkType(LiveAnchorFragment.getRandomPkUser(LiveAnchorFragment.this).linkPkId, "random")
                    .compose(RxTransformers.bindLifecycle(getViewLifecycleOwner()))
                    .subscribe();
            ((FragmentCreateLiveBinding) LiveAnchorFragment.randomPkResetBinding(LiveAnchorFragment.this)).streamingControlView
                    .resetPkWaiting();
            // Clearing the user and setting PK mode 0 come before the entry refresh, so the
            // refresh sees the idle state.
            LiveAnchorFragment.setRandomPkUser(LiveAnchorFragment.this, null);
            LiveAnchorFragment.setPkMode(LiveAnchorFragment.this, 0);
            LiveAnchorFragment.refreshPkEntry(LiveAnchorFragment.this);
        }

    };

    public final LivePkRandomInviteDialog.RandomInviteCallback randomPkInviteListener = new LivePkRandomInviteDialog.RandomInviteCallback() {
        @Override
        public void onCancel() {
            if (LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this) != null
                    && LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this).isShowing()) {
                LiveAnchorFragment.getRandomPkInviteDialog(LiveAnchorFragment.this).dismissAllowingStateLoss();
            }
            // The current user is shown at once, and the listener then keeps the banner updated as
            // the id changes.
            String userId = PkLinkManager.getInstance().getCurrentUser();
            ((FragmentCreateLiveBinding) LiveAnchorFragment.randomPkWaitingBinding(LiveAnchorFragment.this)).streamingControlView
                    .setPkWaiting(userId);
            PkLinkManager.getInstance().setUserIdListener(uid -> showWaiting(uid));
        }

        private void showWaiting(String userId) {
            ((FragmentCreateLiveBinding) LiveAnchorFragment.randomPkUpdateBinding(LiveAnchorFragment.this)).streamingControlView
                    .setPkWaiting(userId);
        }

        @Override
        public void onInvite(String pkId, RandomPkUser user) {
            LiveAnchorFragment.inviteRandomPk(LiveAnchorFragment.this, pkId, user);
        }

    };

    /**
     * The layout is handed to the base class, which inflates it.
     */
    public LiveAnchorFragment() {
        super(R.layout.fragment_create_live);
    }
}
