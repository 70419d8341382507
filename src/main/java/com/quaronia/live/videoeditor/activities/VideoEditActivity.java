/*
 * Hosts the video editor screen. onCreate builds the editor input from the intent and finishes at
 * once when there is no media. Otherwise it writes a project config, passes the input, the input
 * source, the crop flag and the record directory to the edit view, and starts loading filters in
 * the background. The edit view calls back through controlListener to open the filter or sticker
 * dialog, export to VideoPublishActivity, close, or report an error. Activity lifecycle events are
 * forwarded to the edit view, and emoji clicks are posted on the EventBus.
 */
package com.quaronia.live.videoeditor.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.databinding.ActivityVideoEditBinding;
import com.quaronia.live.videoeditor.views.VideoEditView;
import com.quaronia.live.videoeditor.views.dialog.StickerPackDialog;
import com.quaronia.live.videoeditor.views.dialog.VideoFilterDialog;
import com.nicelive.svideo.media.MediaInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.FilterEffect;
import kotlin.jvm.functions.Function1;
import unnamed.MediaQuery;
import android.content.DialogInterface.OnDismissListener;
import unnamed.OutputParam;
import unnamed.RxTransformers;
import kotlin.Unit;
import unnamed.VideoEditHelper;
import unnamed.VideoParams;
import unnamed.Logger;

public final class VideoEditActivity
        extends KtBaseVBActivity<ActivityVideoEditBinding>
        implements NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener,
        NiceEmojiconGridFragment.OnEmojiconClickedListener {
    /**
     * The extra keys are written out as literal strings in onCreate, so these constants must keep
     * the same values.
     */
    @NotNull
    public static final String EXTRA_INPUT_FROM = "extra_input_from";

    @NotNull
    public static final String EXTRA_IS_CROP_FILE = "extra_is_crop_file";

    @NotNull
    public static final String EXTRA_RECORD_DIR = "extra_record_dir";

    @NotNull
    public static final String INPUT_FROM_RECORD = "input_from_record";

    @NotNull
    public static final String INPUT_FROM_GALLERY = "input_from_gallery";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Stays "input_from_gallery" unless the intent names another source, and is passed on to the
     * publish screen at export.
     */
    @NotNull
    public String inputFrom = "input_from_gallery";

    // 1: filters loaded, 2: loading failed
    public int loadState = 0;


    /**
     * Created on the first showFilterDialog call, reused after that, and cleared in onDestroy.
     */
    @Nullable
    public VideoFilterDialog filterDialog;

    /**
     * Filled by loadMedia and handed to the filter dialog when the dialog is first built.
     */
    @NotNull
    public final ArrayList<FilterEffect> filterItems = new ArrayList<>();

    @NotNull
    @Override
    public ActivityVideoEditBinding getViewBinding() {
        ActivityVideoEditBinding inflate = ActivityVideoEditBinding.inflate(getLayoutInflater());

        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoEditHelper videoEditHelper = VideoEditHelper.INSTANCE;
        Intent intent = getIntent();


        VideoParams inputParam = videoEditHelper.buildInputParam(intent);
        Collection<MediaInfo> mediaInfoList = inputParam.getMediaInfos();
        // With no media the activity finishes before the edit view gets any input and before
        // filters start loading.
        if (mediaInfoList == null || mediaInfoList.isEmpty()) {
            Logger.error("VideoEditActivityV1", "mediaInfos.isNullOrEmpty()");
            Toaster.show("视频参数初始化失败");
            finish();
            return;
        }

        // getStringExtra returns null when the extra is missing, which leads to the gallery
        // default.
        inputFrom = getIntent().getStringExtra("extra_input_from");
        if (inputFrom == null) {
            inputFrom = "input_from_gallery";
        }

        boolean isCropFile = getIntent().getBooleanExtra("extra_is_crop_file", false);
        // May be null when the intent carries no record directory.
        File recordDir = (File) getIntent().getSerializableExtra("extra_record_dir");
        Intent intent2 = getIntent();

        AliyunVideoParam param = videoEditHelper.createVideoParam(inputParam, intent2);
        ArrayList<MediaInfo> mediaInfos = inputParam.getMediaInfos();
        // The project config is written from the media list and the export parameters, and the
        // editor reads it through a file Uri.
        String projectPath = videoEditHelper.generateProjectConfig(this, mediaInfos, param);
        Uri projectUri = Uri.fromFile(new File(projectPath));
        getBinding().editView.setInputFrom(inputFrom);
        getBinding().editView.setIsCropFile(isCropFile);
        getBinding().editView.setRecordDir(recordDir);
        getBinding().editView.setInputParams(this, inputParam, param, projectUri);
        // The listener is set before loading starts; until loading finishes loadState stays 0, so
        // tapping filter does nothing.
        getBinding().editView.setOnControlListener(controlListener);

        loadMedia();
    }

    public final void loadMedia() {
        // The subscription is tied to this activity's lifecycle. Success stores the filters and
        // sets state 1; failure sets state 2, and the next filter tap then retries.
        MediaQuery.loadFilters(getApplicationContext())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(obj -> {
                    Function1<List<? extends FilterEffect>, Unit> function1 =
                            (List<? extends FilterEffect> it) -> {
                                // Clearing first means a retry replaces the list instead of adding
                                // to it.
                                this.filterItems.clear();
                                this.filterItems.addAll(it);
                                loadState = 1;
                                return Unit.INSTANCE;
                            };
                    forwardNext(function1, obj);
                }, obj -> {
                    Function1<Throwable, Unit> function1 =
                            (Throwable e) -> {
                                loadState = 2;
                                return Unit.INSTANCE;
                            };
                    forwardError(function1, obj);
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        getBinding().editView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().editView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop mark the editor as suspended or active again, while onPause and
        // onResume are forwarded as they are.
        getBinding().editView.clearSuspended();
    }

    @Override
    public void onStop() {
        super.onStop();
        getBinding().editView.markSuspended();
    }

    @Override
    public void onBackPressed() {
        // The edit view can consume back presses itself, for example to leave an inner mode,
        // before the activity closes.
        if (getBinding().editView.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBinding().editView.release();

        VideoFilterDialog videoFilterDialog = this.filterDialog;
        if (videoFilterDialog != null) {
            // Removes the dialog's listener so it no longer calls into this destroyed activity.
            videoFilterDialog.setSelectListener((VideoFilterDialog.FilterSelectListener) null);
        }
        filterDialog = null;
    }


    /**
     * Both helpers only call the function with the value they receive from the subscription.
     */
    public static final void forwardNext(Function1 function, Object obj) {
        function.invoke(obj);
    }

    public static final void forwardError(Function1 function, Object obj) {
        function.invoke(obj);
    }

    /**
     * Lets StickerListener reach the binding from outside this class.
     */
    public static final ActivityVideoEditBinding access$getBinding(VideoEditActivity activity) {
        return activity.getBinding();
    }


    /**
     * 编辑器初始化失败
     */
    public final void onEditorInitFailed() {
        // Reached through controlListener.onError; it shows a message and closes the editor.
        Toaster.show("编辑器初始化失败");
        finish();
    }

    public final void showFilterDialog() {
        // Only the first call builds and wires the dialog; later calls show the same instance with
        // the filters it was given then.
        if (filterDialog == null) {
            filterDialog = VideoFilterDialog.Companion.newInstance();
            VideoFilterDialog videoFilterDialog = filterDialog;
            videoFilterDialog.setFilterList(this.filterItems);

            VideoFilterDialog videoFilterDialog2 = filterDialog;
            videoFilterDialog2.setSelectListener(new VideoFilterDialog.FilterSelectListener() {

                @Override
                public void onFilterSelected(@NotNull FilterEffect item) {
                    getBinding().editView.setFilterEffect(item);
                }
            });
            BaseDialogFragment baseDialog = filterDialog;

            baseDialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(@NotNull DialogInterface dialog) {
                    // Dismissing the dialog shows the controls again, pairing with the hiding just
                    // before show.
                    getBinding().editView.setControlsHidden(false);
                }
            });


        }

        // The controls are hidden every time the dialog opens, not only when it is first created.
        getBinding().editView.setControlsHidden(true);

        BaseDialogFragment fragment = filterDialog;
        if(fragment!=null){
            fragment.show(
                    getSupportFragmentManager(),
                    "VideoFilterDialog"
            );
        }

    }

    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(@NotNull View view) {
        // Subscribers elsewhere receive the backspace as an event, because this activity does not
        // edit text itself.
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    @Override
    public void onEmojiconClicked(@Nullable Emojicon emojicon) {
        // The emojicon is passed on as given, including null.
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    @NotNull
    public final VideoEditView.VideoEditControlListener controlListener =
            new VideoEditView.VideoEditControlListener() {


                @Override
                public void onFilter() {
                    // State 0 means still loading and neither branch runs; state 2 retries the
                    // load instead of opening an empty dialog.
                    if (loadState == 2) {
                        loadMedia();
                    } else if (loadState == 1) {
                        showFilterDialog();
                    }
                }


                @Override
                public void onExport(@NotNull OutputParam outputParam, @NotNull File composeFile, @NotNull ArrayList<Tag> tagList,
                               @NotNull ArrayList<StickerEntity> stickerList, boolean hasAudio,
                               long duration, @Nullable String filterName) {
                    // Sends the export result to the publish screen. The editor stays open behind
                    // it because finish is not called here.
                    Intent intent =
                            new Intent(VideoEditActivity.this, VideoPublishActivity.class);
                    intent.putExtra("intent_key_video_file_path",
                            composeFile.getAbsolutePath());
                    intent.putExtra("intent_key_thumbnail_path", outputParam.getThumbnailPath());
                    intent.putExtra("intent_key_input_from",
                            VideoEditActivity.this.inputFrom);
                    // The publish screen receives mute, so a clip with no audio is sent as true.
                    intent.putExtra("intent_key_mute", !hasAudio);
                    intent.putExtra("intent_key_video_width", outputParam.getWidth());
                    intent.putExtra("intent_key_video_height", outputParam.getHeight());
                    intent.putExtra("intent_key_video_duration", duration);
                    intent.putExtra("intent_key_tag_param", tagList);
                    intent.putExtra("intent_key_sticker_param", stickerList);
                    // filterName may be null when no filter was chosen.
                    intent.putExtra("intent_key_filter_name", filterName);
                    VideoEditActivity.this.startActivity(intent);
                }

                @Override
                public void onClose() {
                    finish();
                }

                @Override
                public void onError() {
                    VideoEditActivity.this.onEditorInitFailed();
                }


                @Override
                public void onHideEditor() {
                    // Opening stickers is what the editor asks for when it hides its own controls.
                    stickerDialog();
                }
            };

    public final void stickerDialog() {
        View root = getBinding().getRoot();
        final VideoEditActivity tempActivity = this;
         // Posting to the root view runs the dialog setup later on the main thread rather than
         // inside the current callback.
         root.post(() -> showStickerPackDialog(tempActivity));
    }

    public static final void showStickerPackDialog(VideoEditActivity activity) {
        // Peek height is the root height minus 100 dp; for example a 2000 px root at 3x density
        // gives 2000 - 300 = 1700 px.
        int dialogHeight = activity.getBinding().getRoot().getHeight() - DensityUtils.dpToPx(100);
        StickerPackDialog dialog = StickerPackDialog.Companion.newInstance();
        dialog.setPeekHeight(dialogHeight);
        dialog.setListener(new StickerListener(activity));
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        dialog.show(supportFragmentManager, "StickerPackDialog ");
    }


}
