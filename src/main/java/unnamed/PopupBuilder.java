/*
 * Mutable settings holder for a PopupWindow: content and anchor views, size, gravity, margins,
 * offsets, touch and dismiss behaviour, style, animation duration, transition and listeners.
 * Setters return this so calls chain, and getters expose the values to whatever code builds the
 * popup. Only some fields have setters; the rest are public and must be assigned directly.
 * Callback receives the whole builder in onBuild.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public class PopupBuilder {
    /**
     * Null by default; set through setAnchorView.
     */
    public View anchorView;
    /**
     * Defaults to 0, as gravity does, until set.
     */
    public int anchorGravity;
    public int animationDuration;
    public Callback callback;
    public boolean centered;
    public View contentView;
    public boolean dismissOnBack;
    public boolean dismissOnTouchOutside;
    public boolean focusable;
    public int gravity;
    public int height;
    /**
     * Defaults to 500 and has no setter, so callers change the field directly.
     */
    public OverlayHelper.OverlayStyle transition;
    /**
     * Never set within this class; isShown only reads the public field.
     */
    public boolean shown;
    public PopupWindow.OnDismissListener onDismissListener;
    public int popupStyle;
    public View.OnClickListener onClickListener;
    /**
     * Has no setter; assign the field directly.
     */
    public View.OnTouchListener onTouchListener;
    public boolean outsideTouchable;
    public boolean touchable;
    public int marginLeft;
    public int marginTop;
    public int width;
    public int offsetX;
    public int offsetY;
    /**
     * Has neither setter nor getter, so it is read and written only through the public field.
     */
    public boolean clippingEnabled;
    /**
     * The layout inflated as the popup's content when no anchor view is set.
     */
    public int layoutId;
    /**
     * Whether marginLeft and marginTop are already pixels; when false they are dp and are
     * converted before the popup is placed.
     */
    public boolean marginInPixels;

    /**
     * Explicit defaults: margins 0, full width and wrapped height, not focusable, outside touches
     * allowed and dismissing, back not dismissing, style 0, animation duration 500, clipping off.
     */
    public PopupBuilder() {
        this.marginTop = 0;
        this.marginLeft = 0;
        // -1 and -2 equal Android's ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
        this.width = -1;
        this.height = -2;
        this.focusable = false;
        this.outsideTouchable = true;
        this.touchable = true;
        this.dismissOnTouchOutside = true;
        this.dismissOnBack = false;
        // Fields not assigned here, such as the offsets, gravity and the listeners, keep Java
        // defaults of 0, false or null.
        this.popupStyle = 0;
        this.animationDuration = 500;
        this.clippingEnabled = false;
    }

    public PopupBuilder setAnchorView(View view) {
        this.anchorView = view;
        return this;
    }

    public PopupBuilder setGravity(int i) {
        this.gravity = i;
        return this;
    }

    public PopupBuilder setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public PopupBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public PopupBuilder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public PopupBuilder setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public PopupBuilder setTransition(OverlayHelper.OverlayStyle overlayStyle) {
        this.transition = overlayStyle;
        return this;
    }

    public PopupBuilder setAnchorGravity(int i) {
        this.anchorGravity = i;
        return this;
    }

    public PopupBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    /**
     * The unit depends on marginInPixels.
     */
    public PopupBuilder setMarginTop(int i) {
        this.marginTop = i;
        return this;
    }

    public PopupBuilder setMarginLeft(int i) {
        this.marginLeft = i;
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public boolean isMarginInPixels() {
        return marginInPixels;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public View getAnchorView() {
        return this.anchorView;
    }

    public int getGravity() {
        return this.gravity;
    }

    public boolean isShown() {
        return this.shown;
    }

    public View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return this.onDismissListener;
    }

    public Callback getCallback() {
        return this.callback;
    }

    public View.OnTouchListener getOnTouchListener() {
        return this.onTouchListener;
    }

    public OverlayHelper.OverlayStyle getTransition() {
        return this.transition;
    }

    public int getPopupStyle() {
        return this.popupStyle;
    }

    public View getContentView() {
        return this.contentView;
    }

    public int getAnchorGravity() {
        return this.anchorGravity;
    }

    public int getAnimationDuration() {
        return this.animationDuration;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public int getMarginLeft() {
        return this.marginLeft;
    }

    public boolean isDismissOnBack() {
        return this.dismissOnBack;
    }

    public boolean isDismissOnTouchOutside() {
        return this.dismissOnTouchOutside;
    }

    public boolean isTouchable() {
        return this.touchable;
    }

    public boolean isOutsideTouchable() {
        return this.outsideTouchable;
    }

    public boolean isCentered() {
        return this.centered;
    }

    public boolean isFocusable() {
        return this.focusable;
    }

    public PopupBuilder setOffsetX(int i) {
        this.offsetX = i;
        return this;
    }

    public PopupBuilder setOffsetY(int i) {
        this.offsetY = i;
        return this;
    }

    /**
     * Hook handed the builder itself; nothing in this class calls it.
     */
    public static interface Callback {
        public abstract void onBuild(PopupBuilder builder);
    }
}
