/*
 * Pads each tab of a TabLayout, converting the dp values to pixels, by walking the children of the
 * layout's first child, the strip that holds the tabs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Sets the padding, in dp, of every tab view of a TabLayout.
 */
public final class TabLayoutPadding {

    private TabLayoutPadding() {
    }

    public static void setPadding(TabLayout tabLayout, int left, int top, int right, int bottom) {
        // Without a layout or such a strip it does nothing.
        if (tabLayout == null || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(DensityUtils.dp2px(left), DensityUtils.dp2px(top), DensityUtils.dp2px(right), DensityUtils.dp2px(bottom));
        }
    }
}
