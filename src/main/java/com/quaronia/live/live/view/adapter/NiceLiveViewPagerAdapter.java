/*
 * Drives a ViewPager of live rooms. lives holds the data, and setLives, addLives and addLive
 * change it and notify the pager. instantiateItem asks the subclass for a page view per position,
 * keeps a weak reference to it in viewRefs, pauses pages that are not at currentPosition and
 * signals onLastPageReached when the final page is built. destroyItem drops the reference and lets
 * the subclass release the page. setPrimaryItem keeps currentPosition in step with the page shown,
 * which getCurrentView and pauseOtherViews rely on.
 */
package com.quaronia.live.live.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.view.INiceLiveView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.Logger;

public abstract class NiceLiveViewPagerAdapter extends PagerAdapter {
    public static final String TAG = "NiceLiveViewPagerAdapter";
    public int currentPosition;
    public final List<Live> lives = new ArrayList();
    /**
     * Weak references keep this map from holding destroyed pages in memory; the keys are pager
     * positions.
     */
    public final Map<Integer, WeakReference<INiceLiveView>> viewRefs = new ArrayMap();

    @NonNull
    public abstract INiceLiveView createView(int i);

    public abstract void destroyView(INiceLiveView iNiceLiveView);

    public abstract void onLastPageReached();

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This matches only when instantiateItem returned the page view itself, so the created
        // INiceLiveView must be the same object as the View added to the pager.
        return view == object;
    }

    public NiceLiveViewPagerAdapter(List<Live> list) {
        setLives(list);
    }

    public List<Live> getLives() {
        return this.lives;
    }

    public void setLives(List<Live> list) {
        // Null or empty input is ignored, so setLives cannot clear the list.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.lives.clear();
        this.lives.addAll(list);
        notifyDataSetChanged();
    }

    public void addLives(List<Live> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.lives.addAll(list);
        notifyDataSetChanged();
    }

    public int addLive(int position, Live live) {
        // A null live, or one whose liveId is 0 or less, is rejected with -1 and no change.
        if (live == null || live.liveId <= 0) {
            return -1;
        }
        // Drops null entries and duplicates of the live at or after the insert position.
        Iterator<Live> it = this.lives.iterator();
        while (it.hasNext()) {
            Live next = it.next();
            if (next == null) {
                it.remove();
            } else if (this.lives.indexOf(next) >= position && next.liveId == live.liveId) {
                it.remove();
            }
        }
        // Clamping appends the live when position is past the end.
        int min = Math.min(position, this.lives.size());
        this.lives.add(min, live);
        notifyDataSetChanged();
        return min;
    }

    @Override
    public int getCount() {
        if (this.lives.isEmpty()) {
            return 0;
        }
        return this.lives.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object object) {
        super.setPrimaryItem(viewGroup, i, object);
        this.currentPosition = i;
    }

    public void setCurrentPosition(int i) {
        this.currentPosition = i;
    }

    public INiceLiveView getCurrentView() {
        try {
            // A missing key makes get on null throw, which is caught, so null is returned for an
            // unknown position; a view that has been collected also gives null.
            return this.viewRefs.get(Integer.valueOf(this.currentPosition)).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void pauseOtherViews() {
        for (Map.Entry<Integer, WeakReference<INiceLiveView>> entry : this.viewRefs.entrySet()) {
            // Each non-current page that is still referenced gets onPause and then onDestroy, and
            // its entry stays in viewRefs.
            if (entry.getKey().intValue() != this.currentPosition && entry.getValue().get() != null) {
                entry.getValue().get().onPause();
                entry.getValue().get().onDestroy();
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull @NotNull Object object) {
        // -2 is POSITION_NONE, so every notifyDataSetChanged makes the pager destroy and rebuild
        // its pages.
        return -2;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        Logger.log(TAG, "position : " + i);
        INiceLiveView createView = createView(i);
        try {
            if (i == getCount() - 1) {
                // This fires every time the final page is built, giving the subclass a point to
                // call addLives.
                onLastPageReached();
            }
            if (i != this.currentPosition) {
                // Pages built away from the current position start paused.
                createView.onPause();
            }
            this.viewRefs.put(Integer.valueOf(i), new WeakReference<>(createView));
            viewGroup.addView(createView.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object object) {
        this.viewRefs.remove(Integer.valueOf(i));
        viewGroup.removeView((View) object);
        // object is cast to both View and INiceLiveView, matching the single object that
        // instantiateItem returned.
        destroyView((INiceLiveView) object);
    }
}
