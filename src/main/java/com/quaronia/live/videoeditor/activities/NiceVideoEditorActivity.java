/*
 * Runs a multi-step video editing flow in one activity. Its clip trimming, editing, publishing,
 * cover and speed pages all share one VideoOperationState. After the views exist, it builds the
 * five fragments once and opens either the clips page or the edit page, based on
 * softDecodeEnabled. gotoFragment then shows the target page and hides the others, and
 * onBackPressed steps back through the pages. Worker threads read a tagging preference, request
 * the location and copy the source video into the gallery. Event bus handlers publish, save
 * drafts, forward emoji input and retry shares, so the registration in onCreate must be paired
 * with the removal in onDestroy.
 */
package com.quaronia.live.videoeditor.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.drafts.event.SaveVideoDraftEvent;
import com.quaronia.live.helpers.events.BtnPublishClickEvent;
import com.quaronia.live.helpers.events.RetryShareToWeiboEvent;
import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.share.utils.WeiboShareHelper;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.event.PublishVideoEvent;
import com.quaronia.live.videoeditor.fragment.ChangeVideoSpeedFragment;
import com.quaronia.live.videoeditor.fragment.ChangeVideoSpeedFragment_;
import com.quaronia.live.videoeditor.fragment.EditCoverFragment;
import com.quaronia.live.videoeditor.fragment.EditCoverFragment_;
import com.quaronia.live.videoeditor.fragment.EditVideoFragment;
import com.quaronia.live.videoeditor.fragment.EditVideoFragment_;
import com.quaronia.live.videoeditor.fragment.PublishVideoFragment;
import com.quaronia.live.videoeditor.fragment.PublishVideoFragment_;
import com.quaronia.live.videoeditor.fragment.VideoEditClipsFragment;
import com.quaronia.live.videoeditor.fragment.VideoEditClipsFragment_;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.FrameProvider;
import unnamed.CrashReporter;
import unnamed.DatabaseHelper;
import unnamed.DensityUtils;
import unnamed.FileUtils;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.PublishManager;
import unnamed.PreferenceUtils;
import unnamed.WorkerPool;
import unnamed.Router;
import unnamed.VideoDraftHelper;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_video_editor)
public class NiceVideoEditorActivity extends BaseActivity implements NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {
    public static final String TAG = NiceVideoEditorActivity.class.getSimpleName();
    /**
     * These tags also serve as back stack names when gotoFragment adds each page for the first
     * time.
     */
    public static final String TAG_FRAGMENT_CLIPS_VIDEO = "clips_video_fragment_tag";
    public static final String TAG_FRAGMENT_EDIT_VIDEO = "edit_video_fragment_tag";
    public static final String TAG_FRAGMENT_PUBLISH_VIDEO = "publish_video_fragment_tag";
    public static final String TAG_FRAGMENT_EDIT_COVER = "edit_cover_fragment_tag";
    public static final String TAG_FRAGMENT_CHANGE_SPEED = "change_video_speed_fragment_tag";
    /**
     * The generated subclass reads this from the intent extras before super.onCreate runs. Every
     * page and both save paths read and change this one shared object.
     */
    @Extra
    protected VideoOperationState videoOperationState;
    /**
     * Copied from softDecodeEnabled. When true, the flow starts on the clips page, and confirming
     * a quit on the edit page returns to clips instead of closing.
     */
    boolean startWithClips;
    private PublishVideoFragment publishFragment;
    private Fragment editFragment;
    private VideoEditClipsFragment clipsFragment;
    private EditCoverFragment coverFragment;
    private ChangeVideoSpeedFragment speedFragment;
    /**
     * Holds the page last requested through gotoFragment. It stays null until the first switch,
     * and onBackPressed ignores presses while it is null.
     */
    private PageType currentPage;
    /**
     * Written by the location callback started in onCreate. Both stay 0.0 until it fires, and
     * applyPublishParams copies whatever values are present at that moment.
     */
    double latitude;
    double longitude;
    private List<IntelligentTag> intelligentTags;
    private PasterLibrary pasterLibrary;
    private MyPaster favoritePaster;
    private AudioManager mAudioManager;
    private boolean notNeedToTag = false;
    /**
     * Holds the gallery copy made by saveVideoToSysDir. It stays null if storage is unmounted or
     * the copy fails before it is assigned.
     */
    File savedVideoFile;
    private boolean backPressBlocked = false;

    /**
     * Sends a video_post_tapped analytics event whose map holds the single function_tapped entry.
     */
    private static void logFunctionTapped(Context context, String function_tapped) {
        Map<String, String> info = new HashMap<>();
        info.put("function_tapped", function_tapped);
        NiceLogAgent.onActionDelayEventByWorker(context, "video_post_tapped", info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference read and the location request run off the main thread. The callback can
        // fire at any later time and overwrite the coordinates then.
        WorkerPool.execute(new Runnable() {
                           @Override
                           public void run() {
                               boolean notNeed;
                               // Only the exact string yes turns tagging off. A missing key falls
                               // back to no.
                               if (PreferenceUtils.getString("key_not_need_to_tag", "no").equals("yes")) {
                                   notNeed = true;
                               } else {
                                   notNeed = false;
                               }
                               notNeedToTag = notNeed;
                               LocationHelper.requestLocation(NiceVideoEditorActivity.this, new LocationHelper.ReadyCallback() {
                                                   @Override
                                                   public void onReady(LocationHelper.LocationInfo2 info) {
                                                       latitude = info.latitude;
                                                       longitude = info.longitude;
                                                   }
                                               }
                               );
                           }
                       }
        );
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // "audio" is the AUDIO_SERVICE name. onKeyDown uses this manager for the volume keys.
        this.mAudioManager = (AudioManager) getApplicationContext().getSystemService("audio");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops delivering events to this
        // instance once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The generated subclass calls this through onViewChanged after setContentView, so the
     * fragment container exists by then.
     */
    @AfterViews
    public void initAllDataAfterViews() {
        try {
            this.startWithClips = this.videoOperationState.softDecodeEnabled;
            // All five fragments are built once and reused. gotoFragment can therefore show and
            // hide the same instances, and each one keeps its state across page switches.
            this.clipsFragment = VideoEditClipsFragment_.builder().build();
            this.editFragment = EditVideoFragment_.builder().createFragment();
            this.publishFragment = PublishVideoFragment_.builder().createFragment();
            this.coverFragment = EditCoverFragment_.builder().createFragment();
            this.speedFragment = ChangeVideoSpeedFragment_.builder().create();
            if (this.startWithClips) {
                gotoFragment(PageType.CLIPS);
            } else {
                gotoFragment(PageType.EDIT);
            }
        } catch (Exception e) {
            CrashReporter.log(6, TAG, "initAllDataAfterViews exception: " + e.getMessage());
            CrashReporter.logException(new Exception("NiceVideoEditorActivity-exception"));
        }
        // The gallery copy starts even if fragment setup failed. It runs on a worker because it
        // does file I/O.
        WorkerPool.execute(new Runnable() {
                           @Override
                           public void run() {
                               saveVideoToSysDir();
                           }
                       }
        );
    }

    // Copies the source video into DCIM/Camera so it shows up in the system gallery.
    private void saveVideoToSysDir() {
        Uri uri = this.videoOperationState.sourceUri;
        String dirPath;
        // "mounted" is the MEDIA_MOUNTED state. In any other state nothing is copied and
        // savedVideoFile stays null.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                // The source Uri must be an absolute file URI. Other schemes or malformed strings
                // throw here, and the catch below only logs them.
                File videoFile = new File(new URI(uri.toString()));
                dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Camera";
                // The name is nice_ plus the current milliseconds, so copies saved at different
                // moments get different names.
                this.savedVideoFile = new File(dirPath, "nice_" + System.currentTimeMillis() + ".mp4");
                // The result of mkdirs is ignored. If the folder cannot be made, createNewFile
                // throws and the error is logged.
                this.savedVideoFile.getParentFile().mkdirs();
                this.savedVideoFile.createNewFile();
                FileUtils.copyFile(videoFile, this.savedVideoFile);
                // Posted to the UI thread only after copyFile returns, so the scan sees the
                // complete file.
                WorkerPool.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       scanSavedVideo();
                                   }
                               }
                );
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "saveVideo2SysDir", e);
            }
        }
    }

    private void scanSavedVideo() {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.parse("file://" + this.savedVideoFile.getAbsolutePath()));
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any check, so even a press that is ignored dismisses it.
        DensityUtils.hideKeyboard(this);
        if (this.backPressBlocked) {
            return;
        }
        if (this.currentPage == null) {
            return;
        }
        try {
            // Back steps by page: clips closes the editor, and edit may ask for confirmation
            // first. Publish returns to edit unless its fragment consumes the press, cover returns
            // to publish, and speed returns to edit.
            switch (this.currentPage) {
                case CLIPS:
                    exitEditor();
                    return;
                case EDIT:
                    if (this.editFragment instanceof EditVideoFragment) {
                        // The edit fragment gets the first chance at the press. A true result
                        // means it handled the press, and the activity does nothing more.
                        if (!((EditVideoFragment) this.editFragment).onBackPressed()) {
                            // When showQuitDialog returns false, the editor exits with no
                            // confirmation.
                            if (((EditVideoFragment) this.editFragment).showQuitDialog()) {
                                CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager());
                                builder.title = getString(R.string.quit_edit_video);
                                builder.message = getString(R.string.quit_edit_video_content);
                                builder.positiveText = getString(R.string.ok);
                                builder.cancelable = true;
                                builder.negativeText = getString(R.string.cancel);
                                builder.positiveListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A flow that began on clips goes back there with a reset
                                        // state. The files are kept and the activity stays open.
                                        if (startWithClips) {
                                            videoOperationState.resetState();
                                            gotoFragment(PageType.CLIPS);
                                            return;
                                        }
                                        // Removes the gallery copy and the working directory of the source video.
                                        addDisposable(Single.create(new SingleOnSubscribe<Integer>() {
                                            @Override
                                            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                                                try {
                                                    // The gallery copy is deleted only if it was made
                                                    // and still exists.
                                                    if (!(savedVideoFile == null || !savedVideoFile.exists())) {
                                                        FileUtils.deleteRecursively(savedVideoFile);
                                                    }
                                                    // Removes the whole parent directory of the source
                                                    // file, not just the video.
                                                    FileUtils.deleteRecursively(new File(new URI(videoOperationState.sourceUri.toString())).getParentFile());
                                                    emitter.onSuccess(Integer.valueOf(1));
                                                } catch (URISyntaxException e) {
                                                    e.printStackTrace();
                                                    emitter.onError(e);
                                                }
                                            }
                                        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
                                        // Called straight away, while the deletion is still
                                        // running on the io scheduler.
                                        exitEditor();
                                    }
                                };
                                builder.negativeListener = new CommonDialog.DialogCallback();
                                builder.show();
                                return;
                            }
                            exitEditor();
                            return;
                        }
                    }
                    // If editFragment is not an EditVideoFragment, or it consumed the press,
                    // nothing else happens.
                    return;
                case PUBLISH:
                    // On the way back to edit, gotoFragment also clears the cover and releases the
                    // frame provider.
                    if (!this.publishFragment.onBackPressed()) {
                        gotoFragment(PageType.EDIT);
                        return;
                    }
                    return;
                case COVER:
                    gotoFragment(PageType.PUBLISH);
                    return;
                case SPEED:
                    if (this.speedFragment != null) {
                        // The speed fragment is told about the press first, and the flow returns
                        // to edit whatever it does.
                        this.speedFragment.onBackPressed();
                    }
                    gotoFragment(PageType.EDIT);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            CrashReporter.log(6, TAG, "onBackPressed error: " + e.getMessage());
        }
    }

    /**
     * RESULT_CANCELED tells the caller nothing was published. The analytics call still runs,
     * because finish only schedules the close.
     */
    private void exitEditor() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        logFunctionTapped(this, "edit_back");
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RetryShareToWeiboEvent event) {
        try {
            WeiboShareHelper.retryShareToWeibo(NiceApplication.getApplication(), event.weiboShare);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches pages in one transaction. The target fragment is shown if it is already added;
     * otherwise it is added with its tag and pushed onto the back stack. Every other added
     * fragment is then hidden. currentPage is set before anything else, so it changes even if the
     * transaction throws.
     */
    public void gotoFragment(PageType pageType) {
        PageType previousPage;
        try {
            previousPage = this.currentPage;
            this.currentPage = pageType;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Pending transactions are flushed first, so isAdded reflects a fragment added by the
            // previous switch.
            getSupportFragmentManager().executePendingTransactions();
            if (this.currentPage == PageType.CLIPS) {
                if (this.clipsFragment.isAdded()) {
                    transaction.show(this.clipsFragment);
                } else {
                    transaction.add(R.id.fragment_container, this.clipsFragment, TAG_FRAGMENT_CLIPS_VIDEO).addToBackStack(TAG_FRAGMENT_CLIPS_VIDEO);
                }
                postPageEnterLog("video_editing_time");
            }
            if (this.currentPage == PageType.EDIT) {
                if (this.editFragment.isAdded()) {
                    transaction.show(this.editFragment);
                } else {
                    transaction.add(R.id.fragment_container, this.editFragment, TAG_FRAGMENT_EDIT_VIDEO).addToBackStack(TAG_FRAGMENT_EDIT_VIDEO);
                }
                postPageEnterLog("edit_enter");
            }
            if (this.currentPage == PageType.PUBLISH) {
                if (this.publishFragment.isAdded()) {
                    transaction.show(this.publishFragment);
                } else {
                    transaction.add(R.id.fragment_container, this.publishFragment, TAG_FRAGMENT_PUBLISH_VIDEO).addToBackStack(TAG_FRAGMENT_PUBLISH_VIDEO);
                }
                // Coming back from cover keeps the running frame provider. Any other entry to
                // publish initialises and starts it from the current state; for example EDIT to
                // PUBLISH starts it, while COVER to PUBLISH does not.
                if (previousPage != PageType.COVER) {
                    FrameProvider.ProviderHolder.getInstance().init(this.videoOperationState).start(true, false);
                }
                logFunctionTapped(this, "edit_next_step");
                postPageEnterLog("post_enter");
            }
            if (this.currentPage == PageType.COVER) {
                if (this.coverFragment.isAdded()) {
                    transaction.show(this.coverFragment);
                } else {
                    transaction.add(R.id.fragment_container, this.coverFragment, TAG_FRAGMENT_EDIT_COVER).addToBackStack(TAG_FRAGMENT_EDIT_COVER);
                }
            }
            if (this.currentPage == PageType.SPEED) {
                if (this.speedFragment.isAdded()) {
                    transaction.show(this.speedFragment);
                } else {
                    transaction.add(R.id.fragment_container, this.speedFragment, TAG_FRAGMENT_CHANGE_SPEED).addToBackStack(TAG_FRAGMENT_CHANGE_SPEED);
                }
                postPageEnterLog("change_speed");
            }
            // Each added fragment that is not the target gets hidden, leaving only one page
            // visible.
            if (this.currentPage != PageType.CLIPS && this.clipsFragment.isAdded()) {
                transaction.hide(this.clipsFragment);
            }
            if (this.currentPage != PageType.EDIT && this.editFragment.isAdded()) {
                transaction.hide(this.editFragment);
            }
            if (this.currentPage != PageType.PUBLISH && this.publishFragment.isAdded()) {
                transaction.hide(this.publishFragment);
                // Leaving publish for any page except cover drops the cover Uri and frame and
                // releases the provider. For example, PUBLISH to EDIT clears them, while PUBLISH
                // to COVER keeps them for the cover page.
                if (this.currentPage != PageType.COVER) {
                    this.videoOperationState.coverUri = null;
                    this.videoOperationState.yuvFrame = null;
                    FrameProvider.ProviderHolder.getInstance().release();
                }
            }
            if (this.currentPage != PageType.COVER && this.coverFragment.isAdded()) {
                transaction.hide(this.coverFragment);
            }
            if (this.currentPage != PageType.SPEED && this.speedFragment.isAdded()) {
                transaction.hide(this.speedFragment);
            }
            // commitAllowingStateLoss lets a switch go through even after the activity's state has
            // been saved.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            CrashReporter.log(6, TAG, "gotoFragment Error: " + e.getMessage());
        }
    }

    /**
     * Sends a post_page_enter analytics event. For a muted video the length is sourceDuration
     * divided by 1000; otherwise videoDuration is sent unchanged. For example, muted with
     * sourceDuration 15000 reports 15.
     */
    public void postPageEnterLog(String pageType) {
        String postId = PreferenceUtils.getString("post_id", "");
        long videoDuration = this.videoOperationState.muted ? this.videoOperationState.sourceDuration / 1000 : this.videoOperationState.videoDuration;
        boolean enableSoftDecode = this.videoOperationState.softDecodeEnabled;
        Map<String, String> params = new HashMap<>();
        params.put("enter_page", pageType);
        // The post type comes from softDecodeEnabled, the same flag that chooses the start page.
        params.put("post_type", enableSoftDecode ? "video_upload" : "video");
        params.put("video_len", String.valueOf(videoDuration));
        params.put("post_id", postId);
        NiceLogAgent.onActionDelayEventByWorker(getApplicationContext(), "post_page_enter", params);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji keys are rebroadcast on the bus, so any subscriber can apply them to its own text
        // field.
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    /**
     * Delivered on a background thread, then moved to the UI thread, because publish navigates and
     * finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final PublishVideoEvent event) {
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The event's path becomes the post title and its hashTags become imagePaths,
                // through applyPublishParams.
                publish(event.path, event.hashTags);
            }
        });
    }

    /**
     * Fills the shared state, hands it to PublishManager, then leaves for the main screen. The
     * page log runs last and still reads the same state.
     */
    public void publish(String content, List<String> imageList) {
        applyPublishParams(content, imageList);
        PublishManager.getInstance().publish(this.videoOperationState, null, 0);
        gotoMainActivity();
        postPageEnterLog("post");
    }

    private void applyPublishParams(String content, List<String> imageList) {
        // Publishing and draft saving both pass through here, so both write title, location, image
        // paths and the enterMode preference, which defaults to shortPress.
        this.videoOperationState.title = content;
        this.videoOperationState.longitude = this.longitude;
        this.videoOperationState.latitude = this.latitude;
        this.videoOperationState.imagePaths = imageList;
        this.videoOperationState.description = PreferenceUtils.getString("enterMode", "shortPress");
    }

    public void gotoMainActivity() {
        // Routes to the main screen and posts a sticky event, so a subscriber that registers later
        // still receives it. The activity then finishes 1000 ms later.
        Router.routeUri(Uri.parse("http://www.appsite.example/"), new ContextCallback(this));
        EventBus.getDefault().postSticky(new BtnPublishClickEvent());
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        }, 1000);
    }

    private void finishActivity() {
        finish();
    }

    public PageType getCurrentFragmentPageType() {
        return this.currentPage;
    }

    public VideoOperationState getVideoOperationState() {
        return this.videoOperationState;
    }

    public void setVideoOperationState(VideoOperationState state) {
        this.videoOperationState = state;
    }

    public List<IntelligentTag> getIntelligentTags() {
        return this.intelligentTags;
    }

    public void setIntelligentTags(List<IntelligentTag> intelligentTags) {
        this.intelligentTags = intelligentTags;
    }

    public PasterLibrary getPasterLibrary() {
        return this.pasterLibrary;
    }

    public void setPasterLibrary(PasterLibrary pasterLibrary) {
        this.pasterLibrary = pasterLibrary;
    }

    public MyPaster getFavoritePaster() {
        return this.favoritePaster;
    }

    public void setFavoritePaster(MyPaster favoritePaster) {
        this.favoritePaster = favoritePaster;
    }

    // Volume keys adjust the music stream while editing.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN. Stream 3 is STREAM_MUSIC and
        // flag 1 is FLAG_SHOW_UI, so the volume bar shows. Returning true consumes the key; other
        // keys get the default handling.
        switch (keyCode) {
            case 24:
                this.mAudioManager.adjustStreamVolume(3, 1, 1);
                return true;
            case 25:
                this.mAudioManager.adjustStreamVolume(3, -1, 1);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    // Writes the draft row and the video draft row, updating existing rows when present.
    private void saveDraft(SingleEmitter<Integer> emitter) throws Exception {
        // Runs on the io scheduler. A null state emits an error; otherwise 0 is emitted after both
        // writes. A database exception thrown here is passed to the error consumer, which is
        // onDraftSaveFailed.
        VideoDraftHelper draftHelper = VideoDraftHelper.getInstance();
        VideoOperationState state = this.videoOperationState;
        boolean saved = true;
        if (state == null) {
            saved = false;
        } else {
            // A new random UUID is set on the shared helper before the draft values are built from
            // it.
            draftHelper.draftUuid = UUID.randomUUID();
            ContentValues draftValues = draftHelper.toDraftValues();
            String key = draftValues.getAsString("key");
            if (DatabaseHelper.getInstance(this).exists("SELECT * FROM nice_drafts WHERE key = ?", new String[]{key})) {
                DatabaseHelper.getInstance(this).update("nice_drafts", draftValues, "key = ?", new String[]{key});
            } else {
                DatabaseHelper.getInstance(this).insert("nice_drafts", draftValues);
            }
            ContentValues videoValues = draftHelper.toVideoDraftValues(state);
            String uuid = videoValues.getAsString("uuid");
            if (DatabaseHelper.getInstance(this).exists("SELECT * FROM draft_video WHERE uuid = ?", new String[]{uuid})) {
                DatabaseHelper.getInstance(this).update("draft_video", videoValues, "uuid = ?", new String[]{uuid});
            } else {
                DatabaseHelper.getInstance(this).insert("draft_video", videoValues);
            }
        }
        if (saved) {
            emitter.onSuccess(Integer.valueOf(0));
            return;
        }
        emitter.onError(new Exception());
    }

    /**
     * Waits 500 ms, then hides the progress dialog and shows the saved notice.
     */
    private void onDraftSaveSucceeded(Integer result) throws Exception {
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressAndShowDraftDialog();
            }
        }, 500);
    }

    private void hideProgressAndShowDraftDialog() {
        hideProgressDialog();
        showSaveToDraftDialog();
    }

    /**
     * A failure only hides the progress dialog, after the same 500 ms delay. No message is shown.
     */
    private void onDraftSaveFailed(Throwable throwable) throws Exception {
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveVideoDraftEvent event) {
        String dirName = event.draftId;
        final List<String> videoPaths = event.paths;
        showProgressDialog(getString(R.string.draft_saving));
        applyPublishParams(dirName, videoPaths);
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                saveDraft(emitter);
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDraftSaveSucceeded(result), throwable -> onDraftSaveFailed(throwable));
    }

    /**
     * Single-button notice shown after a draft has been saved.
     */
    public void showSaveToDraftDialog() {
        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager());
        builder.message = getString(R.string.draft_dialog_content);
        builder.positiveText = getString(R.string.dialog_know);
        builder.singleButton = true;
        builder.show();
    }

    /**
     * The pages that gotoFragment switches between and onBackPressed steps back through.
     */
    public enum PageType {
        EDIT(0),
        PUBLISH(1),
        CLIPS(2),
        COVER(3),
        SPEED(4);

        private int value;

        PageType(int value) {
            this.value = value;
        }
    }
}
