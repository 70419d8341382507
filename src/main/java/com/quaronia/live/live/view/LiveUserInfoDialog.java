/*
 * A bottom-sheet dialog fragment that shows a live-room user's card and the actions on it. A
 * Companion factory stores the user, live, optional comment, role flags and select listener on a
 * new instance. onCreate sets window options and loads a font, and onViewCreated creates the
 * follow provider, requests the user's audience status and binds the click handlers. The card is
 * only filled when that request returns, through updateUser. The follow handlers and the
 * provider's callback share the isRequesting flag, and most methods read live without a null
 * check, so it must be set before the view exists.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.hjq.toast.Toaster;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserMedalPavilionInfo;
import com.quaronia.live.databinding.FragmentLiveUserInfoDialogBinding;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveAudienceStatus;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.event.ShowOtherAnchorFollowBtnEvent;
import com.quaronia.live.medal.fragments.LiveUserMedalListDialog;
import com.quaronia.live.prop.ui.PropShopActivity;
import com.quaronia.live.settings.activities.ReportActivity;
import com.quaronia.live.settings.activities.ReportActivity_;
import com.quaronia.live.user.userprofile.ProfilePropDialogFragment;
import com.quaronia.live.user.vip.ui.VipHomeActivity;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.functions.Action;
import unnamed.ContextCallback;
import unnamed.AudienceStatusDialog;
import unnamed.BlockHelper;
import io.reactivex.Completable;
import unnamed.CommonDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FeedbackInfo;
import unnamed.FollowCallback;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserLevelUtils;
import unnamed.LiveApi2;
import unnamed.RxTransformers;
import unnamed.Router;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UserInfoProvider;
import unnamed.UserManager;

public final class LiveUserInfoDialog extends KtBaseVBDialogFragment<FragmentLiveUserInfoDialogBinding> {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * A null user turns most binders and handlers into no-ops. updateUser replaces this with the
     * user returned by the audience-status request.
     */
    @Nullable
    public User user;
    /**
     * Read without null checks by loadData, reporting, canManageUser and onInviteClick, so the
     * factory must set it.
     */
    public Live live;
    @Nullable
    public LiveComment comment;
    /**
     * Filled by loadFont. It stays null when there is no context or loading throws, and the
     * binders then leave each text view's typeface as it was.
     */
    @Nullable
    public Typeface typeface;
    /**
     * Together with live.user.isMe(), this decides isOwnLive, which controls the @ button and one
     * path into the audience-status dialog.
     */
    public boolean isAnchorLive;
    /**
     * When true, reports go to the live-level report screen, and invite, @ and management actions
     * are held back. Follow changes also post ShowOtherAnchorFollowBtnEvent.
     */
    public boolean isGuest;
    public UserInfoProvider userInfoPrvdr;
    /**
     * The latest status from loadData, handed to AudienceStatusDialog. It is null until that
     * request succeeds.
     */
    @Nullable
    public LiveAudienceStatus audienceStatus;
    /**
     * Set just before a follow or unfollow request and cleared by every FollowCallback method or
     * by cancelling the unfollow dialog. While it is set, onFollowClick ignores taps.
     */
    public boolean isRequesting;
    /**
     * Called with the user when the @ button is tapped. Both factories replace this default.
     */
    @NotNull
    public Function1<? super User, Unit> userSelectListener = EmptyUserSelectListener.INSTANCE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setAnimStyle(2131886883);
        this.setShowBottom(true);
        this.setOutCancel(true);
        this.setDimAmount(0F);
        // Loading the font here, before any data binding, makes typeface ready when updateUser
        // first runs.
        this.loadFont();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider must exist before bindClickListeners enables the follow button, because
        // onFollowClick uses it without a check.
        this.setupUserInfoProvider();
        // The request needs the view lifecycle owner, so it cannot run earlier than this callback.
        // Until the response arrives, the card shows only layout defaults.
        this.loadData();
        this.bindClickListeners();
    }

    public final void onReportClick() {
        if (UserManager.checkBindPhone()) {
            return;
        }
        boolean reportFromLive = false;
        User user = this.user;
        if (user != null) {
            // True when the shown user is the live's owner. A null user leaves it false.
            reportFromLive = user.uid == this.live.ownerUid;
        }

        // Reporting the owner, or any report made as a guest, opens the live-level ReportActivity
        // and closes the card. Any other report first asks for confirmation and then reports the
        // audience member or the comment.
        if (!reportFromLive && !this.isGuest) {
            this.showReportDialog();
        } else {
            ReportActivity_.intent(this.getContext()).setLive(this.live).setType(ReportActivity.ReportType.LIVE).start();
            this.dismissAllowingStateLoss();
        }
    }

    public final void showReportDialog() {
        Context context = this.getContext();
        if (context != null) {
            LiveUserInfoDialog dialog = this;
            // The report is sent from the negative-button listener; the positive button gets a
            // CommonDialog.DialogCallback.
            CommonDialog.builder(this.getChildFragmentManager())
                    .setMessage(context.getResources().getString(2131822418))
                    .setPositiveText(context.getResources().getString(2131820859))
                    .setNegativeText(context.getResources().getString(2131820920))
                    .setOnNegativeClickListener(view -> onReportConfirm(dialog, view))
                    .setOnPositiveClickListener(new CommonDialog.DialogCallback())
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .show();
        }
    }

    /**
     * Target is the user's uid, or -1 with no user. Type is "user" unless a comment is attached;
     * then type becomes "comment" and the comment id and text are added. Success shows a toast,
     * and failures go through ErrorToastHandler bound to this dialog.
     */
    private static void onReportConfirm(LiveUserInfoDialog dialog, View view) {
        FeedbackInfo feedbackInfo = new FeedbackInfo("", "", "", "comment");
        User user = dialog.user;
        feedbackInfo.targetId = user != null ? user.uid : -1L;
        feedbackInfo.lid = dialog.live.liveId;
        feedbackInfo.type = "user";
        LiveComment comment = dialog.comment;
        if (comment != null) {
            feedbackInfo.type = "comment";
            feedbackInfo.cid = comment.commentId;
            feedbackInfo.content = comment.content;
        }

        Completable completable = UserInfoProvider.report(ReportActivity.ReportType.LIVE_AUDIENCE, feedbackInfo, null);
        Action onReported = () -> Toaster.show(2131822180);
        Function1 onError = new ErrorToastHandler(dialog);
        completable.subscribe(onReported, throwable -> onError.invoke(throwable));
    }

    /**
     * A null or unfollowed user keeps the default label; a null user also leaves ivFollow as it
     * was. A followed user hides ivFollow and gets one of two labels, depending on whether they
     * follow the viewer back (followMe).
     */
    public final void updateFollowButton() {
        User user = this.user;
        int ctaText = 2131821235;
        if (user != null) {
            if (user.follow) {
                requireBinding().ivFollow.setVisibility(View.GONE);
                ctaText = user.followMe ? 2131821243 : 2131821242;
            } else {
                requireBinding().ivFollow.setVisibility(View.VISIBLE);
            }
        }

        requireBinding().tvFollow.setText(ctaText);
    }

    /**
     * Fills the avatar, name, live statistics and icon strip from user. Nothing happens when user
     * is null.
     */
    public final void bindHeader() {
        User user = this.user;
        if (user != null) {
            String avatar = user.getAvatar();
            requireBinding().ivAvatar.setUri(avatar != null ? Uri.parse(avatar) : null);
            requireBinding().tvName.setText(user.name);
            Context context = this.getContext();
            if (context != null) {
                // A mysterious user gets a fixed text, the icon strip is hidden, and the return
                // skips all icon binding below. Without a context this branch is never reached,
                // and the icons are still bound.
                if (user.isMysterious) {
                    requireBinding().tvLiveInfo.setText(context.getString(2131822540));
                    requireBinding().tvLiveInfo.setVisibility(View.VISIBLE);
                    requireBinding().llIcons.setVisibility(View.GONE);
                    return;
                }
                StringBuilder text = new StringBuilder();
                // The line is the live-count text, then " · ", then the praised-count text, each
                // formatted with its number as a string. For example, liveNum 12 fills the first
                // text with "12".
                String liveCountText = String.format(context.getString(2131821993), String.valueOf(user.liveNum));
                text.append(liveCountText).append(" \u00b7 ");
                String praisedCountText = String.format(context.getString(2131821907), String.valueOf(user.livePraisedNum));
                text.append(praisedCountText);
                requireBinding().tvLiveInfo.setText(text.toString());
                requireBinding().tvLiveInfo.setVisibility(View.VISIBLE);
            }

            if (user.getVerified()) {
                requireBinding().ivVerified.setVisibility(View.VISIBLE);
                User.VerifyInfo verifyInfo = user.verifyInfo;
                // Verify type 10 swaps in another verified icon; any other type keeps the view's
                // current image.
                if (verifyInfo != null && verifyInfo.verifyType == 10) {
                    requireBinding().ivVerified.setImageResource(2131231128);
                }
            } else {
                requireBinding().ivVerified.setVisibility(View.GONE);
            }

            // A level of 0 or below hides the level badge.
            if (user.level > 0) {
                requireBinding().llIconsLevel.setVisibility(View.VISIBLE);
                UserLevelUtils.bindLevelViews(user.level, true, requireBinding().tvIconsLevel, requireBinding().ivIconsLevel, requireBinding().llIconsLevel);
            } else {
                requireBinding().llIconsLevel.setVisibility(View.GONE);
            }

            Typeface typeface = this.typeface;
            if (typeface != null) {
                requireBinding().tvIconsLevel.setTypeface(typeface);
            }

            // A result of 0 means no drawable and hides the VIP badge.
            int badgeDrawable = User.getBadgeDrawable(user.badge, true);
            if (badgeDrawable != 0) {
                requireBinding().ivVipBadge.setVisibility(View.VISIBLE);
                requireBinding().ivVipBadge.setImageResource(badgeDrawable);
            } else {
                requireBinding().ivVipBadge.setVisibility(View.GONE);
            }

            MedalItemInfoData userMedalInfo = user.userMedalInfo;
            // The header medal is only ever made visible here. Without medal info, its visibility
            // stays as it was.
            if (userMedalInfo != null) {
                MedalItemInfoData.MedalInfo medalInfo = userMedalInfo.medalInfo;
                if (medalInfo != null) {
                    requireBinding().ivHeaderMedal.setVisibility(View.VISIBLE);
                    String icon = medalInfo.icon;
                    requireBinding().ivHeaderMedal.setUri(icon != null ? Uri.parse(icon) : null);
                }
            }

            // This must run after every icon above has set its visibility. Mask 2 drops the
            // divider argument, so llIcons is shown if any child is visible and hidden otherwise.
            updateGroupVisibilityWithDefaults(this, requireBinding().llIcons, null, 2, null);
        }
    }

    /**
     * Null responses are ignored. Otherwise the new user replaces the old one, and the action row,
     * header and details are redrawn in that order.
     */
    public final void updateUser(User user) {
        if (user != null) {
            this.user = user;
            this.refreshActionButtons();
            this.bindHeader();
            this.bindUserDetails();
        }
    }

    /**
     * For a mysterious user, only the fixed text shows and the level and prop rows are hidden; the
     * rank row is left untouched.
     */
    public final void bindUserDetails() {
        User user = this.user;
        if (user != null && user.isMysterious) {
            requireBinding().tvLiveInfo.setText(this.getString(2131822540));
            requireBinding().tvLiveInfo.setVisibility(View.VISIBLE);
            requireBinding().llLevelRow.setVisibility(View.GONE);
            requireBinding().llPropRow.setVisibility(View.GONE);
            return;
        }

        Typeface typeface = this.typeface;
        if (typeface != null) {
            requireBinding().tvLevel.setTypeface(typeface);
            requireBinding().tvWeeklyVitality.setTypeface(typeface);
            requireBinding().tvStars.setTypeface(typeface);
            requireBinding().tvMedalNum.setTypeface(typeface);
        }

        User current = this.user;
        if (current != null) {
            try {
                // weeklyVitality is a string, shown only when it parses to a positive int. "12"
                // shows the row, while "0", "abc" or null (parseInt throws) hide it.
                if (Integer.parseInt(current.weeklyVitality) > 0) {
                    requireBinding().llWeeklyVitality.setVisibility(View.VISIBLE);
                    requireBinding().tvWeeklyVitality.setText(current.weeklyVitality);
                } else {
                    requireBinding().llWeeklyVitality.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                requireBinding().llWeeklyVitality.setVisibility(View.GONE);
            }

            boolean hasStarLevel = false;
            StarLevel starLevel = current.starLevel;
            if (starLevel != null) {
                Collection<?> starLevelInfoList = starLevel.starLevelInfoList;
                // The star row needs a non-empty starLevelInfoList; a StarLevel with no entries
                // hides it.
                if (starLevelInfoList != null && !starLevelInfoList.isEmpty()) {
                    hasStarLevel = true;
                }
            }

            if (hasStarLevel) {
                requireBinding().llStarLevel.setVisibility(View.VISIBLE);
                requireBinding().tvStars.setText(String.valueOf(current.starLevel.stars));
                requireBinding().starLevelView.setData(current.starLevel);
            } else {
                requireBinding().llStarLevel.setVisibility(View.GONE);
            }

            // This runs after weekly vitality and star level have set their visibility, so the
            // rank row and its divider follow those results.
            updateGroupVisibility(requireBinding().llRankRow, requireBinding().rankRowDivider);
            if (current.level > 0) {
                requireBinding().levelContainer.setVisibility(View.VISIBLE);
                UserLevelUtils.bindLevelViews(current.level, true, requireBinding().tvLevel, requireBinding().ivLevel, requireBinding().llLevel);
            } else {
                requireBinding().levelContainer.setVisibility(View.GONE);
            }

            MedalItemInfoData userMedalInfo = current.userMedalInfo;
            // A medalNum of 0 hides the medal entry. The icon comes from the user's current medal,
            // or else from the first medal in the pavilion list; if neither exists, ivMedal keeps
            // its previous image.
            if (userMedalInfo != null && userMedalInfo.medalNum != 0) {
                requireBinding().llMedal.setVisibility(View.VISIBLE);
                requireBinding().tvMedalNum.setText(String.valueOf(current.userMedalInfo.medalNum));
                UserMedalPavilionInfo userMedalPavilionInfo = current.userMedalPavilionInfo;
                List<MedalItemInfoData.MedalInfo> medalInfoList = null;
                if (userMedalPavilionInfo != null) {
                    medalInfoList = userMedalPavilionInfo.medalInfoList;
                }

                if (current.userMedalInfo.medalInfo != null) {
                    requireBinding().ivMedal.setImageURI(current.userMedalInfo.medalInfo.icon);
                } else if (medalInfoList != null && medalInfoList.size() > 0) {
                    requireBinding().ivMedal.setImageURI(medalInfoList.get(0).icon);
                }
            } else {
                requireBinding().llMedal.setVisibility(View.GONE);
            }

            // A prop shows its icon. Uri.parse throws on a null icon, and catching that keeps the
            // container visible. The viewer's own card shows an empty prop slot, which onPropClick
            // opens as the prop shop.
            if (current.prop != null) {
                requireBinding().propContainer.setVisibility(View.VISIBLE);

                try {
                    requireBinding().ivProp.setUri(Uri.parse(current.prop.icon));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (current.isMe()) {
                requireBinding().propContainer.setVisibility(View.VISIBLE);
            } else {
                requireBinding().propContainer.setVisibility(View.GONE);
            }

            // The level and prop rows are updated last, once all their children have their
            // visibility set.
            updateGroupVisibility(requireBinding().llLevelRow, requireBinding().levelRowDivider);
            updateGroupVisibility(requireBinding().llPropRow, requireBinding().propRowDivider);
        }
    }

    /**
     * Creates a fresh provider and registers one callback for follow results. Each callback method
     * first clears isRequesting, so onFollowClick accepts the next tap.
     */
    public final void setupUserInfoProvider() {
        this.userInfoPrvdr = new UserInfoProvider();
        FollowCallback callback = new FollowCallback() {
            @Override
            public void onError(@NotNull Throwable e) {
                LiveUserInfoDialog.this.isRequesting = false;
                if (e.getMessage() == null) {
                    return;
                }
                String message = e.getMessage();
                if (message != null) {
                    switch (message) {
                        case "100304":
                            Toaster.show(2131822586);
                            break;
                        case "100305":
                            Toaster.show(2131820602);
                            break;
                        // This routes to the follow-apply screen only when a user is loaded,
                        // unlike ErrorToastHandler, which falls back to uid -1.
                        case "200802": {
                            User user = LiveUserInfoDialog.this.user;
                            if (user != null) {
                                Router.routeUri(Router.buildFollowApplyUri(user.uid), new ContextCallback(LiveUserInfoDialog.this.getContext()));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFollowSuccess() {
                LiveUserInfoDialog.this.isRequesting = false;
                User user = LiveUserInfoDialog.this.user;
                // The loaded user is changed in place, so the follow flag and follower count
                // update without a reload before the button is redrawn.
                if (user != null) {
                    user.follow = true;
                    user.followersNum++;
                }

                LiveUserInfoDialog.this.updateFollowButton();
                EventBus.getDefault().post(new FollowUserEvent(LiveUserInfoDialog.this.user));
                if (LiveUserInfoDialog.this.isGuest) {
                    // Guests post a sticky event with false, while onUnfollowSuccess posts a
                    // normal event with true.
                    EventBus.getDefault().postSticky(new ShowOtherAnchorFollowBtnEvent(false));
                }

                Toaster.show(2131821854);
            }

            @Override
            public void onUnfollowSuccess() {
                LiveUserInfoDialog.this.isRequesting = false;
                User user = LiveUserInfoDialog.this.user;
                if (user != null) {
                    user.follow = false;
                    user.followersNum--;
                }

                LiveUserInfoDialog.this.updateFollowButton();
                EventBus.getDefault().post(new FollowUserEvent(LiveUserInfoDialog.this.user));
                if (LiveUserInfoDialog.this.isGuest) {
                    EventBus.getDefault().post(new ShowOtherAnchorFollowBtnEvent(true));
                }

                Toaster.show(2131821854);
            }
        };
        this.userInfoPrvdr.setListener(callback);
    }

    public final void loadData() {
        User user = this.user;
        if (user != null) {
            long userId = user.uid;
            // The request is for this live and user, and its subscription is tied to the view
            // lifecycle owner. Success stores the status and redraws through updateUser; errors
            // are only printed.
            Single<LiveAudienceStatus> proxy = LiveApi2.getAudienceStatus(this.live.liveId, userId)
                    .compose(RxTransformers.applySchedulers())
                    .as(RxTransformers.autoDispose(this.getViewLifecycleOwner()));
            proxy.subscribe(status -> {
                LiveAudienceStatus liveAudienceStatus = status;
                this.audienceStatus = liveAudienceStatus;
                this.updateUser(liveAudienceStatus.getUser());
            }, throwable -> PrintStackTraceHandler.INSTANCE.invoke(throwable));
        }
    }

    // Hides the group when none of its children other than the divider is visible;
    // the divider is shown only when every other child is visible.
    public final void updateGroupVisibility(ViewGroup group, View exceptView) {
        boolean visible = false;
        if (group != null) {
            int childCount = group.getChildCount();
            int visibleCount = 0;

            for (int index = 0; index < childCount; ++index) {
                View child = group.getChildAt(index);
                // The divider itself never counts. With no divider, the loop stops at the first
                // visible child, because only the group's own visibility is needed.
                if (child != null && child.getVisibility() == View.VISIBLE && !Intrinsics.areEqual(group.getChildAt(index), exceptView)) {
                    visible = true;
                    if (exceptView == null) {
                        break;
                    }

                    ++visibleCount;
                }
            }

            if (exceptView != null) {
                // Example: a group of three children, one of them the divider. Two visible other
                // children give visibleCount 2 == 3 - 1, so the divider shows. With only one
                // visible, the count is 1, so the divider goes while the group stays visible.
                exceptView.setVisibility(visibleCount == group.getChildCount() - 1 ? View.VISIBLE : View.GONE);
            }
        }

        if (group != null) {
            // A null group is skipped entirely.
            group.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Bit 2 of mask discards exceptView, so updateGroupVisibility runs as if there were no
     * divider.
     */
    public static void updateGroupVisibilityWithDefaults(LiveUserInfoDialog dialog, ViewGroup group, View exceptView, int mask, Object marker) {
        dialog.updateGroupVisibility(group, (mask & 2) != 0 ? null : exceptView);
    }

    public final void refreshActionButtons() {
        if (this.user == null) {
            return;
        }

        this.updateFollowButton();
        User user = this.user;
        if (user != null) {
            // On the viewer's own card, report and invite are hidden.
            if (user.isMe()) {
                requireBinding().tvReport.setVisibility(View.GONE);
                requireBinding().tvInvite.setVisibility(View.GONE);
                // On the viewer's own card, INVISIBLE hides the actions while keeping their
                // space in the layout.
                requireBinding().llActions.setVisibility(View.INVISIBLE);
            } else if (user.isMysterious) {
                // A mysterious user loses the action row. A manager sees invite and a non-guest
                // sees report; for a guest, report and invite keep their previous visibility.
                requireBinding().llActions.setVisibility(View.GONE);
                if (this.canManageUser(user.uid)) {
                    requireBinding().tvReport.setVisibility(View.GONE);
                    requireBinding().tvInvite.setVisibility(View.VISIBLE);
                } else if (!this.isGuest) {
                    requireBinding().tvReport.setVisibility(View.VISIBLE);
                    requireBinding().tvInvite.setVisibility(View.GONE);
                }
            } else if (this.canManageUser(user.uid)) {
                requireBinding().tvReport.setVisibility(View.GONE);
                requireBinding().tvInvite.setVisibility(View.VISIBLE);
                requireBinding().llActions.setVisibility(View.VISIBLE);
                if (this.isOwnLive()) {
                    requireBinding().tvAt.setVisibility(View.VISIBLE);
                } else {
                    requireBinding().tvAt.setVisibility(View.GONE);
                }
            } else {
                // An ordinary viewer sees report unless they are a guest, and never sees invite or
                // the @ button.
                if (this.isGuest) {
                    requireBinding().tvReport.setVisibility(View.GONE);
                } else {
                    requireBinding().tvReport.setVisibility(View.VISIBLE);
                }

                requireBinding().tvInvite.setVisibility(View.GONE);
                requireBinding().llActions.setVisibility(View.VISIBLE);
                requireBinding().tvAt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when the live is marked adminAnchor, the target is not the live's user, and the
     * viewer is not a guest.
     */
    public final boolean canManageUser(long uid) {
        return this.live.adminAnchor && this.live.user.uid != uid && !this.isGuest;
    }

    /**
     * Requires the isAnchorLive flag and the live's user being the viewer; a null live.user gives
     * false.
     */
    public final boolean isOwnLive() {
        return this.isAnchorLive && this.live.user != null && this.live.user.isMe();
    }

    /**
     * Skipped when there is no context. audienceStatus may still be null if loadData has not
     * returned.
     */
    public final void showAudienceStatusDialog() {
        Context context = this.getContext();
        if (context != null) {
            new AudienceStatusDialog(context, this.isOwnLive(), this.live, this.audienceStatus).show();
        }
    }

    /**
     * Stops when the phone-binding check returns true. Otherwise the user goes to the select
     * listener and the card closes.
     */
    public final void onSelectUser() {
        if (UserManager.checkBindPhone()) {
            return;
        }
        User user = this.user;
        if (user != null) {
            this.userSelectListener.invoke(user);
            this.dismiss();
        }
    }

    /**
     * A mysterious user gets a toast and the card stays open. Otherwise the user's URI is routed
     * and the card closes.
     */
    public final void onMessageClick() {
        User user = this.user;
        if (user != null && user.isMysterious) {
            Toaster.show(2131822539);
            return;
        }

        Router.routeUri(Router.buildUserUri(user), new ContextCallback(this.getContext()));
        this.dismiss();
    }

    /**
     * Opens the audience-status dialog in two cases: a non-guest on their own live, or a non-guest
     * on an adminAnchor live looking at anyone but the live's user. areEqual compares boxed uids,
     * so either side may be null.
     */
    public final void onInviteClick() {
        if (UserManager.checkBindPhone()) {
            return;
        }
        if (this.isOwnLive() && !this.isGuest) {
            this.showAudienceStatusDialog();
            return;
        }

        if (this.live.adminAnchor) {
            User owner = this.live.user;
            Long ownerId = owner != null ? Long.valueOf(owner.uid) : null;
            User user = this.user;
            if (!Intrinsics.areEqual(ownerId, user != null ? Long.valueOf(user.uid) : null) && !this.isGuest) {
                this.showAudienceStatusDialog();
            }
        }
    }

    /**
     * The checks run in order: publish info, phone binding, block status, then the pending-request
     * flag. Any one of them stops the tap.
     */
    public final void onFollowClick() {
        if (UserManager.checkPublishInfo()) {
            return;
        }
        if (UserManager.checkBindPhone()) {
            return;
        }
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedTip(this.getContext());
            return;
        }
        if (this.isRequesting) {
            return;
        }

        User user = this.user;
        // Unfollow needs confirmation: the flag is set only on confirm and cleared on cancel.
        // setCancelable(false) keeps the dialog from being dismissed without a button.
        if (user != null && user.follow) {
            Context context = this.getContext();
            if (context != null) {
                new CommonDialog.ConfirmDialogBuilder(context)
                        .setTitle(context.getString(2131820796))
                        .setPositiveText(context.getString(2131821840))
                        .setNegativeText(context.getString(2131820859))
                        .setOnPositiveClickListener(view -> {
                            this.isRequesting = true;
                            this.userInfoPrvdr.unfollow(this.user);
                        })
                        .setOnNegativeClickListener(view -> this.isRequesting = false)
                        .setCancelable(false)
                        .show();
            }
        } else {
            // A user who has blocked the viewer gets a tip and no request. Otherwise the flag is
            // set before follow, so repeat taps are ignored until the callback clears it.
            if (user != null && user.blockMe) {
                BlockHelper.showBlockedByUserTip(this.getContext());
                return;
            }

            this.isRequesting = true;
            this.userInfoPrvdr.follow(this.user);
        }
    }

    public final void showMedalList() {
        User user = this.user;
        String uid;
        if (user != null) {
            uid = String.valueOf(user.uid);
        } else {
            uid = null;
        }

        // String.valueOf of a uid is never empty, so this check only stops when there is no user.
        if (uid == null || uid.length() == 0) {
            return;
        }

        LiveUserMedalListDialog.Companion.newInstance(uid).show(this.getChildFragmentManager(), "LiveUserMedalListDialog");
    }

    /**
     * With a prop, its detail dialog opens. Otherwise, including when there is no user, the prop
     * shop starts.
     */
    public final void onPropClick() {
        User user = this.user;
        if (user != null && user.prop != null) {
            ProfilePropDialogFragment.Companion.newInstance(user.prop).show(this.getChildFragmentManager(), "LiveUserInfoDialog");
        } else {
            this.startActivity(new Intent(this.getContext(), PropShopActivity.class));
        }
    }

    /**
     * Opens the user's chat after the chat-privacy and phone-binding checks. The card is dismissed
     * even when there is no context to route with, and routing exceptions are printed.
     */
    public final void onProfileClick() {
        if (UserManager.checkChatPrivacy()) {
            return;
        }
        if (UserManager.checkBindPhone()) {
            return;
        }
        try {
            User user = this.user;
            if (user != null) {
                Context context = this.getContext();
                if (context != null) {
                    Router.routeUriWithContext(Router.buildChatUri(user.uid), context);
                }

                this.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes to the star level's ranking URL. Any missing link in the user, star level, URL or
     * context chain does nothing.
     */
    public final void onRankingClick() {
        User user = this.user;
        if (user != null) {
            StarLevel starLevel = user.starLevel;
            if (starLevel != null) {
                String rankingListUrl = starLevel.rankingListUrl;
                if (rankingListUrl != null) {
                    try {
                        Context context = this.getContext();
                        if (context != null) {
                            Router.routeUriWithContext(Uri.parse(rankingListUrl), context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void onVipClick() {
        Intent intent = new Intent(this.getContext(), VipHomeActivity.class);
        // Adds a key_from extra that names this dialog as the source.
        intent.putExtra("key_from", "live_user_info_dialog");
        this.startActivity(intent);
    }

    /**
     * Called from onCreate, when the fragment already has a context; any failure leaves typeface
     * null.
     */
    public final void loadFont() {
        try {
            Context context = this.getContext();
            if (context != null) {
                this.typeface = ResourcesCompat.getFont(context, 2131296256);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindClickListeners() {
        requireBinding().tvReport.setOnClickListener(view -> onReportClick());
        // Tapping the avatar goes through onMessageClick to the user's page, while tvChat calls
        // onProfileClick, which opens chat.
        requireBinding().ivAvatar.setOnClickListener(view -> onMessageClick());
        requireBinding().tvInvite.setOnClickListener(view -> onInviteClick());
        requireBinding().ivVipBadge.setOnClickListener(view -> onVipClick());
        requireBinding().llRankRow.setOnClickListener(view -> onRankingClick());
        // Consumes clicks on the level area without any action.
        requireBinding().levelContainer.setOnClickListener(view -> {
        });
        requireBinding().llMedal.setOnClickListener(view -> showMedalList());
        requireBinding().propContainer.setOnClickListener(view -> onPropClick());
        requireBinding().tvChat.setOnClickListener(view -> onProfileClick());
        requireBinding().tvAt.setOnClickListener(view -> onSelectUser());
        requireBinding().llFollow.setOnClickListener(view -> onFollowClick());
    }

    /**
     * Java entry point for the default factory; the select listener becomes
     * DefaultUserSelectListener.
     */
    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final LiveUserInfoDialog newInstance(@NotNull User user, @NotNull Live live, @Nullable LiveComment comment,
                                                       boolean isAnchorLive, boolean isGuest) {
        return Companion.newInstance(user, live, comment, isAnchorLive, isGuest);
    }

    /**
     * Java entry point that also takes the listener called when the @ button is tapped.
     */
    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final LiveUserInfoDialog createWithListener(@NotNull User user, @NotNull Live live, @Nullable LiveComment comment,
                                                              boolean isAnchorLive, boolean isGuest, @NotNull Function1<? super User, Unit> aLinkClickListener) {
        return Companion.createWithListener(user, live, comment, isAnchorLive, isGuest, aLinkClickListener);
    }

    @Override
    @NotNull
    public FragmentLiveUserInfoDialogBinding initBinding(@NotNull View view) {
        return FragmentLiveUserInfoDialogBinding.bind(view);
    }

    @Override
    public int getLayoutId() {
        return 2131558769;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Bit 8 of mask resets isAnchorLive to false, 0x10 resets isGuest, and 0x20 replaces
         * listener with DefaultUserSelectListener.
         */
        public static LiveUserInfoDialog createWithDefaults$default(Companion companion, User user, Live live, LiveComment comment,
                                                                    boolean isAnchorLive, boolean isGuest, Function1 listener, int mask, Object marker) {
            return companion.createWithListener(user, live, comment,
                    (mask & 8) != 0 ? false : isAnchorLive,
                    (mask & 0x10) != 0 ? false : isGuest,
                    (mask & 0x20) != 0 ? DefaultUserSelectListener.INSTANCE : listener);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final LiveUserInfoDialog createWithListener(@NotNull User user, @NotNull Live live, @Nullable LiveComment comment,
                                                           boolean isAnchorLive, boolean isGuest, @NotNull Function1<? super User, Unit> aLinkClickListener) {
            LiveUserInfoDialog fragment = new LiveUserInfoDialog();
            fragment.user = user;
            fragment.live = live;
            fragment.comment = comment;
            fragment.isAnchorLive = isAnchorLive;
            fragment.isGuest = isGuest;
            fragment.userSelectListener = aLinkClickListener;
            return fragment;
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final LiveUserInfoDialog newInstance(@NotNull User user, @NotNull Live live, @Nullable LiveComment comment, boolean isAnchorLive, boolean isGuest) {
            // Mask 32 (0x20) defaults only the listener, so both flags pass through unchanged.
            return createWithDefaults$default(this, user, live, comment, isAnchorLive, isGuest, null, 32, null);
        }
    }
}
