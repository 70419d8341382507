/*
 * Draws a positioned tag label with a pulsing point marker, keeps it animated while it is visible,
 * and turns touches into click, long-press and drag callbacks. Subclasses create the child views
 * (textView, whitePoint, the two black views) and call initLayout. bindTag then stores the Tag,
 * and refresh maps its 0–300 coordinates to pixels, picks the point and box look in applyTag, sets
 * text and shimmer in updateText, and restarts the animations. The pulse runs either as one
 * looping AnimatorSet kept alive by RestartAnimatorListener or, under the device-model flag, as a
 * chain of view Animations whose end callbacks start each other. Window attach, visibility changes
 * and list scroll events from EventBus stop and restart the point, shimmer and special animations
 * through the shared active and animating flags.
 */
package com.quaronia.live.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.ListViewScrollStatusEvent;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SpecialTagUtils;
import unnamed.ScrollControl;
import unnamed.WorkerPool;
import unnamed.TagDataSource;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.AppVersionUtils;

/**
 * Subclasses supply onDragged, decorateShimmer and createSpecialPoint, and must create the
 * children that applyTag and the animation methods dereference before bindTag is called.
 */
public abstract class TagView extends ViewGroup implements TagDataSource {
  public Tag tag;
  /**
   * Shared by every instance and filled on first construction with 15dp in pixels; -1 marks it as
   * not yet computed.
   */
  public static int whitePointSize = -1;
  /**
   * Static cache filled on the first getTagHeight call; -1 means not computed yet.
   */
  public static int tagHeight = -1;
  /**
   * Looping sequence of whiteAnimSet then blackAnimSet, built once by prepareAnimations and
   * restarted after each end by restartListener.
   */
  public AnimatorSet combinedAnimSet;
  public AnimatorSet whiteAnimSet;
  public AnimatorSet blackAnimSet;
  public AnimatorSet specialAnimSet;
  /**
   * Pixel position inside the container, derived from tag.x and tag.y in refresh and written back
   * by updatePositionToTag.
   */
  @NonNull public Point position = new Point();
  public FastEmojiTextView textView;
  public FrameLayout.LayoutParams defaultLayoutParams =
      new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
  public ShimmerFrameLayout shimmerLayout;
  public FastEmojiTextView shimmerTextView;
  /**
   * True once a pulse loop has started; it blocks a second start and is cleared only by
   * stopAnimations.
   */
  public boolean animating = false;
  public ImageView blackView1;
  public ImageView blackView2;
  /**
   * Container size from setSize; while either value is 0, refresh keeps the old position and
   * updatePositionToTag leaves the tag untouched.
   */
  public int viewWidth;
  public int viewHeight;
  public RestartAnimatorListener restartListener;
  public RestartAnimatorListener specialRestartListener;
  public TagViewWhitePoint whitePoint;
  public Animation blackAnim1;
  public Animation blackAnim2;
  public Animation whitePointAnim;
  /**
   * Device-model flag recomputed on each attach; when set, the view-Animation chain is used
   * instead of combinedAnimSet.
   */
  public boolean isMeizuMx4;
  public WeakReference<Context> contextRef;
  public TagClickListener clickListener;
  public PointF touchPoint = new PointF();
  public PointF downPoint = new PointF();
  public PointF downRawPoint = new PointF();
  public PointF touchRawPoint = new PointF();
  /**
   * Time of the last ACTION_DOWN. It is reset to 0 on up and cancel so that a pending long-press
   * check sees a huge elapsed time and gives up.
   */
  public long touchDownTime;
  public TagMode tagMode = TagMode.NORMAL;
  public SpecialTargetPoint specialPoint;
  /**
   * Cleared by deactivate. While false, neither start method runs until resumeAnimation sets it
   * again.
   */
  public boolean active = true;
  /**
   * Last values pushed to textView, kept so applyTag can skip redundant setTextColor and
   * setBackgroundResource calls.
   */
  public int textColor = 0;
  public int backgroundRes = 0;
  public ShimmerProbe shimmerProbe;

  public enum TagMode {
    EDIT,
    NORMAL
  }

  public TagView(Context context) {
    this(context, null);
  }

  public static int getTagHeight() {
    if (tagHeight == -1) {
      tagHeight = DensityUtils.dp2px(30.0f);
    }
    return tagHeight;
  }

  /**
   * Only the first constructed instance computes the shared whitePointSize; later instances reuse
   * it.
   */
  public TagView(Context context, AttributeSet attrs) {
    super(context, attrs);
    contextRef = new WeakReference<>(context);
    if (whitePointSize == -1) {
      whitePointSize = DensityUtils.dp2px(15.0f);
    }
  }

  /**
   * Called by the subclasses once their children are added: the tag starts at its default
   * wrap-content parameters and lets the pulsing points draw past its bounds.
   */
  public final void initLayout() {
    setLayoutParams(defaultLayoutParams);
    setClipChildren(false);
    setClipToPadding(false);
  }

  /**
   * Builds the white point pulse from three 200ms steps played in order: 1 to 0.8, 0.8 to 1.25,
   * then 1.25 back to 1. One pulse therefore lasts 600ms and ends at the starting scale.
   */
  private AnimatorSet getWhiteAnimSet() {
    final AnimatorSet whiteAnimSet = new AnimatorSet();
    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(whitePoint, "scaleX", new float[]{1f, 0.8f});
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(whitePoint, "scaleY", new float[]{1f, 0.8f});
    whiteAnimSet.setDuration(200);
    whiteAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
    whiteAnimSet.playTogether(scaleXAnim, scaleYAnim);

    AnimatorSet whiteAnimSet2 = new AnimatorSet();
    ObjectAnimator scaleXAnim2 =
        ObjectAnimator.ofFloat(whitePoint, "scaleX", new float[]{0.8f, 1.25f});
    ObjectAnimator scaleYAnim2 =
        ObjectAnimator.ofFloat(whitePoint, "scaleY", new float[]{0.8f, 1.25f});
    whiteAnimSet2.setDuration(200);
    whiteAnimSet2.setInterpolator(new AccelerateDecelerateInterpolator());
    whiteAnimSet2.playTogether(scaleXAnim2, scaleYAnim2);

    AnimatorSet whiteAnimSet3 = new AnimatorSet();
    ObjectAnimator scaleXAnim3 =
        ObjectAnimator.ofFloat(whitePoint, "scaleX", new float[]{1.25f, 1.0f});
    ObjectAnimator scaleYAnim3 =
        ObjectAnimator.ofFloat(whitePoint, "scaleY", new float[]{1.25f, 1.0f});
    whiteAnimSet3.setDuration(200);
    whiteAnimSet3.setInterpolator(new AccelerateDecelerateInterpolator());
    whiteAnimSet3.playTogether(scaleXAnim3, scaleYAnim3);
    AnimatorSet combinedAnimSet = new AnimatorSet();
    combinedAnimSet.playSequentially(whiteAnimSet, whiteAnimSet2, whiteAnimSet3);
    combinedAnimSet.setTarget(whitePoint);
    return combinedAnimSet;
  }

  /**
   * Expanding ring: blackView1 grows from 4.8x to 30x while fading from opaque to transparent over
   * 900ms.
   */
  private AnimatorSet getBlackAnim1Set() {
    final float delta = 4.8f;
    AnimatorSet blackAnimSet1 = new AnimatorSet();
    Animator scaleXAnim1 =
        ObjectAnimator.ofFloat(blackView1, "scaleX", new float[]{delta, 30f});
    scaleXAnim1.setInterpolator(new AccelerateDecelerateInterpolator());
    Animator scaleYAnim1 =
        ObjectAnimator.ofFloat(blackView1, "scaleY", new float[]{delta, 30f});
    scaleYAnim1.setInterpolator(new AccelerateDecelerateInterpolator());
    Animator alphaAnim1 =
        ObjectAnimator.ofFloat(blackView1, "alpha", new float[]{1.0f, 0f}).setDuration(900);
    blackAnimSet1.playTogether(scaleXAnim1, scaleYAnim1, alphaAnim1);
    blackAnimSet1.setDuration(900);
    return blackAnimSet1;
  }

  /**
   * Same ring on blackView2, started 450ms later so the two rings overlap by half their length and
   * the black phase lasts about 1350ms.
   */
  private AnimatorSet getBlackAnim2Set() {
    final float delta = 4.8f;
    AnimatorSet blackAnimSet2 = new AnimatorSet();
    Animator scaleXAnim2 =
        ObjectAnimator.ofFloat(blackView2, "scaleX", new float[]{delta, 30f});
    scaleXAnim2.setInterpolator(new AccelerateDecelerateInterpolator());
    Animator scaleYAnim2 =
        ObjectAnimator.ofFloat(blackView2, "scaleY", new float[]{delta, 30f});
    scaleYAnim2.setInterpolator(new AccelerateDecelerateInterpolator());
    Animator alphaAnim2 =
        ObjectAnimator.ofFloat(blackView2, "alpha", new float[]{1.0f, 0f}).setDuration(900);
    blackAnimSet2.playTogether(scaleXAnim2, scaleYAnim2, alphaAnim2);
    blackAnimSet2.setDuration(900);
    blackAnimSet2.setStartDelay(450);
    return blackAnimSet2;
  }

  /**
   * Chooses between the special style and the default look from tagStyle and isPersonal, then sets
   * the point and box resources. The special branch reads sizes and resources from this.tag, which
   * refresh makes the same object as the argument.
   */
  public final void applyTag(Tag tag) {
    boolean left = tag.direction == Tag.Direction.LEFT;
    int res = 0;
    // The special look applies only to non-zero styles on tags that are not personal. The white
    // and black points are hidden, and the lazily created special point shows the style's icon,
    // box and its own looping animator.
    if (tag.tagStyle != 0 && !tag.isPersonal) {
      if (specialPoint == null) {
        specialPoint = createSpecialPoint(contextRef.get());
      }
      whitePoint.setVisibility(GONE);
      blackView1.setVisibility(GONE);
      blackView2.setVisibility(GONE);
      specialPoint.setVisibility(VISIBLE);
      specialPoint.setLayoutParams(
          new LayoutParams(
              SpecialTagUtils.getPointSize(this.tag.tagStyle),
              SpecialTagUtils.getPointSize(this.tag.tagStyle)));
      int bodyRes = SpecialTagUtils.getPointRes(this.tag.tagStyle, this.tag.subTagStyle);
      int boxRes =
          SpecialTagUtils.getBoxBackgroundRes(this.tag.tagStyle, this.tag.subTagStyle, left);
      specialPoint.setRes(bodyRes);
      specialAnimSet = SpecialTagUtils.createPointAnimator(specialPoint);
      res = boxRes;
      startSpecialAnimation();
    } else {
      whitePoint.setVisibility(VISIBLE);
      blackView1.setVisibility(VISIBLE);
      blackView2.setVisibility(VISIBLE);
      if (specialPoint != null) {
        specialPoint.setVisibility(GONE);
      }
      // Default look: a 15dp white point whose icon depends on the brand's POI type, with a box
      // background chosen by direction.
      whitePoint.setLayoutParams(
          new LayoutParams(DensityUtils.dp2px(15.0f), DensityUtils.dp2px(15.0f)));
      // point icon by brand type
      int pointRes = 2131232132;
      final Brand.PoiType type = tag.brand.type;
      if (type == Brand.PoiType.CUSTOM_GEOLOCATION
          || type == Brand.PoiType.OFFICIAL_GEOLOCATION) {
        pointRes = 2131232134;
      } else if (type == Brand.PoiType.USER) {
        pointRes = 2131232135;
      } else if (type == Brand.PoiType.MUSIC) {
        pointRes = 2131231232;
      }
      int boxRes;
      if (left) {
        boxRes = 2131232130;
      } else {
        boxRes = 2131232131;
      }
      res = boxRes;
      whitePoint.setRes(pointRes);
    }

    if (shimmerTextView != null) {
      shimmerTextView.setTextColor(Color.WHITE);
    }

    // The background is reset only when the resource changes. Default, personal and style 3 tags
    // draw it at alpha 0xB2, which is 178 of 255, about 70% opaque.
    if (backgroundRes != res) {
      backgroundRes = res;
      textView.setBackgroundResource(backgroundRes);
      if (tag.tagStyle == 0 || tag.isPersonal || tag.tagStyle == 3) {
        textView.getBackground().setAlpha(0xB2);
      }
    }

    if (textColor != Color.WHITE) {
      textColor = Color.WHITE;
      textView.setTextColor(textColor);
    }
  }

  /**
   * Rebuilds the whole view for the current tag and then restarts the pulse on the path chosen by
   * the device-model flag.
   */
  public void refresh() {
    recycleShimmerLayout();
    if (viewWidth != 0 && viewHeight != 0) {
      // Tag coordinates live in a 0–300 space scaled by viewWidth on both axes. For example, tag.x
      // 150 with viewWidth 1080 gives 150 * 1080 / 300 = 540 pixels.
      position.x = (int) (tag.x * viewWidth / 300.0d);
      position.y = (int) (tag.y * viewWidth / 300.0d);
    }

    // Personal tags draw their text in a shimmer layout, so one is added before applyTag and
    // updateText look for shimmerTextView.
    if (textView != null && tag != null) {
      if (tag.isPersonal) {
        if (shimmerLayout == null) {
          shimmerLayout = addShimmerLayout();
        }
        if (shimmerTextView == null) {
          shimmerTextView = shimmerLayout.findViewById(2131363645);
        }
        shimmerLayout.setVisibility(VISIBLE);
      }

      applyTag(tag);
      updateText(tag);
      // Stopping here clears animating, so the start below is not blocked by a loop left over from
      // the previous tag.
      stopAnimations();
    }

    prepareAnimations();
    if (isMeizuMx4) {
      startPointAnimation();
    } else {
      startCombinedAnimation();
    }
  }

  /**
   * An empty title hides the plain text and the shimmer. A personal title shows only the shimmer
   * copy and starts its sweep; any other title shows the plain text.
   */
  public final void updateText(Tag tag) {
    if (!TextUtils.isEmpty(tag.brand.title)) {
      textView.setText(tag.brand.title);
      if (shimmerTextView != null) {
        shimmerTextView.setText(tag.brand.title);
      }
      if (tag.isPersonal) {
        hideTextView();
        startShimmerAnimation();
      } else {
        showTextView();
        if (shimmerLayout != null) {
          shimmerLayout.setVisibility(GONE);
        }
      }
    } else {
      hideTextView();
      if (shimmerLayout != null) {
        shimmerLayout.setVisibility(GONE);
      }
    }
  }

  public TagView bindTag(Tag tag) {
    this.tag = tag;
    refresh();
    return this;
  }

  public TagView setSize(int width, int height) {
    viewWidth = width;
    viewHeight = height;
    return this;
  }

  /**
   * Inverse of the mapping in refresh. For example, position.x 540 with viewWidth 1080 gives tag.x
   * = 540 * 300 / 1080 = 150.
   */
  public final void updatePositionToTag() {
    if (position != null && viewWidth != 0 && viewHeight != 0) {
      tag.x = position.x * 300.0f / viewWidth;
      tag.y = position.y * 300.0f / viewWidth;
      Logger.debug("TagView", "current tag.x is: " + tag.x + " tag.y is: " + tag.y + " positionX is: " + position.x + " positionY is: " + position.y);
    }
  }

  public void resumeAnimation() {
    active = true;
    if (isMeizuMx4) {
      startPointAnimation();
    } else {
      startCombinedAnimation();
    }
  }

  /**
   * Mirrors the conditions of startSpecialAnimation. Listeners are removed before end() so the end
   * callback cannot queue a restart, and the restart listener is cancelled to drop any message
   * already queued.
   */
  public final void stopSpecialAnimation() {
    if (specialAnimSet != null && tag != null && !tag.isPersonal && tag.tagStyle != 0) {
      if (specialAnimSet.isStarted() || specialAnimSet.isRunning()) {
        specialAnimSet.removeAllListeners();
        specialAnimSet.end();
        specialAnimSet.cancel();
      }
      if (specialRestartListener != null) {
        specialRestartListener.cancel();
        specialRestartListener = null;
      }
    }
  }

  /**
   * View-Animation path. It runs only when active, when the context is a ScrollControl that is not
   * scrolling, and when no loop is running. It loads the animations if any is missing, then starts
   * the white-to-black chain.
   */
  public final void startPointAnimation() {
    if (!active) {
      return;
    }
    // Nothing starts unless the context is a ScrollControl that is not scrolling.
    if (getContext() instanceof ScrollControl) {
      if (((ScrollControl) getContext()).isScroll()) {
        return;
      }
      if (animating) {
        return;
      }
      animating = true;
      if (whitePointAnim == null || blackAnim2 == null || blackAnim1 == null) {
        prepareAnimations();
      }
      startWhitePointAnimation();
    }
  }

  /**
   * AnimatorSet path, with the same gates as startPointAnimation plus the need for a built
   * combinedAnimSet.
   */
  public final void startCombinedAnimation() {
    if (!active) {
      return;
    }
    if (getContext() instanceof ScrollControl) {
      if (((ScrollControl) getContext()).isScroll()) {
        return;
      }
      if (combinedAnimSet == null) {
        return;
      }
      if (animating) {
        return;
      }
      animating = true;
      // Resets the scale because an interrupted pulse can leave the white point at 0.8x or 1.25x.
      whitePoint.setScaleX(1f);
      whitePoint.setScaleY(1f);
      // The previous RestartAnimatorListener is detached and cancelled so its pending message
      // cannot start the set a second time; a fresh listener is attached for this run.
      combinedAnimSet.removeAllListeners();
      if (restartListener != null) {
        restartListener.cancel();
        restartListener = null;
      }

      if (combinedAnimSet.getListeners() == null || combinedAnimSet.getListeners().size() == 0) {
        restartListener = new RestartAnimatorListener(combinedAnimSet);
        combinedAnimSet.addListener(restartListener);
      }
      combinedAnimSet.start();
    }
  }

  public void registerBus() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  public void unregisterBus() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Syncs the dragged pixel position back into the tag before handing it out.
   */
  @Override
  public Tag getData() {
    updatePositionToTag();
    return tag;
  }

  /**
   * Empty text gives a bare 30dp; otherwise the result is the text width plus 40dp. For example,
   * 100px of text on a 2x screen gives 100 + 80 = 180px. The context argument is not read.
   */
  public static int measureTagWidth(Context context, String text) {
    if (TextUtils.isEmpty(text)) {
      return DensityUtils.dp2px(30.0f);
    }
    return DensityUtils.getTextWidth(text) + DensityUtils.dp2px(40.0f);
  }

  public final void hideTextView() {
    textView.setVisibility(GONE);
  }

  public final void showTextView() {
    textView.setVisibility(VISIBLE);
  }

  public void checkShimmerParent() {
    if (getParent() != null) {
      final boolean b = getParent() instanceof ShimmerFrameLayout;
    }
  }

  /**
   * Re-registers for scroll events and restarts every animation kind. Each start method returns
   * early when its tag or animator does not apply.
   */
  @Override
  public void onAttachedToWindow() {
    registerBus();
    resumeAnimation();
    startShimmerAnimation();
    startSpecialAnimation();

    isMeizuMx4 = !TextUtils.isEmpty(AppVersionUtils.getDeviceModel())
        && AppVersionUtils.getDeviceModel().contains("Meizu MX4");

    super.onAttachedToWindow();
  }

  public Point getPoint() {
    return new Point(this.position.x, this.position.y);
  }

  /**
   * Stops every animation kind and clears active, so no start runs until the view is resumed.
   */
  @Override
  public void onDetachedFromWindow() {
    unregisterBus();
    stopShimmer();
    stopSpecialAnimation();
    deactivate();
    super.onDetachedFromWindow();
  }

  /**
   * Starts the first black point animation; called when the white point animation ends
   */
  public final void startBlackAnim1() {
    // On end the animation is reset so the next round can start it again.
    blackView1.startAnimation(blackAnim1);
    blackAnim1.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            blackAnim1.reset();
          }
        });
  }

  /**
   * Closes the view-Animation loop: when the second black animation ends, startWhitePointAnimation
   * runs again.
   */
  public final void startBlackAnim2() {
    blackView2.startAnimation(blackAnim2);
    blackAnim2.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            blackAnim2.reset();
            startWhitePointAnimation();
          }
        });
  }

  /**
   * The device-model path reloads the three view Animations on each call. The AnimatorSet path
   * builds the black pair and the white pulse once, and later calls return at once because
   * combinedAnimSet already exists.
   */
  public final void prepareAnimations() {
    if (isMeizuMx4) {
      blackAnim1 = AnimationUtils.loadAnimation(contextRef.get(), com.quaronia.live.R.anim.tag_pulse_0011);
      blackAnim2 = AnimationUtils.loadAnimation(contextRef.get(), com.quaronia.live.R.anim.tag_bounce_0012);
      whitePointAnim = AnimationUtils.loadAnimation(contextRef.get(), com.quaronia.live.R.anim.tag_point_select_004f);
    } else {
      if (combinedAnimSet != null) {
        return;
      }
      if (blackAnimSet == null) {
        blackAnimSet = new AnimatorSet();
        blackAnimSet.playTogether(getBlackAnim1Set(), getBlackAnim2Set());
      }
      if (combinedAnimSet == null) {
        whiteAnimSet = getWhiteAnimSet();
        combinedAnimSet = new AnimatorSet();
      }
      whiteAnimSet.setTarget(whitePoint);
      // Full cycle: a 600ms white pulse, then about 1350ms of overlapping rings, roughly 1.95s
      // before RestartAnimatorListener starts it again.
      combinedAnimSet.playSequentially(whiteAnimSet, blackAnimSet);
    }
  }

  /**
   * Only personal tags with a shimmer layout shimmer. The layout is reset now and started 100ms
   * later through WorkerPool.
   */
  public final void startShimmerAnimation() {
    if (shimmerLayout == null || tag == null || !tag.isPersonal) {
      return;
    }

    shimmerLayout.resetShimmerAnimation();
    WorkerPool.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            // Checked again because recycleShimmerLayout may null the field during the delay.
            if (shimmerLayout != null) {
              shimmerLayout.startShimmerAnimation();
            }
          }
        },
        100);
  }

  /**
   * Listeners are detached before end() and cancel() so that ending the set does not queue a
   * restart. Errors are printed and swallowed, and animating is cleared in every case so the next
   * start can run.
   */
  public final void stopAnimations() {
    try {
      if (combinedAnimSet != null &&
          (combinedAnimSet.isStarted() || combinedAnimSet.isRunning())) {
        combinedAnimSet.removeAllListeners();
        combinedAnimSet.end();
        combinedAnimSet.cancel();
      }
      if (restartListener != null) {
        restartListener.cancel();
        restartListener = null;
      }

      if (whiteAnimSet != null) {
        whiteAnimSet.cancel();
      }
      if (blackAnim1 != null) {
        blackAnim1.cancel();
      }
      if (blackAnim2 != null) {
        blackAnim2.cancel();
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
    animating = false;
  }

  public void deactivate() {
    active = false;
    stopAnimations();
  }

  public void setOnTagClickListener(TagClickListener listener) {
    clickListener = listener;
  }

  public void setShimmerLayoutProbe(ShimmerProbe probe) {
    shimmerProbe = probe;
  }

  /**
   * Consumes every event and records the current local and raw positions before dispatching on the
   * action. In EDIT mode, ACTION_DOWN posts a long-press check for 600ms later.
   */
  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    int action = event.getAction();
    touchPoint.set(event.getX(), event.getY());
    touchRawPoint.set(event.getRawX(), event.getRawY());
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        Logger.debug("TagView", "action down-----------------");
        touchDownTime = System.currentTimeMillis();
        downPoint.set(touchPoint);
        downRawPoint.set(touchRawPoint);
        if (tagMode == TagMode.EDIT) {
          WorkerPool.postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  // Fires only if the elapsed time is strictly between 550 and 650ms and the
                  // finger stayed within 5 raw pixels. A release resets touchDownTime to 0, so
                  // after lifting at 300ms the elapsed time equals the full clock value and the
                  // check fails.
                  final long downTime = System.currentTimeMillis() - touchDownTime;
                  if (
                      downTime <= 550
                          || downTime >= 650
                          || Math.abs(touchRawPoint.x - downRawPoint.x) >= 5.0f
                          || Math.abs(touchRawPoint.y - downRawPoint.y) >= 5.0f
                          || clickListener == null
                      ) {
                    return;
                  }
                  clickListener.onLongPress(TagView.this);
                  touchDownTime = 0;
                }
              }, 600);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        Logger.debug("TagView", "action move-----------------");
        // A drag in EDIT mode begins once the finger moves more than 3 pixels from the down point.
        // Offsets are truncated (10.7 becomes 10) and are always measured from the down point, not
        // from the previous move.
        if (tagMode == TagMode.EDIT &&
            (Math.abs(touchPoint.x - downPoint.x) > 3.0f
                || Math.abs(touchPoint.y - downPoint.y) > 3.0f)
            ) {
          int deltaX = (int) (touchPoint.x - downPoint.x);
          int deltaY = (int) (touchPoint.y - downPoint.y);
          Logger.debug("TagView", " deltaX is: " + deltaX + " deltaY is: " + deltaY);
          onDragged(deltaX, deltaY);
        }
        break;
      case MotionEvent.ACTION_UP:
        Logger.debug("TagView", "action up-----------------");
        // A click needs release within 200ms and movement of no more than 3dp on each axis,
        // measured in view coordinates.
        if (
            System.currentTimeMillis() - touchDownTime < 200
                && Math.abs(touchPoint.x - downPoint.x) <= DensityUtils.dp2px(3.0f)
                && Math.abs(touchPoint.y - downPoint.y) <= DensityUtils.dp2px(3.0f)) {
          if (clickListener != null) {
            clickListener.onClick(this);
          }
        }
        touchDownTime = 0;
        break;
      case MotionEvent.ACTION_CANCEL:
        Logger.debug("TagView", "action cancel-----------------");
        touchDownTime = 0;
        break;
    }
    return true;
  }

  public abstract void onDragged(int deltaX, int deltaY);

  public void onRecycle() {
    ;
  }

  /**
   * Full teardown: stops the animations, drops the listeners, returns the shimmer to the probe,
   * releases a ShimmerFrameLayout parent through the probe, then removes itself from its parent.
   * Exceptions are printed and swallowed.
   */
  public void release() {
    unregisterBus();
    stopShimmer();
    stopSpecialAnimation();
    try {
      setOnTagClickListener(null);
      if (combinedAnimSet != null) {
        stopAnimations();
        combinedAnimSet.removeAllListeners();
      }
      if (whitePointAnim != null) {
        stopAnimations();
      }
      if (restartListener != null) {
        restartListener.cancel();
        restartListener = null;
      }
      if (specialRestartListener != null) {
        specialRestartListener.cancel();
        specialRestartListener = null;
      }
      recycleShimmerLayout();
      if (shimmerProbe != null && getParent() != null
          && getParent() instanceof ShimmerFrameLayout) {
        shimmerProbe.releaseShimmer((ShimmerFrameLayout) getParent());
      }
      if (getParent() != null) {
        ((ViewGroup) getParent()).removeView(this);
      }
      shimmerProbe = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  /**
   * Visible restarts what onAttachedToWindow starts; any other visibility performs the same stops
   * as onDetachedFromWindow.
   */
  @Override
  public void onWindowVisibilityChanged(int visibility) {
    if (visibility == VISIBLE) {
      registerBus();
      startShimmerAnimation();
      startSpecialAnimation();
      resumeAnimation();
    } else {
      unregisterBus();
      stopShimmer();
      stopSpecialAnimation();
      deactivate();
    }
    super.onWindowVisibilityChanged(visibility);
  }

  public final void stopShimmer() {
    if (shimmerLayout == null || tag == null || !tag.isPersonal) {
      return;
    }
    shimmerLayout.stopShimmerAnimation();
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(ListViewScrollStatusEvent event) {
    // Stops the animations while the list scrolls and restarts them when it is idle
    WorkerPool.post(
        new Runnable() {
          @Override
          public void run() {
            // Statuses 1 and 2 both stop everything, 0 restarts, and other values are ignored. The
            // event arrives on an EventBus background thread and the work is passed to WorkerPool.
            switch (event.getScrollStatus()) {
              case 1:
                stopAnimations();
                stopShimmer();
                stopSpecialAnimation();
                break;
              case 0:
                if (isMeizuMx4) {
                  startPointAnimation();
                } else {
                  startCombinedAnimation();
                }
                startShimmerAnimation();
                startSpecialAnimation();
                break;
              case 2:
                stopAnimations();
                stopShimmer();
                stopSpecialAnimation();
                break;
            }
          }
        });
  }

  /**
   * Starts the white point animation, then the black animations when it ends
   */
  public void startWhitePointAnimation() {
    // whitePointAnim must already be loaded by prepareAnimations. When it ends, it is reset and
    // both black animations start together.
    whitePoint.startAnimation(whitePointAnim);
    whitePointAnim.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            whitePointAnim.reset();
            startBlackAnim1();
            startBlackAnim2();
          }
        });
  }

  public final void startSpecialAnimation() {
    if (specialAnimSet == null || tag == null || tag.isPersonal || tag.tagStyle == 0) {
      return;
    }
    // 取消掉之前的RestartAnimation的监听器引用
    specialAnimSet.removeAllListeners();
    // Cancelling also drops a restart message the old listener already queued, which
    // removeAllListeners alone cannot stop.
    if (specialRestartListener != null) {
      specialRestartListener.cancel();
      specialRestartListener = null;
    }

    if (specialAnimSet.getListeners() == null || specialAnimSet.getListeners().size() == 0) {
      specialRestartListener = new RestartAnimatorListener(specialAnimSet);
      specialAnimSet.addListener(specialRestartListener);
    }
    specialAnimSet.start();
  }

  public abstract ShimmerFrameLayout decorateShimmer(ShimmerFrameLayout shimmerLayout);

  public abstract SpecialTargetPoint createSpecialPoint(Context context);

  /**
   * Loops an AnimatorSet: each end posts message 1 to the Handler, which starts the set again
   * unless cancel() was called. The weak reference lets the set be collected, and the Handler uses
   * the looper of the thread that created the listener.
   */
  public static class RestartAnimatorListener implements Animator.AnimatorListener {
    public WeakReference<AnimatorSet> animatorRef;
    public volatile boolean cancelled = false;

    public RestartAnimatorListener(AnimatorSet animatorSet) {
      this.animatorRef = new WeakReference<>(animatorSet);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public Handler handler =
        new Handler() {
          @Override
          public void handleMessage(Message msg) {
            // A cancelled listener ignores messages already in the queue, which is what stops the
            // loop.
            if (cancelled) {
              return;
            }
            if (msg.what != 1) {
              return;
            }
            try {
              AnimatorSet animatorSet = null;
              if (animatorRef != null) {
                animatorSet = animatorRef.get();
              }
              if (animatorSet != null) {
                animatorSet.start();
              }
            } catch (Throwable th) {
              th.printStackTrace();
            }
          }
        };

    public void cancel() {
      cancelled = true;
    }
  }

  /**
   * Removes the shimmer child and hands it to the probe for reuse when one is set. Both fields are
   * nulled so the next personal refresh obtains a fresh layout.
   */
  public final void recycleShimmerLayout() {
    if (shimmerLayout == null) {
      return;
    }
    Logger.i("TagView", "recycleShimmerLayout " + shimmerProbe);
    removeView(shimmerLayout);
    if (shimmerProbe != null) {
      shimmerProbe.recycleShimmer(shimmerLayout);
    }
    shimmerLayout = null;
    shimmerTextView = null;
  }

  /**
   * Reuses the probe's peeked layout when one exists, otherwise builds a new visible one.
   */
  public ShimmerFrameLayout getHideShimmerFrameLayout() {
    ShimmerFrameLayout hideLayout = null;
    if (shimmerProbe != null) {
      hideLayout = shimmerProbe.peekShimmer();
    }

    if (hideLayout == null) {
      hideLayout = createShimmerLayout(getContext());
    }
    return hideLayout;
  }

  public interface ShimmerProbe {

    ShimmerFrameLayout obtainShimmer();

    ShimmerFrameLayout peekShimmer();

    void recycleShimmer(ShimmerFrameLayout shimmer);

    void releaseShimmer(ShimmerFrameLayout shimmer);
  }

  /**
   * Visible wrap-content shimmer with its sweep stopped; used when the probe has nothing to peek.
   */
  public static ShimmerFrameLayout createShimmerLayout(Context context) {
    final ShimmerFrameLayout shimmer = new ShimmerFrameLayout(context);
    shimmer.setLayoutParams(
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    shimmer.setVisibility(VISIBLE);
    shimmer.stopShimmerAnimation();
    return shimmer;
  }

  /**
   * Inflated shimmer, 26dp tall and GONE, with its sweep stopped; addShimmerLayout uses it when no
   * probe is set.
   */
  public static ShimmerFrameLayout createHiddenShimmerLayout(Context context) {
    ShimmerFrameLayout shimmer =
        (ShimmerFrameLayout)
            (LayoutInflater.from(context).inflate(2131559315, null, false));
    shimmer.setLayoutParams(
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(26.0f)));
    shimmer.setVisibility(GONE);
    shimmer.stopShimmerAnimation();
    return shimmer;
  }

  public interface TagClickListener {
    void onClick(View view);

    void onLongPress(View view);
  }

  /**
   * Obtains a layout from the probe or inflates one, lets the subclass decorate it, sets
   * background alpha 0xB2 and 5dp top padding, and inserts it at child index 1. The subclass must
   * already have added at least one child.
   */
  public final ShimmerFrameLayout addShimmerLayout() {
    ShimmerFrameLayout layout =
        decorateShimmer(
            shimmerProbe != null
                ? shimmerProbe.obtainShimmer()
                : createHiddenShimmerLayout(contextRef.get()));

    layout.getBackground().setAlpha(0xB2);
    layout.setPadding(
        layout.getPaddingLeft(),
        DensityUtils.dp2px(5.0f),
        layout.getPaddingRight(),
        layout.getPaddingBottom());

    addView(layout, 1);
    return layout;
  }
}
