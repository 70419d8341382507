/*
 * Runs a two-step photo flow: a select fragment picks a photo, an optional edit fragment processes
 * it, and the resulting Uri is returned as the activity result. The fragments report back through
 * EventBus events, so the activity registers in initFragments and unregisters in onDestroy. step
 * records which fragment is showing and drives back handling. The preCrop and preScaleInBox extras
 * decide whether a selected photo goes through the edit step or is returned at once.
 */
package com.quaronia.live.photoeditor.activities;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.EditedAvatarEvent;
import com.quaronia.live.photoeditor.fragments.CommonEditPhotoFragment;
import com.quaronia.live.photoeditor.fragments.CommonEditPhotoFragment_;
import com.quaronia.live.photoeditor.fragments.CommonSelectPhotoFragment;
import com.quaronia.live.photoeditor.fragments.CommonSelectPhotoFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;

@EActivity(2131558448)
public class CommonPhotoEditorActivity extends BaseActivity {
    public static final String TAG_FRAGMENT_EDIT = "edit_photo_fragment_tag";
    public static final String TAG_FRAGMENT_SELECT = "select_photo_fragment_tag";
    @Extra
    public boolean preScaleInBox = false;
    @Extra
    public boolean preCrop = false;
    @Extra
    public boolean needCamera = false;
    @Extra
    public boolean fromWeb = false;
    /**
     * Stays null until initFragments runs its first transaction; while it is null, back presses
     * are ignored.
     */
    public Step step;
    public CommonSelectPhotoFragment selectFragment;
    public CommonEditPhotoFragment editFragment;

    @AfterViews
    public void initAllDataAfterViews() {
        initFragments();
    }

    /**
     * Reuses a select fragment the FragmentManager already holds under TAG_FRAGMENT_SELECT, for
     * example after recreation, so a second one is not added; otherwise it builds one with
     * needCamera. The isRegistered check stops repeated calls from registering twice, which
     * EventBus rejects by throwing.
     */
    public final void initFragments() {
        selectFragment = (CommonSelectPhotoFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_FRAGMENT_SELECT);
        if (selectFragment == null) {
            selectFragment = CommonSelectPhotoFragment_.builder().needCamera(needCamera).build();
        }
        step = null;
        gotoSelectPhotoFragment();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A null Uri, as passed by onBackPressed from the select step, gives RESULT_CANCELED.
     * Otherwise the Uri is sent back as the result intent's data.
     */
    public void finishPhotoEditor(Uri mCameraPictureUri) {
        if (mCameraPictureUri == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent destIntent = new Intent();
            destIntent.setData(mCameraPictureUri);
            setResult(RESULT_OK, destIntent);
        }
        finish();
    }

    /**
     * Only the first add records a back stack entry; later calls just show the existing fragment
     * and hide the edit fragment. commitAllowingStateLoss lets this run even after state has been
     * saved.
     */
    public void gotoSelectPhotoFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (selectFragment.isAdded()) {
            fragmentTransaction.show(selectFragment);
        } else {
            fragmentTransaction.add(R.id.flContainer, selectFragment, TAG_FRAGMENT_SELECT)
                    .addToBackStack(TAG_FRAGMENT_SELECT);
        }
        if (editFragment != null && editFragment.isAdded()) {
            fragmentTransaction.hide(editFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        step = Step.SELECT;
    }

    /**
     * Each call discards any previous edit fragment and adds a fresh one for the new Uri, without
     * a back stack entry. Returning to selection is therefore handled by onBackPressed, not by the
     * back stack.
     */
    public void gotoEditPhotoFragment(Uri photoUri) {
        Logger.d("CommonPhotoEditorActivi", "preScaleInBox " + preScaleInBox);
        Logger.d("CommonPhotoEditorActivi", "preCrop " + preCrop);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (editFragment != null && editFragment.isAdded()) {
            fragmentTransaction.remove(editFragment);
        }
        editFragment = CommonEditPhotoFragment_.builder().setProcessUri(photoUri)
                .setTitle(getResources().getString(2131820944)).setPreScaleInBox(preScaleInBox)
                .setPreCrop(preCrop).build();
        fragmentTransaction.add(R.id.flContainer, editFragment, TAG_FRAGMENT_EDIT);
        if (selectFragment.isAdded()) {
            fragmentTransaction.hide(selectFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        step = Step.EDIT;
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled here and never passed to super, so nothing happens before step
        // is set.
        if (step == null) {
            return;
        }
        switch (step) {
            case SELECT:
                finishPhotoEditor(null);
                break;
            case EDIT:
                // The edit fragment gets the first chance; a true result means it handled the
                // press itself.
                if (editFragment != null && editFragment.onBackPressed()) {
                    return;
                }
                gotoSelectPhotoFragment();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        // Either flag sends the photo through the edit step; with both false, the selected Uri is
        // returned directly.
        if (preCrop || preScaleInBox) {
            gotoEditPhotoFragment(event.photoUri);
        } else {
            finishPhotoEditor(event.photoUri);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditedAvatarEvent event) {
        // The edited Uri ends the flow; a null Uri gives RESULT_CANCELED.
        finishPhotoEditor(event.uri);
    }

    public enum Step {
        SELECT, EDIT
    }
}
