/*
 * Hosts a VideoListFragment that starts from the Show passed in as an extra and relays user
 * actions between the fragment and the rest of the app. Volume key presses are posted on EventBus
 * as KeyDownEvent instead of being handled here. A share request opens CommentConnectUserActivity_
 * for a result, and a returned "shareUid" is held until onResume opens the fragment's share
 * dialog. zan flips the Show's state at once and flips it back if the server call fails. Pressing
 * back posts a RefreshVideoEvent for the item currently in view.
 */
package com.quaronia.live.discovery.activities;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.fragments.v2.VideoListFragment;
import com.quaronia.live.discovery.fragments.v2.VideoListFragment_;
import com.quaronia.live.discovery.views.VideoItemView;
import com.quaronia.live.helpers.events.RefreshVideoEvent;
import com.quaronia.live.video.events.KeyDownEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import org.greenrobot.eventbus.EventBus;
import unnamed.ShowDataProvider;
import io.reactivex.functions.Consumer;
import unnamed.RxConsumers;
import unnamed.ShareDialogListener;
import com.quaronia.common.data.enumerable.Shareable;
import unnamed.ToastUtils2;

@EActivity
public class VideoListActivity extends BaseActivity implements ShareDialogListener {
    /**
     * Created in initViews; onResume, zan, onBackPressed and refreshZan dereference it, so they
     * rely on initViews having run first.
     */
    private VideoListFragment fragment;

    @Extra
    protected Show show;

    /**
     * shouldShowShare and shareUid form a pending request: onActivityResult sets them and onResume
     * consumes them. The dialog is deferred because an activity result is delivered before the
     * activity is resumed.
     */
    private boolean shouldShowShare = false;
    private String shareUid;

    @AfterViews
    protected final void initViews() {
        this.fragment = VideoListFragment_.builder().setEntranceShow(show).buildFragment();
        addFragment(R.id.fragment, this.fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldShowShare) {
            fragment.showShareDialog(shareUid);
            shouldShowShare = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause means only a result that arrives after the latest pause can open the
        // dialog, and each result opens it at most once.
        shouldShowShare = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only volume up and down are intercepted. Returning true without calling super stops the
        // default key handling for them; every other key goes to super unchanged.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        EventBus.getDefault().post(
                new KeyDownEvent(keyCode, keyEvent));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 0 is the one showShareDialog uses. A null data intent leaves the
            // pending state untouched.
            case 0:
                if (data != null) {
                    shareUid = data.getStringExtra("shareUid");
                    shouldShowShare = true;
                }
                break;
        }
    }

    @Override
    public void showShareDialog(Shareable shareDataSource) {
        // Starts the picker with type 3 under request code 0, which onActivityResult handles.
        startActivityForResult(CommentConnectUserActivity_.intent(this)
                .setType(3).get(), 0);
    }

    public void zan(final Show show) {
        if (show == null) {
            return;
        }
        // Optimistic update. For example, zaned false and zanNum 10 become true and 11 before the
        // request is sent. If the request fails, the error consumer reverses this to false and 10
        // and refreshes again.
        show.zaned = !show.zaned;
        show.zanNum += show.zaned ? 1 : -1;
        this.refreshZan(show.zaned);
        try {
            ShowDataProvider.setShowLiked(show, show.zaned).toObservable().subscribe(RxConsumers.EMPTY, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) throws Exception {
                    try {
                        show.zaned = !show.zaned;
                        show.zanNum += show.zaned ? 1 : -1;
                        refreshZan(show.zaned);
                        // The error message is compared to two fixed codes, and each match shows
                        // its own centered short toast. Any other failure only rolls the state
                        // back.
                        if (throwable.getMessage().equals("100305")) {
                            ToastUtils2 toast = ToastUtils2.makeText(weakActivity.get(),
                                    R.string.add_you_to_blacklist_tip,
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        if (throwable.getMessage().equals("100304")) {
                            ToastUtils2 toast = ToastUtils2.makeText(weakActivity.get(),
                                    R.string.you_add_him_to_blacklist_tip,
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (Exception throwable1) {
                        throwable1.printStackTrace();
                    }
                }
            });
            // This is logged right after subscribing, whatever the outcome of the request.
            this.fragment.clickLog("video_like");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        VideoItemView videoItemView = this.fragment.getCurActiveView();
        // An item with id -1 is the placeholder that VideoListAdapter also treats separately, so
        // no refresh event is posted for it.
        if (videoItemView != null && videoItemView.getData() != null && videoItemView.getData().id != -1) {
            EventBus.getDefault().post(new RefreshVideoEvent(videoItemView.getData()));
        }
        super.onBackPressed();
    }

    public void refreshZan(boolean zan) {
        fragment.refreshZan(zan);
    }
}
