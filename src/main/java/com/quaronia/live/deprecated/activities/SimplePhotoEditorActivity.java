/*
 * Hosts a photo clipping fragment and turns its result into an app-wide event. onCreate reads the
 * photo Uri and edit type, which must already be set, picks the title and action labels, and puts
 * the fragment into the container. While resumed, the activity listens on the default EventBus.
 * When a ClipPhotoDoneEvent arrives, the bitmap is written to a temporary JPEG on a worker thread.
 * For the change-avatar type, a ChangeAvatarEvent and a clear-adapter notification are then posted
 * on the UI thread before the activity finishes.
 */
package com.quaronia.live.deprecated.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.widget.Toast;

import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.common.events.ClipPhotoDoneEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.fragments.ClipPhotoFragment;
import com.quaronia.live.fragments.ClipPhotoFragment_;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import unnamed.BaseEvent;
import unnamed.ImageUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.CrashReporter;
import unnamed.PhotoEditType;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;

@EActivity
public class SimplePhotoEditorActivity extends BaseActivity {
    private static final String TAG = "SimplePhotoEditorActivity";
    @Extra
    protected Uri photoUri;

    @Extra
    protected PhotoEditType editType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frees the image loader's in-memory cache and requests a garbage collection before the
        // clipping fragment is created.
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();

        try {
            // With no Uri there is nothing to clip, so a toast is shown and onCreate returns
            // without adding the fragment.
            if (photoUri == null) {
                ToastUtils2.makeText(this, R.string.img_load_error, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            CrashReporter.log("clip photo uri is null");
            CrashReporter.log(e);
        }

        String title;
        String action;

        // Only the change-avatar type gets the modify-avatar title and complete label; every other
        // type, including null, falls back to edit-photo and next.
        if (editType == PhotoEditType.ACT_CHANGE_AVATAR_STR) {
            title = getString(R.string.modify_avatar);
            action = getString(R.string.complete);
        } else {
            title = getString(R.string.edit_photo);
            action = getString(R.string.next);
        }


        // The fragment gets the type, Uri and both labels, and replace swaps out whatever
        // R.id.fragment already holds.
        ClipPhotoFragment fragment = ClipPhotoFragment_.builder().type(editType).uri(photoUri).titleStr(title).actionStr(action).build();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is tied to resume and pause, so a ClipPhotoDoneEvent posted while this
        // activity is paused or stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClipPhotoDoneEvent event) {
        // Save the clipped bitmap off the main thread, then post the result on the UI thread
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = event.bitmap;
                // Writes the bitmap as a JPEG at quality 90 into a temporary file; that file's Uri
                // is what the avatar event carries along with the bitmap itself.
                File file = ImageUtils2.saveBitmapToTempFile(NiceApplication.getApplication(), bitmap, 90, Bitmap.CompressFormat.JPEG);
                final Uri uri = Uri.fromFile(file);

                BaseEvent busEvent = null;
                // A null editType ends the task after the file has been written, so nothing is
                // posted and the activity stays open.
                if (editType == null) {
                    return;
                }
                // Only ACT_CHANGE_AVATAR_STR maps to an event; any other type leaves busEvent
                // null, so the task returns without posting or finishing.
                switch (editType) {
                    case ACT_CHANGE_AVATAR_STR:
                        busEvent = new ChangeAvatarEvent(uri, bitmap);
                        break;
                }
                if (busEvent == null) {
                    return;
                }
                final BaseEvent finalEvent = busEvent;

                // Posting and finishing run on the UI thread in a fixed order: the avatar event
                // first, then a NotificationCenter typed TYPE_CLEAR_PHOTO_ADAPTER_ACTIVITY, and
                // only then does this activity close.
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(finalEvent);
                        EventBus dispatcher = EventBus.getDefault();
                        NotificationCenter center = NotificationCenter.create();
                        center.type = "TYPE_CLEAR_PHOTO_ADAPTER_ACTIVITY";
                        dispatcher.post(center);
                        SimplePhotoEditorActivity.this.finish();
                    }
                });
            }
        });
    }
}
