/*
 * Runs a two-step photo flow inside one activity: a selection screen, which can offer the camera
 * when needCamera is set, and an avatar editor. Both fragments live in the same container and are
 * switched by showing and hiding them, not by replacing them. A new photo URI can arrive from a
 * camera activity result or from a SelectedPhotoEvent. Each time, the fragments are torn down and
 * rebuilt so the editor is created with the new URI, and then the editor is shown. An
 * EditedAvatarEvent ends the flow and hands the final URI back to the caller.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.EditedAvatarEvent;
import com.quaronia.live.register.fragments.EditAvatarFragment;
import com.quaronia.live.register.fragments.EditAvatarFragment_;
import com.quaronia.live.register.fragments.SelectPhotoFragment;
import com.quaronia.live.register.fragments.SelectPhotoFragment_;

import java.io.FileNotFoundException;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.WorkerPool;

@EActivity(2131558457)
public class ChoosePhotoActivity extends TitledActivity {

    /**
     * The tags let onCreate find the instances the fragment manager restored after the activity
     * was recreated.
     */
    public static final String TAG_SELECT = "tag_select";
    public static final String TAG_EDIT = "tag_edit";

    /**
     * The subclass fills this from the intent extra before onCreate runs, so initFragments already
     * sees the caller's value.
     */
    @Extra
    public boolean needCamera;

    public SelectPhotoFragment selectPhotoFragment;
    public EditAvatarFragment editAvatarFragment;

    /**
     * Holds the latest URI from a camera capture, a gallery pick or the editor. EditAvatarFragment
     * only receives it when it is built, so a change reaches the editor only after initFragments
     * runs again.
     */
    public Uri chosenPhotoUri;

    /**
     * Null after removeFragments until the next goto method runs; onBackPressed switches on it.
     */
    public FragmentKind currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresh fragments are built first. On recreation, any instances restored under the tags
        // replace them, so the goto call shows the existing fragments instead of adding
        // duplicates. The return listener has to be set again on a restored select fragment,
        // because only the fresh instance got it in initFragments.
        initFragments();
        if (savedInstanceState != null) {
            SelectPhotoFragment restoredSelect = (SelectPhotoFragment) getSupportFragmentManager().findFragmentByTag(TAG_SELECT);
            if (restoredSelect != null) {
                restoredSelect.setOnReturnListener(this::finish);
                selectPhotoFragment = restoredSelect;
            }
            EditAvatarFragment restoredEdit = (EditAvatarFragment) getSupportFragmentManager().findFragmentByTag(TAG_EDIT);
            if (restoredEdit != null) {
                editAvatarFragment = restoredEdit;
            }
        }
        // Every start and every recreation opens on the selection screen, even if the editor was
        // showing before.
        gotoSelectPhotoFragment();
    }

    /**
     * Must run after chosenPhotoUri is set, because the editor copies the URI at build time. The
     * select fragment's return listener closes the whole activity.
     */
    public final void initFragments() {
        selectPhotoFragment = SelectPhotoFragment_.builder().needCamera(needCamera).build();
        selectPhotoFragment.setOnReturnListener(this::finish);
        editAvatarFragment = EditAvatarFragment_.builder().setRawUri(chosenPhotoUri).build();
    }

    /**
     * Detaches both fragments in one transaction. Callers follow with initFragments, since the
     * removed instances are dropped and not reused. commitAllowingStateLoss lets this run after
     * state has been saved, for example while handling an activity result.
     */
    public final void removeFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (null != selectPhotoFragment) {
            ft.hide(selectPhotoFragment);
            ft.remove(selectPhotoFragment);
        }
        if (null != editAvatarFragment) {
            ft.hide(editAvatarFragment);
            ft.remove(editAvatarFragment);
        }
        ft.commitAllowingStateLoss();
        currentFragment = null;
    }

    /**
     * Adds the editor under TAG_EDIT on first use and shows it afterwards, then hides the
     * selection screen. Both steps share one commit, so the switch happens at once.
     */
    public void gotoEditAvatarFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (editAvatarFragment == null) {
            editAvatarFragment = EditAvatarFragment_.builder().setRawUri(chosenPhotoUri).build();
        }

        if (editAvatarFragment.isAdded()) {
            ft.show(editAvatarFragment);
        } else {
            ft.add(R.id.fragment_container, editAvatarFragment, TAG_EDIT);
        }

        if (selectPhotoFragment.isAdded()) {
            ft.hide(selectPhotoFragment);
        }
        ft.commitAllowingStateLoss();
        currentFragment = FragmentKind.EDIT;
    }

    /**
     * Mirror of gotoEditAvatarFragment. A fragment built here gets an anonymous listener that,
     * like the one from initFragments, finishes the activity.
     */
    public void gotoSelectPhotoFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (selectPhotoFragment == null) {
            selectPhotoFragment = SelectPhotoFragment_.builder().needCamera(needCamera).build();
            selectPhotoFragment.setOnReturnListener(new SelectPhotoFragment.ReturnListener() {
                @Override
                public void onReturn() {
                    ChoosePhotoActivity.this.finish();
                }
            });
        }

        if (selectPhotoFragment.isAdded()) {
            ft.show(selectPhotoFragment);
        } else {
            ft.add(R.id.fragment_container, selectPhotoFragment, TAG_SELECT);
        }

        if (editAvatarFragment.isAdded()) {
            ft.hide(editAvatarFragment);
        }
        ft.commitAllowingStateLoss();
        currentFragment = FragmentKind.SELECT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current screen as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Any exception thrown while handling the result is printed and swallowed, so a bad result
        // does not crash the activity.
        try {
            handleResult(requestCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request code 100 is acted on. The camera's output URI is read back from the select
     * fragment and saved to the gallery, the fragments are rebuilt around it, and the editor
     * opens. Other codes do nothing.
     */
    public final void handleResult(int requestCode, Intent data) {
        // result of taking a picture with the camera
        if (requestCode == 100) {
            if (null != selectPhotoFragment) {
                chosenPhotoUri = selectPhotoFragment.getPictureUri();
                savePictureToGallery(chosenPhotoUri);
            }
            // If the select fragment is null, chosenPhotoUri keeps whatever a CapturePhotoEvent
            // stored earlier.
            removeFragments();
            initFragments();
            gotoEditAvatarFragment();
        }
    }

    /**
     * Back on the selection screen closes the activity; back in the editor returns to selection.
     */
    @Override
    public void onBackPressed() {
        switch (currentFragment) {
            case SELECT:
                finish();
                break;
            case EDIT:
                gotoSelectPhotoFragment();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CapturePhotoEvent event) {
        chosenPhotoUri = event.photoUri;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        chosenPhotoUri = event.photoUri;
        removeFragments();
        initFragments();
        gotoEditAvatarFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditedAvatarEvent event) {
        chosenPhotoUri = event.uri;
        removeFragments();
        initFragments();
        Intent intent = new Intent();
        intent.putExtra("uri", chosenPhotoUri.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // EventBus is unregistered here and registered in onResume, so the event handlers above
        // only run while the activity is in the foreground.
        if (null != selectPhotoFragment) {
            selectPhotoFragment.updateCameraStartStatus();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Names the image from the current time using the pattern yyyyMMdd_HHmmss, and uses that name
     * as both title and description. The insert into MediaStore is handed to WorkerPool.execute,
     * and a missing file is only printed. The method returns before the insert runs.
     */
    public void savePictureToGallery(final Uri photoUri) {
        final String fileName = DateFormatter
                .getInstance("yyyyMMdd_HHmmss", Locale.US)
                .format(new Date());

        Logger.log("ChoosePhotoActivity", "Save pic uri: " + photoUri.getPath());

        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), photoUri.getPath(), fileName, fileName);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Which of the two screens is visible; used by onBackPressed.
     */
    public enum FragmentKind {
        SELECT,
        EDIT,
    }
}
