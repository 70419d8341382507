/*
 * Settings tied to a weakly held target view: scale limit and step, fade durations,
 * dismiss-on-touch and an enabled flag, with setters returning this for chaining. setTarget
 * recomputes enabled, so a setEnabled call made before it does not survive.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

public class ViewTarget2
{
    /**
     * Weak, so this object does not keep the view alive; null until setTarget and again after
     * clearTarget.
     */
    public WeakReference<View> targetRef;

    public float maxScale = 10f; //扩大的最大比例
    public float scaleFactor = 1f / 8f; //每一个扩展步长大小
    public long fadeInDuration = 500;//fadeIn, out 动画持续时间
    public long fadeOutDuration = 500;//fadeIn, out 动画持续时间

    public boolean dismissOnTouch = true;//点击后是否消失
    public boolean enabled = true;

    public ViewTarget2() {
    }

    /**
     * Clears and then drops the reference, so hasTarget is false afterwards.
     */
    public final void clearTarget() {
        if (targetRef != null) {
            targetRef.clear();
        }
        targetRef = null;
    }

    public View getTarget() {
        return (targetRef == null)
                ? null
                : targetRef.get();
    }

    /**
     * Enabled only when the view's parent is the platform DecorView, the view has the content ID,
     * or the view itself is a DecorView, with both class checks done by comparing class-name
     * strings. Any other view, or null, disables it.
     */
    public ViewTarget2 setTarget(View view) {
        targetRef = new WeakReference<>(view);
        boolean enabled = false;
        if (view != null) {
            ViewParent parent = view.getParent();
            enabled = parent != null && TextUtils.equals(parent.getClass().getName(), "com.android.internal.policy.DecorView");

            // not get correct parent, but view is Content View
            if (!enabled) {
                enabled = (view.getId() == android.R.id.content);
            }
            if (!enabled) {
                enabled = TextUtils.equals(view.getClass().getName(), "com.android.internal.policy.DecorView");
            }
        }
        setEnabled(enabled);

        return this;
    }

    /**
     * Negative values fall back to 500; zero is kept as is.
     */
    public long getFadeInDuration() {
        return fadeInDuration < 0 ? 500 : fadeInDuration;
    }

    public long getFadeOutDuration() {
        return fadeOutDuration < 0 ? 500 : fadeOutDuration;
    }

    /**
     * A negative step falls back to 1/8, while getMaxScale returns its value without any such
     * check.
     */
    public float getScale() {
        return scaleFactor < 0 ? (1f / 8f) : scaleFactor;
    }

    public float getMaxScale() {
        return maxScale;
    }


    public boolean hasTarget() {
        return getTarget() != null;
    }

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Time duration for fadein
     */
    public ViewTarget2 setFadeInDuration(long fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
        return this;
    }

    /**
     * Time duration for fadeout
     */
    public ViewTarget2 setFadeOutDuration(long fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
        return this;
    }

    public ViewTarget2 setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
