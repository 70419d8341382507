/*
 * Keeps at most one PopupWindow, in a static field, and drives its lifecycle from a PopupBuilder.
 * showWithDelay builds the window through show, posts showAtLocation after the builder's animation
 * duration, and then shows an overlay. dismiss tears down both the window and the overlay. When
 * the builder asks for it, a touch interceptor sends each touch through dismissIfTouchedOutside.
 * Every show first dismisses, so a new popup replaces the previous one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class PopupDialogManager {

    /**
     * The single managed popup; it is replaced by each show call and cleared to null by dismiss.
     */
    public static PopupWindow popupWindow;

    /**
     * Returns true after dismissing when the touch lands outside the target view. It returns false
     * when the touch is inside or nothing is showing, and the interceptor passes this result on as
     * its consumed flag.
     */
    public static boolean dismissIfTouchedOutside(final PopupBuilder builder, MotionEvent event) {
        if (popupWindow == null || event == null || !isShowing()) {
            return false;
        }
        View targetView = popupWindow.getContentView();
        // A positive popup style is used as a view id inside the content, narrowing the hit test
        // to that child; if no such child is found, the touch is left alone.
        if (builder.getPopupStyle() > 0) {
            targetView = targetView.findViewById(builder.getPopupStyle());
        }
        if (targetView == null) {
            return false;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location); //获取targetView在当前屏幕点坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // The comparisons are strict, so a touch exactly on an edge counts as outside. Example: a
        // view at (100,200) sized 50x40 keeps only touches with 100<x<150 and 200<y<240.
        if (location[0] < x && location[1] < y &&
                x < location[0] + targetView.getWidth() && y < location[1] + targetView.getHeight()) {
            return false;
        } else {
            dismiss();
            return true;
        }
    }


    public static void show(Context context, final PopupBuilder builder) throws Exception {
        // Dismiss first, so that no earlier popup or overlay is left behind once the static field
        // is overwritten.
        dismiss();
        View contentView;
        // Without an anchor view, the layout is inflated and stored back as the anchor, so later
        // calls with the same builder reuse that view.
        if (builder.getAnchorView() == null) {
            contentView = LayoutInflater.from(context).inflate(builder.getLayoutId(), null);
            builder.setAnchorView(contentView);
        } else {
            contentView = builder.getAnchorView();
        }

        if (builder.getOnTouchListener() != null) {
            contentView.setOnTouchListener(builder.getOnTouchListener());
        }

        if (builder.getOnClickListener() != null) {
            contentView.setOnClickListener(builder.getOnClickListener());
        }

        // 显示之前回调
        if (builder.getCallback() != null) {
            // The callback runs before the window is created, so changes it makes to size or flags
            // on the builder still take effect below.
            builder.getCallback().onBuild(builder);
        }

        new StringBuilder().append("dialog.getViewWidth() is: ")
                .append(builder.getWidth())
                .append("dialog.getViewHeight() is: ")
                .append(builder.getHeight());

        //设置宽高
        popupWindow = new PopupWindow(contentView, builder.getWidth(), builder.getHeight());
        popupWindow.setTouchable(builder.isTouchable());
        popupWindow.setOutsideTouchable(builder.isOutsideTouchable());
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(builder.isTouchable());
        popupWindow.getContentView().setFocusable(builder.isFocusable());
        popupWindow.setFocusable(builder.isFocusable());
        // getOffsetX supplies the animation style resource here; zero leaves the window's default
        // animation.
        if (0 != builder.getOffsetX()) {
            // 设置弹出效果
            popupWindow.setAnimationStyle(builder.getOffsetX());
        }
        // 设置点击dismiss监听
        if (builder.getOnDismissListener() != null) {
            popupWindow.setOnDismissListener(builder.getOnDismissListener());
        }
        // 拦截触摸，点到外部时关闭
        if (builder.isDismissOnTouchOutside()) {
            // The interceptor's return value decides whether the popup consumes the touch, so an
            // outside touch is swallowed once it dismisses.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return dismissIfTouchedOutside(builder, event);
                }
            });
        }
    }

    public static void dismiss() {
        try {
            // Only a showing window gets dismiss(); a window that was created but never shown is
            // simply dropped from the field.
            if (isShowing() && popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            if (popupWindow != null) {
                popupWindow = null;
            }
            // The overlay is removed on every call, even when there was no popup, and any failure
            // is printed rather than thrown.
            OverlayHelper.removeOverlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports false when there is no window, and also when isShowing throws.
     */
    public static boolean isShowing() {
        try {
            if (null != popupWindow && popupWindow.isShowing()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }


    public static void showWithDelay(final Context context, final PopupBuilder builder) {
        // The delayed task reads the context only through this weak reference and casts it to
        // Activity, so a cleared reference or a non-Activity context ends in the caught exception.
        final WeakReference<Context> activityRef = new WeakReference<>(context);
        try {
            new StringBuilder().append("showAtLocation ").append(popupWindow == null);
            show(activityRef.get(), builder);

            // After the builder's animation duration, the popup is placed only if the activity is
            // not finishing; otherwise it is dismissed.
            WorkerPool.postDelayed(new Runnable() {

                @Override
                public void run() {

                    try {
                        if (!((Activity) activityRef.get()).isFinishing()) {
                            // Margins are used as pixels, or converted from density units by
                            // DensityUtils, depending on the builder's flag.
                            final int marginLeft = builder.isMarginInPixels() ? builder.getMarginLeft() : DensityUtils.toPixels(builder.getMarginLeft());
                            final int marginTop = builder.isMarginInPixels() ? builder.getMarginTop() : DensityUtils.toPixels(builder.getMarginTop());
                            final View contentView;
                            if (builder.getContentView() != null) {
                                contentView = builder.getContentView();
                            } else {
                                // With no explicit content view, getAnchorGravity is passed to
                                // findViewById as a view id.
                                contentView = ((Activity) activityRef.get()).findViewById(builder.getAnchorGravity());
                            }
                            // The popup is read again from the static field when the posted task
                            // runs, so a dismiss in between makes getPopupWindow() null, and that
                            // exception is caught.
                            contentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        PopupDialogManager.getPopupWindow().showAtLocation(contentView, builder.getGravity(), marginLeft, marginTop);
                                    } catch (Exception windowbad) {
                                        windowbad.printStackTrace();
                                    }
                                }
                            });


                        } else {
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, builder.getAnimationDuration());

        } catch (Exception e) {
            e.printStackTrace();
            // If show fails, no delayed placement is scheduled and no overlay is shown.
            return;
        }

        try {
            // The overlay appears at once, before the delayed placement of the popup.
            OverlayHelper.showOverlay((Activity) context, builder.getTransition(), builder.isCentered());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
