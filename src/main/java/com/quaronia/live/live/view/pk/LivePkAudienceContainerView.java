/*
 * Drives the audience-side overlay for a two-sided PK match: a countdown timer, a vitality score
 * bar, three ranking avatars per side, win/lose/tie result images and Lottie animations, a
 * treasure icon with its guide, and an optional collapsible prop bar. The pkStage field is the
 * shared state: startLivePk or startPkAgain sets it to 1, showPkOutcome or showPkEndResult sets it
 * to 2, and onDestroy sets it back to 0. updateVitality, updateLiveUris and the hidden-prop
 * markers in setPropData act only in stage 1. The timer reports each finished stage through
 * dispatchStage, which shows a stored part-one or final result if one has arrived and otherwise
 * hands the stage end to the PkListener. Taps on rank rows and treasure views become EventBus
 * events.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.PkBoxGuideData;
import com.quaronia.live.data.enumerable.PkPropItem;
import com.quaronia.live.data.enumerable.PkPropListData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ViewLivePkAudienceContainerBinding;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LivePkStage;
import com.quaronia.live.live.data.PkPartEnd;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.Vitality;
import com.quaronia.live.live.event.ShowPkRankDialogEvent;
import com.quaronia.live.live.event.ShowPkTreasureDialogEvent;
import com.quaronia.live.live.pktreasure.data.PkTreasureIconData;
import com.quaronia.live.live.utils.HeightViewWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.OnViewClickListener;
import unnamed.PkListener;
import unnamed.PkStageListener;
import unnamed.PreferenceUtils;
import com.facebook.common.util.UriUtil;
import unnamed.DensityUtils;
import unnamed.UserManager;
import unnamed.WorkerPool;
import unnamed.Logger;

/**
 * Every constructor runs initViews, so binding, both AnimationSets and the timer listener exist
 * before any public method is called. The left side always stands for the room in live, matched by
 * liveId. The right side takes every other entry.
 */
public class LivePkAudienceContainerView extends RelativeLayout {
    public static final String TAG = LivePkAudienceContainerView.class.getSimpleName();
    public ViewLivePkAudienceContainerBinding binding;
    // 0 before PK, 1 during PK_PLAY, 2 after the result is shown
    @LivePkStage
    public int pkStage = 0;
    /**
     * Total match seconds from the last start call. showPkOutcome hands it to the timer as the
     * stage-2 time.
     */
    public int pkTime;
    /**
     * Created only when the prop bar preference is on. animatePropBar animates its "height"
     * property, and every prop-bar method returns early while propBarEnabled is false, so none of
     * them reaches it while it is null.
     */
    public HeightViewWrapper propBarWrapper;
    /**
     * Read once from preferences in initPropBar. When it is false, every prop-bar method returns
     * without touching views, including the hidden-prop markers.
     */
    public boolean propBarEnabled;

    /**
     * Handed to pkTimerView in initViews. The timer calls it with the number of the stage that
     * just ran out.
     */
    public final PkStageListener timeListener = this::dispatchStage;

    /**
     * Part-one end data stored by setPkPart1EndData(PkPartEnd). dispatchStage prefers it over
     * pkResult. Both are cleared on each start, on each shown outcome and in onDestroy.
     */
    public PkPartEnd pkPart1End;
    public PkResult pkResult;
    public PkListener pkListener;
    /**
     * Decides which Vitality entry belongs to the left side. While it is null, every entry falls
     * to the right side.
     */
    public Live live;
    /**
     * Shrink-and-slide sets built once in initViews. They are replayed on the result images 1.5 s
     * after the left Lottie finishes, and cancelled in resetPkAnimations.
     */
    public AnimationSet leftAnimation;
    public AnimationSet rightAnimation;
    /**
     * Default avatars used whenever a rank slot has no real URI: slot 1 takes placeholderUri,
     * slots 2 and 3 take the two popularity images.
     */
    public final Uri placeholderUri = UriUtil.getUriForResourceId(R.drawable.svg_head);
    public final Uri secondaryUri = UriUtil.getUriForResourceId(R.drawable.svg_popularity1);
    public final Uri tertiaryUri = UriUtil.getUriForResourceId(R.drawable.svg_popularity2);

    /**
     * Shared by all three left rank rows. Logged-out users get nothing; otherwise it posts a rank
     * dialog event for side 0.
     */
    public final OnViewClickListener leftRankClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(@NonNull View v) {
            if (UserManager.isLoggedOut()) {
                return;
            }
            EventBus.getDefault().post(new ShowPkRankDialogEvent(0));
        }
    };

    /**
     * Shared by the three right rank rows. It posts side 1 and applies the same login check as the
     * left listener.
     */
    public final OnViewClickListener rightRankClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(@NonNull View v) {
            if (UserManager.isLoggedOut()) {
                return;
            }
            EventBus.getDefault().post(new ShowPkRankDialogEvent(1));
        }
    };

    public LivePkAudienceContainerView(Context context) {
        super(context);
        initViews(context);
    }

    public LivePkAudienceContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LivePkAudienceContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Selected means collapsed. A selected toggle calls animatePropBar(true), which expands the
     * bar, and its end handler clears the selection; an unselected toggle collapses the bar. If
     * building or starting the animator throws, the selection is flipped directly so the toggle
     * still changes state.
     */
    private void togglePropBar(View view) {
        boolean oldSelected = binding.propBarToggle.isSelected();
        try {
            animatePropBar(oldSelected);
        } catch (Exception e) {
            binding.propBarToggle.setSelected(!oldSelected);
        }
    }

    /**
     * Relays a tap on a prop in propBarView to the PkListener as onPropClick, if a listener is
     * set.
     */
    private void notifyListenerDone() {
        if (pkListener != null) {
            pkListener.onPropClick();
        }
    }

    /**
     * Swaps the left Lottie for the static result image and plays the left shrink-slide set on it.
     * It runs from a delayed post, so any exception is printed instead of thrown.
     */
    private void startLeftAnimation() {
        try {
            binding.leftResultLottie.setVisibility(GONE);
            if (leftAnimation != null) {
                binding.leftResultImage.setVisibility(VISIBLE);
                binding.leftResultImage.startAnimation(leftAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Right-side twin of startLeftAnimation, using rightAnimation on the right result image.
     */
    private void startRightAnimation() {
        try {
            binding.rightResultLottie.setVisibility(GONE);
            if (rightAnimation != null) {
                binding.rightResultImage.setVisibility(VISIBLE);
                binding.rightResultImage.startAnimation(rightAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the left Lottie carries this listener, so its completion switches both sides at once.
     * When the fraction reaches exactly 1, both Lottie views are cancelled and each side's image
     * animation is scheduled 1500 ms later.
     */
    private void onAnimationFinished(ValueAnimator animation) {
        if (animation.getAnimatedFraction() == 1) {
            // 延时操作

            binding.leftResultLottie.cancelAnimation();
            binding.rightResultLottie.cancelAnimation();
            WorkerPool.postDelayed(this::startLeftAnimation, 1500);
            WorkerPool.postDelayed(this::startRightAnimation, 1500);
        }
    }

    /**
     * Enters stage 1 for a new match. A repeated call while already in stage 1 only clears the
     * prop bar. Both stored results are cleared first, so dispatchStage cannot replay a stale
     * result when this match's timer ends.
     */
    public void startLivePk(int secondsRemain, int totalSecs, User me, User anchor) {
        Logger.info(TAG, "startLivePk start");
        if (getCurrentPkStage() == 1) {
            Logger.info(TAG, "startLivePk ignore for already in PK_PLAY");
            hidePropBar();
            return;
        }

        pkPart1End = null;
        pkResult = null;
        // Stage and time are set before any view work, so the stage-1 gates elsewhere open even if
        // a reset below throws. An exception only skips the remaining resets.
        pkStage = 1;
        pkTime = totalSecs;

        binding.pkTimerView.setVisibility(VISIBLE);
        // The timer counts down from secondsRemain, not totalSecs. For example, joining 40 s into
        // a 300 s match passes 260 and 300: the timer starts at 260 and pkTime holds 300.
        binding.pkTimerView.updateStage(secondsRemain, 1, null);

        Logger.d(TAG, "startLivePk start time count");
        try {
            binding.pkUsersView.setVisibility(VISIBLE);
            binding.pkUsersView.startVsAnim(me, anchor);
            binding.vitalityBar.reset();
            binding.treasureIconView.reset(false);
            resetPkAnimations();
            binding.leftFinalResultImage.setVisibility(GONE);
            binding.rightFinalResultImage.setVisibility(GONE);
            // Rank avatars return to the defaults until updateLiveUris supplies real ones.
            binding.leftRankAvatar1.setUri(placeholderUri);
            binding.leftRankAvatar2.setUri(secondaryUri);
            binding.leftRankAvatar3.setUri(tertiaryUri);
            binding.rightRankAvatar1.setUri(placeholderUri);
            binding.rightRankAvatar2.setUri(secondaryUri);
            binding.rightRankAvatar3.setUri(tertiaryUri);
            hidePropBar();
        } catch (Exception e) {
            Logger.d(TAG, "startLivePk exception:" + e);
        }
        Logger.d(TAG, "startLivePk done");
    }

    /**
     * Same flow as startLivePk, except the versus animation starts with no users passed.
     */
    public void startPkAgain(int secondsRemain, int totalSecs) {
        Logger.info(TAG, "startLivePk start");
        if (getCurrentPkStage() == 1) {
            Logger.info(TAG, "startLivePk ignore for already in PK_PLAY");
            hidePropBar();
            return;
        }

        pkPart1End = null;
        pkResult = null;
        pkStage = 1;
        pkTime = totalSecs;

        binding.pkTimerView.setVisibility(VISIBLE);
        binding.pkTimerView.updateStage(secondsRemain, 1, null);

        Logger.d(TAG, "startLivePk start time count");
        try {
            binding.pkUsersView.setVisibility(VISIBLE);
            binding.pkUsersView.startVsAnim(null, null);
            binding.vitalityBar.reset();
            binding.treasureIconView.reset(false);
            resetPkAnimations();
            binding.leftFinalResultImage.setVisibility(GONE);
            binding.rightFinalResultImage.setVisibility(GONE);
            binding.leftRankAvatar1.setUri(placeholderUri);
            binding.leftRankAvatar2.setUri(secondaryUri);
            binding.leftRankAvatar3.setUri(tertiaryUri);
            binding.rightRankAvatar1.setUri(placeholderUri);
            binding.rightRankAvatar2.setUri(secondaryUri);
            binding.rightRankAvatar3.setUri(tertiaryUri);
            hidePropBar();
        } catch (Exception e) {
            Logger.d(TAG, "startPkAgain exception:" + e);
        }
        Logger.d(TAG, "startPkAgain done");
    }

    /**
     * Shows the combined final result: both scores with their hidden flags, win/lose/tie badges,
     * and stage 2 on the timer using the part-two remaining time carried in result. The local
     * String pkResult shadows the field, which is already cleared above.
     */
    public void showPkEndResult(PkResult result) {
        pkPart1End = null;
        pkResult = null;
        List<Vitality> vitalities = result.vitality;
        String pkResult = result.result;

        int leftVitality = 0;
        int rightVitality = 0;
        boolean leftIsPannedPropSd = false;
        boolean rightIsPannedPropSd = false;
        // An entry whose lid equals this room's liveId goes left; any other entry goes right. If
        // several entries do not match, the last one wins. A null or empty list leaves both scores
        // at 0.
        if (vitalities != null && !vitalities.isEmpty()) {
            for (Vitality vitality : vitalities) {
                if (live != null && vitality.lid == live.liveId) {
                    leftVitality = vitality.vitalityValue;
                    leftIsPannedPropSd = vitality.hidden;
                } else {
                    rightVitality = vitality.vitalityValue;
                    rightIsPannedPropSd = vitality.hidden;
                }
            }
        }

        binding.vitalityBar.updateScore(leftVitality, rightVitality, leftIsPannedPropSd, rightIsPannedPropSd);

        binding.leftFinalResultImage.setVisibility(VISIBLE);
        binding.rightFinalResultImage.setVisibility(VISIBLE);

        String tips;
        // Win and lose both use the success tip; only the tie branch uses the finish tip. Any
        // other text, including null, is shown as a tie.
        if ("win".equals(pkResult)) {
            binding.leftFinalResultImage.setImageResource(R.drawable.live_pk_win);
            binding.rightFinalResultImage.setImageResource(R.drawable.live_pk_lose);
            tips = getResources().getString(R.string.live_pk_success);
        } else if ("lose".equals(pkResult)) {
            binding.leftFinalResultImage.setImageResource(R.drawable.live_pk_lose);
            binding.rightFinalResultImage.setImageResource(R.drawable.live_pk_win);
            tips = getResources().getString(R.string.live_pk_success);
        } else { //平手
            binding.leftFinalResultImage.setImageResource(R.drawable.live_pk_tie);
            binding.rightFinalResultImage.setImageResource(R.drawable.live_pk_tie);
            tips = getResources().getString(R.string.live_pk_finish);
        }

        pkStage = 2;
        binding.pkTimerView.setVisibility(VISIBLE);
        binding.pkTimerView.updateStage(result.part2RemainTime, 2, tips);
    }

    /**
     * Ends stage 1 when the timer runs out. It resets the timer, shows the scores without hidden
     * flags, hides both hidden-prop markers, sets the result images and starts the Lottie results.
     * The timer then restarts in stage 2 with pkTime, the full length from the start call. The
     * stored results are cleared last, so a second stage-1 end cannot replay them.
     */
    public void showPkOutcome(int leftVitality, int rightVitality, String pkResult) {
        binding.pkTimerView.reset();
        binding.vitalityBar.updateScore(leftVitality, rightVitality, false, false);
        setLeftPropBarVisible(false);
        setRightPropBarVisible(false);
        String tips;
        if ("win".equals(pkResult)) {
            // These images stay hidden here. startLeftAnimation and startRightAnimation show them
            // once the Lottie has finished.
            binding.leftResultImage.setImageResource(R.drawable.lottie_live_pk_win);
            binding.rightResultImage.setImageResource(R.drawable.lottie_live_pk_lose);
            tips = getResources().getString(R.string.live_pk_success);
        } else if ("lose".equals(pkResult)) {
            binding.leftResultImage.setImageResource(R.drawable.lottie_live_pk_lose);
            binding.rightResultImage.setImageResource(R.drawable.lottie_live_pk_win);
            tips = getResources().getString(R.string.live_pk_success);
        } else { //平手
            binding.leftResultImage.setImageResource(R.drawable.lottie_live_pk_tie);
            binding.rightResultImage.setImageResource(R.drawable.lottie_live_pk_tie);
            tips = getResources().getString(R.string.live_pk_finish);
        }

        pkStage = 2;
        binding.pkTimerView.updateStage(pkTime, 2, tips);
        playResultLottie(pkResult);
        pkPart1End = null;
        this.pkResult = null;
    }

    /**
     * The left side always plays this room's outcome and the right side the opposite: win gives
     * victory and failure, lose gives failure and victory, anything else gives draw on both. An
     * empty or null result is first replaced by a value that matches no case, so it reaches the
     * draw branch and the switch never receives null.
     */
    public final void playResultLottie(String pkResult) {
        if (TextUtils.isEmpty(pkResult)) {
            pkResult = "ping";
        }

        // Both sides start at their defaults, and each case overwrites only the side that differs.
        String svgFolder1 = "lottie_images/live_pk_draw/images";
        String svgFile1 = "lottie_images/live_pk_draw/data.json";
        String svgFolder2 = "lottie_images/live_pk_failure/images";
        String svgFile2 = "lottie_images/live_pk_failure/data.json";

        switch (pkResult) {
            case "win": {
                svgFolder1 = "lottie_images/live_pk_victory/images";
                svgFile1 = "lottie_images/live_pk_victory/data.json";
                break;
            }
            case "lose": {
                svgFolder1 = "lottie_images/live_pk_failure/images";
                svgFile1 = "lottie_images/live_pk_failure/data.json";
                svgFolder2 = "lottie_images/live_pk_victory/images";
                svgFile2 = "lottie_images/live_pk_victory/data.json";
                break;
            }
            default: {
                svgFolder2 = "lottie_images/live_pk_draw/images";
                svgFile2 = "lottie_images/live_pk_draw/data.json";
                break;
            }
        }

        // Each Lottie view gets its image folder and its JSON data from the same result directory.
        binding.leftResultLottie.setImageAssetsFolder(svgFolder1);
        binding.leftResultLottie.setAnimation(svgFile1);
        binding.rightResultLottie.setImageAssetsFolder(svgFolder2);
        binding.rightResultLottie.setAnimation(svgFile2);

        // Both sides start together. Only the left view's progress is watched, so both image
        // animations follow its timing.
        binding.leftResultLottie.setVisibility(VISIBLE);
        binding.leftResultLottie.playAnimation();

        binding.rightResultLottie.setVisibility(VISIBLE);
        binding.rightResultLottie.playAnimation();
    }

    /**
     * Shows the guide only for a logged-in user, and only when the data has a non-empty image and
     * a positive show time. Otherwise the call does nothing.
     */
    public void showBoxGuide(@NonNull PkBoxGuideData pkBoxGuideData) {
        if (UserManager.isLoggedOut()) {
            return;
        }

        if (!TextUtils.isEmpty(pkBoxGuideData.img)) {
            if (pkBoxGuideData.showTime > 0) {
                binding.treasureGuideView.show(pkBoxGuideData.img, pkBoxGuideData.showTime);
            }
        }
    }

    /**
     * Tapping the guide stops it, shows the icon again and posts the treasure dialog event. Unlike
     * onTreasureClick, it makes no login check.
     */
    private void onTreasureIconClick(View v) {
        binding.treasureGuideView.stopAnimation();
        binding.treasureIconView.setVisibility(VISIBLE);
        EventBus.getDefault().post(new ShowPkTreasureDialogEvent());
    }

    /**
     * Uses no instance state and is attached to the treasure icon as a static method reference.
     * Logged-out users get no dialog.
     */
    public static void onTreasureClick(View v) {
        if (UserManager.isLoggedOut()) {
            return;
        }
        EventBus.getDefault().post(new ShowPkTreasureDialogEvent());
    }

    /**
     * Returns both sides to the pre-result look. It stops and hides both Lottie views, cancels
     * both stored sets and clears them from the images, then hides the images. The sets use
     * fillAfter, so without clearAnimation the images would keep their shrunk, shifted pose.
     */
    public final void resetPkAnimations() {
        binding.leftResultLottie.cancelAnimation();
        binding.rightResultLottie.cancelAnimation();
        binding.leftResultLottie.setVisibility(GONE);
        binding.rightResultLottie.setVisibility(GONE);
        leftAnimation.cancel();
        rightAnimation.cancel();
        binding.leftResultImage.clearAnimation();
        binding.rightResultImage.clearAnimation();
        binding.leftResultImage.setVisibility(GONE);
        binding.rightResultImage.setVisibility(GONE);
    }

    /**
     * Three views per side make up the hidden-prop marker. The call does nothing while the prop
     * bar is off, so markers appear only when the bar is enabled.
     */
    public void setLeftPropBarVisible(boolean visible) {
        if (!propBarEnabled) {
            return;
        }
        binding.leftHiddenView1.setVisibility(visible ? VISIBLE : GONE);
        binding.leftHiddenView2.setVisibility(visible ? VISIBLE : GONE);
        binding.leftHiddenView3.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Right-side twin of setLeftPropBarVisible, with the same prop-bar gate.
     */
    public void setRightPropBarVisible(boolean visible) {
        if (!propBarEnabled) {
            return;
        }
        binding.rightHiddenView1.setVisibility(visible ? VISIBLE : GONE);
        binding.rightHiddenView2.setVisibility(visible ? VISIBLE : GONE);
        binding.rightHiddenView3.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Animates the wrapper's height between 0 and 48 dp over 300 ms: true expands and false
     * collapses. Both animators are built on every call, but only one starts. Its end handler
     * records the result on the toggle: expanded leaves it unselected with a 0 top margin,
     * collapsed leaves it selected with a 1 dp margin.
     */
    public void animatePropBar(final boolean showOrHide) {
        if (!propBarEnabled) {
            return;
        }
        final int propBarHeightPX = DensityUtils.dp2px(48);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(propBarWrapper,
                "height", 0, propBarHeightPX).setDuration(300);

        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(propBarWrapper,
                "height", propBarHeightPX, 0).setDuration(300);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.propBarToggle.setSelected(false);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.propBarToggle.getLayoutParams();
                params.topMargin = 0;
            }
        });

        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.propBarToggle.setSelected(true);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.propBarToggle.getLayoutParams();
                params.topMargin = DensityUtils.dp2px(1);
            }
        });

        if (showOrHide) {
            showAnimator.start();
        } else {
            hideAnimator.start();
        }
    }

    /**
     * Applies only in stage 1. Each side fills its three avatars from the URI strings in order,
     * and any slot past the list's size gets its default. For example, a list of two fills slots 1
     * and 2 and puts tertiaryUri in slot 3. Entries past the third are ignored. owner and guest
     * set the left and right hidden-prop markers.
     */
    public void updateLiveUris(List<String> rightLeftUris, List<String> rightRightUris, boolean owner, boolean guest) {
        if (pkStage != 1) {
            return;
        }
        setLeftPropBarVisible(owner);
        if (rightLeftUris != null && !rightLeftUris.isEmpty()) {
            try {
                if (rightLeftUris.size() >= 3) {
                    binding.leftRankAvatar1.setUri(Uri.parse(rightLeftUris.get(0)));
                    binding.leftRankAvatar2.setUri(Uri.parse(rightLeftUris.get(1)));
                    binding.leftRankAvatar3.setUri(Uri.parse(rightLeftUris.get(2)));
                } else if (rightLeftUris.size() == 2) {
                    binding.leftRankAvatar1.setUri(Uri.parse(rightLeftUris.get(0)));
                    binding.leftRankAvatar2.setUri(Uri.parse(rightLeftUris.get(1)));
                    binding.leftRankAvatar3.setUri(tertiaryUri);
                } else {
                    binding.leftRankAvatar1.setUri(Uri.parse(rightLeftUris.get(0)));
                    binding.leftRankAvatar2.setUri(secondaryUri);
                    binding.leftRankAvatar3.setUri(tertiaryUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null or empty list resets all three slots on this side to the defaults.
            binding.leftRankAvatar1.setUri(placeholderUri);
            binding.leftRankAvatar2.setUri(secondaryUri);
            binding.leftRankAvatar3.setUri(tertiaryUri);
        }

        setRightPropBarVisible(guest);
        if (rightRightUris != null && !rightRightUris.isEmpty()) {
            try {
                if (rightRightUris.size() >= 3) {
                    binding.rightRankAvatar1.setUri(Uri.parse(rightRightUris.get(0)));
                    binding.rightRankAvatar2.setUri(Uri.parse(rightRightUris.get(1)));
                    binding.rightRankAvatar3.setUri(Uri.parse(rightRightUris.get(2)));
                } else if (rightRightUris.size() == 2) {
                    binding.rightRankAvatar1.setUri(Uri.parse(rightRightUris.get(0)));
                    binding.rightRankAvatar2.setUri(Uri.parse(rightRightUris.get(1)));
                    binding.rightRankAvatar3.setUri(tertiaryUri);
                } else {
                    binding.rightRankAvatar1.setUri(Uri.parse(rightRightUris.get(0)));
                    binding.rightRankAvatar2.setUri(secondaryUri);
                    binding.rightRankAvatar3.setUri(tertiaryUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            binding.rightRankAvatar1.setUri(placeholderUri);
            binding.rightRankAvatar2.setUri(secondaryUri);
            binding.rightRankAvatar3.setUri(tertiaryUri);
        }
    }

    /**
     * lPkHj and rPkHj are passed straight to the bar as its third and fourth arguments, the same
     * places showPkEndResult fills with each side's Vitality.hidden.
     */
    public void updateVitality(int left, int right, boolean lPkHj, boolean rPkHj) {
        if (pkStage != 1) { //只有在PK_PLAY才更新能量值
            return;
        }
        binding.vitalityBar.updateScore(left, right, lPkHj, rPkHj);
    }

    /**
     * Stops any running animation on the icon before making it visible and binding the new data,
     * passing false as the second argument.
     */
    public void showTreasureIcon(PkTreasureIconData data) {
        binding.treasureIconView.clearAnimation();
        binding.treasureIconView.setVisibility(VISIBLE);
        binding.treasureIconView.bind(data, false);
    }

    @LivePkStage
    public int getCurrentPkStage() {
        return pkStage;
    }

    /**
     * Stores the whole Live. Its liveId decides which Vitality entries belong to the left side in
     * showPkEndResult and dispatchStage.
     */
    public void setLid(Live live) {
        this.live = live;
    }

    public void setPkListener(PkListener pkListener) {
        this.pkListener = pkListener;
    }

    /**
     * Stores the data only when its part is 1; other parts are dropped without effect. A later
     * part-one call replaces an earlier one.
     */
    public void setPkPart1EndData(@NonNull PkPartEnd pkPart1End) {
        if (pkPart1End.getPart() == 1) {
            this.pkPart1End = pkPart1End;
            Logger.info(TAG, pkPart1End.toString());
        }
    }

    /**
     * Moves the info layout 40 dp down when a prop bar sits above it, otherwise 6 dp. initViews
     * applies the 6 dp case.
     */
    public void setPkInfoMargin(boolean hasPropBar) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) binding.pkInfoLayout.getLayoutParams();
        if (hasPropBar) {
            layoutParams.topMargin = DensityUtils.dp2px(40);
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(6);
        }
        binding.pkInfoLayout.setLayoutParams(layoutParams);
    }

    /**
     * The bar's item list is refreshed 200 ms later through the view's own post, in any stage. The
     * hidden-marker check below runs at once and only in stage 1. A side's markers turn on if any
     * of its items has type "hidden". This method only turns markers on; hidePropBar and
     * showPkOutcome turn them off.
     */
    public void setPropData(PkPropListData pkPropData) {
        if (!propBarEnabled) {
            return;
        }
        postDelayed(() -> updatePropData(pkPropData), 200);
        // 处理"隐身"
        if (pkStage != 1) { //只有在PK_PLAY才显示隐身图标
            return;
        }
        if (pkPropData != null && pkPropData.leftList != null && !pkPropData.leftList.isEmpty()) {
            for (PkPropItem pkPropItem : pkPropData.leftList) {
                if ("hidden".equals(pkPropItem.propType)) {
                    setLeftPropBarVisible(true);
                    break;
                }
            }
        }

        if (pkPropData != null && pkPropData.rightList != null && !pkPropData.rightList.isEmpty()) {
            for (PkPropItem pkPropItem : pkPropData.rightList) {
                if ("hidden".equals(pkPropItem.propType)) {
                    setRightPropBarVisible(true);
                    break;
                }
            }
        }
    }

    /**
     * Adds a single item to the bar. The call is ignored while the bar is off.
     */
    public void showPropItem(PkPropItem pkPropItem) {
        if (!propBarEnabled) {
            return;
        }
        binding.propBarView.addPropItem(pkPropItem);
    }

    /**
     * Clears the bar's items and both hidden markers. Each start call runs it, so every match
     * begins with an empty bar.
     */
    public void hidePropBar() {
        if (!propBarEnabled) {
            return;
        }
        binding.propBarView.clearItems();
        setLeftPropBarVisible(false);
        setRightPropBarVisible(false);
    }

    /**
     * Overload that takes the final result. Unlike the part-one version, it stores the value
     * without any check, null included. dispatchStage uses it only when no part-one data is held.
     */
    public void setPkPart1EndData(PkResult pkResult) {
        this.pkResult = pkResult;
    }

    /**
     * Puts every child back to idle, clears both stored results and returns pkStage to 0. A later
     * startLivePk is therefore not skipped by its stage-1 check.
     */
    @SuppressLint("WrongConstant")
    public void onDestroy() {
        binding.leftRankAvatar1.setUri(placeholderUri);
        binding.leftRankAvatar2.setUri(secondaryUri);
        binding.leftRankAvatar3.setUri(tertiaryUri);
        binding.rightRankAvatar1.setUri(placeholderUri);
        binding.rightRankAvatar2.setUri(secondaryUri);
        binding.rightRankAvatar3.setUri(tertiaryUri);

        binding.vitalityBar.reset();
        binding.treasureIconView.reset(false);
        binding.pkTimerView.reset();
        binding.pkUsersView.reset();
        binding.pkUsersView.setVisibility(GONE);
        resetPkAnimations();
        binding.leftFinalResultImage.setVisibility(GONE);
        binding.rightFinalResultImage.setVisibility(GONE);
        pkPart1End = null;
        pkResult = null;
        binding.treasureGuideView.stopAnimation();
        hidePropBar();
        pkStage = 0;
        Logger.info(TAG, "onDestory stage = 0;");
    }

    /**
     * Resets only the score bar. The stage and the stored results stay as they are.
     */
    public void resetVitality() {
        binding.vitalityBar.reset();
    }

    /**
     * Runs 200 ms after setPropData through postDelayed and passes the whole list to the bar view.
     */
    private void updatePropData(PkPropListData pkPropData) {
        binding.propBarView.setData(pkPropData);
    }

    /**
     * Called by the timer when a stage runs out. At the end of stage 1 it prefers the part-one
     * data, then the final result, and only when neither is held asks the listener to end the
     * stage. At the end of stage 2 it tells the listener if one is set. Any other stage value does
     * nothing.
     */
    public final void dispatchStage(int stage) {
        if (stage == 1) {
            // If the held data is not part 1, this stage end does nothing at all: no outcome is
            // shown and the listener is not called.
            if (pkPart1End != null) {
                if (pkPart1End.getPart() == 1) {
                    showPkOutcome(pkPart1End.getVitality(), pkPart1End.getOtherVitality(), pkPart1End.getResult());
                }
            } else if (pkResult != null) {
                // Same left/right split as showPkEndResult, but the hidden flags are not read,
                // because showPkOutcome always passes false for them.
                List<Vitality> vitalities = pkResult.vitality;
                String res = pkResult.result;

                int leftVitality = 0;
                int rightVitality = 0;
                if (vitalities != null && !vitalities.isEmpty()) {
                    for (Vitality vitality : vitalities) {
                        if (live != null && vitality.lid == live.liveId) {
                            leftVitality = vitality.vitalityValue;
                        } else {
                            rightVitality = vitality.vitalityValue;
                        }
                    }
                }

                showPkOutcome(leftVitality, rightVitality, res);
            } else {
                if (pkListener != null) {
                    pkListener.onStageEnd(1);
                }
            }

        } else if (stage == 2) {
            if (pkListener != null) {
                pkListener.onStageEnd(2);
            }
        }
    }

    /**
     * Inflates the layout into this view and wires every child once. It attaches the rank and
     * treasure click handlers, builds both result sets, links the timer to dispatchStage and the
     * left Lottie to onAnimationFinished, and sets up the prop bar last.
     */
    public final void initViews(Context context) {
        binding = ViewLivePkAudienceContainerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.leftRankLayout1.setOnClickListener(leftRankClickListener);
        binding.leftRankLayout2.setOnClickListener(leftRankClickListener);
        binding.leftRankLayout3.setOnClickListener(leftRankClickListener);
        binding.rightRankLayout1.setOnClickListener(rightRankClickListener);
        binding.rightRankLayout2.setOnClickListener(rightRankClickListener);
        binding.rightRankLayout3.setOnClickListener(rightRankClickListener);
        leftAnimation = createPkAnimation(true);
        rightAnimation = createPkAnimation(false);
        binding.pkTimerView.setTimeListener(timeListener);
        binding.leftResultLottie.addAnimatorUpdateListener(this::onAnimationFinished);
        setPkInfoMargin(false);
        binding.treasureIconView.setOnClickListener(LivePkAudienceContainerView::onTreasureClick);
        binding.treasureGuideView.setOnClickListener(this::onTreasureIconClick);
        // While the guide plays, the treasure icon is hidden. It comes back when the guide times
        // out.
        binding.treasureGuideView.setOnTreasureGuideListener(new PkTreasureGuideView.TreasureGuideListener() {
            @Override
            public void onStart() {
                binding.treasureIconView.clearAnimation();
                binding.treasureIconView.setVisibility(GONE);
            }

            @Override
            public void onTimeout() {
                binding.treasureIconView.setVisibility(VISIBLE);
            }
        });

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.pkContentLayout.getLayoutParams();
        // The content area is three quarters of the screen width tall. For example, a 1080 px wide
        // screen gives 810 px.
        params.height = (int) (DensityUtils.getScreenWidth() / 4f * 3);
        binding.pkContentLayout.setLayoutParams(params);

        initPropBar();
    }

    /**
     * Reads the preference once. When it is off, the toggle and bar get no listeners, no wrapper
     * is created, and the bar layout keeps the visibility it was inflated with.
     */
    public final void initPropBar() {
        propBarEnabled = PreferenceUtils.getBoolean("KEY_SHOW_PK_PROP_BAR", false);
        if (!propBarEnabled) {
            return;
        }
        binding.propBarToggle.setOnClickListener(this::togglePropBar);
        binding.propBarView.setOnPropClickListener(this::notifyListenerDone);
        propBarWrapper = new HeightViewWrapper(binding.propBarContainer);
        binding.propBarLayout.setVisibility(VISIBLE);
    }

    /**
     * Builds a 600 ms set that scales the image to 60% and slides it sideways, keeping the end
     * pose through fillAfter. The scale pivots on the bottom corner toward the slide: x 0 for the
     * left side and x 1 for the right, y 1 for both. The slide distance is a quarter of the screen
     * width minus half of 80 dp minus 8 dp. For example, at 1080 px and density 3 that is 270 −
     * 120 − 24 = 126 px, negated for the left side.
     */
    public final AnimationSet createPkAnimation(boolean left) {
        // crate animation
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0.6f, 1, 0.6f
                , Animation.RELATIVE_TO_SELF, left ? 0 : 1, Animation.RELATIVE_TO_SELF, 1);

        float fromXDelta = 0;
        float toXDelta = DensityUtils.getScreenWidth() / 4f - DensityUtils.dp2px(80) / 2f - DensityUtils.dp2px(8);
        if (left) {
            toXDelta = -toXDelta;
        }
        Logger.info(TAG, "fromXDelta : " + fromXDelta + "   toXDelta :  " + toXDelta);
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);

        // Passing true makes both children share the set's interpolator, and setDuration on the
        // set overrides the children's own durations.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(600);
        animationSet.setFillAfter(true);

        return animationSet;
    }
}
