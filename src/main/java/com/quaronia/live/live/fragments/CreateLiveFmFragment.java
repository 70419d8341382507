/*
 * Hosts the live-streaming setup page and, when it is enabled, a radio page in a ViewPager. On
 * lazy load the pages are built once: page 0 is the 3T or the default streaming fragment, chosen
 * by LiveEngineConfig, and a CreateFmFragment is added when the live_fm preference is "yes". The
 * starting page comes from a saved preference, and later changes come from SwitchLiveFmEvent posts
 * received while the fragment is resumed. Selecting page 0 opens the live camera and any other
 * page closes it. Visibility changes and permission results are passed on to the streaming page.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Pair;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.fragments.LazyLoadFragment;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.event.SwitchLiveFmEvent;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LiveEngineConfig;
import unnamed.LiveFmType;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Lists camera and microphone for the RequirePermissions handling; onLazyLoad calls
 * requestRequiredPermissions, and onRequestPermissionsResult passes the results on.
 */
@RequirePermissions(value = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
@EFragment
public class CreateLiveFmFragment extends LazyLoadFragment {
    protected ScrollableViewPager viewPager;

    // Guards initViews so the adapter and page listener are built only once, even if it is called
    // again.
    private boolean initialized;
    // The page last chosen by preference or event. openLiveCamera and checkPermission read it, and
    // onPageSelected does not update it.
    private int currentPosition = 0;

    private FragmentAdapter adapter;

    // One shared callback instance is given to every page that initViews creates.
    private StateCallback stateCallback = new StateCallback() {

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause. The isRegistered check avoids a second
        // register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // viewPager is assigned before super.onViewCreated, so it is already set when the base
        // class's onViewCreated runs.
        viewPager = (ScrollableViewPager) view.findViewById(R.id.viewPager);
        super.onViewCreated(view, savedInstanceState);
    }

    public void initViews() {
        if (initialized) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        LiveEngineConfig.getInstance();
        // Exactly one streaming page is added first, so adapter.getItem(0) is always the camera
        // page in the methods below.
        if (LiveEngineConfig.isUse3TEngine()) {
            CreateLive3TFragment fg = CreateLive3TFragment_.builder().createFragment();
            fg.setStateCallback(stateCallback);
            fragments.add(fg);
        } else {
            CreateLiveFragment f = CreateLiveFragment_.builder().createFragment();
            f.setStateCallback(stateCallback);
            fragments.add(f);
        }
        // Compared without case, so "YES" also adds the radio page; any other value, or a missing
        // one, gives a single page.
        if (PreferenceUtils.getString("live_fm", "").equalsIgnoreCase("yes")) {
            CreateFmFragment fm = CreateFmFragment_.builder().createFragment();
            fm.setStateCallback(stateCallback);
            fragments.add(fm);
        }
        adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setScrollable(false);
        viewPager.setAdapter(adapter);
        // A saved "fm" selects index 1 when the radio page exists; any other case, including an
        // empty or missing value, selects 0.
        if ("fm".equalsIgnoreCase(PreferenceUtils.getString("key_select_live_or_fm", ""))
                && adapter.getCount() > 1) {
            currentPosition = 1;
        } else {
            currentPosition = 0;
        }
        // The bound check keeps setCurrentItem from being called with an index the adapter does
        // not have.
        if (currentPosition < adapter.getCount()) {
            viewPager.setCurrentItem(currentPosition);
        }
        // The listener is added after the first setCurrentItem, so that first selection neither
        // opens nor closes the camera.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                if (position == 0) {
                    // 进入主播页，打开相机
                    CreateLiveFmFragment.this.openLiveCamera();
                } else {
                    // 进入主播电台页，关闭相机
                    CreateLiveFmFragment.this.closeLiveCamera();
                }
            }
        });
        initialized = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchLiveFmEvent event) {
        // Removes the sticky copy of the event before applying it.
        EventBus.getDefault().removeStickyEvent(event);
        if (event == null) {
            return;
        }
        // Any other fmIndex keeps the previous currentPosition, and that page is selected again.
        if (event.fmIndex == LiveFmType.FM_INDEX_LIVE) {
            currentPosition = 0;
        } else if (event.fmIndex == LiveFmType.FM_INDEX_RADIO) {
            currentPosition = 1;
        }
        // With only the streaming page, an FM_INDEX_RADIO event sets currentPosition to 1; 1 < 1
        // fails, so the pager stays put while currentPosition stays 1.
        if (currentPosition < adapter.getCount()) {
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returns when initViews has not yet built the adapter or the adapter has no pages.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        Fragment f = adapter.getItem(0);
        // Only a streaming page already added to its manager is asked to check permissions, and
        // only when this fragment becomes visible.
        if (f == null || !f.isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            if (f instanceof CreateLive3TFragment) {
                ((CreateLive3TFragment) f).checkPermission();
            }
            if (f instanceof CreateLiveFragment){
                ((CreateLiveFragment) f).checkPermission();
            }
        }
    }

    public void checkPermission() {
        // Only the radio page is asked here; the streaming page's check is made from
        // setUserVisibleHint.
        if (adapter.getItem(currentPosition) instanceof CreateFmFragment) {
            ((CreateFmFragment) adapter.getItem(currentPosition)).checkPermission();
        }
    }

    /**
     * 关闭直播相机
     */
    public void closeLiveCamera() {
        // 关闭直播相机
        if (adapter.getItem(0) instanceof CreateLiveFragment) {
            // Always targets page 0, whichever page is current. An exception from the camera page
            // is printed and not thrown into the pager listener.
            try {
                ((CreateLiveFragment) adapter.getItem(0)).closeLiveCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (adapter.getItem(0) instanceof CreateLive3TFragment) {
            try {
                ((CreateLive3TFragment) adapter.getItem(0)).closeLiveCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开直播相机
     */
    public void openLiveCamera() {
        // Looks up the page at currentPosition, not page 0. The event handler sets currentPosition
        // before calling setCurrentItem, so on a switch to page 0 it already points there.
        if (adapter.getItem(currentPosition) instanceof CreateLiveFragment) {
            try {
                ((CreateLiveFragment) adapter.getItem(currentPosition)).openLiveCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adapter.getItem(currentPosition) instanceof CreateLive3TFragment) {
            try {
                ((CreateLive3TFragment) adapter.getItem(currentPosition)).openLiveCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onLazyLoad() {
        initViews();
        requestRequiredPermissions();
        LiveRepository.getInstance().loadLiveResource(false);
    }

    @Override
    public final void onRequestPermissionsResult(List<Pair<String, Boolean>> resultPairs) {
        super.onRequestPermissionsResult(resultPairs);
        // Results go to the page the pager shows now; any exception, such as one from a missing
        // adapter, is printed and ignored.
        try {
            if (adapter.getItem(viewPager.getCurrentItem()) instanceof CreateLiveFragment)
                ((CreateLiveFragment) adapter.getItem(viewPager.getCurrentItem())).onRequestPermissionsResult(resultPairs);
            if (adapter.getItem(viewPager.getCurrentItem()) instanceof CreateLive3TFragment)
                ((CreateLive3TFragment) adapter.getItem(viewPager.getCurrentItem())).onRequestPermissionsResult(resultPairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface StateCallback {

    }

    // getItem returns the stored instance instead of making a new one, so the direct getItem calls
    // in this class reach the same fragment objects the list holds.
    public final class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
            super(fragmentManager);
            fragments = fragmentList;
        }

        @Override
        public final int getCount() {
            // A null or empty list counts as zero pages, and getItem then returns null.
            if (fragments == null || fragments.isEmpty()) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            if (fragments == null || fragments.isEmpty()) {
                return null;
            }
            // A position outside the list throws IndexOutOfBoundsException from List.get.
            return fragments.get(position);
        }
    }
}
