/*
 * Contract for an object that is attached to a FrameLayout container and bound to a ViewPager. It
 * takes swipe offsets and switches paging and left paging on or off.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface ViewPagerContract {

    void attachContainer(FrameLayout container);

    void bindViewPager(ViewPager viewPager);

    void onSwipeOffset(float offType, float offset);

    void setPagingEnabled(boolean pagingEnabled, boolean pagingLeftEnabled);
}
