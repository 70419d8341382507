/*
 * Hosts a multi-step avatar flow in one container: showing the current avatar, picking a photo,
 * editing it and tagging it, each step a fragment swapped in by the goto methods. Which step
 * starts and where Back leads depend on editType, which begins as only-tagging and switches to
 * avatar-and-tag once a photo is picked or captured. Results arrive through EventBus: picked,
 * captured and edited photos update the shared avatarInfo, after which the step fragments are
 * removed and rebuilt so their builders read the new image URIs. A tag event saves the tags,
 * closes the screen on success and, in avatar-and-tag mode, decodes the image for a sticky
 * ChangeAvatarEvent and clears cached photo files.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.common.events.SelectAvatarEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.AvatarInfo;
import com.quaronia.live.data.enumerable.ChangeAvatarTagEvent;
import com.quaronia.live.data.enumerable.EditedAvatarEvent;
import com.quaronia.live.fragments.TagAvatarFragment;
import com.quaronia.live.fragments.TagAvatarFragment_;
import com.quaronia.live.helpers.events.TagAvatarEvent;
import com.quaronia.live.register.fragments.EditAvatarFragment;
import com.quaronia.live.register.fragments.EditAvatarFragment_;
import com.quaronia.live.register.fragments.SelectPhotoFragment;
import com.quaronia.live.register.fragments.SelectPhotoFragment_;
import com.quaronia.live.user.avatar.ShowAvatarFragment;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DiskCache;
import unnamed.WorkerPool;
import unnamed.UserInfoProvider;
import unnamed.RxTransformers;
import unnamed.FileUtils;
import unnamed.IoUtils;

@EActivity(R.layout.activity_avater_editor)
public class AvatarEditorActivity extends BaseActivity implements NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener, NiceEmojiconGridFragment.OnEmojiconClickedListener {
    /**
     * Tags under which each step fragment is added and pushed onto the back stack.
     */
    public static final String TAG_FRAGMENT_SELECT_AVATAR = "select_avatar_fragment_tag";
    public static final String TAG_FRAGMENT_EDIT_AVATAR = "edit_avatar_fragment_tag";
    public static final String TAG_FRAGMENT_TAG_AVATAR = "tag_avatar_fragment_tag";
    public static final String TAG_FRAGMENT_SHOW_AVATAR = "show_avatar_fragment_tag";

    /**
     * Starting mode; stays ONLYTAG unless the launching intent carries an editType extra.
     */
    @Extra
    public EditType editType = EditType.ONLYTAG;
    @Extra
    public Uri avatarUri;

    public SelectPhotoFragment selectPhotoFragment;
    public EditAvatarFragment editAvatarFragment;
    public TagAvatarFragment tagAvatarFragment;
    public ShowAvatarFragment showAvatarFragment;

    /**
     * Step currently on screen, read by onBackPressed; it is null between a rebuild of the
     * fragments and the next goto call.
     */
    public Page currentPage;
    /**
     * Shared state of the flow: raw picked URI, edited URI and tags, filled by the events and read
     * whenever the fragments are built.
     */
    public AvatarInfo avatarInfo;

    public enum Page {
        SHOW,
        SELECT,
        EDIT,
        TAG
    }

    public enum EditType {
        ONLYTAG,//仅设标签
        /**
         * Set whenever a photo is picked or captured, so that Back from the tag step leads to
         * editing and the picked image gets decoded.
         */
        AVATARANDTAG
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        avatarInfo = new AvatarInfo();
    }

    /**
     * Builds a fresh instance for every step, and the edit and tag builders copy
     * avatarInfo.rawImageUri and avatarInfo.editedImageUri as they stand at this moment. That is
     * why every event handler updates avatarInfo before calling this. currentPage is cleared
     * because none of the new fragments is shown yet.
     */
    public final void createFragments() {
        showAvatarFragment = ShowAvatarFragment.newInstance();
        selectPhotoFragment = SelectPhotoFragment_.builder().build();
        editAvatarFragment = EditAvatarFragment_
                .builder()
                .setRawUri(avatarInfo.rawImageUri)
                .build();
        tagAvatarFragment = TagAvatarFragment_
                .builder()
                .editImageUri(avatarInfo.editedImageUri)
                .build();

        currentPage = null;
    }

    /**
     * Return callback handed to the photo picker; it has the same outcome as pressing Back on the
     * SELECT step.
     */
    public final void onSelectPhotoReturn() {
        if (editType == EditType.ONLYTAG) {//如果是仅仅设置标签，那么返回回到设置头像页面
            gotoShowAvatarFragment();
        } else {
            finish();
        }
    }

    //清除选择、编辑和标签fragment
    public final void hideAndRemoveFragments() {
        // The null checks let this run safely on fields that are still empty. The show fragment is
        // not touched here; the other three are hidden and removed in a single transaction,
        // committed even if state was already saved.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if (selectPhotoFragment != null) {
            trans.hide(selectPhotoFragment);
            trans.remove(selectPhotoFragment);
        }

        if (editAvatarFragment != null) {
            trans.hide(editAvatarFragment);
            trans.remove(editAvatarFragment);
        }

        if (tagAvatarFragment != null) {
            trans.hide(tagAvatarFragment);
            trans.remove(tagAvatarFragment);
        }

        trans.commitAllowingStateLoss();
        currentPage = null;
    }

    /**
     * Each goto method follows one pattern: show the target if it is already added, otherwise add
     * it to R.id.container under its tag with a back stack entry. Every other added step is then
     * hidden, the transaction is committed allowing state loss, and the step is recorded in
     * currentPage. Here the target is the edit fragment.
     */
    public void gotoEditAvatarFragment() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if (editAvatarFragment.isAdded()) {
            trans.show(editAvatarFragment);
        } else {
            trans.add(R.id.container, editAvatarFragment, TAG_FRAGMENT_EDIT_AVATAR).addToBackStack(TAG_FRAGMENT_EDIT_AVATAR);
        }

        if (showAvatarFragment.isAdded()) {
            trans.hide(showAvatarFragment);
        }
        if (selectPhotoFragment.isAdded()) {
            trans.hide(selectPhotoFragment);
        }
        if (tagAvatarFragment.isAdded()) {
            trans.hide(tagAvatarFragment);
        }

        trans.commitAllowingStateLoss();

        currentPage = Page.EDIT;
    }

    public void gotoSelectPhotoFragment() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if (selectPhotoFragment.isAdded()) {
            trans.show(selectPhotoFragment);
        } else {
            trans.add(R.id.container, selectPhotoFragment, TAG_FRAGMENT_SELECT_AVATAR).addToBackStack(TAG_FRAGMENT_SELECT_AVATAR);
        }
        // The return listener is set on every visit, including when the fragment was already
        // added.
        selectPhotoFragment.setOnReturnListener(this::onSelectPhotoReturn);

        if (showAvatarFragment.isAdded()) {
            trans.hide(showAvatarFragment);
        }
        if (editAvatarFragment.isAdded()) {
            trans.hide(editAvatarFragment);
        }
        if (tagAvatarFragment.isAdded()) {
            trans.hide(tagAvatarFragment);
        }

        trans.commitAllowingStateLoss();

        currentPage = Page.SELECT;
    }

    public void gotoShowAvatarFragment() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if (showAvatarFragment.isAdded()) {
            trans.show(showAvatarFragment);
        } else {
            trans.add(R.id.container, showAvatarFragment, TAG_FRAGMENT_SHOW_AVATAR).addToBackStack(TAG_FRAGMENT_SHOW_AVATAR);
        }
        if (selectPhotoFragment.isAdded()) {
            trans.hide(selectPhotoFragment);
        }
        if (editAvatarFragment.isAdded()) {
            trans.hide(editAvatarFragment);
        }
        if (tagAvatarFragment.isAdded()) {
            trans.hide(tagAvatarFragment);
        }

        trans.commitAllowingStateLoss();

        currentPage = Page.SHOW;
    }

    public void gotoTagAvatarFragment() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if (tagAvatarFragment.isAdded()) {
            trans.show(tagAvatarFragment);
        } else {
            trans.add(R.id.container, tagAvatarFragment, TAG_FRAGMENT_TAG_AVATAR).addToBackStack(TAG_FRAGMENT_TAG_AVATAR);
        }

        // Only in ONLYTAG mode are the stored tags pushed into the fragment.
        if (editType == EditType.ONLYTAG) {
            tagAvatarFragment.setTags(avatarInfo.tags);
        }

        if (showAvatarFragment.isAdded()) {
            trans.hide(showAvatarFragment);
        }
        if (selectPhotoFragment.isAdded()) {
            trans.hide(selectPhotoFragment);
        }
        if (editAvatarFragment.isAdded()) {
            trans.hide(editAvatarFragment);
        }

        trans.commitAllowingStateLoss();

        currentPage = Page.TAG;
    }

    @AfterViews
    public void initViews() {
        setupWhiteStatusBar(findViewById(R.id.root_view));

        // The fragments must exist before any goto call, because those calls dereference every
        // step field.
        createFragments();

        if (editType == EditType.ONLYTAG) {//如果是仅仅设置标签，那么进入显示头像页面开始
            gotoShowAvatarFragment();
        } else {
            gotoSelectPhotoFragment();
        }

        // The guard is needed because initViews runs again whenever the content view is replaced,
        // and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Cancelled or failed results are ignored. Exceptions from onPhotoResult are printed and
        // swallowed, so they do not reach the framework.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        try {
            onPhotoResult(requestCode, imageReturnedIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInput(this);
        // Back walks the steps in reverse: SELECT goes to SHOW or finishes, EDIT goes to SELECT,
        // TAG goes to SHOW or EDIT depending on editType, and SHOW finishes.
        switch (currentPage) {
            case SELECT: {
                if (editType == EditType.ONLYTAG) {//如果是仅仅设置标签，那么返回回到设置头像页面
                    gotoShowAvatarFragment();
                } else {
                    finish();
                }
            }
            break;
            case EDIT: {
                gotoSelectPhotoFragment();
            }
            break;
            case TAG: {
                if (editType == EditType.ONLYTAG) {
                    gotoShowAvatarFragment();
                } else {
                    gotoEditAvatarFragment();
                }
            }
            break;
            case SHOW: {
                finish();
            }
            break;
            default: {
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This check mirrors the guarded register in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        // A picked photo always switches to avatar-and-tag mode. It also discards any earlier edit
        // and tags before the fragments are rebuilt around the new raw URI.
        editType = EditType.AVATARANDTAG;
        avatarInfo.rawImageUri = event.photoUri;
        avatarInfo.editedImageUri = null;
        avatarInfo.tags = new ArrayList<>();

        hideAndRemoveFragments();
        createFragments();
        gotoEditAvatarFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the picker update its camera start state when the screen leaves the foreground.
        if (selectPhotoFragment != null) {
            selectPhotoFragment.updateCameraStartStatus();
        }
    }

    public final void onPhotoResult(int requestCode, Intent imageIntent) {
        // Other request codes do nothing. If no CapturePhotoEvent has set rawImageUri, the result
        // is dropped as well.
        if (requestCode == 100) {//相机拍照图片本地路径通过CapturePhotoEvent回调设置
            if (avatarInfo.rawImageUri != null) {
                this.editType = EditType.AVATARANDTAG;
                avatarInfo.editedImageUri = null;
                avatarInfo.tags = new ArrayList<>();

                hideAndRemoveFragments();
                createFragments();
                gotoEditAvatarFragment();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditedAvatarEvent event) {
        // Keeps the editor's output, then rebuilds so that the new tag fragment is created with
        // editedImageUri.
        avatarInfo.editedImageUri = event.uri;
        avatarInfo.tags = event.tagList;

        hideAndRemoveFragments();
        createFragments();
        gotoTagAvatarFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectAvatarEvent event) {
        gotoSelectPhotoFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TagAvatarEvent event) {
        // Saving the tags and refreshing the avatar run side by side. The update finishes the
        // activity on success and shows the error message as a toast on failure. The block below
        // starts regardless of that outcome.
        UserInfoProvider.updateAvatarTags(event.tags)
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.autoDispose(this))
                .subscribe(result -> {
                    // Other screens learn of the new tags through this event before the activity
                    // closes.
                    EventBus.getDefault().post(new ChangeAvatarTagEvent(event.uri, event.tags));
                    finish();
                }, e ->
                        Toaster.show(e.getMessage())
                );

        // Only avatar-and-tag mode decodes and publishes the image.
        if (editType == EditType.AVATARANDTAG) {
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (event.uri == null) {
                        return;
                    }
                    // Decoding happens on a worker thread, and try-with-resources closes the
                    // stream. Posting the result as a sticky event lets subscribers that register
                    // later still receive the bitmap.
                    try (InputStream in = IoUtils.openInputStream(event.uri, AvatarEditorActivity.this)) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);

                        WorkerPool.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().postSticky(new ChangeAvatarEvent(event.uri, bitmap));
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // This runs after the read within the same worker task, so the image is
                    // decoded before the photo directory is queued for deletion. It runs even when
                    // decoding failed.
                    clearPhotoFiles(AvatarEditorActivity.this);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CapturePhotoEvent event) {
        avatarInfo.rawImageUri = event.photoUri;
    }

    /**
     * Deletes the whole photo directory recursively on a worker thread; any exception is ignored.
     */
    public final void clearPhotoFilesAsync() {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = getPhotoFileDir();
                    if (file.exists()) {
                        FileUtils.deleteRecursively(file);
                    }
                } catch (Exception localException) {
                }
            }
        });
    }

    public File getPhotoFileDir() {
        return DiskCache.getPhotoDir(NiceApplication.getApplication());
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji picks and backspaces are rebroadcast on EventBus, so whichever input view listens
        // can apply them.
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    /**
     * Static entry used by the worker task; it only delegates to clearPhotoFilesAsync.
     */
    public static void clearPhotoFiles(AvatarEditorActivity activity) {
        activity.clearPhotoFilesAsync();
    }
}
