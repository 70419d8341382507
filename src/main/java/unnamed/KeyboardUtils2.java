/*
 * Wraps the platform input method manager to hide, show and query the soft keyboard, and detects
 * keyboard changes from window layout. The show helpers move focus to the target first, because
 * the input method serves a focused view. The delayed variant posts that same call onto the view's
 * message queue. The keyboard listener is a global-layout callback on the decor view that keeps
 * its own frames and last state. It measures the gap between the visible display frame and the
 * bottom of the content container, and reports to the caller only when the shown flag or the gap
 * height changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import razerdp.basepopup.BasePopupSDK;

public class KeyboardUtils2 {

    /**
     * 隐藏键盘
     *
     * @param activity Activity
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Takes the decor view's root so the window token belongs to the activity's window,
        // whichever view holds focus.
        View view = activity.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager imm =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 键盘是否开启
     *
     * @return true/false
     */
    public static boolean isSoftInputActive() {
        try {
            // Uses the application context from the popup SDK, so no activity is needed; a failed
            // lookup or a null manager yields false.
            InputMethodManager imm =
                    (InputMethodManager) BasePopupSDK.getApplication()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // isActive() reports whether any view is served by the input method, which is not
                // the same as the keyboard being visible, so the layout listener pairs it with a
                // height check.
                return imm.isActive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加键盘状态监听器
     *
     * @param activity Activity
     * @param listener 键盘状态监听器
     * @return ViewTreeObserver.OnGlobalLayoutListener
     */
    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(Activity activity, final OnKeyboardChangeListener listener) {
        // Returns null without registering anything when either argument is null; otherwise the
        // returned listener is the handle the caller needs to unregister it.
        if ((activity == null) || (listener == null)) {
            return null;
        }
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            // The three rects and the last state are reused across layout passes and live as long
            // as the registration.
            public Rect visibleFrame = new Rect();
            public Rect keyboardFrame = new Rect();
            public Rect contentFrame = new Rect();

            public int lastKeyboardHeight;
            public boolean keyboardShown;

            @Override
            public void onGlobalLayout() {
                View contentView = decorView.findViewById(android.R.id.content);
                if (contentView == null) {
                    return;
                }

                // contentFrame 取 DecorView 下包含内容区域的直接子 View 的区域
                if (contentFrame.isEmpty()) {
                    ViewParent parent = contentView.getParent();
                    // Walks up from the content view's parent until the next parent is the decor
                    // view or is not a View, leaving the decor view's direct child that holds the
                    // content.
                    while ((parent.getParent() != decorView) && (parent.getParent() instanceof View)) {
                        parent = parent.getParent();
                    }

                    View contentParent = (View) parent;
                    contentFrame.set(
                            contentParent.getLeft(),
                            contentParent.getTop(),
                            contentParent.getRight(),
                            contentParent.getBottom());
                }

                // 获取除 StatusBar/NavigationBar 以外区域的坐标
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                // 计算 keyboardFrame
                keyboardFrame.set(
                        visibleFrame.left,
                        visibleFrame.bottom,
                        visibleFrame.right,
                        contentFrame.bottom);

                // keyboard 显示的高度大于 内容高度的25%, 即 1/4 时判定键盘开启
                boolean shown = keyboardFrame.height() > (contentFrame.height() >> 2) && isSoftInputActive();
                // either keyboardShown status or keyboardHeight changed
                if ((shown == keyboardShown) && (keyboardFrame.height() == lastKeyboardHeight)) {
                    return;
                }

                keyboardShown = shown;
                lastKeyboardHeight = keyboardFrame.height();
                listener.onKeyboardChange(keyboardFrame, keyboardShown);
            }
        };
        // Registration on the decor view goes through ViewUtils.
        ViewUtils.addGlobalLayoutListener(decorView, globalLayoutListener);
        return globalLayoutListener;
    }

    /** Hides the keyboard open for the view's window. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags of 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard for the view, or for the whole activity when the view is null. */
    public static void hideSoftInput(Context context, View view) {
        if (view != null) {
            hideSoftInput(view);
        } else if (context instanceof Activity) {
            hideSoftInput((Activity) context);
        }
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        // Focus is requested here, and inside showSoftInput only if it is still missing.
        view.requestFocus();
        showSoftInput(view);
    }

    /**
     * 显示键盘
     *
     * @param target 目标View
     */
    public static void showSoftInput(View target) {
        if (target == null) {
            return;
        }

        // When the target does not hold focus, focus is requested through ViewUtils and the call
        // is redirected to whichever descendant ended up focused, so a container can be passed.
        if (!target.hasFocus()) {
            ViewUtils.requestFocus(target);
            View editText = target.findFocus();
            if (editText != null) {
                target = editText;
            }
        }

        InputMethodManager imm = (InputMethodManager) target.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks this as an implicit request rather than a direct user action.
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 延迟时间显示键盘
     *
     * @param view 目标View
     * @param uptimeMillis 延迟毫秒数
     */
    public static void showSoftInputDelayed(final View view, long uptimeMillis) {
        if (view == null) {
            return;
        }

        // The parameter is a delay in milliseconds from now, not an absolute uptime; the runnable
        // runs on the view's UI thread, by which time layout and focus may be ready.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.showSoftInput(view);
            }
        }, uptimeMillis);
    }

    /**
     * Called from the layout pass with the computed keyboard rect and whether it counts as shown.
     */
    public interface OnKeyboardChangeListener {
        void onKeyboardChange(Rect keyboardFrame, boolean showKeyboard);
    }
}
