/*
 * A RelativeLayout that draws the anchor's side of a two-part PK contest: the score bar, the
 * countdown, the versus entry animation, win, lose and draw result icons with Lottie clips, three
 * contributor avatars per side, a treasure box and an optional prop bar. A start method sets stage
 * 1 and resets the views. While stage 1 lasts, updateVitality feeds scores and avatars. The
 * countdown view reports the end of a stage to onPkTimeFinish through timeCountListener. At the
 * end of stage 1, a PkResult stored earlier by setPkPartEndData moves the view to stage 2 and
 * plays the result. Animations run only when AppInstalledChecker.isInstalled() returns true.
 */
package com.quaronia.live.live.view.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.PkPropItem;
import com.quaronia.live.data.enumerable.PkPropListData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.LinkPkingVitality;
import com.quaronia.live.live.data.LivePkStage;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.Vitality;
import com.quaronia.live.live.event.ShowPkRankDialogEvent;
import com.quaronia.live.live.event.ShowPkTreasureDialogEvent;
import com.quaronia.live.live.pktreasure.data.PkTreasureIconData;
import com.quaronia.live.live.utils.HeightViewWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.Analytics;
import unnamed.AppInstalledChecker;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.PkListener;
import unnamed.PkStageListener;
import unnamed.PreferenceUtils;
import com.facebook.common.util.UriUtil;
import unnamed.DensityUtils;
import unnamed.UserManager;
import unnamed.WorkerPool;

/**
 * Covers the texts built by concatenation, such as the one-more countdown label.
 */
@SuppressLint("SetTextI18n")
public class LivePkAnchorContainerView extends RelativeLayout {
    public static final String TAG = LivePkAnchorContainerView.class.getSimpleName();
    /**
     * Default placeholder for the first avatar slot of each side. The next two fields fill the
     * second and third slots.
     */
    public final Uri defaultAvatarUri = UriUtil.getUriForResourceId(R.drawable.avatar_default_pk);
    public final Uri emptyAvatarUri = UriUtil.getUriForResourceId(R.drawable.avatar_pk_empty);
    public final Uri absentAvatarUri = UriUtil.getUriForResourceId(R.drawable.avatar_pk_absent);

    public LivePkSourceProgressView sourceProgress;
    public LivePkAnchorTimeCountView timeCountView;
    public LivePkEntryAnimView entryAnimView;

    public ImageView leftResultIcon;
    public ImageView rightResultIcon;
    public TextView oneMoreBtn;
    /**
     * Built in initViews only when AppInstalledChecker.isInstalled() is true, so it stays null
     * otherwise.
     */
    public AnimationSet leftResultAnim;
    public AnimationSet rightResultAnim;

    public LottieAnimationView leftLottie;
    public LottieAnimationView rightLottie;

    public RemoteDraweeView selfAvatar1;
    public RemoteDraweeView selfAvatar2;
    public RemoteDraweeView selfAvatar3;

    public RemoteDraweeView opponentAvatar1;
    public RemoteDraweeView opponentAvatar2;
    public RemoteDraweeView opponentAvatar3;

    public TreasureBoxView treasureBox;

    public Animation oneMoreAnim;


    public User user;

    /**
     * Set to 0 by resetPkView, 1 by the start methods and 2 by showPkPartResult. updateVitality
     * and the last-seconds countdown check it.
     */
    @LivePkStage
    public int pkStage = 0;

    public PkListener pkListener;

    public String pkTitle;

    /**
     * Kept from the start call so that setPkPart1Result can start part two without being given its
     * length again.
     */
    public int part2TimeCount;

    /**
     * Stored by setPkPartEndData and read by onPkTimeFinish when part one ends. showPkPartResult
     * and the start methods set it back to null, so a part-one end with no new result calls
     * onPkFinished(1).
     */
    public PkResult pkResult;

    /**
     * Read from preferences in initPropBar. When false, the prop fields below stay null, and every
     * prop method returns early.
     */
    public boolean propBarEnabled;

    public LivePkPropView propView;

    public ImageView propToggleBtn;

    public ImageView propSlot1;

    public ImageView propSlot2;

    public ImageView propSlot3;

    public HeightViewWrapper propHeightWrapper;

    /**
     * Gets tick and stage-end callbacks from timeCountView, which initViews wires up.
     */
    public final PkStageListener timeCountListener = new PkStageListener() {
        @Override
        public void onPkTimeChanged(final long time) {
            // Acts only in the last ten seconds of part two, 0 and 10 included. For example, a
            // pkTitle of "T" and a time of 7 give the label "T(7)".
            if ((time >= 0) && (time <= 10) && (pkStage == 2)) {
                if (AppInstalledChecker.isInstalled()) {
                    if (oneMoreAnim == null) {
                        oneMoreAnim = getOneMoreBtnAnim();
                    }
                    // The infinite pulse starts once and then keeps repeating, so later ticks only
                    // update the text.
                    if (!oneMoreAnim.hasStarted()) {
                        oneMoreBtn.startAnimation(oneMoreAnim);
                    }
                }
                oneMoreBtn.setText(pkTitle + "(" + time + ")");
            }
        }

        @Override
        public void onPkStageChanged(@LivePkStage final int pkStage) {
            onPkTimeFinish(pkStage);
        }

    };

    public LivePkAnchorContainerView(final Context context) {
        super(context);
        initViews(context);
    }

    public LivePkAnchorContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LivePkAnchorContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Passed to timeCountView as its stage callback and sent on to the outside PkListener.
     */
    private void notifyPkStageChanged(@LivePkStage final int newPkStage) {
        if (pkListener != null) {
            pkListener.onPkStageChanged(newPkStage);
        }
    }

    /**
     * Hides the Lottie clip and then runs the scale-and-slide animation on the static icon. It
     * returns early when the animation was never built.
     */
    private void showLeftResult() {
        if (leftLottie != null)
            leftLottie.setVisibility(View.GONE);
        if (leftResultIcon == null || leftResultAnim == null) return;
        leftResultIcon.setVisibility(View.VISIBLE);
        leftResultIcon.startAnimation(leftResultAnim);
    }

    private void showRightResult() {
        if (rightLottie != null)
            rightLottie.setVisibility(View.GONE);
        if (rightResultIcon == null || rightResultAnim == null) return;
        rightResultIcon.setVisibility(View.VISIBLE);
        rightResultIcon.startAnimation(rightResultAnim);
    }

    /**
     * Listens to the left Lottie clip only. When it reaches fraction 1.0, both clips stop, and 1.5
     * seconds later both static icons animate into place.
     */
    private void onLottieProgress(final ValueAnimator animation) {
        Logger.log(TAG, "value : " + animation.getAnimatedFraction());
        if (animation.getAnimatedFraction() == 1.0F) {
            if (leftLottie != null) leftLottie.cancelAnimation();
            if (rightLottie != null) rightLottie.cancelAnimation();
            WorkerPool.postDelayed(this::showLeftResult, 1500);
            WorkerPool.postDelayed(this::showRightResult, 1500);
        }
    }

    /**
     * Pulses between 100% and 120% around the button's centre. Each half takes 400 ms, and REVERSE
     * with INFINITE repeats makes it grow and shrink until it is cancelled.
     */
    private Animation getOneMoreBtnAnim() {
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(400L);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        return scaleAnimation;
    }

    /**
     * The selected state means the bar is collapsed, because closeAnim sets it to true at its end.
     * So a selected button asks togglePropBar to open. If the toggle throws, the selected state is
     * flipped by hand.
     */
    private void onPropToggleClick(View v) {
        boolean selected = propToggleBtn.isSelected();
        try {
            togglePropBar(selected);
        } catch (Exception e) {
            propToggleBtn.setSelected(!selected);
        }
    }

    private void onPropClick() {
        if (pkListener != null) {
            pkListener.onPropClicked();
        }
    }

    /**
     * Puts every part back to the idle look and sets the stage to 0. Unlike the start methods, it
     * also stops and hides the timer and the entry animation.
     */
    public void resetPkView() {
        selfAvatar1.setUri(defaultAvatarUri);
        selfAvatar2.setUri(emptyAvatarUri);
        selfAvatar3.setUri(absentAvatarUri);
        opponentAvatar1.setUri(defaultAvatarUri);
        opponentAvatar2.setUri(emptyAvatarUri);
        opponentAvatar3.setUri(absentAvatarUri);
        sourceProgress.reset();
        treasureBox.reset(true);
        timeCountView.stopTimer();
        timeCountView.setVisibility(View.GONE);
        entryAnimView.stopAnim();
        entryAnimView.setVisibility(GONE);
        // Setting the pulse to null makes timeCountListener build a fresh one the next time part
        // two nears its end.
        if (oneMoreAnim != null) {
            oneMoreAnim.cancel();
        }
        oneMoreAnim = null;
        oneMoreBtn.clearAnimation();
        oneMoreBtn.setVisibility(View.GONE);
        stopResultAnims();
        pkResult = null;
        pkStage = 0;
    }

    /**
     * Handles the end of either stage. When part one ends with a stored result, it splits the two
     * vitality entries into self and opponent by uid and shows the part result. With no result, it
     * reports onPkFinished(1). onPkPart1Finished fires after part one either way.
     */
    public final void onPkTimeFinish(@LivePkStage final int pkStage) {
        Logger.log(TAG, "onPkTimeFinish : " + pkStage);
        if (pkStage == 1)  {
            if (pkResult != null && pkResult.vitality != null) {
                int selfVitality = 0, opponentVitality = 0;
                // The result is shown only when there are exactly two entries. Any entry whose uid
                // is not the current user's counts as the opponent.
                if (pkResult.vitality.size() == 2) {
                    for (Vitality vitality : pkResult.vitality) {
                        if (vitality.uid == UserManager.getInstance().getUid()) {
                            selfVitality = vitality.vitalityValue;
                        } else {
                            opponentVitality = vitality.vitalityValue;
                        }
                    }
                    setPkPart1Result(selfVitality, opponentVitality, pkResult.result);
                }
            } else {
                if (pkListener != null) {
                    pkListener.onPkFinished(1);
                }
            }
            if (pkListener != null) {
                pkListener.onPkPart1Finished();
            }
        } else if (pkStage == 2) {
            if (pkListener != null) {
                pkListener.onPkFinished(2);
            }
            // Stops the one-more pulse when part two ends.
            if (oneMoreAnim != null) {
                oneMoreAnim.cancel();
            }
        }
    }

    /**
     * Logs an analytics event with the caller's name. It then turns the button into an enabled
     * "continue" prompt, clearing any pulse and the waiting text set by a click.
     */
    public void resetPkMoreBtn(final String name) {
        Analytics.logEvent(0, "reset_pk_more_btn", name);
        if (oneMoreBtn == null) return;
        oneMoreBtn.clearAnimation();
        oneMoreBtn.setVisibility(VISIBLE);
        oneMoreBtn.setEnabled(true);
        oneMoreBtn.setText(R.string.boost_continue);
    }

    /**
     * Starts part one with its countdown and saves the length of part two for later. It clears any
     * earlier result, pulse and animations and shows the placeholder avatars.
     */
    public void startLivePk(final int timePart1Count, final int timePart2Count) {
        pkResult = null;
        pkStage = 1;
        part2TimeCount = timePart2Count;
        Logger.log(TAG, "startLivePk --> timePart1Count : " + timePart1Count + " timePart2Count : " + timePart2Count);
        if (oneMoreAnim != null) {
            oneMoreAnim.cancel();
        }
        oneMoreAnim = null;
        oneMoreBtn.clearAnimation();
        oneMoreBtn.setVisibility(View.GONE);
        stopResultAnims();
        timeCountView.setVisibility(View.VISIBLE);
        timeCountView.updateStage(timePart1Count, 1, null);
        if (AppInstalledChecker.isInstalled()) {
            entryAnimView.setVisibility(VISIBLE);
            entryAnimView.startVsAnimWithUser(user);
        }
        sourceProgress.reset();
        treasureBox.reset(true);
        selfAvatar1.setUri(defaultAvatarUri);
        selfAvatar2.setUri(emptyAvatarUri);
        selfAvatar3.setUri(absentAvatarUri);

        opponentAvatar1.setUri(defaultAvatarUri);
        opponentAvatar2.setUri(emptyAvatarUri);
        opponentAvatar3.setUri(absentAvatarUri);
        refreshPropBar();
    }

    /**
     * Starts part one against the given user, but it leaves the countdown and the avatars alone.
     * startPkPart1TimeCount starts the timer separately.
     */
    public void startLivePkWithUser(User userInfo) {
        pkResult = null;
        pkStage = 1;
        user = userInfo;
        if (AppInstalledChecker.isInstalled()) {
            entryAnimView.setVisibility(VISIBLE);
            entryAnimView.startVsAnimWithUser(user);
        }
        sourceProgress.reset();
        treasureBox.reset(true);
        stopResultAnims();
        if (oneMoreAnim != null) {
            oneMoreAnim.cancel();
        }
        oneMoreAnim = null;
        oneMoreBtn.clearAnimation();
        oneMoreBtn.setVisibility(View.GONE);
        refreshPropBar();
    }

    /**
     * Like startLivePkWithUser, but with both sides given: left is this anchor, right the
     * opponent. A null side is shown empty. The countdown is started separately.
     */
    public void showPk(User left, User right) {
        pkResult = null;
        pkStage = 1;
        // The stored user is the right-hand one, the same user that startLivePkWithUser stores.
        user = right;
        if (AppInstalledChecker.isInstalled()) {
            entryAnimView.setVisibility(VISIBLE);
            entryAnimView.startVsAnim(left, right);
        }
        sourceProgress.reset();
        treasureBox.reset(true);
        stopResultAnims();
        if (oneMoreAnim != null) {
            oneMoreAnim.cancel();
        }
        oneMoreAnim = null;
        oneMoreBtn.clearAnimation();
        oneMoreBtn.setVisibility(View.GONE);
        refreshPropBar();
    }

    /**
     * The label of the one-more button, shown with the last seconds of part two.
     */
    public void setTitle(final String title) {
        pkTitle = title;
    }

    /**
     * Shows the countdown for part one and saves the part-two length, without changing the stage
     * or any other view.
     */
    public void startPkPart1TimeCount(final int timePart1Count, final int timePart2Count) {
        part2TimeCount = timePart2Count;
        Logger.log(TAG, "startPkPart1TimeCount --> timePart1Count : " + timePart1Count + " timePart2Count : " + timePart2Count);
        timeCountView.setVisibility(View.VISIBLE);
        timeCountView.updateStage(timePart1Count, 1, null);
    }

    /**
     * When isInstalled() is false, it just shows the static icons that showPkPartResult has
     * already set. Otherwise it picks one Lottie clip per side, where the left side is this
     * anchor: "lose" gives left failure and right victory, "win" the opposite, and null, empty or
     * any other value gives a draw on both sides.
     */
    public final void playPkResultAnim(final String result) {
        final boolean isDarkBg = AppInstalledChecker.isInstalled();
        if (!isDarkBg) {
            leftResultIcon.setVisibility(VISIBLE);
            rightResultIcon.setVisibility(VISIBLE);
            return;
        }
        try {
            final String realResult = TextUtils.isEmpty(result) ? "ping" : result;
            String leftJsonPath;
            String rightJsonPath;
            String leftJsonAssetsFolder;
            String rightJsonAssetsFolder;
            final String successJsonData = "lottie_images/live_pk_victory/data.json";
            final String failJsonData = "lottie_images/live_pk_failure/data.json";
            final String peaceJsonData = "lottie_images/live_pk_draw/data.json";
            final String successImagesFolder = "lottie_images/live_pk_victory/images";
            final String failImagesFolder = "lottie_images/live_pk_failure/images";
            final String peaceImagesFolder = "lottie_images/live_pk_draw/images";
            switch (realResult) {
                case "lose":
                    leftJsonPath = failJsonData;
                    rightJsonPath = successJsonData;
                    leftJsonAssetsFolder = failImagesFolder;
                    rightJsonAssetsFolder = successImagesFolder;
                    break;
                case "win":
                    leftJsonPath = successJsonData;
                    rightJsonPath = failJsonData;
                    leftJsonAssetsFolder = successImagesFolder;
                    rightJsonAssetsFolder = failImagesFolder;
                    break;
                case "ping":
                default:
                    leftJsonPath = peaceJsonData;
                    rightJsonPath = peaceJsonData;
                    leftJsonAssetsFolder = peaceImagesFolder;
                    rightJsonAssetsFolder = peaceImagesFolder;
            }
            leftLottie.setImageAssetsFolder(leftJsonAssetsFolder);
            leftLottie.setAnimation(leftJsonPath);
            rightLottie.setImageAssetsFolder(rightJsonAssetsFolder);
            rightLottie.setAnimation(rightJsonPath);
            leftLottie.setVisibility(View.VISIBLE);
            leftLottie.playAnimation();
            rightLottie.setVisibility(View.VISIBLE);
            rightLottie.playAnimation();
        } catch (Exception e) {
            Analytics.logEvent(0, "pk_part_finish", "start_pk_result_anim_exception:" + e.getMessage());
        }
    }

    public final void stopResultAnims() {
        // The Animation objects exist only when isInstalled() is true, so they are cancelled only
        // then. Every result view is hidden either way.
        if (AppInstalledChecker.isInstalled()) {
            leftLottie.cancelAnimation();
            rightLottie.cancelAnimation();
            leftResultIcon.clearAnimation();
            rightResultIcon.clearAnimation();
            leftResultAnim.cancel();
            rightResultAnim.cancel();
        }
        leftLottie.setVisibility(View.GONE);
        rightLottie.setVisibility(View.GONE);
        leftResultIcon.setVisibility(View.GONE);
        rightResultIcon.setVisibility(View.GONE);
    }

    public void setPropBarVisible(final boolean visible) {
        // The slot fields are null unless the prop bar is enabled, so this guard must come first.
        if (!propBarEnabled) return;
        propSlot1.setVisibility(visible ? VISIBLE : GONE);
        propSlot2.setVisibility(visible ? VISIBLE : GONE);
        propSlot3.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 折叠或展开道具栏
     */
    public void togglePropBar(final boolean open) {
        if (!propBarEnabled) return;
        // Animates the bar's height between 0 and 48 dp over 300 ms through the wrapper's height
        // setter. At density 3, that is 0 to 144 px. Each end listener sets the toggle's selected
        // state and top margin to match the new state.
        final int propViewHeight = DensityUtils.dp2px(48);
        final ObjectAnimator openAnim = ObjectAnimator.ofFloat(propHeightWrapper, "height", 0, propViewHeight).setDuration(300L);
        final ObjectAnimator closeAnim = ObjectAnimator.ofFloat(propHeightWrapper, "height", propViewHeight, 0).setDuration(300L);
        openAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                propToggleBtn.setSelected(false);
                ((MarginLayoutParams)propToggleBtn.getLayoutParams()).topMargin = 0;
            }
        });
        closeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                propToggleBtn.setSelected(true);
                ((MarginLayoutParams)propToggleBtn.getLayoutParams()).topMargin = DensityUtils.dp2px(1);
            }
        });
        if (open) {
            openAnim.start();
        } else {
            closeAnim.start();
        }
    }

    public void setPkPart1Result(final int self, final int opponent,
                                 final String result) {
        // Uses the part-two length saved by startLivePk or startPkPart1TimeCount.
        Logger.log(TAG, "setPkPart1Result  : " + part2TimeCount);
        showPkPartResult(self, opponent, result, part2TimeCount);
    }

    /**
     * Ends part one on screen. It schedules the one-more button reset (3 s later when
     * isInstalled() is true, at once otherwise), freezes the score, hides the prop slots, sets the
     * static icons, moves to stage 2 with its countdown and plays the result clips.
     */
    public void showPkPartResult(final int self, final int opponent,
                                 final String result, final int timePart2Count) {
        // The two try blocks are separate, so a failure in scheduling does not skip the stage
        // change.
        try {
            final int delay = AppInstalledChecker.isInstalled() ? 3000 : 0;
            WorkerPool.postDelayed(this::onPartOneEnd, delay);
        } catch (Exception e) {
            Analytics.logEvent(0, "pk_part_finish", "reset_pk_one_more_exception:" + e.getMessage());
        }
        try {
            timeCountView.stopTimer();
            sourceProgress.updateScore(self, opponent, false, false);
            setPropBarVisible(false);
            String tips;
            // A win or a loss labels part two with one_more text, and anything else, including
            // null, labels it with pk_part2 text.
            if ("win".equals(result)) {
                leftResultIcon.setImageResource(R.drawable.ic_pk_success);
                rightResultIcon.setImageResource(R.drawable.ic_pk_failure);
                tips = getResources().getString(R.string.one_more);
            } else if ("lose".equals(result)) {
                leftResultIcon.setImageResource(R.drawable.ic_pk_failure);
                rightResultIcon.setImageResource(R.drawable.ic_pk_success);
                tips = getResources().getString(R.string.one_more);
            } else {
                leftResultIcon.setImageResource(R.drawable.ic_pk_peace);
                rightResultIcon.setImageResource(R.drawable.ic_pk_peace);
                tips = getResources().getString(R.string.pk_part2);
            }
            Logger.log(TAG, "setPkPart1Result  : " + timePart2Count);
            pkStage = 2;
            timeCountView.updateStage(timePart2Count, 2, tips);
        } catch (Exception e) {
            Analytics.logEvent(0, "pk_part_finish", "pk_anchor_container_view_exception:" + e.getMessage());
        }
        playPkResultAnim(result);
        // Clearing the result makes onPkTimeFinish report onPkFinished(1) unless setPkPartEndData
        // gives fresh data first.
        pkResult = null;
    }

    public void updateVitality(@NonNull LinkPkingVitality vitality) {
        // Scores and avatars change only during part one and are ignored afterwards.
        if (pkStage != 1) return;

        int selfSource = 0;
        int opponentSource = 0;
        boolean isAntiPkEnabled = false;
        List<String> selfAvatars = null;
        List<String> opponentAvatars = null;


        if (vitality.vitality != null && !vitality.vitality.isEmpty()) {
            for (Vitality vitalityItem : vitality.vitality) {
                // The current user's entry fills the left side. Any other entry fills the right
                // side, and its hidden flag becomes isAntiPkEnabled, so with several other entries
                // the last one wins.
                if (vitalityItem.uid == Me.getCurrentUser().uid) {
                    selfSource = vitalityItem.vitalityValue;
                    selfAvatars = vitalityItem.avatars;
                } else {
                    isAntiPkEnabled = vitalityItem.hidden;
                    opponentSource = vitalityItem.vitalityValue;
                    opponentAvatars = vitalityItem.avatars;
                }
            }
        }
        // An empty or null list leaves both scores at 0.
        sourceProgress.updateScore(selfSource, opponentSource, false, isAntiPkEnabled);
        // Fills the slots from the avatar URLs. One URL gives [url0, empty, absent], two give
        // [url0, url1, absent], and three or more give the first three. Parse errors are printed,
        // and the slots set before the error keep their value.
        if (selfAvatars == null || selfAvatars.isEmpty()) {
            selfAvatar1.setUri(defaultAvatarUri);
            selfAvatar2.setUri(emptyAvatarUri);
            selfAvatar3.setUri(absentAvatarUri);
        } else {
            try {
                if (selfAvatars.size() >= 3) {
                    selfAvatar1.setUri(Uri.parse(selfAvatars.get(0)));
                    selfAvatar2.setUri(Uri.parse(selfAvatars.get(1)));
                    selfAvatar3.setUri(Uri.parse(selfAvatars.get(2)));
                } else if (selfAvatars.size() == 2) {
                    selfAvatar1.setUri(Uri.parse(selfAvatars.get(0)));
                    selfAvatar2.setUri(Uri.parse(selfAvatars.get(1)));
                    selfAvatar3.setUri(absentAvatarUri);
                } else {
                    selfAvatar1.setUri(Uri.parse(selfAvatars.get(0)));
                    selfAvatar2.setUri(emptyAvatarUri);
                    selfAvatar3.setUri(absentAvatarUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The prop slots show only while the opponent's hidden flag is set.
        setPropBarVisible(isAntiPkEnabled);
        // Same fill rule as the self side: placeholders when the list is missing or empty,
        // otherwise up to three URLs.
        if (opponentAvatars == null || opponentAvatars.isEmpty()) {
            opponentAvatar1.setUri(defaultAvatarUri);
            opponentAvatar2.setUri(emptyAvatarUri);
            opponentAvatar3.setUri(absentAvatarUri);
        } else {
            try {
                if (opponentAvatars.size() >= 3) {
                    opponentAvatar1.setUri(Uri.parse(opponentAvatars.get(0)));
                    opponentAvatar2.setUri(Uri.parse(opponentAvatars.get(1)));
                    opponentAvatar3.setUri(Uri.parse(opponentAvatars.get(2)));
                } else if (opponentAvatars.size() == 2) {
                    opponentAvatar1.setUri(Uri.parse(opponentAvatars.get(0)));
                    opponentAvatar2.setUri(Uri.parse(opponentAvatars.get(1)));
                    opponentAvatar3.setUri(absentAvatarUri);
                } else {
                    opponentAvatar1.setUri(Uri.parse(opponentAvatars.get(0)));
                    opponentAvatar2.setUri(emptyAvatarUri);
                    opponentAvatar3.setUri(absentAvatarUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTreasureTopMargin(final boolean isTall) {
        final RelativeLayout.LayoutParams layoutParams = (LayoutParams) treasureBox.getLayoutParams();
        if (isTall) {
            // 40 dp when tall, 6 dp otherwise. The params are changed in place and then set
            // again.
            layoutParams.topMargin = DensityUtils.dp2px(40);
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(6);
        }
        treasureBox.setLayoutParams(layoutParams);
    }

    /**
     * 设置宝箱图标数据
     */
    public void setTreasureIcon(final PkTreasureIconData data) {
        // Passes the data to the treasure box. The second argument is the same true flag that the
        // reset calls pass.
        treasureBox.bind(data, true);
    }

    /**
     * Static so it can serve as a method reference. It ignores the clicked view and posts an event
     * that asks some subscriber to open the treasure dialog.
     */
    public static void showTreasureDialog(View ignored) {
        EventBus.getDefault().post(new ShowPkTreasureDialogEvent());
    }

    /**
     * Inflates the layout into this view and finds every child. It then wires the click, countdown
     * and Lottie listeners, sets the default title and margins and sizes the video area. The prop
     * bar is set up last, from a preference.
     */
    public final void initViews(final Context context) {
        final View rootView = View.inflate(context, R.layout.v_live_pk_anchor_container, this);
        sourceProgress = rootView.findViewById(R.id.pk_progress);
        timeCountView = rootView.findViewById(R.id.time_count_view);
        entryAnimView = rootView.findViewById(R.id.pk_entry_anim_view);
        leftResultIcon = rootView.findViewById(R.id.left_result_icon);
        rightResultIcon = rootView.findViewById(R.id.right_result_icon);
        leftLottie = rootView.findViewById(R.id.left_result_container);
        rightLottie = rootView.findViewById(R.id.right_result_container);
        oneMoreBtn = rootView.findViewById(R.id.tv_one_more);
        final LinearLayout gemCountLeft = rootView.findViewById(R.id.gem_progress_left);
        selfAvatar1 = rootView.findViewById(R.id.remote_drawee_self_1);
        selfAvatar2 = rootView.findViewById(R.id.remote_drawee_self_2);
        selfAvatar3 = rootView.findViewById(R.id.remote_drawee_self_3);

        final LinearLayout gemCountRight = rootView.findViewById(R.id.gem_progress_right);
        opponentAvatar1 = rootView.findViewById(R.id.remote_drawee_opponent_1);
        opponentAvatar2 = rootView.findViewById(R.id.remote_drawee_opponent_2);
        opponentAvatar3 = rootView.findViewById(R.id.remote_drawee_opponent_3);

        gemCountLeft.setOnClickListener(leftRankListener);
        gemCountRight.setOnClickListener(rightRankListener);

        oneMoreBtn.setEnabled(true);
        oneMoreBtn.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull final View v) {
                // Disables the button and shows a waiting text until resetPkMoreBtn turns it back
                // on.
                oneMoreBtn.setEnabled(false);
                oneMoreBtn.setText(R.string.waiting_for_other_start);
                if (pkListener != null) {
                    pkListener.onOneMoreClicked();
                }
            }
        });

        // Stage changes go out to the PkListener, while ticks and stage ends go to
        // timeCountListener inside this class.
        timeCountView.setListeners(this::notifyPkStageChanged, timeCountListener);
        if (AppInstalledChecker.isInstalled()) {
            leftResultAnim = createScaleAnim(true);
            rightResultAnim = createScaleAnim(false);
            // Only the left clip is watched. Both clips are stopped together when it finishes, as
            // done in onLottieProgress.
            leftLottie.addAnimatorUpdateListener(this::onLottieProgress);
        }
        // Default label for the one-more countdown until setTitle replaces it.
        pkTitle = getResources().getString(R.string.boost_continue);
        treasureBox = findViewById(R.id.pk_treasure_box);
        treasureBox.setOnClickListener(LivePkAnchorContainerView::showTreasureDialog);
        setTreasureTopMargin(false);

        View videoDialog = findViewById(R.id.ll_video);
        LayoutParams params = (LayoutParams) videoDialog.getLayoutParams();
        // Gives the video area a 4:3 height from the screen width, so a 1080 px wide screen gives
        // 810 px.
        params.height = (int) ((float) DensityUtils.getScreenWidth() / 4 * 3);
        videoDialog.setLayoutParams(params);

        initPropBar();
    }

    public final void initPropBar() {
        // The flag defaults to false, and in that case no prop view is looked up or shown.
        propBarEnabled = PreferenceUtils.getBoolean("KEY_SHOW_PK_PROP_BAR", false);
        if (!propBarEnabled) return;
        final LinearLayout propSlot = findViewById(R.id.prop_slot);
        final FrameLayout propBar = findViewById(R.id.prop_bar);
        propView = findViewById(R.id.pk_prop_view);
        propToggleBtn = findViewById(R.id.btn_prop_toggle);
        propSlot1 = findViewById(R.id.prop_slot_1);
        propSlot2 = findViewById(R.id.prop_slot_2);
        propSlot3 = findViewById(R.id.prop_slot_3);
        propView.setAnchorMode();
        propToggleBtn.setOnClickListener(this::onPropToggleClick);
        propView.setOnPropClickListener(this::onPropClick);
        propHeightWrapper = new HeightViewWrapper(propBar);
        propSlot.setVisibility(VISIBLE);
    }

    /**
     * 设置道具数据
     */
    public void setPropData(final PkPropListData data) {
        if (!propBarEnabled) return;
        // Applied 200 ms later through this view's own message queue, not at once.
        postDelayed(() -> applyPropData(data), 200);
    }

    /**
     * 清除所有道具
     */
    public void refreshPropBar() {
        if (!propBarEnabled) return;
        propView.clearItems();
        setPropBarVisible(false);
    }

    /**
     * 添加道具
     */
    public void addPkProp(final PkPropItem item) {
        if (!propBarEnabled) return;
        propView.addPropItem(item);
    }

    private void applyPropData(final PkPropListData data) {
        propView.setData(data);
    }

    private void onPartOneEnd() {
        resetPkMoreBtn("update_pk_part1_end");
    }

    public void setPkPartEndData(@NonNull final PkResult pkResult) {
        Logger.log(TAG, pkResult.toString());
        this.pkResult = pkResult;
    }

    /**
     * Shrinks the icon to 60% around its bottom corner, the left corner for the left icon and the
     * right for the right one, while sliding it outward. The slide is screenWidth/4 − 40 dp − 8
     * dp. At 1080 px and density 3, that is 270 − 120 − 24 = 126 px, left for the left icon.
     * fillAfter keeps the final position.
     */
    public final AnimationSet createScaleAnim(final boolean isLeft) {
        final AnimationSet animationSet = new AnimationSet(true);
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, ScaleAnimation.RELATIVE_TO_SELF,
                isLeft ? 0 : 1, ScaleAnimation.RELATIVE_TO_SELF, 1);
        final float toXDelta = DensityUtils.getScreenWidth() / 4F - DensityUtils.dp2px(80) / 2F - DensityUtils.dp2px(8);
        final float fromXDelta = 0;
        final TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta,
                isLeft ? -toXDelta : toXDelta, 0, 0);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(600);
        animationSet.setFillAfter(true);
        Logger.log(TAG, "fromXDelta : " + fromXDelta + "   toXDelta :  " + (isLeft ? -toXDelta : toXDelta));
        return animationSet;
    }

    public final OnViewClickListener leftRankListener = new OnViewClickListener() {

        @Override
        public void onViewClick(@NonNull View v) {
            final EventBus eventBus = EventBus.getDefault();
            // Asks for the rank dialog of the left side, index 0. The right listener below posts
            // index 1.
            eventBus.post(new ShowPkRankDialogEvent(0));
        }
    };

    public final OnViewClickListener rightRankListener = new OnViewClickListener() {

        @Override
        public void onViewClick(@NonNull View v) {
            final EventBus eventBus = EventBus.getDefault();
            eventBus.post(new ShowPkRankDialogEvent(1));
        }
    };

    @LivePkStage
    public int getCurrentPkStage() {
        return pkStage;
    }

    /**
     * Delegates to the countdown view, so the value belongs to whichever stage it is running.
     */
    public long getRemainTime() {
        return timeCountView.getRemainTime();
    }

    public void setPkListener(final PkListener pkListener) {
        this.pkListener = pkListener;
    }

    /**
     * False from a one-more click until resetPkMoreBtn enables the button again.
     */
    public boolean isOneMoreEnabled() {
        return oneMoreBtn.isEnabled();
    }


}
