/*
 * Shows a full-screen preview of a drafted video by growing its cover image from a source
 * rectangle to full screen width, then swapping in the playing video, and reversing the cover
 * animation on back before finishing. initViews reads previewData into the size fields, lays the
 * cover out at screen width with the media aspect ratio, and posts playEnterTransition. That
 * method records where the full-width cover sits, relays it at source size and position, and
 * animates scale and translation back to the full-width spot. When the animation ends the video
 * view gets vos, and 200 ms later showVideo hides the cover. The size fields set in initViews must
 * be filled before playEnterTransition reads them.
 */
package com.quaronia.live.drafts.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.drafts.data.VideoPreviewData;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.PreviewVideoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.WorkerPool;

@EActivity
public class DraftVideoPreviewActivity extends BaseActivity {

  /**
   * Length in milliseconds of the cover animations and of both background fades.
   */
  public static final int DURATION = 300;
  private static final AccelerateDecelerateInterpolator interpolator =
      new AccelerateDecelerateInterpolator();

  @Extra
  protected VideoPreviewData previewData;
  @ViewById
  protected ViewGroup previewContainer;
  @ViewById
  protected ImageView previewBackground;

  @ViewById
  protected PreviewVideoView videoView;
  @ViewById
  protected RemoteDraweeView coverView;

  private int screenWidth;

  /**
   * Rectangle from previewData: its size is the cover's starting size and its edges become the
   * cover's layout margins.
   */
  private Rect sourceRect;
  private int sourceWidth, sourceHeight;
  private int mediaWidth, mediaHeight;
  /**
   * Width over height of the media, for example 1920 by 1080 gives about 1.78; a zero height gives
   * an infinite or NaN ratio.
   */
  private float aspectRatio;
  /**
   * Both bundles only carry computed values from the calculation to the animator calls in
   * playEnterTransition.
   */
  private Bundle scaleExtras = new Bundle();
  private Bundle transitionExtras = new Bundle();
  /**
   * Reused and filled in place by getGlobalVisibleRect.
   */
  private Rect visibleRect = new Rect();
  private VideoOperationState vos;

  @AfterViews
  public void initViews() {
    // On API 28 and above the window draws full screen and into the display cutout on the short
    // edges.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
      // set layout in display cutout area
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow().setAttributes(lp);
    }

    screenWidth = DensityUtils.getScreenWidthPx();
    sourceRect = previewData.rect;
    vos = previewData.operationState;
    mediaWidth = previewData.originBmpWidth;
    mediaHeight = previewData.originBmpHeight;
    // Float division; an integer division here would truncate the ratio, for example to 1 for 1920
    // by 1080.
    aspectRatio = mediaWidth / (float) mediaHeight;
    sourceWidth = sourceRect.right - sourceRect.left;
    sourceHeight = sourceRect.bottom - sourceRect.top;

    // init views
    videoView.setVisibility(View.GONE);
    int layoutWidth = screenWidth;
    // For example a screen width of 1080 and a ratio of 0.5625 give a height of 1920.
    int layoutHeight = (int) (screenWidth / aspectRatio);
    FrameLayout.LayoutParams vfl =
        (FrameLayout.LayoutParams) coverView.getLayoutParams();
    vfl.width = layoutWidth;
    vfl.height = layoutHeight;
    coverView.setLayoutParams(vfl);
    if (vos.customCoverUri != null) {
      coverView.setUri(vos.customCoverUri);
    } else {
      coverView.setUri(vos.coverUri);
    }
    // The background starts fully transparent; the enter fade takes it to 0.9.
    previewBackground.setImageAlpha(0);

    DraftVideoPreviewActivity this_ = this;
    // Queued on the cover's message queue so the global rect is measured after the full-width
    // layout params have been applied.
    coverView.post(() -> {
      this_.playEnterTransition();
    });
  }

  private void playEnterTransition() {
    // visible rect of the cover in global coordinates
    coverView.getGlobalVisibleRect(visibleRect);

    // layout coverView to source size
    int sw, sh; // coverView source size
    // Landscape or square media match the source height and widen; for a 300 by 300 source and a
    // ratio of 1.78, sh is 300 and sw is 533.
    if (mediaWidth >= mediaHeight) {
      sh = sourceHeight;
      sw = (int) (sh * aspectRatio);
    } else {
      sw = sourceWidth;
      sh = (int) (sw / aspectRatio);
    }
    FrameLayout.LayoutParams vfl = new FrameLayout.LayoutParams(sw, sh);
    if (mediaWidth >= mediaHeight) {
      // size is calculated from height, so width may be bigger
      int left = sourceRect.left - (sw / 2 - sourceWidth / 2);
      int rgiht = sourceRect.right + (sw / 2 - sourceWidth / 2);
      vfl.setMargins(left, sourceRect.top, rgiht, sourceRect.bottom);
    } else {
      // size is calculated from width, so height may be bigger
      int top = sourceRect.top - (sh / 2 - sourceHeight / 2);
      int bottom = sourceRect.bottom + (sh / 2 - sourceHeight / 2);
      vfl.setMargins(sourceRect.left, top, sourceRect.right, bottom);
    }
    coverView.setLayoutParams(vfl);

    // scale from source size to screen size
    float scaleWidth = (float) screenWidth / sw;
    float scaleHeight = (screenWidth / aspectRatio) / sh;
    scaleExtras.putFloat("SCALE_WIDTH", scaleWidth);
    scaleExtras.putFloat("SCALE_HEIGHT", scaleHeight);

    // translation from source location to center of screen
    int visibleCenterX =
        visibleRect.left + (visibleRect.right - visibleRect.left) / 2;
    int sourceCenterX =
        sourceRect.left + (sourceRect.right - sourceRect.left) / 2;
    int visibleCenterY =
        visibleRect.top + (visibleRect.bottom - visibleRect.top) / 2;
    int sourceCenterY =
        sourceRect.top + (sourceRect.bottom - sourceRect.top) / 2;
    // Scaling pivots on the view's center by default, so translating by the gap between centers
    // puts the scaled cover where the full-width cover was.
    float transitionX = visibleCenterX - sourceCenterX;
    float transitionY = visibleCenterY - sourceCenterY;
    transitionExtras.putFloat("TRANSITION_X", transitionX);
    transitionExtras.putFloat("TRANSITION_Y", transitionY);

    DraftVideoPreviewActivity this_ = this;
    coverView.animate()
        .setInterpolator(interpolator)
        .setDuration(DURATION)
        .scaleX(scaleExtras.getFloat("SCALE_WIDTH"))
        .scaleY(scaleExtras.getFloat("SCALE_HEIGHT"))
        .translationX(transitionExtras.getFloat("TRANSITION_X"))
        .translationY(transitionExtras.getFloat("TRANSITION_Y"))
        .withStartAction(() -> {
          this_.showCover();
        })
        .withEndAction(() -> {
          this_.onEnterAnimationEnd();
        })
        .start();
    previewBackground.setBackgroundColor(getResources().getColor(R.color.black));
    // An AlphaAnimation changes only how the view is drawn; setFillAfter keeps the 0.9 level after
    // it ends.
    AlphaAnimation bgAnim = new AlphaAnimation(0, 0.9f);
    bgAnim.setDuration(DURATION);
    bgAnim.setFillAfter(true);
    previewBackground.startAnimation(bgAnim);
  }

  private void showCover() {
    coverView.setAlpha(1);
    coverView.setVisibility(View.VISIBLE);
  }

  /**
   * The cover stays on screen for 200 ms after the video view receives vos, then showVideo hides
   * it and starts playback.
   */
  private void onEnterAnimationEnd() {
    videoView.setVisibility(View.VISIBLE);
    videoView.setData(vos);
    DraftVideoPreviewActivity this_ = this;
    WorkerPool.postDelayed(() -> {
      this_.showVideo();
    }, 200);
  }

  private void showVideo() {
    coverView.setVisibility(View.GONE);
    videoView.setVisibility(View.VISIBLE);
    videoView.startPlayback(vos);
  }

  /**
   * Releases and hides the video, then animates the cover to scale 1 with no translation, which is
   * its source-sized layout from playEnterTransition.
   */
  private void playExitAnimation() {
    videoView.release();
    videoView.setAlpha(0);
    videoView.setVisibility(View.GONE);
    DraftVideoPreviewActivity this_ = this;
    coverView.animate()
        .setInterpolator(interpolator)
        .setDuration(DURATION)
        .scaleX(1)
        .scaleY(1)
        .translationX(0)
        .translationY(0)
        .withEndAction(() -> {
          this_.finishAfterExit();
        })
        .start();
  }

  private void finishAfterExit() {
    coverView.setVisibility(View.GONE);
    finish();
    // Passing zero for both animations stops the default window transition from playing after the
    // custom exit.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Playback restarts when the activity comes back from being stopped; onPause pauses it.
    videoView.startPlayback(vos);
  }

  @Override
  public void onPause() {
    super.onPause();
    videoView.pause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    videoView.release();
  }

  /**
   * Does not call super, so the activity only closes through finishAfterExit at the end of the
   * exit animation.
   */
  @Override
  public void onBackPressed() {
    // The cover is shown over the video again before the exit animation starts 200 ms later.
    coverView.setVisibility(View.VISIBLE);
    DraftVideoPreviewActivity this_ = this;
    WorkerPool.postDelayed(() -> {
      this_.playExitAnimation();
    }, 200);

    previewBackground.setBackgroundColor(getResources().getColor(R.color.black));
    AlphaAnimation bgAnim = new AlphaAnimation(0.9f, 0);
    bgAnim.setDuration(DURATION);
    bgAnim.setFillAfter(true);
    previewBackground.startAnimation(bgAnim);
  }
}
