/*
 * Wraps a view's margin layout params so callers can read and change the width, height, left
 * margin and top margin in pixels. Each setter writes one field of the shared params object and
 * assigns that object back to the view, so the change reaches layout. The constructor casts the
 * view's current params, so the view must already have margin-capable params; inside a
 * LinearLayout it also sets gravity to start.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutParamsHelper {

    public View view;

    public ViewGroup.MarginLayoutParams layoutParams;

    public LayoutParamsHelper(View view) {
        this.view = view;
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
        }
    }

    public void setHeight(float value) {
        // Rounds fractional sizes to the nearest pixel, so 10.5 becomes 11.
        layoutParams.height = Math.round(value);
        // Assigning the params back is what makes the view pick up the new size; changing the
        // field alone would not.
        view.setLayoutParams(layoutParams);
    }

    public void setLeftMargin(int value) {
        layoutParams.leftMargin = value;
        view.setLayoutParams(layoutParams);
    }

    public void setTopMargin(int value) {
        layoutParams.topMargin = value;
        view.setLayoutParams(layoutParams);
    }

    public void setWidth(float value) {
        layoutParams.width = Math.round(value);
        view.setLayoutParams(layoutParams);
    }

    public int getHeight() {
        // Returns the stored layout value, which can be a negative constant such as MATCH_PARENT
        // rather than a measured size.
        return layoutParams.height;
    }

    public int getLeftMargin() {
        return layoutParams.leftMargin;
    }

    public int getTopMargin() {
        return layoutParams.topMargin;
    }

    public int getWidth() {
        return layoutParams.width;
    }
}
