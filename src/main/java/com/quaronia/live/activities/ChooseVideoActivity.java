/*
 * Lets the user pick a video, preview it, and return the chosen video's state to the caller as the
 * activity result. Two fragments are created once in onCreate: a picker built from the duration
 * and size limits, and a preview. showFragment switches between them and adds each one to the back
 * stack the first time it appears. A PreviewVideoEvent from the event bus moves to the preview,
 * and back presses pop one entry to return to the picker. The operation state is stored from
 * outside through the setter and read by uploadVideo.
 */
package com.quaronia.live.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.quaronia.live.R;
import com.quaronia.live.editor.fragment.VideosFragment;
import com.quaronia.live.editor.fragment.VideosFragment_;
import com.quaronia.live.live.event.PreviewVideoEvent;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.fragment.VideoPreviewFragment;
import com.quaronia.live.videoeditor.fragment.VideoPreviewFragment_;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
@EActivity
public class ChooseVideoActivity extends TitledActivity{
    /**
     * Index 0 is the picker and index 1 the preview; fragmentTags uses the same indexes, and the
     * back handling depends on this order matching the back stack order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] fragmentTags = {"VideosFragment", "VideoPreviewFragment"};
    /**
     * Null until the first showFragment call, then compared by identity so switching to the
     * fragment already shown does nothing.
     */
    private Fragment currentFragment;
    public static final String KEY_INTENT_EXTRA_RESULT_DATA = "uri";//视频信息
    private VideoOperationState operationState;//视频信息
    @Extra
    protected long minTimes;//最小长度
    @Extra
    protected long maxTimes;//最大长度
    @Extra
    protected long size;//最大size
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without this registration onEvent would never be
        // delivered.
        EventBus.getDefault().register(this);
        // The three limits are already filled in here, because the subclass reads the extras
        // before calling super.onCreate.
        VideosFragment fragment1 = VideosFragment_.builder().maxTimes(maxTimes)
                .minTimes(minTimes)
                .setMaxSize(size).createFragment();
        VideoPreviewFragment fragment2 = VideoPreviewFragment_.builder().create();
        fragments.add(fragment1);
        fragments.add(fragment2);
        showFragment(fragment1, fragmentTags[0]);
    }

    private void showFragment(Fragment fragment, String tag) {
        if (this.currentFragment != fragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (this.currentFragment != null && this.currentFragment.isAdded()) {
                fragmentTransaction.hide(this.currentFragment);
            }
            this.currentFragment = fragment;
            // Only a fragment's first add is pushed on the back stack; later switches use hide and
            // show, so the stack holds at most one entry per fragment.
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(R.id.fragment, fragment, tag);
                fragmentTransaction.setTransition(0);
                fragmentTransaction.addToBackStack(tag);
            }
            fragmentTransaction.commit();

        }
    }

    public VideoOperationState getVideoOperationState() {
        return operationState;
    }

    public void setVideoOperationState(VideoOperationState state) {
        this.operationState = state;
    }

    /**
     * Delivered on the main thread, which the fragment transaction in showFragment needs; a repeat
     * event while the preview is current is a no-op.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PreviewVideoEvent event) {
        this.showFragment(fragments.get(1), fragmentTags[1]);
    }

    /**
     * Returns RESULT_OK with whatever state the setter last stored, possibly null, under the "uri"
     * key, then closes.
     */
    public void uploadVideo() {
        Intent data = new Intent();
        data.putExtra(KEY_INTENT_EXTRA_RESULT_DATA, this.operationState);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPressedBackBtn() {
        // With two entries (picker, then preview), popping removes the preview, and entryCount - 2
        // = 0 selects the picker to show and make current again.
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount > 1) {
            getSupportFragmentManager().popBackStackImmediate();
            this.showFragment(fragments.get(entryCount - 2), fragmentTags[entryCount - 2]);
        } else {
            // With only the picker on the stack, the default back handling runs.
            super.onPressedBackBtn();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same back logic to the hardware key; returning true consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int entryCount = getSupportFragmentManager().getBackStackEntryCount();
            if (entryCount <= 1) {
                return super.onKeyDown(keyCode, event);
            } else {
                try {
                    getSupportFragmentManager().popBackStackImmediate();
                    this.showFragment(fragments.get(entryCount - 2),
                            fragmentTags[entryCount - 2]);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
