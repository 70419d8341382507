/*
 * Tracks the current full-screen overlay only through the static weak reference overlayRef.
 * showOverlay fades out the previous overlay and forgets it, then builds a RelativeLayout with a
 * style-chosen background. It hands that layout to addOverlay, which attaches it to the activity's
 * content and fades it in. showStyledOverlay does the same without touching the old overlay.
 * fadeOutOverlay takes the current overlay off screen with an animation; removeOverlay does so at
 * once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class OverlayHelper {
    /**
     * Weak, so once attached the overlay is kept alive by its parent. The reference may read null
     * after collection, which each user checks for or catches.
     */
    public static WeakReference<RelativeLayout> overlayRef;

    public enum OverlayStyle {
        DARK,
        WHITE,
        DEFINE,
        TRANSPARENT
    }

    /**
     * Removes the view immediately and drops the reference. With no live overlay it does nothing,
     * and a missing parent throws inside the try and is only printed.
     */
    public static void removeOverlay() {
        try {
            WeakReference<RelativeLayout> weakReference = overlayRef;
            if (weakReference != null && weakReference.get() != null) {
                ((ViewGroup) overlayRef.get().getParent()).removeView(overlayRef.get());
                overlayRef.clear();
                overlayRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades alpha from 1 to 0 over 200 ms, then removes the view through WorkerPool after a
     * further delay of 50. overlayRef is left as it was.
     */
    public static void fadeOutOverlay(final Context activity) {
        Reference weakReference = overlayRef;
        if (weakReference != null && weakReference.get() != null) {
            // Keep the faded view itself, a new overlay may replace the reference before removal
            final RelativeLayout overlay = overlayRef.get();
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(overlay, "alpha", 1.0f, 0.0f);
            ofFloat.setDuration(200L);
            ofFloat.addListener(new Animator.AnimatorListener() {
                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationRepeat(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationCancel(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    WorkerPool.postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            try {
                                ((ViewGroup) overlay.getParent()).removeView((View) overlay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 50);
                }
            });
            ofFloat.start();
        }
    }

    /**
     * Attaches only while the tracked overlay has no parent, so repeat calls for the same view do
     * nothing. The overlay fills the content area and fades in over 200 ms. A
     * null reference throws inside the try block and is only printed.
     */
    public static void addOverlay(Activity activity) {
        Reference weakReference = new WeakReference(activity);
        try {
            if (overlayRef.get().getParent() == null) {
                ((Activity) weakReference.get()).addContentView(overlayRef.get(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(overlayRef.get(), "alpha", 0.0f, 1.0f);
                ofFloat.setDuration(200L);
                ofFloat.addListener(new Animator.AnimatorListener() {
                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationStart(Animator animator) {
                    }
                });
                ofFloat.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fadeOutOverlay must run first, while overlayRef still points to the old view; clearing the
     * reference before it would leave the old overlay on screen. Until addOverlay attaches the new
     * view, only the local variable holds it strongly.
     */
    public static void showOverlay(Activity act, OverlayStyle style, boolean clickable) {
        fadeOutOverlay(act);
        WeakReference<RelativeLayout> weakReference = overlayRef;
        if (weakReference != null) {
            weakReference.clear();
            overlayRef = null;
        }
        final RelativeLayout overlay = new RelativeLayout(act);
        overlayRef = new WeakReference<>(overlay);
        // Branches on the ordinal: 0 is DARK, 1 is WHITE and 3 is TRANSPARENT, while 2 (DEFINE)
        // falls to the #99000000 color. Reordering the enum would change this mapping.
        int ordinal = style.ordinal();
        if (ordinal == 0) {
            overlay.setBackgroundColor(Color.parseColor("#cc000000"));
        } else if (ordinal == 1) {
            overlay.setBackgroundResource(R.drawable.overlay_white);
        } else if (ordinal != 3) {
            overlay.setBackgroundColor(Color.parseColor("#99000000"));
        } else {
            overlay.setBackgroundResource(R.drawable.transparent);
        }
        // A clickable overlay consumes touches itself, so views beneath it don't receive them.
        overlay.setClickable(clickable);
        addOverlay(act);
        overlay.setTag(overlay.getTag());
    }

    public static void showLightOverlay(Activity act) {
        showStyledOverlay(act, "light");
    }

    /**
     * Replaces overlayRef without fading out or removing any previous overlay; any value other
     * than "dark" gives the #99000000 background, and the overlay is always clickable.
     */
    public static void showStyledOverlay(Activity act, String light) {
        final RelativeLayout overlay = new RelativeLayout(act);
        overlayRef = new WeakReference<>(overlay);
        if ("dark".equals(light)) {
            overlay.setBackgroundColor(Color.parseColor("#cc000000"));
        } else {
            overlay.setBackgroundColor(Color.parseColor("#99000000"));
        }
        overlay.setClickable(true);
        addOverlay(act);
        overlay.setTag(overlay.getTag());
    }

    /**
     * May return null, or a reference whose view has been collected.
     */
    public static WeakReference getOverlayRef() {
        return overlayRef;
    }
}
