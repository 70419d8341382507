// Stand-in for BasePopup (razerdp.basepopup), a popup-window library no registry here serves.
// Written from this app's callers: a subclass sets its content layout, wires its views in
// onViewCreated, and the popup is shown next to an anchor view following its gravity, gravity
// modes, offsets and background, using Android's PopupWindow.
package razerdp.basepopup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public abstract class BasePopupWindow {

    /** How the popup is placed against the anchor on one axis. */
    public enum GravityMode {
        /** Outside the anchor, on the side the gravity names. */
        RELATIVE_TO_ANCHOR,
        /** Inside the anchor's bounds, lined up with the side the gravity names. */
        ALIGN_TO_ANCHOR_SIDE
    }

    private final Context context;
    private final PopupWindow window;
    private View contentView;
    private int popupGravity = Gravity.NO_GRAVITY;
    private GravityMode horizontalMode = GravityMode.RELATIVE_TO_ANCHOR;
    private GravityMode verticalMode = GravityMode.RELATIVE_TO_ANCHOR;
    private int offsetX;
    private int offsetY;

    public BasePopupWindow(Fragment fragment) {
        this(fragment.requireContext());
    }

    public BasePopupWindow(Context context) {
        this.context = context;
        window = new PopupWindow(context);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    public Context getContext() {
        return context;
    }

    public void setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        window.setContentView(contentView);
        onViewCreated(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    /** Called once the content view has been inflated. */
    public void onViewCreated(View contentView) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public BasePopupWindow setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    public BasePopupWindow setBackground(int drawableRes) {
        window.setBackgroundDrawable(drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes));
        return this;
    }

    public BasePopupWindow setOffsetX(int x) {
        offsetX = x;
        return this;
    }

    public BasePopupWindow setOffsetY(int y) {
        offsetY = y;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    /** Modes for the horizontal and the vertical axis. */
    public BasePopupWindow setPopupGravityMode(GravityMode horizontal, GravityMode vertical) {
        horizontalMode = horizontal;
        verticalMode = vertical;
        return this;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    public void showPopupWindow(View anchor) {
        if (contentView == null) {
            return;
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        int left = pos[0];
        int top = pos[1];
        int right = left + anchor.getWidth();
        int bottom = top + anchor.getHeight();

        int x;
        switch (popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT:
                x = horizontalMode == GravityMode.ALIGN_TO_ANCHOR_SIDE ? right - w : right;
                break;
            case Gravity.LEFT:
                x = horizontalMode == GravityMode.ALIGN_TO_ANCHOR_SIDE ? left : left - w;
                break;
            default:
                x = (left + right - w) / 2;
                break;
        }
        int y;
        switch (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = verticalMode == GravityMode.ALIGN_TO_ANCHOR_SIDE ? top : top - h;
                break;
            case Gravity.BOTTOM:
                y = verticalMode == GravityMode.ALIGN_TO_ANCHOR_SIDE ? bottom - h : bottom;
                break;
            default:
                y = (top + bottom - h) / 2;
                break;
        }
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x + offsetX, y + offsetY);
    }
}
